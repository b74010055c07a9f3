/*
 * Base class for the HTTP tests. It boots the example application on a random port and gives
 * subclasses helpers to log in and to call endpoints with the sid cookie. Subclasses with the same
 * configuration share one cached Spring context, so sessions stored by one test stay in place for
 * the next.
 */
package com.zallato.snt.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * Boots the example service on a real embedded Tomcat; the tests call it over HTTP.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT)
public abstract class ExampleServiceTest {

    @Autowired
    protected TestRestTemplate rest;

    /**
     * Logs in with the given query parameters and returns the sid.
     */
    protected String login(String params) {
        // Parameters go in the query string because login binds SessionPayload from request
        // parameters, not from a JSON body.
        ResponseEntity<String> response = rest.postForEntity("/login?" + params, null, String.class);
        assertEquals(200, response.getStatusCodeValue());
        // Takes the sid from the JSON data field; a body containing "data":"abc" gives abc. find
        // must run before group, or group throws.
        Matcher sid = Pattern.compile("\"data\":\"([^\"]+)\"").matcher(response.getBody());
        sid.find();
        return sid.group(1);
    }

    protected ResponseEntity<String> call(HttpMethod method, String url, String sid, HttpHeaders headers, Object body) {
        if (null != sid) {
            // Sent as a raw Cookie header. A null sid sends no cookie at all, while an empty
            // string still sends sid= with no value.
            headers.add(HttpHeaders.COOKIE, "sid=" + sid);
        }
        return rest.exchange(url, method, new HttpEntity<>(body, headers), String.class);
    }

    protected ResponseEntity<String> get(String url, String sid) {
        // A new header object on every call, so cookies never carry over between requests.
        return call(HttpMethod.GET, url, sid, new HttpHeaders(), null);
    }
}
