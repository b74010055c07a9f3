/*
 * Stand-in for the remote UIC service, which can't be had here: only the members that this
 * library calls do work. Points registered through ResourceWriteApiService are kept in memory;
 * grants and roles come from uic-stub.properties. Exported with Dubbo in the example's own JVM.
 */
package com.zallato.snt.stub.uic;

import com.alibaba.dubbo.config.annotation.Service;
import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.ResourceDTO;
import com.zallato.snt.uic.api.PermissionReadApiService;
import com.zallato.snt.uic.api.ResourceReadApiService;
import com.zallato.snt.uic.api.ResourceWriteApiService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UicServiceStub {

    private static final Properties DATA = new Properties();

    /**
     * identification -> biz types it is registered for (-1: all)
     */
    private static final Map<String, Set<Integer>> POINTS = new ConcurrentHashMap<>();

    static {
        try (InputStream in = UicServiceStub.class.getClassLoader().getResourceAsStream("uic-stub.properties")) {
            DATA.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean listed(String key, String value) {
        return Arrays.asList(DATA.getProperty(key, "").split(",")).contains(value);
    }

    // delay = 0: exported as soon as built, before ResourcePointRegister calls it at context refresh
    @Service(delay = 0)
    public static class ResourceRead implements ResourceReadApiService {

        @Override
        public SntResult<Boolean> check(Long accountId, Integer accountType, String resourceIdentification) {
            Set<Integer> bizTypes = POINTS.getOrDefault(resourceIdentification, Collections.emptySet());
            boolean registered = bizTypes.contains(accountType) || bizTypes.contains(-1);
            return SntResult.okOfFormat(registered && listed("grant." + accountId, resourceIdentification), false, null);
        }

        @Override
        public SntResult<Boolean> check(String loginId, String resourceIdentification) {
            throw new UnsupportedOperationException();
        }

        @Override
        public SntResult<Map<String, Boolean>> hasPermission(List<String> permList) {
            throw new UnsupportedOperationException();
        }
    }

    @Service(delay = 0)
    public static class ResourceWrite implements ResourceWriteApiService {

        @Override
        public SntResult register(ResourceDTO resourceDTO) {
            POINTS.computeIfAbsent(resourceDTO.getIdentification(), k -> ConcurrentHashMap.newKeySet())
                    .add(resourceDTO.getBizType());
            return SntResult.okOfFormat(true, false, null);
        }
    }

    @Service(delay = 0)
    public static class PermissionRead implements PermissionReadApiService {

        @Override
        public SntResult<Boolean> hasRoleCode(String loginId, String roleCode) {
            return SntResult.okOfFormat(listed("role." + loginId, roleCode), false, null);
        }
    }
}
