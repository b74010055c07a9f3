/*
 * Carries a login points event: member id, member type, source and business type, set once in the
 * constructor. The event type is always LOGIN's type.
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;

/**
 * 登录事件
 */
public class LoginEvent implements Event {

    private Long memberId;
    private Integer memberType;
    private String source;

    private Integer bizType;

    /**
     * Converts memberType to its integer type, so a null enum throws NullPointerException. The
     * other arguments are stored as given, nulls included.
     */
    public LoginEvent(Long memberId, MemberTypeEnum memberType,String source,Integer bizType) {
        this.bizType = bizType;
        this.memberType = memberType.getType();
        this.memberId = memberId;
        this.source = source;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.LOGIN.getType();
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
