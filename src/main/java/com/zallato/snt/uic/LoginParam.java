/*
 * Serializable parameter object that declares no fields besides serialVersionUID.
 */
package com.zallato.snt.uic;

import java.io.Serializable;

/**
 * 登录参数, passed to LoginApiService.
 */
public class LoginParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
