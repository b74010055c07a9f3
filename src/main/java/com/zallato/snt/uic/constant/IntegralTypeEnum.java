/*
 * Kinds of points: growth value with code 0 and coin with code 1.
 */
package com.zallato.snt.uic.constant;

import java.util.stream.Stream;

public enum  IntegralTypeEnum {

    GROWTH_VALUE(0), // 成长值
    COIN(1), // 鲜币
    ;

    private int type;

    private IntegralTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static IntegralTypeEnum getByType(Integer type) {
        // Works like IntegralEventEnum.getByType: 1 gives COIN, 5 gives null, and a null argument
        // throws NullPointerException on unboxing.
        return Stream.of(IntegralTypeEnum.values()).filter(n -> n.type == type).findFirst().isPresent() ?
                Stream.of(IntegralTypeEnum.values()).filter(n -> n.type == type).findFirst().get() : null;
    }
}
