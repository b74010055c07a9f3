/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.exception;

import com.zallato.snt.base.common.err.CommonErrorCodeEnum;

public class SntCsrfException extends SntException {

    public SntCsrfException() {
        super(CommonErrorCodeEnum.TOKEN_NOT_CORRECT.getCode(), CommonErrorCodeEnum.TOKEN_NOT_CORRECT.getDesc());
    }
}
