/*
 * Runs on the calling side of each Dubbo RPC. It copies the value ThreadLocalUtil.get returns into
 * the invocation attachments under the key sessionId, where DubboProviderSessionFilter reads it on
 * the receiving side.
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

public class DubboConsumerSessionFilter implements Filter{
	private static final Logger LOGGER = LoggerFactory.getLogger(DubboConsumerSessionFilter.class);
	@Override
	public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {

		String sessionId = ThreadLocalUtil.get();
		// Logs only whether an id is present, never the id itself.
		LOGGER.debug("[DubboConsumerSessionFilter]sessionId present: {}", sessionId != null);
		// This key must stay equal to the one the provider filter reads.
		invocation.getAttachments().put("sessionId", sessionId);
		return invoker.invoke(invocation);
	}

}
