/*
 * Calls the exception handler directly and checks the code and message it maps each exception to.
 * The session, permission and CSRF types get fixed codes with the enum's description. An
 * SntException keeps its own code and message, even when it is the direct cause of another
 * exception. Anything else becomes UNKNOWN.
 */
package com.zallato.snt.uic.aop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.base.common.err.CommonErrorCodeEnum;
import com.zallato.snt.base.common.exception.SntCsrfException;
import com.zallato.snt.base.common.exception.SntException;
import com.zallato.snt.base.common.exception.SntNoPermissionException;
import com.zallato.snt.base.common.exception.SntNoSessionException;

import org.junit.jupiter.api.Test;

class SntExceptionHandlerTest {

    private final SntExceptionHandler handler = new SntExceptionHandler();

    private void assertMaps(Exception e, String code, String msg) {
        // A raw SntResult; only the success flag, the code and the message are compared.
        SntResult result = handler.handler(e);
        assertFalse(result.isSuccess());
        assertEquals(code, result.getErrCode());
        assertEquals(msg, result.getErrMsg());
    }

    @Test
    void mapsEachBranch() {
        // the three common types get their fixed code and description, whatever their message
        assertMaps(new SntNoSessionException("not logged"), "NO_SESSION", CommonErrorCodeEnum.NO_SESSION.getDesc());
        // The exception's own message is not passed through; the enum description replaces it.
        assertMaps(new SntNoPermissionException("not permission"), "NO_PERMISSION", CommonErrorCodeEnum.NO_PERMISSION.getDesc());
        assertMaps(new SntCsrfException(), "TOKEN_NOT_CORRECT", CommonErrorCodeEnum.TOKEN_NOT_CORRECT.getDesc());
        // an own SntException keeps its code and message, also when nested once
        assertMaps(new SntException("ORDER_CLOSED", "订单已关闭"), "ORDER_CLOSED", "订单已关闭");
        // The wrapper is of no known type, so its direct cause is checked and found to be an
        // SntException.
        assertMaps(new IllegalStateException(new SntException("ORDER_CLOSED", "订单已关闭")), "ORDER_CLOSED", "订单已关闭");
        // nested deeper, or anything else, is unknown
        assertMaps(new RuntimeException(new IllegalStateException(new SntException("ORDER_CLOSED", "x"))),
                "UNKNOWN", CommonErrorCodeEnum.UNKNOWN.getDesc());
        // An exception with no cause and no known type falls through to UNKNOWN.
        assertMaps(new NullPointerException(), "UNKNOWN", CommonErrorCodeEnum.UNKNOWN.getDesc());
    }
}
