/*
 * Carries a sign-in points event: member, member type, source, business type and the sign-in date
 * string, all fixed by the constructor. eventType() always returns SIGN_IN's type, and the date is
 * read through getSignDate().
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;

/**
 * 签到事件
 */
public class SignInEvent implements Event {
    private Long memberId;
    private Integer memberType;
    private String source;

    private Integer bizType;

    /**
     * 签到时间
     */
    private String signDate;

    /**
     * The sign date is stored as the string passed in, with no parsing or format check. memberType
     * becomes its integer type, so a null enum throws NullPointerException.
     */
    public SignInEvent(Long memberId, MemberTypeEnum memberType, String source, Integer bizType, String signDate) {
        this.memberId = memberId;
        this.memberType = memberType.getType();
        this.source = source;
        this.bizType = bizType;
        this.signDate = signDate;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.SIGN_IN.getType();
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

    public String getSignDate() {
        return signDate;
    }
}
