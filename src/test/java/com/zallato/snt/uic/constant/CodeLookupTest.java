/*
 * Checks that each enum's lookup matches on the stored code rather than the constant's position,
 * and returns null for a code it does not know.
 */
package com.zallato.snt.uic.constant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CodeLookupTest {

    @Test
    void lookUpByCodeNotByOrder() {
        assertEquals(IntegralEventEnum.REFUND, IntegralEventEnum.getByType(8));
        assertEquals(IntegralEventEnum.EVALUATE, IntegralEventEnum.getByType(5));
        // 10 is no event code, so the result is null rather than an exception.
        assertNull(IntegralEventEnum.getByType(10));

        assertEquals(IntegralTypeEnum.COIN, IntegralTypeEnum.getByType(1));
        assertNull(IntegralTypeEnum.getByType(2));

        // POS and TOUSHIDIAN_POS share a channel; the code tells them apart
        assertEquals(LoginChannelEnum.POS, LoginChannelEnum.PC.getLoginChannelEnum("松鼠小店POS"));
        assertEquals(LoginChannelEnum.TOUSHIDIAN_POS, LoginChannelEnum.PC.getLoginChannelEnum("投食店POS"));
        // An unknown code gives null.
        assertNull(LoginChannelEnum.PC.getLoginChannelEnum("post机"));
    }
}
