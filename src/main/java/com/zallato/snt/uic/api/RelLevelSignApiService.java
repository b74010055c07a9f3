package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.RelLevelSignDTO;
import com.zallato.snt.uic.query.RelLevelSignQuery;

import java.util.List;

/**
 * Same shape as RelLevelCouponApiService but with camel-case names; save, delete and update return
 * SntResult<Integer>.
 */
public interface RelLevelSignApiService {

    /**
     * 添加等级与签到关联关系
     * @param relLevelSignDTO
     * @return
     */
    SntResult<Integer> saveRelLevelSign(RelLevelSignDTO relLevelSignDTO);

    /**
     * 删除等级与签到
     * @param id
     * @return
     */
    SntResult<Integer> deleteRelLevelSign(Long id);

    /**
     * 更新等级与签到
     * @param relLevelSignDTO
     * @return
     */
    SntResult<Integer> updateRelLevelSign(RelLevelSignDTO relLevelSignDTO);

    /**
     * 获取等级与签到
     * @return
     */
    SntResult<RelLevelSignDTO> getRelLevelSignById(Long id);

    /**
     * 查询等级与签到列表信息
     * @param relLevelSignQuery
     * @return
     */
    SntResult<List<RelLevelSignDTO>> queryRelLevelSign(RelLevelSignQuery relLevelSignQuery);
}
