/*
 * Session cookie settings; COOKIE_MAX_AGE is 24*3600 = 86400 seconds, one day, and is not final.
 */
package com.zallato.snt.uic.constant;

public class CookieConstant {

    /**
     * 会话ID的cookie名
     */
    public static final String SESSIONID = "sid";

    /**
     * COOKIE_DOMAIN
     */
    public static final String COOKIE_DOMAIN = ".store.example";

    /**
     * COOKIE_MAX_AGE
     */
    public static Integer COOKIE_MAX_AGE = 24*3600;

}
