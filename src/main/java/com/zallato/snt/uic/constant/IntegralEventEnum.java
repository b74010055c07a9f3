/*
 * Events that change points, each with an integer type code; codes don't follow declaration order,
 * since REFUND is 8.
 */
package com.zallato.snt.uic.constant;

import java.util.stream.Stream;

public enum IntegralEventEnum {
    SIGN_IN(0), //签到获得
    LOGIN(1), // 登录获得
    REGISTER(2), // 注册获得
    SHARE(3), // 分享获得
    TRANSACTION(4), // 交易获得
    REFUND(8), // 退款扣减
    EVALUATE(5), // 购物评价获得
    COMPLETION_INFO(6), // 填写个人信息资料
    BIRTHDAY(7), // 生日赠送
    OTHER(9), // 其他，防扩充字段
    ;

    private int type;

    private IntegralEventEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static IntegralEventEnum getByType (Integer type) {
        // Returns the first constant whose code equals type, or null if none matches; a null type
        // throws NullPointerException when unboxed for the comparison.
        return Stream.of(IntegralEventEnum.values()).filter(n -> n.type == type).findFirst().isPresent() ?
                Stream.of(IntegralEventEnum.values()).filter(n -> n.type == type).findFirst().get() : null;
    }
}
