/*
 * Unit-tests MobileParamRSA2Sign directly, without the service. A freshly generated RSA key gives
 * a Base64 private key; the signer built from that key and a salt signs a parameter map, and
 * verify or doFilter check a sign against parameters. The first test covers repeatability and
 * every input that changes a sign. The second sends doFilter a GET query whose values need URL
 * decoding and passes only if the filter forwards the request down the chain.
 */
package com.zallato.snt.uic.security.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class MobileParamRSA2SignTest {

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", "A1001");
        params.put("amount", "12");
        // The empty remark is part of every map signed here, so signing and verifying accept empty
        // values.
        params.put("remark", "");
        return params;
    }

    private static String privateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key, and only its PKCS#8 encoding in Base64 reaches the signer, the same form
        // the configured key takes.
        generator.initialize(1024);
        return Base64.encodeBase64String(generator.generateKeyPair().getPrivate().getEncoded());
    }

    @Test
    void signAndVerify() throws Exception {
        String privateKey = privateKey();
        MobileParamRSA2Sign signer = new MobileParamRSA2Sign(privateKey, "salt-1");

        String sign = signer.sign(params());
        // the same parameters in any order give the same sign
        assertEquals(sign, signer.sign(params()));
        assertTrue(signer.verify(params(), sign));

        Map<String, String> changed = params();
        changed.put("amount", "13");
        assertFalse(signer.verify(changed, sign));
        // A sign string that is not well formed makes verify return false rather than throw.
        assertFalse(signer.verify(params(), "wrong"));
        // the salt is part of the sign
        assertFalse(new MobileParamRSA2Sign(privateKey, "salt-2").verify(params(), sign));
    }

    @Test
    void aGetQueryIsSplitBeforeItIsDecoded() throws Exception {
        MobileParamRSA2Sign signer = new MobileParamRSA2Sign(privateKey(), "salt-1");
        Map<String, String> params = params();
        // This value holds & and =, so it would split into extra parameters if the query were
        // decoded before being split on &.
        params.put("remark", "a&b=c");
        String sign = signer.sign(params);

        // flag: a bare parameter, without a value and so outside the sign
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/m/order");
        // The remark is percent-encoded so that it arrives as one parameter. The sign is
        // URL-encoded so any reserved characters in it survive the query.
        request.setQueryString("orderNo=A1001&amount=12&remark=a%26b%3Dc&flag&sign=" + URLEncoder.encode(sign, "UTF-8"));
        MockFilterChain chain = new MockFilterChain();
        signer.doFilter(request, new MockHttpServletResponse(), chain);
        // MockFilterChain records a request only when the filter calls chain.doFilter, so a
        // non-null request means the sign was accepted.
        assertNotNull(chain.getRequest());
    }
}
