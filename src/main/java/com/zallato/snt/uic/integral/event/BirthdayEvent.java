/*
 * Holds the data for a birthday points event: member, member type, source, business type and grant
 * day, all set once by the constructor, with no setters. Its event type is always the BIRTHDAY
 * constant's type.
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;

public class BirthdayEvent implements Event {
    private Long memberId;
    private Integer memberType;
    private String source;

    private Integer bizType;

    private String grantDay;

    /**
     * Unlike the other events here, this takes the member type as a raw Integer, so no enum
     * conversion happens and null is stored as given.
     */
    public BirthdayEvent(Long memberId, Integer memberType, String source, Integer bizType, String grantDay) {
        this.memberId = memberId;
        this.memberType = memberType;
        this.source = source;
        this.bizType = bizType;
        this.grantDay = grantDay;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.BIRTHDAY.getType();
    }

    @Override
    public Long memberId() {
        return memberId;
    }

    @Override
    public Integer memberType() {
        return memberType;
    }

    @Override
    public String source() {
        return source;
    }

    @Override
    public Integer bizType() {
        return bizType;
    }

    @Override
    public String orderId() {
        return null;
    }

    public String grantDay(){
        return grantDay;
    }
}
