/*
 * Saves one sign-in record built from a SignInDTO and returns an Integer wrapped in SntResult.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.SignInDTO;

public interface SignInApiService {

    /**
     * 保存签到
     * @param signInDTO
     * @return
     */
    SntResult<Integer> save(SignInDTO signInDTO);
}
