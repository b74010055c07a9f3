package com.zallato.snt.uic.integral.event;

/**
 * Every accessor returns null, including eventType, so this event carries no type or member data.
 */
public class LoginEvent implements Event {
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
