package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.ResourceDTO;

/**
 * 资源点接口
 */
@Deprecated
public interface ResourceApiService {

    /**
     * 资源点注册
     * @return
     */
    SntResult register(ResourceDTO resourceDTO);


    /**
     * 权限校验
     * @param resourceIdentification
     * @return
     */
    SntResult<Boolean> check(String loginId, String resourceIdentification);


    /**
     * 权限校验
     * @param resourceIdentification
     * @return
     */
    SntResult<Boolean> check(Long accountId,Integer accountType, String resourceIdentification);

}
