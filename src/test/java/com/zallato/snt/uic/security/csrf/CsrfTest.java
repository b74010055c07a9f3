/*
 * Checks through the running example service that a POST needs a one-time token in the SNT_TOKEN
 * header, while a GET does not. Each test logs in for a session id and posts through the post
 * helper, which sends the header only when a token is given. The first test covers refusal, issue
 * on a GET, and rotation after use; the second covers an excluded path and a session opened with
 * ignoreSignUser=true.
 */
package com.zallato.snt.uic.security.csrf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.snt.example.ExampleServiceTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class CsrfTest extends ExampleServiceTest {

    /**
     * The remark travels in the query, so call is given a null body.
     */
    private static final String POST = "/member/remark?remark=hi";

    private ResponseEntity<String> post(String url, String sid, String token) {
        HttpHeaders headers = new HttpHeaders();
        // A null token leaves the header out entirely, which is how the tests send a request with
        // no token.
        if (null != token) {
            headers.set("SNT_TOKEN", token);
        }
        return call(HttpMethod.POST, url, sid, headers, null);
    }

    @Test
    void aPostNeedsTheLastTokenOnce() {
        String sid = login("loginId=alice&accountId=1001&memberType=0&currentBizType=1");
        assertEquals(400, post(POST, sid, null).getStatusCodeValue());
        // A value with the right prefix that was never issued is still refused.
        assertEquals(400, post(POST, sid, "_csrf_made-up").getStatusCodeValue());
        // another key of the store is no token, and stays
        assertEquals(400, post(POST, sid, sid).getStatusCodeValue());

        // a GET passes without a token, and every response carries a fresh one
        ResponseEntity<String> page = get("/member/profile", sid);
        assertEquals(200, page.getStatusCodeValue());
        String token = page.getHeaders().getFirst("SNT_TOKEN");
        assertTrue(token.startsWith("_csrf_"));

        ResponseEntity<String> first = post(POST, sid, token);
        assertEquals(200, first.getStatusCodeValue());
        // The accepted POST hands back a new token, so a client has to take the header from every
        // response.
        assertNotEquals(token, first.getHeaders().getFirst("SNT_TOKEN"));
        assertEquals(400, post(POST, sid, token).getStatusCodeValue());
    }

    @Test
    void excludedUrlsAndIgnoreSignUsersPass() {
        String sid = login("loginId=alice&accountId=1001&memberType=0&currentBizType=1");
        // /ok is excluded (no handler there: 404, not 400)
        assertEquals(404, post("/ok", sid, null).getStatusCodeValue());

        // ignoreSignUser=true on this login makes its session skip the token check, so a POST with
        // no token still reaches the handler.
        String ignore = login("loginId=app&accountId=1001&memberType=0&currentBizType=1&ignoreSignUser=true");
        assertEquals(200, post(POST, ignore, null).getStatusCodeValue());
    }
}
