/*
 * Sign-in states with the integer codes 0, 1 and 2 returned by getStatus.
 */
package com.zallato.snt.uic.constant;

public enum SignStatusEnum {
    REDAY2SIGN(0),
    SIGNED(1),
    UNSIGNED(2)
    ;
    private Integer status;
    SignStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

}
