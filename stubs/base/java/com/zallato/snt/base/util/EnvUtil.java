/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.util;

/**
 * The runtime environment, from the JVM property "profile"; unset means local.
 */
public class EnvUtil {
    private static final String PROFILE = "profile";

    public static boolean isLocal() {
        String profile = System.getProperty(PROFILE);
        return null == profile || "local".equals(profile);
    }

    public static boolean isDaily() {
        return "daily".equals(System.getProperty(PROFILE));
    }

    public static boolean isPre() {
        return "pre".equals(System.getProperty(PROFILE));
    }

    public static boolean isProd() {
        return "pord".equals(System.getProperty(PROFILE));
    }
}
