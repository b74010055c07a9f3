package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.AccountDTO;
import com.zallato.snt.uic.query.AccountQuery;

import java.util.List;

/**
 * 账号服务接口
 */
@Deprecated
public interface AccountApiService {

    /**
     * AccountWriteApiService declares these same cashier and bindRole methods, and
     * AccountReadApiService declares query.
     */
    SntResult lockCashier(Long cashierId);

    SntResult unLockCashier(Long cashierId);

    SntResult resetCashierPassword(Long cashierId, String newPwd);

    /**
     * 查询账户列表
     * @param query 查询条件
     * @return 账户列表
     */
    SntResult<List<AccountDTO>> query(AccountQuery query);

    /**
     * 给指定用绑定角色
     * @param roleCode
     * @param accountId
     * @return
     */
    SntResult bindRole(String roleCode,Long accountId);

}
