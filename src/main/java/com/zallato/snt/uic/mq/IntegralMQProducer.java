/*
 * Publishes points events to a message queue. send() serializes an Event to JSON and wraps it in a
 * map together with the event's concrete class name. It then hands the map to an SmqProducer,
 * which the constructor creates once for the MEMBER_INTEGRAL group.
 */
package com.zallato.snt.uic.mq;

import com.zallato.snt.base.smq.SmqProducer;
import com.zallato.snt.base.util.JsonUtil;
import com.zallato.snt.uic.integral.event.Event;

import java.util.HashMap;
import java.util.Map;

import org.apache.rocketmq.client.producer.SendResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Integral RocketMQ Producer
 */
public class IntegralMQProducer {
	private static final Logger LOGGER = LoggerFactory.getLogger(IntegralMQProducer.class);

    public static final String GROUP = "MEMBER_INTEGRAL";
    /**
     * Derived names: TOPIC is MEMBER_INTEGRAL_TOPIC and TAG is MEMBER_INTEGRAL_TAG.
     */
    public static final String TOPIC = GROUP + "_TOPIC";
    public static final String TAG = GROUP + "_TAG";

	private SmqProducer smqProducer;

    /**
     * @param namesrvAddr localhost:8001;localhost:8002;localhost:8003
     */
    public IntegralMQProducer(String namesrvAddr) {
        smqProducer = new SmqProducer(namesrvAddr, GROUP);
    }

	public SendResult send(Event event) {
		LOGGER.info("push integral event start, event: {}", JsonUtil.toJson(event));

		Map<String,String> body = new HashMap<>();
		body.put("className",event.getClass().getName());
		body.put("eventJson",JsonUtil.toJson(event));

		SendResult result;
		// A failure is logged with the event and rethrown, so the caller sees the original
		// exception and no result is returned.
		try {
			result = smqProducer.send(TOPIC, TAG,null,body);
		} catch (Exception e) {
			LOGGER.error("push integral event err, event: {}", event, e);
			throw e;
		}
		LOGGER.info("push integral event end, event: {}", event);
		return result;
	}
}
