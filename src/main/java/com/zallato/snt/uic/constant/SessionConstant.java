/*
 * Session settings; SESSION_EXPIRE_TIME is 7*7*24*3600 = 4233600 seconds, or 49 days.
 */
package com.zallato.snt.uic.constant;

public class SessionConstant {

    /**
     * SESSION_SUFFIX
     */
    public static String SESSION_SUFFIX = "SESS#";

    /**
     * SESSION_EXPIRE_TIME,单位秒,共49天
     */
    public static int SESSION_EXPIRE_TIME = 7*7*24*3600;

}
