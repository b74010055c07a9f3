/*
 * Checks how the rule item routes attribute rows. setupAddr on a variable item fills attrsTemp and
 * sets variable to 0; on a fixed item it fills attrDTOS and sets variable to 1. The list that
 * setupAddr does not use stays null.
 */
package com.zallato.snt.uic.DTO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class IntegralRuleItemDTOTest {

    @Test
    void setupAddrRoutesByVariableAndAddAllAttrAppends() {
        IntegralRuleItemDTO variable = new IntegralRuleItemDTO().setupName("签到").setupVariable(true)
                .setupAddr(1, "连续签到", "days", 1, "连续", "天", null)
                .setupAddr(1, "奖励", "coin", 2, "奖励", "鲜币", null);
        // The boolean is stored as an integer, with true becoming 0.
        assertEquals(0, variable.getVariable());
        assertEquals(2, variable.getAttrsTemp().size());
        assertNull(variable.getAttrDTOS());

        IntegralRuleItemDTO fixed = new IntegralRuleItemDTO().setupVariable(false)
                .setupAddr(1, "奖励", "coin", 1, "奖励", "鲜币", null);
        assertEquals(1, fixed.getVariable());
        // One setupAddr call on a fixed item gives one row in attrDTOS.
        assertEquals(1, fixed.getAttrDTOS().size());
        assertNull(fixed.getAttrsTemp());

        // addAllAttr always appends to attrDTOS
        IntegralRuleAttrDTO row = new IntegralRuleAttrDTO();
        variable.addAllAttr(Collections.singletonList(row));
        fixed.addAllAttr(Collections.singletonList(row));
        assertSame(row, variable.getAttrDTOS().get(0));
        // attrsTemp is not touched by addAllAttr and still holds the two rows from setupAddr.
        assertEquals(2, variable.getAttrsTemp().size());
        // The index is 1 because the fixed item already held one row from setupAddr.
        assertSame(row, fixed.getAttrDTOS().get(1));
    }
}
