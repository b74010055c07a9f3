/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.exception;

import com.zallato.snt.base.common.err.CommonErrorCodeEnum;

public class SntNoPermissionException extends SntException {

    public SntNoPermissionException() {
        this(CommonErrorCodeEnum.NO_PERMISSION.getDesc());
    }

    public SntNoPermissionException(String desc) {
        super(CommonErrorCodeEnum.NO_PERMISSION.getCode(), desc);
    }
}
