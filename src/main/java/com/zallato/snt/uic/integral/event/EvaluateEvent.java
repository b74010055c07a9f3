/*
 * Carries an evaluation points event for an order: member, member type, source, business type,
 * transaction id, order number and transaction date, all fixed by the constructor. The event type
 * is always EVALUATE's type.
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;

public class EvaluateEvent implements Event {

    private Long memberId;
    private Integer memberType;
    private String source;

    private Integer bizType;

    private String orderNo;

    private Long transactionId;
    private String transactionDate;


    /**
     * The transaction id comes before the order number and date in the argument list. memberType
     * is reduced to its integer type, so a null enum throws NullPointerException; the other
     * arguments are stored as passed.
     */
    public EvaluateEvent(Long memberId, MemberTypeEnum memberType, String source, Integer bizType,Long transactionId
            , String orderNo, String transactionDate) {
        this.memberId = memberId;
        this.memberType = memberType.getType();
        this.source = source;
        this.bizType = bizType;
        this.transactionId = transactionId;
        this.orderNo = orderNo;
        this.transactionDate = transactionDate;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.EVALUATE.getType();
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

    public String orderNo(){
        return orderNo;
    }

    public Long getTransactionId() {
        return transactionId;
    }
}
