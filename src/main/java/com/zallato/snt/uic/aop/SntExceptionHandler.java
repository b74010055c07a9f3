/*
 * Catches any exception escaping a controller and writes an SntResult failure as the response
 * body. The checks run in a fixed order. Session, permission and CSRF exceptions map to fixed
 * common error codes first. Any other SntException is returned with its own content, then an
 * SntException found as the direct cause is returned the same way. Anything else is wrapped as
 * UnknownException.
 */
package com.zallato.snt.uic.aop;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.base.common.err.CommonErrorCodeEnum;
import com.zallato.snt.base.common.exception.SntCsrfException;
import com.zallato.snt.base.common.exception.SntException;
import com.zallato.snt.base.common.exception.SntNoPermissionException;
import com.zallato.snt.base.common.exception.SntNoSessionException;
import com.zallato.snt.base.common.exception.UnknownException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 控制器异常处理器<br><br>
 *
 * 业务包装异常手段:<br>
 * 1. SntXXXException的子类扩展<br>
 * 2. SntException的子类扩展<br>
 * 3. throw new UnknownException("..."), sntException)<br>
 */
@ControllerAdvice
public class SntExceptionHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(SntExceptionHandler.class);

    /**
     * 这是 异常几乎都要被捕获的地方<br>
     * 被捕获的异常 分为2种:<br>
     * 1. SntException 以及子类. <br> 由开发人员,主动抛出. 可以理解为是用于告知调用方的 非异常
     * 2. 除了SntException以外的异常. <br> 由程序运行异常,以及非主动抛出. 可以理解为是用于枚举的异常
     */
    @ExceptionHandler({Exception.class})
    @ResponseBody
    public SntResult handler(Exception e) {
        // Every exception is logged at error level before it is mapped, including the ones thrown
        // on purpose by developers.
        LOGGER.error("handle exception:", e);
        // Order matters: a type tested here wins over the broader SntException branch below.
        if (e instanceof SntNoSessionException) {
            return SntResult.fail(CommonErrorCodeEnum.NO_SESSION.getCode(), CommonErrorCodeEnum.NO_SESSION.getDesc());
        }
        if (e instanceof SntNoPermissionException) {
            return SntResult.fail(CommonErrorCodeEnum.NO_PERMISSION.getCode(), CommonErrorCodeEnum.NO_PERMISSION.getDesc());
        }
        if (e instanceof SntCsrfException) {
            return SntResult.fail(CommonErrorCodeEnum.TOKEN_NOT_CORRECT.getCode(), CommonErrorCodeEnum.TOKEN_NOT_CORRECT.getDesc());
        }

        // 自定义 sntException
        //   并不包含, BizException..XXException 等(因为这些都不是异常, 只是用来跟调用方告知的非异常罢了)
        if (e instanceof SntException) {
            return SntResult.fail((SntException) e);
        }

        // 处理 被嵌套的sntException
        if (e.getCause() instanceof SntException) {
            // Only the direct cause is inspected. An SntException nested two levels deep falls
            // through to UnknownException.
            return SntResult.fail((SntException) e.getCause());
        }

        // 未知异常
        return SntResult.fail(new UnknownException(e));
    }

}
