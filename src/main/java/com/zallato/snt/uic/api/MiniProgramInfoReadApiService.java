package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.MiniProgramInfoDTO;

/**
 * 小程序信息查询服务接口
 */
public interface MiniProgramInfoReadApiService {
    /**
     * 根据appid获取bizSctId
     * @param appId appId
     * @return
     */
    SntResult<MiniProgramInfoDTO> getByAppid(String appId);

    /**
     * 根据bizSctId获取appId
     * @param bizSctId bizSctId
     * @return
     */
    SntResult<MiniProgramInfoDTO> getByBizType(Integer bizSctId);
}
