package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.BizDTO;
import com.zallato.snt.uic.query.BizQuery;

import java.util.List;

/**
 * 运营绑定服务接口
 */
@Deprecated
public interface BizApiService {

    /**
     * 查询运营绑定列表
     * @param query 审核查询
     * @return 运营绑定列表
     */
    SntResult<List<BizDTO>> query(BizQuery query);

    /**
     * 绑定
     * @param accountId 账户id
     * @param bizType   运营商类型
     * @return
     */
    SntResult bind(Long accountId,Integer bizType);

    /**
     * 解除绑定
     * @param accountId 账户id
     * @param bizType   运营商类型
     * @return
     */
    SntResult unbind(Long accountId, Integer bizType);

}
