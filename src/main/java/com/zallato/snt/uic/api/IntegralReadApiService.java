/*
 * Read-only points contract, with every answer wrapped in SntResult. getCoinBySession takes no
 * member argument, while getCoinByMemberId names the member and coin type explicitly. getLog lists
 * the points logs matching a MemberIntegralLogQuery, and getCoin returns IntegralRuleAttrDTO
 * rule-item settings.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.IntegralRuleAttrDTO;
import com.zallato.snt.uic.DTO.MemberIntegralLogDTO;
import com.zallato.snt.uic.query.IntegralRuleAttrQuery;
import com.zallato.snt.uic.query.MemberIntegralLogQuery;

import java.util.List;

public interface IntegralReadApiService {
    /**
     * 查询积分
     */
    SntResult<Integer> getCoinBySession();

    /**
     * 查询积分
     * @param coinType
     * @return
     */
    SntResult<Integer> getCoinByMemberId(Long memberId, Integer coinType);

    /**
     * 查询积分获取日志
     */
    SntResult<List<MemberIntegralLogDTO>> getLog(MemberIntegralLogQuery memberIntegralLogQuery);

    /**
     * 获取积分项配置信息
     */
    SntResult<List<IntegralRuleAttrDTO>> getCoin(IntegralRuleAttrQuery integralRuleAttrQuery);

}
