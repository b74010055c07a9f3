/*
 * Contract for computing a signature over a parameter map and checking a supplied signature
 * against it.
 */
package com.zallato.snt.uic.security.sign;

import java.util.Map;

/**
 * 签名机制接口
 *
 */
public interface Sign {

    /**
     * 签名机制
     *
     * @param body 签名参数
     * @return 签名结果 string
     * @throws Exception 签名过程可能出现异常
     */
    String sign(Map<String, String> body) throws Exception;

    boolean verify(Map<String, String> request, String param);

}
