/*
 * Write-side resource contract with one call, register, which takes a resource point described by
 * a ResourceDTO.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.ResourceDTO;

public interface ResourceWriteApiService {
    /**
     * 资源点注册
     *
     * @return
     */
    SntResult register(ResourceDTO resourceDTO);
}
