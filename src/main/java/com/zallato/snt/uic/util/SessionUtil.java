/*
 * Keeps per-user session payloads in a sedis store keyed by session id, taking the current
 * thread's id from ThreadLocalUtil when none is passed. Lookups go through
 * getSessionPayload(String), which writes the payload back with a fresh SESSION_EXPIRE_TIME so
 * active sessions stay alive. The login-id, biz type, admin and login-check helpers are built on
 * that lookup. setSedisManage must run before any other call, since the static sedis field is the
 * only store handle.
 */
package com.zallato.snt.uic.util;

import com.zallato.snt.base.common.exception.SntNoPermissionException;
import com.zallato.snt.base.common.exception.SntNoSessionException;
import com.zallato.snt.base.sedis.SedisManage;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.constant.SessionConstant;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionUtil {

    private static Logger LOGGER = LoggerFactory.getLogger(SessionUtil.class);
    /**
     * Shared store handle, set through setSedisManage and used by every read, write and remove.
     */
    private static SedisManage sedis;

    public static SessionPayload getSessionPayload() {
        String sessionId = ThreadLocalUtil.get();
        return getSessionPayload(sessionId);
    }

    public static void clearSession() {
        String sessionId = ThreadLocalUtil.get();
        // Null, empty or whitespace-only ids are skipped, so no remove is sent for them.
        if (null != sessionId && !"".equals(sessionId.trim())) {
            sedis.remove(sessionId);
        }
    }

    public static void clearSession(String sessionId) {
        if (null != sessionId && !"".equals(sessionId.trim())) {
            sedis.remove(sessionId);
        }
    }

    public static String getCurrentUserLoginId() {
        SessionPayload sessionPayload = getSessionPayload();
        if (null == sessionPayload) {
            return null;
        }
        return sessionPayload.getLoginId();
    }

    /**
     * Unlike getCurrentUserLoginId, which returns null without a session, this raises
     * SntNoSessionException.
     */
    public static Integer getCurrentBizType() {
        SessionPayload sessionPayload = getSessionPayload();
        if (null == sessionPayload) {
            throw new SntNoSessionException();
        }
        return sessionPayload.getCurrentBizType();
    }

    /**
     * Returns null for a blank id, a missing entry, or any exception from the store or the cast,
     * which is logged first. A found payload has its expiry reset before it is returned, so every
     * successful read extends the session.
     */
    public static SessionPayload getSessionPayload(String sessionId) {
        if (null != sessionId && !"".equals(sessionId.trim())) {
            try {
                SessionPayload sessionPayload = (SessionPayload) sedis.get(sessionId);
                if (null == sessionPayload) {
                    return null;
                }
                updateExpireTime(sessionPayload);
                return sessionPayload;
            } catch (Exception e) {
                LOGGER.error("getSessionPayload error,sessionId:{}", sessionId, e);
                return null;
            }
        } else {
            LOGGER.debug("getSessionPayload sessionId is null");
            return null;
        }
    }

    /**
     * The bizType argument is only checked for null; the map lookup uses the session's current biz
     * type. Example: an admin with map {-2:true} gets true for any non-null bizType. With {3:true}
     * and current biz type 3 the result is true. With {3:false} it is false.
     */
    public static boolean isAdmin(Integer bizType) {
        if (null == bizType) {
            return false;
        }
        SessionPayload sessionPayload = getSessionPayload();
        if (null == sessionPayload) {
            return false;
        }
        if (!sessionPayload.isAdmin()) {
            return false;
        }
        Map<Integer, Boolean> bizTypeMap = sessionPayload.getBizTypeMap();
        if (bizTypeMap == null) {
            return false;
        }
        // key -2 grants permission over every biz type
        Boolean superBizTypePermission = bizTypeMap.get(-2);
        if (superBizTypePermission != null && superBizTypePermission) {
            return true;
        }
        Boolean currentBizTypePermission = bizTypeMap.get(sessionPayload.getCurrentBizType());
        if (currentBizTypePermission != null && currentBizTypePermission) {
            return true;
        }
        return false;
    }

    /**
     * A null result means the map contains key -2, so every biz type is allowed. Because
     * containsKey is used, a -2 mapped to false also returns null, while isAdmin would not treat
     * it as granting permission.
     */
    public static List<Integer> getAdminBizTypes() {
        SessionPayload sessionPayload = SessionUtil.getSessionPayload();
        if (null == sessionPayload) {
            throw new SntNoSessionException();
        }
        // as in isAdmin, no admin rights without a biz type map
        if (!sessionPayload.isAdmin() || null == sessionPayload.getBizTypeMap()) {
            throw new SntNoPermissionException();
        }
        if (sessionPayload.getBizTypeMap().containsKey(-2)) {
            return null;
        }
        return sessionPayload.getAdminBizTypeList();
    }

    /**
     * Null payloads and null or empty ids are logged and dropped. A whitespace-only id is still
     * stored here, although the read methods reject such ids.
     */
    public static void putSessionPayload(SessionPayload sessionPayload) {
        if (null == sessionPayload || null == sessionPayload.getSessionId() ||
                "".equals(sessionPayload.getSessionId())) {
            LOGGER.warn("putSessionPayload sessionPayload is null,{}", sessionPayload);
            return;
        }
        sedis.set(sessionPayload.getSessionId(),
                sessionPayload,
                SessionConstant.SESSION_EXPIRE_TIME,
                TimeUnit.SECONDS);
    }

    /**
     * A session counts as valid only if its payload is found, and this check also refreshes its
     * expiry.
     */
    public static boolean isValidSession(String sessionId) {
        return null != getSessionPayload(sessionId);
    }

    /**
     * Rewrites the whole payload rather than only its time to live, so the stored copy is replaced
     * by the one just read.
     */
    private static void updateExpireTime(SessionPayload sessionPayload) {
        sedis.set(sessionPayload.getSessionId(),
                sessionPayload,
                SessionConstant.SESSION_EXPIRE_TIME,
                TimeUnit.SECONDS);
    }

    public static void setSedisManage(SedisManage sedisManage) {
        SessionUtil.sedis = sedisManage;
    }
    
    /**
     * Throws SntNoSessionException when the thread's session id is missing, unknown, or its lookup
     * failed.
     */
    public static void checkLogin(){
        if(SessionUtil.getSessionPayload() == null){
            throw new SntNoSessionException();
        }
    }
}
