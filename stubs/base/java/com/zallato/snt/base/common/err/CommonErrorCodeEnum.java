/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.err;

public enum CommonErrorCodeEnum {
    NO_SESSION("NO_SESSION", "未登录"),
    NO_PERMISSION("NO_PERMISSION", "无权限"),
    TOKEN_NOT_CORRECT("TOKEN_NOT_CORRECT", "token不正确"),
    SIGN_NOT_CORRECT("SIGN_NOT_CORRECT", "签名不正确"),
    UNKNOWN("UNKNOWN", "未知异常"),
    ;

    private final String code;
    private final String desc;

    CommonErrorCodeEnum(String code, String desc) {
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
