package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.RelLevelCouponDTO;
import com.zallato.snt.uic.query.RelLevelCouponQuery;

import java.util.List;

/**
 * Method names keep the lowercase "rel" as declared, so callers must use exactly these spellings.
 * Save, delete and update return SntResult<Integer>.
 */
public interface RelLevelCouponApiService {

    /**
     * 添加等级与优惠券关联关系
     * @param relLevelCouponDTO
     * @return
     */
    SntResult<Integer> saverelLevelCoupon(RelLevelCouponDTO relLevelCouponDTO);

    /**
     * 删除等级与优惠券
     * @param id
     * @return
     */
    SntResult<Integer> deleterelLevelCoupon(Long id);

    /**
     * 更新等级与优惠券
     * @param relLevelCouponDTO
     * @return
     */
    SntResult<Integer> updaterelLevelCoupon(RelLevelCouponDTO relLevelCouponDTO);

    /**
     * 获取等级与优惠券
     * @return
     */
    SntResult<RelLevelCouponDTO> getrelLevelCouponById(Long id);

    /**
     * 查询等级与优惠券列表信息
     * @param relLevelCouponQuery
     * @return
     */
    SntResult<List<RelLevelCouponDTO>> queryrelLevelCoupon(RelLevelCouponQuery relLevelCouponQuery);
}
