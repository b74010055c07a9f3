/*
 * Wraps every public method in controller packages under com.zallato.snt. Before the call it asks
 * the permission service whether the current login holds read_mobile_role. It then runs the
 * controller, and if the result is a successful SntResult, rebuilds it through
 * SntResult.okOfFormat with the masking flag. The flag is fixed before proceed, so it does not
 * depend on anything the controller does.
 */
package com.zallato.snt.uic.aop;

import com.alibaba.dubbo.config.annotation.Reference;
import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.api.PermissionReadApiService;
import com.zallato.snt.uic.util.SessionUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * 脱敏组件
 */
@Component
@Aspect
public class DesensitizationComponent {
    private static final String READ_MOBILE_ROLE = "read_mobile_role";

    @Reference(retries = 1)
    private PermissionReadApiService permissionReadApiService;
    @Around("execution(public * com.zallato.snt.*..controller..*.*(..))")
    public Object desensitization(ProceedingJoinPoint point) throws Throwable {
        // Masking is on by default. Any exception from the role lookup leaves it on, including the
        // one from unboxing a null getData.
        boolean desensitization=true;
        try {
            SntResult<Boolean> res = permissionReadApiService.hasRoleCode(SessionUtil.getCurrentUserLoginId(), READ_MOBILE_ROLE);
            desensitization =!res.getData();
        }catch (Exception e){

        }
        // 结果脱敏
        Object result = point.proceed();

        // A result that is not an SntResult, including null, is returned untouched.
        if(!(result instanceof SntResult)){
            return result;
        }

        // A failed result is left as it is. Only a successful one with masking on is rebuilt, and
        // the original query is carried into the new result.
        if(desensitization && ((SntResult) result).isSuccess()) {
            result = SntResult.okOfFormat(((SntResult) result).getData(),desensitization, ((SntResult) result).getQuery());
        }

        System.out.println(1);
        return result;
    }
}
