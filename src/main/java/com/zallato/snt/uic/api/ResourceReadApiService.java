package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;

import java.util.List;
import java.util.Map;

/**
 * ResourcePointChecker uses the three-argument check, passing the session's current biz type as
 * accountType.
 */
public interface ResourceReadApiService {
    /**
     * 权限校验
     *
     * @param resourceIdentification
     * @return
     */
    SntResult<Boolean> check(String loginId, String resourceIdentification);


    /**
     * 权限校验
     *
     * @param resourceIdentification
     * @return
     */
    SntResult<Boolean> check(Long accountId, Integer accountType, String resourceIdentification);

    /**
     * 判断是否有权限
     *
     * @param permList fe传过来的权限标识码
     * @return
     */
    SntResult<Map<String, Boolean>> hasPermission(List<String> permList);
}
