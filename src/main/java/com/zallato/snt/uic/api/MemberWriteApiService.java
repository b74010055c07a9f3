/*
 * Single write operation that changes a member's information from a MemberDTO and reports the
 * outcome as an SntResult.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.MemberDTO;

public interface MemberWriteApiService {


    /**
     * 充写会员信息
     *
     * @param memberDTO
     * @return
     */
    SntResult changeMemberInfo(MemberDTO memberDTO);



}
