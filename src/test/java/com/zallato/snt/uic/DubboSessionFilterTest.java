/*
 * Checks that the consumer filter copies the thread's session id into the invocation attachments,
 * and that the provider filter binds it to the thread that serves the call. The echo invoker
 * returns whatever is bound while it runs. The provider side runs on a new thread, so a match
 * proves the id travelled only through the attachment.
 */
package com.zallato.snt.uic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.common.extension.ExtensionLoader;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcInvocation;
import com.alibaba.dubbo.rpc.RpcResult;
import com.zallato.snt.uic.util.ThreadLocalUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

/**
 * The two filters as Dubbo loads them by the names that dubbo.consumer.filter and
 * dubbo.provider.filter give.
 */
class DubboSessionFilterTest {

    /** answers with the session id bound to the thread it runs on */
    private static final Invoker<Object> SESSION_ECHO = new Invoker<Object>() {
        public Class<Object> getInterface() { return Object.class; }
        // Reads the thread-local at invoke time, so the result shows what the provider filter
        // bound, not what the caller had.
        public Result invoke(Invocation invocation) { return new RpcResult(ThreadLocalUtil.get()); }
        public URL getUrl() { return URL.valueOf("injvm://127.0.0.1/echo"); }
        public boolean isAvailable() { return true; }
        public void destroy() { }
    };

    @Test
    void sessionIdCrossesToTheProviderThread() throws Exception {
        // Loaded by their SPI names through ExtensionLoader, the same way Dubbo resolves them from
        // configuration.
        Filter consumer = ExtensionLoader.getExtensionLoader(Filter.class).getExtension("uicSessionConsumer");
        Filter provider = ExtensionLoader.getExtensionLoader(Filter.class).getExtension("uicSessionProvider");

        RpcInvocation invocation = new RpcInvocation("echo", new Class<?>[0], new Object[0]);
        ThreadLocalUtil.set("sid-1");
        try {
            consumer.invoke(SESSION_ECHO, invocation);
        } finally {
            // Cleared before the provider side runs, so the later match cannot come from leftover
            // state on this thread.
            ThreadLocalUtil.remove();
        }
        // The attachment key is sessionId; this value is what travels with the RPC.
        assertEquals("sid-1", invocation.getAttachment("sessionId"));

        // A fresh thread holds no session id of its own.
        ExecutorService providerThread = Executors.newSingleThreadExecutor();
        try {
            // get blocks until the provider call finishes and rethrows any failure from that
            // thread.
            Object bound = providerThread.submit(() -> provider.invoke(SESSION_ECHO, invocation).getValue()).get();
            assertEquals("sid-1", bound);
        } finally {
            providerThread.shutdown();
        }
    }
}
