/*
 * HTTP status codes as int constants: 400 bad request, 401 not logged in, 403 no permission.
 */
package com.zallato.snt.uic.constant;

public class HttpCodeConstant {

    /**
     *  参数错误
     */
    public static final int BAD_REQUEST = 400;

    /**401未登录*/
    public static final int UNAUTHORIZED=401;

    /**403无权限*/
    public static final int FORBIDDEN=403;

}
