/*
 * Names and values of JVM system properties: project.name is read by ResourcePointRegister.init,
 * and the PROFILE_ constants name run environments for the profile property.
 */
package com.zallato.snt.uic.constant;

public class JvmPropertiesConstant {

    /**
     * snt项目运行环境
     */
    public static final String JVM_PROFILE = "profile";

    /**
     * snt项目名称
     */
    public static final String PROJECT_NAME = "project.name";

    /**
     * snt项项目运行日常环境
     */
    public static final String PROFILE_DAILY = "daily";

    /**
     * snt项目运行测试环境
     */
    public static final String PROFILE_TEST = "test";

    /**
     * snt项目运行生产环境
     */
    public static final String PROFILE_PORD = "pord";

}
