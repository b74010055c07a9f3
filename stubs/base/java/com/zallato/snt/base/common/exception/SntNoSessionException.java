/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.exception;

import com.zallato.snt.base.common.err.CommonErrorCodeEnum;

public class SntNoSessionException extends SntException {

    public SntNoSessionException() {
        this(CommonErrorCodeEnum.NO_SESSION.getDesc());
    }

    public SntNoSessionException(String desc) {
        super(CommonErrorCodeEnum.NO_SESSION.getCode(), desc);
    }
}
