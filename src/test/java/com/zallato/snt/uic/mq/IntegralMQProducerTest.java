/*
 * Sends one login, one share and one transaction event through the integral producer to a local
 * RocketMQ broker. A fresh consumer then reads the topic back and checks each event's class name,
 * member type, biz type and order number. Each message wraps the event as a className next to an
 * eventJson string, so the listener parses twice. A random source keeps this run's messages apart
 * from older ones still on the topic.
 */
package com.zallato.snt.uic.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;
import com.zallato.snt.uic.integral.event.Event;
import com.zallato.snt.uic.integral.event.LoginEvent;
import com.zallato.snt.uic.integral.event.ShareEvent;
import com.zallato.snt.uic.integral.event.TransactionEvent;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.junit.jupiter.api.Test;

/**
 * Against the RocketMQ name server and broker that scripts/services.sh starts.
 */
class IntegralMQProducerTest {

    @Test
    void eventsReachTheIntegralTopic() throws Exception {
        // a source of this run's own, to tell its messages from earlier runs'
        String source = UUID.randomUUID().toString();
        // The member ids 7, 8 and 9 are distinct because received events are keyed by memberId.
        List<Event> events = Arrays.asList(
                new LoginEvent(7L, MemberTypeEnum.MEMBER, source, 1),
                new ShareEvent(8L, MemberTypeEnum.EMPLOYEE, source, 2),
                new TransactionEvent(9L, MemberTypeEnum.MEMBER, source, 1, 100L, "NO-1", 1999, "normal", "2026-12-15"));
        // eventType comes from each event's class, not from the constructor arguments.
        assertEquals(IntegralEventEnum.LOGIN.getType(), events.get(0).eventType());
        assertEquals(IntegralEventEnum.SHARE.getType(), events.get(1).eventType());

        // Only the name server address is needed; sending works without any consumer running.
        IntegralMQProducer producer = new IntegralMQProducer("127.0.0.1:9876");
        for (Event event : events) {
            assertEquals(SendStatus.SEND_OK, producer.send(event).getSendStatus());
        }

        Map<Long, JsonObject> received = new ConcurrentHashMap<>();
        // A group unique to this run has no stored offsets, so CONSUME_FROM_FIRST_OFFSET replays
        // messages that were already sent.
        DefaultMQPushConsumer consumer = new DefaultMQPushConsumer("integral-test-" + source);
        consumer.setNamesrvAddr("127.0.0.1:9876");
        // The VIP channel is turned off so the client talks to the broker's regular port only.
        consumer.setVipChannelEnabled(false);
        consumer.setConsumeFromWhere(ConsumeFromWhere.CONSUME_FROM_FIRST_OFFSET);
        consumer.subscribe(IntegralMQProducer.TOPIC, IntegralMQProducer.TAG);
        // The listener runs on consumer threads, hence the concurrent map.
        consumer.registerMessageListener((MessageListenerConcurrently) (messages, context) -> {
            messages.forEach(message -> {
                JsonObject body = new Gson().fromJson(new String(message.getBody(), StandardCharsets.UTF_8), JsonObject.class);
                // eventJson is a string that holds JSON, not a nested object, so it is parsed a
                // second time.
                JsonObject event = new Gson().fromJson(body.get("eventJson").getAsString(), JsonObject.class);
                // Events from other runs are skipped but still acknowledged.
                if (source.equals(event.get("source").getAsString())) {
                    // The class name is copied into the event object so the later checks find it
                    // beside the event fields.
                    event.addProperty("className", body.get("className").getAsString());
                    received.put(event.get("memberId").getAsLong(), event);
                }
            });
            // Returned for skipped messages too, so they are not redelivered.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        });
        consumer.start();
        try {
            // Waits up to 60 seconds, checking every 200 ms, until all three events have arrived.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
            while (received.size() < events.size() && System.nanoTime() < deadline) {
                Thread.sleep(200);
            }
        } finally {
            // Shut down in finally, so a failed wait does not leave the consumer running.
            consumer.shutdown();
        }

        // Three keys means each event arrived, because a repeated delivery overwrites its member's
        // entry.
        assertEquals(events.size(), received.size());
        for (Event event : events) {
            JsonObject body = received.get(event.memberId());
            // className is the event's full runtime class name, for example the TransactionEvent
            // class for member 9.
            assertEquals(event.getClass().getName(), body.get("className").getAsString());
            // memberType travels as the enum's integer code; EMPLOYEE for member 8 arrives as 1.
            assertEquals(event.memberType().intValue(), body.get("memberType").getAsInt());
            assertEquals(event.bizType().intValue(), body.get("bizType").getAsInt());
        }
        // Only the transaction event carries an orderNo.
        assertEquals("NO-1", received.get(9L).get("orderNo").getAsString());
    }
}
