package com.zallato.snt.uic.annotation;

import com.zallato.snt.uic.constant.LoginChannelEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 资源点注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ResourcePoint {
    /**
     * 资源点名称
     */
    String name();

    /**
     * 运营商. 多个运营商:1,2,3 (仅当需要对接同一系统,不同运营实体时使用)
     */
    int[] bizType() default -1;

    /**
     * 允许的成员类型
     */
    int[] allowMemberType() default -1;

    /**
     * 自定义标识. 多个标识:S01,S02,S03 (推荐)
     */
    String identifier() default "";

    /**
     * 登录渠道
     */
    LoginChannelEnum loginChannel() default LoginChannelEnum.PC;
}
