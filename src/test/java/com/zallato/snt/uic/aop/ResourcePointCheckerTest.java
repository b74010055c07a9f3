/*
 * Checks the resource point aspect through real requests. A point passes only when the session's
 * account holds it, the current biz type is one the point is registered for, and the member type
 * is allowed. A POS-channel session reaches the POS point without a grant, and the profile's
 * mobile number is masked unless the session may read it.
 */
package com.zallato.snt.uic.aop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.snt.example.ExampleServiceTest;

import org.junit.jupiter.api.Test;

/**
 * The example's points, checked against the UIC stand-in: account 1001 is granted both, 1002 none.
 */
class ResourcePointCheckerTest extends ExampleServiceTest {

    /**
     * A refusal is found as a fragment of the JSON body, not by the status code.
     */
    private static final String NO_PERMISSION = "\"errCode\":\"NO_PERMISSION\"";

    @Test
    void grantedPasses() {
        String sid = login("loginId=alice&accountId=1001&memberType=0&currentBizType=1");
        assertTrue(get("/member/profile", sid).getBody().contains("\"success\":true"));
    }

    @Test
    void notGrantedOrWrongBizTypeOrMemberTypeIsRefused() {
        String notGranted = login("loginId=carl&accountId=1002&memberType=0&currentBizType=1");
        assertTrue(get("/member/profile", notGranted).getBody().contains(NO_PERMISSION));
        // the point is registered for biz types 1 and 2 only
        String otherBiz = login("loginId=alice&accountId=1001&memberType=0&currentBizType=3");
        // Account 1001 does hold the point, so biz type 3 alone causes this refusal.
        assertTrue(get("/member/profile", otherBiz).getBody().contains(NO_PERMISSION));
        // granted, but the point allows member type 0 only
        String employee = login("loginId=emp&accountId=1001&memberType=1&currentBizType=1");
        assertTrue(get("/member/profile", employee).getBody().contains(NO_PERMISSION));
        // without memberType
        String noType = login("loginId=alice&accountId=1001&currentBizType=1");
        // A null memberType does not count as member type 0.
        assertTrue(get("/member/profile", noType).getBody().contains(NO_PERMISSION));
    }

    @Test
    void posPointFromPosSessionNeedsNoGrant() {
        // loginChannel takes the channel code; this code maps to LoginChannelEnum.POS, as
        // CodeLookupTest shows.
        String pos = login("loginId=pos&accountId=1002&memberType=1&currentBizType=1&loginChannel=松鼠小店POS");
        // the controller reads the session bound to its thread
        assertEquals("{\"success\":true,\"data\":\"pos\",\"query\":null,\"errCode\":null,\"errMsg\":null}",
                get("/pos/cashier", pos).getBody());

        String pc = login("loginId=carl&accountId=1002&memberType=1&currentBizType=1&loginChannel=PC");
        // The same account 1002 without the POS channel is refused, so it was the channel alone
        // that let it through above.
        assertTrue(get("/pos/cashier", pc).getBody().contains(NO_PERMISSION));
        String granted = login("loginId=alice&accountId=1001&memberType=1&currentBizType=5&loginChannel=PC");
        // A granted account passes from PC even with biz type 5, because the POS point is
        // registered for every biz type.
        assertTrue(get("/pos/cashier", granted).getBody().contains("\"data\":\"alice\""));
    }

    @Test
    void mobileIsMaskedWithoutReadMobileRole() {
        String alice = login("loginId=alice&accountId=1001&memberType=0&currentBizType=1");
        // The middle digits are replaced with asterisks and the first three and last four are
        // kept.
        assertTrue(get("/member/profile", alice).getBody().contains("\"data\":{\"mobile\":\"138****5678\"}"));
        String boss = login("loginId=boss&accountId=1001&memberType=0&currentBizType=2");
        // This session differs from alice's only in biz type 2, so the right to see the full
        // number comes with that biz type in the UIC service's data.
        assertTrue(get("/member/profile", boss).getBody().contains("\"data\":{\"mobile\":\"13812345678\"}"));
    }
}
