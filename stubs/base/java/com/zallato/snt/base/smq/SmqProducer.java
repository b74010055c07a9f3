/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.smq;

import com.zallato.snt.base.common.exception.SntException;
import com.zallato.snt.base.util.JsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.common.message.Message;

/**
 * RocketMQ producer; the body goes out as JSON.
 */
public class SmqProducer {
    private final DefaultMQProducer producer;

    public SmqProducer(String namesrvAddr, String group) {
        producer = new DefaultMQProducer(group);
        producer.setNamesrvAddr(namesrvAddr);
        producer.setVipChannelEnabled(false);
        try {
            producer.start();
        } catch (MQClientException e) {
            throw new SntException(e);
        }
    }

    public SendResult send(String topic, String tag, String keys, Map<String, String> body) {
        Message message = new Message(topic, tag, keys, JsonUtil.toJson(body).getBytes(StandardCharsets.UTF_8));
        try {
            return producer.send(message);
        } catch (Exception e) {
            throw new SntException(e);
        }
    }
}
