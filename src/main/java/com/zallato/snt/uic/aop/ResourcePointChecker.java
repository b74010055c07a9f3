/*
 * Runs before each public controller method under com.zallato.snt that carries @ResourcePoint, and
 * throws to stop the call when access is refused. It first requires a session payload, then lets a
 * POS-channel point through for a POS-channel session. Next it checks the session's member type
 * against allowMemberType. Last, it asks the remote resource service whether the account, under
 * its current bizType, may use the identification that ResourcePointRegister builds from the
 * method and the annotation. A refusal surfaces as SntNoSessionException or
 * SntNoPermissionException.
 */
package com.zallato.snt.uic.aop;

import com.alibaba.dubbo.config.annotation.Reference;
import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.base.common.exception.SntNoPermissionException;
import com.zallato.snt.base.common.exception.SntNoSessionException;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.annotation.ResourcePoint;
import com.zallato.snt.uic.api.ResourceReadApiService;
import com.zallato.snt.uic.config.init.ResourcePointRegister;
import com.zallato.snt.uic.constant.LoginChannelEnum;
import com.zallato.snt.uic.util.SessionUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Aspect
@Lazy
public class ResourcePointChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourcePointChecker.class);

    @Reference(retries = 1)
    private ResourceReadApiService resourceReadApiService;

    @Before("execution(public * com.zallato.snt.*..controller..*.*(..)) && @annotation(resourcePoint)")
    public void check(JoinPoint joinPoint, ResourcePoint resourcePoint) {
        LOGGER.debug("resource point checking -> point{}", resourcePoint.name());

        // With no session payload the request is rejected before any other check runs.
        SessionPayload sessionPayload = SessionUtil.getSessionPayload();
        if (null == sessionPayload) {
            LOGGER.warn("resource point checking fail,not found sessionId  -> point{}", resourcePoint.name());
            throw new SntNoSessionException("not logged");
        }

        // pos端登陆要特殊处理 。不用判断资源
        if (LoginChannelEnum.POS.getCode().equals(resourcePoint.loginChannel().getCode()) &&
                LoginChannelEnum.POS.getCode().equals(sessionPayload.getLoginChannel()) ) {
            // Both sides must be POS. A POS point reached from a PC session, or a PC point reached
            // from a POS session, still goes through the member type and resource checks.
            return;
        }

        // 检查账号类型
        Integer memberType = sessionPayload.getMemberType();
        // A session without a member type is refused even when the point allows every type,
        // because this test runs before the loop.
        if (null == memberType) {
            throw new SntNoPermissionException("no memberType");
        }
        boolean isAllowMemberType = false;
        int[] allowMemberTypes = resourcePoint.allowMemberType();
        for (int allow : allowMemberTypes) {
            // -1 is the annotation default and acts as a wildcard. For example, with memberType 5,
            // {2,-1} admits the session once the loop reaches -1, while {2,3} admits nothing.
            if (allow == -1) {
                isAllowMemberType = true;
                break;
            } else {
                if (allow == memberType) {
                    isAllowMemberType = true;
                    break;
                }
            }
        }
        if (!isAllowMemberType) {
            throw new SntNoPermissionException("not allow memberType");
        }

        // 检查资源
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        // The remote resource check is the last gate, and returning here lets the controller run.
        if (check(sessionPayload, method, resourcePoint)) {
            return;
        }

        LOGGER.warn("resource point checking fail,sessionId:{}, resourcePoint:{}, not permission",
                sessionPayload.getSessionId(), resourcePoint.name());
        throw new SntNoPermissionException("not permission");
    }

    /**
     * Returns true only for a non-null, successful result whose data is true. Null data throws on
     * unboxing inside the try, so it also denies, and any remote exception is logged and counts as
     * denial.
     */
    private boolean check(SessionPayload sessionPayload, Method method, ResourcePoint resourcePoint) {
        try {
            // The identification is derived from both the method and the annotation, so changing
            // either can change which resource is checked.
            SntResult<Boolean> result = resourceReadApiService.check(sessionPayload.getAccountId(),
                    sessionPayload.getCurrentBizType(),
                    ResourcePointRegister.createResourceIdentification(method, resourcePoint));

            if (null != result && result.isSuccess() && result.getData()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LOGGER.error("check privilege exception,session:", sessionPayload, method.getName(), e);
            return false;
        }
    }
}
