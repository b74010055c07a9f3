package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.RelMemberFactoryDTO;

/**
 * 会员关系接口
 */
public interface RelMemberFactoryApiService {
    /**
     * 会员关系保存
     * @param memberFactoryDTO
     * @return
     */
    SntResult<Integer> save(RelMemberFactoryDTO  memberFactoryDTO);


}
