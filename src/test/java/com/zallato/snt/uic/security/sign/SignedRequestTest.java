/*
 * Drives the sign filter end to end through the example service. It signs the parameters with the
 * key and salt the example is configured with, then posts a JSON order to /m/order. It checks that
 * the filter verifies the sign and still leaves the body readable for the handler, which echoes it
 * back. A changed amount or a missing sign field gives a 500 whose body carries the
 * SIGN_NOT_CORRECT description.
 */
package com.zallato.snt.uic.security.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.snt.base.common.err.CommonErrorCodeEnum;
import com.zallato.snt.example.ExampleServiceTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * MobileParamRSA2Sign as the example registers it on /m/*.
 */
class SignedRequestTest extends ExampleServiceTest {

    /**
     * These are the properties the example's filter is built from, so a sign made here verifies
     * there.
     */
    @Value("${example.sign.private-key}")
    private String privateKey;
    @Value("${example.sign.salt}")
    private String salt;

    private ResponseEntity<String> order(String sid, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return call(HttpMethod.POST, "/m/order", sid, headers, json);
    }

    @Test
    void onlyARightSignPassesAndTheBodyStaysReadable() throws Exception {
        String sid = login("loginId=alice&accountId=1001&memberType=0&currentBizType=1");
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", "A1001");
        params.put("amount", "12");
        // Values are signed as their JSON text: the number 12 as "12" and the array as "[1,2]",
        // matching the body below.
        params.put("items", "[1,2]");
        String sign = new MobileParamRSA2Sign(privateKey, salt).sign(params);

        ResponseEntity<String> signed = order(sid, "{\"orderNo\":\"A1001\",\"amount\":12,\"items\":[1,2],\"sign\":\"" + sign + "\"}");
        assertEquals(200, signed.getStatusCodeValue());
        // The echoed fields show the filter read the body without using it up; the second argument
        // prints the body if the check fails.
        assertTrue(signed.getBody().contains("\"orderNo\":\"A1001\",\"amount\":12,\"items\":[1,2]"), signed.getBody());

        // Both a tampered amount under the old sign and a body with no sign field must be refused
        // in the same way.
        for (String refused : new String[] {
                "{\"orderNo\":\"A1001\",\"amount\":13,\"items\":[1,2],\"sign\":\"" + sign + "\"}",
                "{\"orderNo\":\"A1001\",\"amount\":12,\"items\":[1,2]}"}) {
            ResponseEntity<String> response = order(sid, refused);
            assertEquals(500, response.getStatusCodeValue());
            assertTrue(response.getBody().contains(CommonErrorCodeEnum.SIGN_NOT_CORRECT.getDesc()), response.getBody());
        }
    }
}
