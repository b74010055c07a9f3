/*
 * A per-thread holder for the current session id, which filters set before a call runs and clear
 * afterwards.
 */
package com.zallato.snt.uic.util;

/**
 * Holds the session id of the request or RPC call that the current thread is serving.
 */
public class ThreadLocalUtil {

    private static final ThreadLocal<String> SESSION_ID = new ThreadLocal<>();

    public static String get() {
        return SESSION_ID.get();
    }

    public static void set(String sessionId) {
        SESSION_ID.set(sessionId);
    }

    public static void remove() {
        // Call this in a finally block, as the tests do. Pooled threads would otherwise carry one
        // request's id into the next.
        SESSION_ID.remove();
    }
}
