/*
 * Member level contract in which all three calls take the same MemberIntegralDTO as input. From it
 * they return, in turn, the level's benefit configuration, the member's level and points, and a
 * one-week sign-in summary as OneWeekInfoDTO.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.LevelConfigDTO;
import com.zallato.snt.uic.DTO.MemberIntegralDTO;
import com.zallato.snt.uic.DTO.OneWeekInfoDTO;

public interface MemberApiService {

    /**
     * 根据loginId查会员等级权益
     * @param memberIntegralDTO
     * @return
     */
    SntResult<LevelConfigDTO> getMemberBenefit(MemberIntegralDTO memberIntegralDTO);

    /**
     * 根据loginId查会员等级积分
     * @param memberIntegralDTO
     * @return
     */
    SntResult<MemberIntegralDTO> getMemberLevel(MemberIntegralDTO memberIntegralDTO);

    /**
     * 根据loginId查会员签到信息
     * @param memberIntegralDTO
     * @return
     */
    SntResult<OneWeekInfoDTO> getMemberSignInfo(MemberIntegralDTO memberIntegralDTO);
}
