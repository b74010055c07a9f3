/*
 * Write-side account contract covering cashier lock, unlock and password reset, role binding, and
 * staff account creation. saveStaffAccount takes a whole AccountDTO and returns the saved account,
 * alongside the deprecated field-by-field insertStaffAccount.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.AccountDTO;

public interface AccountWriteApiService {

    SntResult lockCashier(Long cashierId);

    SntResult unLockCashier(Long cashierId);

    SntResult resetCashierPassword(Long cashierId, String newPwd);

    /**
     * 给指定用绑定角色
     *
     * @param roleCode
     * @param accountId
     * @return
     */
    SntResult bindRole(String roleCode, Long accountId);

    /**
     * 新建员工账号
     */
    @Deprecated
    SntResult insertStaffAccount(String accountName, String mobile, Integer classType);

    /**
     * 新建员工账号
     */
    SntResult<AccountDTO> saveStaffAccount(AccountDTO accountDTO);
}
