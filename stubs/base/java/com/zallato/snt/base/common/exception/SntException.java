/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.exception;

import com.zallato.snt.base.common.err.CommonErrorCodeEnum;

/**
 * A business exception with an error code and description; without them it is UNKNOWN.
 */
public class SntException extends RuntimeException {
    private final String code;
    private final String desc;

    public SntException() {
        this(CommonErrorCodeEnum.UNKNOWN.getCode(), CommonErrorCodeEnum.UNKNOWN.getDesc());
    }

    public SntException(Throwable cause) {
        super(CommonErrorCodeEnum.UNKNOWN.getDesc(), cause);
        this.code = CommonErrorCodeEnum.UNKNOWN.getCode();
        this.desc = CommonErrorCodeEnum.UNKNOWN.getDesc();
    }

    public SntException(String code, String desc) {
        super(desc);
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
