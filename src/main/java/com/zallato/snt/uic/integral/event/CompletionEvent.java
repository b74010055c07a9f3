/*
 * Carries a completion-info points event: member id, member type, source and business type, fixed
 * at construction. The event type always comes from COMPLETION_INFO.
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;

public class CompletionEvent implements Event {

    private Long memberId;
    private Integer memberType;
    private String source;

    private Integer bizType;

    /**
     * Stores the enum's getType() value rather than the enum itself, so a null memberType throws
     * NullPointerException here.
     */
    public CompletionEvent(Long memberId, MemberTypeEnum memberType, String source, Integer bizType) {
        this.memberId = memberId;
        this.memberType = memberType.getType();
        this.source = source;
        this.bizType = bizType;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.COMPLETION_INFO.getType();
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
}
