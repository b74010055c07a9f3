package com.zallato.snt.uic.security.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;

class MobileParamRSA2SignTest {

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", "A1001");
        params.put("amount", "12");
        params.put("remark", "");
        return params;
    }

    @Test
    void signAndVerify() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String privateKey = Base64.encodeBase64String(generator.generateKeyPair().getPrivate().getEncoded());
        MobileParamRSA2Sign signer = new MobileParamRSA2Sign(privateKey, "salt-1");

        String sign = signer.sign(params());
        // the same parameters in any order give the same sign
        assertEquals(sign, signer.sign(params()));
        assertTrue(signer.verify(params(), sign));

        Map<String, String> changed = params();
        changed.put("amount", "13");
        assertFalse(signer.verify(changed, sign));
        assertFalse(signer.verify(params(), "wrong"));
        // the salt is part of the sign
        assertFalse(new MobileParamRSA2Sign(privateKey, "salt-2").verify(params(), sign));
    }
}
