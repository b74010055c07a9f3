/*
 * Answers whether a login id holds a given role code, returned as SntResult<Boolean>.
 */
package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;

public interface PermissionReadApiService {
    SntResult<Boolean> hasRoleCode(String loginId, String roleCode);
}
