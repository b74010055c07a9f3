/*
 * Carries a refund points event: the usual member, source and business fields, plus the
 * transaction id, order number, refund amount, order type and refund date. All of these are fixed
 * by the constructor and read through getters, and the event type is always REFUND's type.
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;

public class RefundEvent implements Event {

    private Long memberId;
    private Integer memberType;
    private String source;

    private Integer bizType;

    private Long transactionId;

    private String orderNo;

    /**
     * 退款金额
     */
    private Integer refundMoney;

    /**
     * 订单类型
     */
    private String orderType;


    /**
     * 退款日期
     */
    private String refundDate;

    /**
     * Arguments come in the same order as TransactionEvent's constructor, with refundMoney in
     * place of paymentMoney. memberType becomes its integer type, so a null enum throws
     * NullPointerException.
     */
    public RefundEvent(Long memberId, MemberTypeEnum memberType, String source, Integer bizType, Long transactionId
            , String orderNo, Integer refundMoney, String orderType, String refundDate) {
        this.memberId = memberId;
        this.memberType = memberType.getType();
        this.source = source;
        this.bizType = bizType;
        this.transactionId = transactionId;
        this.orderNo = orderNo;
        this.refundMoney = refundMoney;
        this.orderType = orderType;
        this.refundDate = refundDate;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.REFUND.getType();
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

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns the amount as the Integer given to the constructor, which may be null. No unit
     * conversion or sign change happens here.
     */
    public Integer getRefundMoney() {
        return refundMoney;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public String getOrderType() {
        return orderType;
    }
}
