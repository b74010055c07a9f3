/*
 * Carries a payment points event: member, member type, source and business type, plus the
 * transaction id, order number, payment amount, order type and transaction date. These are set
 * once by the constructor and read through getters, and eventType() always returns TRANSACTION's
 * type.
 */
package com.zallato.snt.uic.integral.event;

import com.zallato.snt.uic.constant.IntegralEventEnum;
import com.zallato.snt.uic.constant.MemberTypeEnum;

/**
 * 支付事件
 */
public class TransactionEvent implements Event {
    private Long memberId;
    private Integer memberType;
    private String source;
    private Integer bizType;

    private Long transactionId;

    private String orderNo;

    /**
     * 支付金额
     */
    private Integer paymentMoney;

    /**
     * 订单类型
     */
    private String orderType;


    /**
     *  订单日期
     */
    private String transactionDate;
    private String payType;

    /**
     * memberType is reduced to its getType() integer, so a null enum throws NullPointerException.
     * Amounts and dates are stored as passed, with no parsing or checks.
     */
    public TransactionEvent(Long memberId, MemberTypeEnum memberType, String source, Integer bizType, Long transactionId
            , String orderNo, Integer paymentMoney, String orderType, String transactionDate) {
        this.memberId = memberId;
        this.memberType = memberType.getType();
        this.source = source;
        this.bizType = bizType;
        this.transactionId = transactionId;
        this.orderNo = orderNo;
        this.paymentMoney = paymentMoney;
        this.orderType = orderType;
        this.transactionDate = transactionDate;
    }

    @Override
    public Integer eventType() {
        return IntegralEventEnum.TRANSACTION.getType();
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
     * Returns the payment amount exactly as the constructor received it, possibly null. No unit
     * conversion happens here.
     */
    public Integer getPaymentMoney() {
        return paymentMoney;
    }

    /**
     * Returns the date string as given to the constructor, unparsed.
     */
    public String getTransactionDate() {
        return transactionDate;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public String getOrderType() {
        return orderType;
    }
}
