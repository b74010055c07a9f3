/*
 * Read-side account contract. query returns the accounts matching an AccountQuery, and queryStaff
 * returns staff accounts, each list wrapped in SntResult.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.AccountDTO;
import com.zallato.snt.uic.query.AccountQuery;
import com.zallato.snt.uic.query.AccountStaffQuery;

import java.util.List;

public interface AccountReadApiService {

    /**
     * 查询账户列表
     *
     * @param query 查询条件
     * @return 账户列表
     */
    SntResult<List<AccountDTO>> query(AccountQuery query);

    /**
     * 员工账号查询
     */
    SntResult<List<AccountDTO>> queryStaff(AccountStaffQuery query);

}
