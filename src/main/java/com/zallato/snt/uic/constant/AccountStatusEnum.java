/*
 * Account states, each mapped to the integer code 0, 1 or 2 returned by getStatus.
 */
package com.zallato.snt.uic.constant;

public enum AccountStatusEnum {
    NORMAL(0),
    PENDING(1),
    LOCKED(2)
    ;
    private Integer status;
    AccountStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

}
