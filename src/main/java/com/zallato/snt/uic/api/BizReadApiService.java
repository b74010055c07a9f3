package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.BizDTO;
import com.zallato.snt.uic.query.BizQuery;

import java.util.List;

/**
 * query matches the deprecated BizApiService; isBind answers for one account, account type and biz
 * id.
 */
public interface BizReadApiService {

    /**
     * 查询运营绑定列表
     *
     * @param query 审核查询
     * @return 运营绑定列表
     */
    SntResult<List<BizDTO>> query(BizQuery query);

    /**
     * 验证运营绑定关系
     *
     * @param accountId
     * @param accountType
     * @param bizId
     * @return
     */
    SntResult<Boolean> isBind(Long accountId, Integer accountType, Integer bizId);

}
