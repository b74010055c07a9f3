package com.zallato.snt.uic.integral.event;

/**
 * Like LoginEvent, every accessor returns null, so no event type or member is set.
 */
public class ShareEvent implements Event {
    @Override
    public Integer eventType() {
        return null;
    }

    @Override
    public Long memberId() {
        return null;
    }

    @Override
    public Integer memberType() {
        return null;
    }

    @Override
    public String source() {
        return null;
    }

    @Override
    public Integer bizType() {
        return null;
    }

    @Override
    public String orderId() {
        return null;
    }
}
