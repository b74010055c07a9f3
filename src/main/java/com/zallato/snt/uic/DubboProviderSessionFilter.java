/*
 * Runs on the serving side of each Dubbo RPC. It reads the sessionId attachment sent by
 * DubboConsumerSessionFilter and passes it to ThreadLocalUtil.set before the service method runs,
 * so code on this thread sees the caller's session.
 */
package com.zallato.snt.uic;

import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcException;
import com.zallato.snt.uic.util.ThreadLocalUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DubboProviderSessionFilter implements Filter {
	private static final Logger LOGGER = LoggerFactory.getLogger(DubboProviderSessionFilter.class);

	@Override
	public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {

		// 获取session
		String sessionId = invocation.getAttachment("sessionId");
		LOGGER.debug("[DubboProviderSessionFilter]consumer session present: {}", sessionId != null);
		// Set before invoker.invoke, so the value is in place for the whole service call.
		ThreadLocalUtil.set(sessionId);
		return invoker.invoke(invocation);
	}

}
