/*
 * Exercises the session filter end to end over HTTP. A stored session passes; a missing, empty or
 * unknown sid is redirected to the login page. White-listed paths and OPTIONS requests pass
 * without a session, CORS headers are given only to allowed origins, and the login cookie carries
 * a domain that starts with a dot.
 */
package com.zallato.snt.uic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.snt.example.ExampleServiceTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class ZallatoSessionFilterTest extends ExampleServiceTest {

    private static final String POINT = "/member/profile";

    @Test
    void onlyAStoredSessionGetsThrough() {
        // The login parameters bind straight onto the session, so this one is a member with biz
        // type 1.
        String sid = login("loginId=alice&accountId=1001&memberType=0&currentBizType=1");
        assertEquals(200, get(POINT, sid).getStatusCodeValue());

        // null sends no cookie, the empty string sends an empty sid and the third names no stored
        // session; all three must get the same redirect.
        for (String bad : new String[] {null, "", "not-a-session"}) {
            ResponseEntity<String> response = get(POINT, bad);
            assertEquals(302, response.getStatusCodeValue());
            // Location may be an absolute URL, so only the end of its path is compared.
            assertTrue(response.getHeaders().getLocation().getPath().endsWith("/login.html"));
        }
    }

    @Test
    void whiteListAndOptionsPassWithoutSession() {
        // /login is on the configured white list; /ok is always on it (no handler there: 404, not a redirect)
        assertEquals(200, rest.postForEntity("/login?loginId=x", null, String.class).getStatusCodeValue());
        // A 404 rather than a 302 shows the filter let the request reach dispatch.
        assertEquals(404, get("/ok", null).getStatusCodeValue());
        // A preflight passes without a session, so a browser can finish CORS before it has logged
        // in.
        assertEquals(200, call(HttpMethod.OPTIONS, POINT, null, new HttpHeaders(), null).getStatusCodeValue());
        // "/.*\\.html" is white listed too; a path parameter does not make /member/remark one of them
        assertEquals(302, rest.postForEntity("/member/remark;.html?remark=hi", null, String.class).getStatusCodeValue());
    }

    @Test
    void corsHeadersOnlyForAllowedOrigins() {
        for (String origin : new String[] {"https://www.store.example", "https://app.vendor.example"}) {
            HttpHeaders headers = new HttpHeaders();
            headers.setOrigin(origin);
            // The requested header name has to come back in Access-Control-Allow-Headers.
            headers.set(HttpHeaders.ACCESS_CONTROL_REQUEST_HEADERS, "SNT_TOKEN");
            HttpHeaders answer = call(HttpMethod.OPTIONS, POINT, null, headers, null).getHeaders();
            assertEquals(origin, answer.getAccessControlAllowOrigin());
            // Credentials are allowed, so browsers send the sid cookie on cross-origin calls.
            assertTrue(answer.getAccessControlAllowCredentials());
            assertEquals("SNT_TOKEN", answer.getFirst(HttpHeaders.ACCESS_CONTROL_ALLOW_HEADERS));
        }
        HttpHeaders headers = new HttpHeaders();
        // The extra suffix after the allowed domain breaks the $-anchored match, so no
        // allow-origin header is sent.
        headers.setOrigin("https://www.store.example.evil");
        assertFalse(call(HttpMethod.OPTIONS, POINT, null, headers, null).getHeaders()
                .containsKey(HttpHeaders.ACCESS_CONTROL_ALLOW_ORIGIN));
    }

    @Test
    void loginCookieCarriesTheLeadingDotDomain() {
        ResponseEntity<String> response = rest.postForEntity("/login?loginId=alice", null, String.class);
        String cookie = response.getHeaders().getFirst(HttpHeaders.SET_COOKIE);
        assertTrue(cookie.startsWith("sid="), cookie);
        // The Set-Cookie text is checked literally for the leading dot on the configured domain.
        assertTrue(cookie.contains("Domain=.store.example"), cookie);
    }
}
