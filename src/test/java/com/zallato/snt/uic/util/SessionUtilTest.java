package com.zallato.snt.uic.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.snt.base.common.exception.SntNoPermissionException;
import com.zallato.snt.base.common.exception.SntNoSessionException;
import com.zallato.snt.base.sedis.SedisManage;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.config.UicRuntimeConfig;
import com.zallato.snt.uic.constant.SessionConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

/**
 * SessionUtil against the real Redis that scripts/services.sh starts.
 */
class SessionUtilTest {

    private static SedisManage sedis;

    @BeforeAll
    static void store() {
        sedis = new UicRuntimeConfig().sedisManage();
        // SessionUtil keeps the store in a static field, so it is set once here before any test
        // reads a session.
        SessionUtil.setSedisManage(sedis);
    }

    @AfterEach
    void unbind() {
        ThreadLocalUtil.remove();
    }

    private static SessionPayload bind(boolean admin, Map<Integer, Boolean> bizTypeMap) {
        SessionPayload payload = new SessionPayload();
        payload.setSessionId(UUID.randomUUID().toString());
        payload.setLoginId("alice");
        // Biz type 3 is the type the admin tests ask about and place, or leave out, in bizTypeMap.
        payload.setCurrentBizType(3);
        payload.setAdmin(admin);
        payload.setBizTypeMap(bizTypeMap);
        payload.setAdminBizTypeList(Arrays.asList(3, 4));
        SessionUtil.putSessionPayload(payload);
        ThreadLocalUtil.set(payload.getSessionId());
        return payload;
    }

    @Test
    void putGetSlideAndClear() {
        SessionPayload payload = bind(false, null);
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // Cutting the TTL to 5 seconds first is what makes the later reset to the full session
            // time visible.
            jedis.expire(payload.getSessionId(), 5);
            assertEquals("alice", SessionUtil.getCurrentUserLoginId());
            assertEquals(3, SessionUtil.getCurrentBizType());
            // the read slid the expiry back to the full session time
            assertTrue(jedis.ttl(payload.getSessionId()) > SessionConstant.SESSION_EXPIRE_TIME - 60);
        }
        // checkLogin returns quietly while the bound session is stored.
        SessionUtil.checkLogin();

        // clearSession removes the stored payload. After it the readers differ: the login id reads
        // as null, but the biz type and checkLogin throw SntNoSessionException.
        SessionUtil.clearSession();
        assertFalse(SessionUtil.isValidSession(payload.getSessionId()));
        assertNull(SessionUtil.getCurrentUserLoginId());
        assertThrows(SntNoSessionException.class, SessionUtil::getCurrentBizType);
        assertThrows(SntNoSessionException.class, SessionUtil::checkLogin);
    }

    @Test
    void notAStoredSessionIsNoSession() {
        // A key holding a plain string, not a SessionPayload, reads as no session rather than
        // failing.
        sedis.set("csrf-like-key", "_csrf_", 60, TimeUnit.SECONDS);
        assertNull(SessionUtil.getSessionPayload("csrf-like-key"));
        // A blank id gives no session either.
        assertNull(SessionUtil.getSessionPayload(" "));
    }

    @Test
    void isAdminRules() {
        // Each bind replaces the thread's session, so every case runs on its own payload. isAdmin
        // needs admin true and a map entry for the asked type or for -2. So {3:true} allows 3,
        // {4:true} refuses it and {-2:true} allows any type. A non-admin, an admin with a null map
        // and a null type are all refused.
        Map<Integer, Boolean> current = new HashMap<>();
        current.put(3, true);
        bind(true, current);
        assertTrue(SessionUtil.isAdmin(3));
        assertFalse(SessionUtil.isAdmin(null));

        Map<Integer, Boolean> other = new HashMap<>();
        other.put(4, true);
        bind(true, other);
        assertFalse(SessionUtil.isAdmin(3));

        Map<Integer, Boolean> all = new HashMap<>();
        all.put(-2, true);
        bind(true, all);
        assertTrue(SessionUtil.isAdmin(3));

        bind(false, all);
        assertFalse(SessionUtil.isAdmin(3));
        bind(true, null);
        assertFalse(SessionUtil.isAdmin(3));
    }

    @Test
    void adminBizTypes() {
        Map<Integer, Boolean> some = new HashMap<>();
        some.put(3, true);
        bind(true, some);
        // An admin without the -2 key gets the session's adminBizTypeList, here [3, 4], not the
        // keys of bizTypeMap.
        assertEquals(Arrays.asList(3, 4), SessionUtil.getAdminBizTypes());

        // key -2 means every biz type, whatever its value
        Map<Integer, Boolean> all = new HashMap<>();
        all.put(-2, false);
        bind(true, all);
        // Null is the answer for the all-types case, so a caller must not read null as no access.
        assertNull(SessionUtil.getAdminBizTypes());

        bind(false, some);
        // A non-admin is refused with SntNoPermissionException rather than given an empty list.
        assertThrows(SntNoPermissionException.class, SessionUtil::getAdminBizTypes);
    }
}
