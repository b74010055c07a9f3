package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.MemberDTO;

import java.util.List;

/**
 * 会员账号服务接口
 */
public interface MemberReadApiService {

    /**
     * getWxOpenId
     *
     * @return
     */
    SntResult<String> getWxOpenId();

    /**
     * 根据用户id获取动态二维码id
     *
     * @param bizType
     * @param accountId
     * @return
     */
    SntResult<String> getDynamicCode(Integer bizType, Long accountId);

    /**
     * 根据动态二维码id获取accountId
     *
     * @param dynamicCode
     * @return
     */
    @Deprecated
    SntResult<Long> getAccountIdByDynamicCode(String dynamicCode);

    /**
     * 根据动态二维码id获取loginId
     *
     * @param dynamicCode
     * @return
     */
    SntResult<String> getLoginIdByDynamicCode(String dynamicCode);

    /**
     * 根据accountId查询会员
     *
     * @param accountId
     * @return
     */
    SntResult<MemberDTO> getMemberByAccountId(Long accountId);

    /**
     * 单条查询
     *
     * @param loginId
     * @return
     */
    SntResult<MemberDTO> getMemberByLoginId(String loginId);

    /**
     * 单条查询
     *
     * @param memberId
     * @return
     */
    SntResult<MemberDTO> getMemberByMemberId(Long memberId);

    /**
     * 批量查询
     *
     * @param member
     * @return
     */
    SntResult<List<MemberDTO>> getMemberByMemberIds(MemberDTO member);


}
