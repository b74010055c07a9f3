/*
 * Demo endpoints for the UIC client library. Login creates a session, stores it and returns its
 * id; the other handlers exercise resource points, the CSRF filter and signing. Every request
 * after login carries the sid cookie, which the session filter resolves before any handler here
 * runs. Handlers then read the current session through SessionUtil.
 */
package com.zallato.snt.example.controller;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.annotation.ResourcePoint;
import com.zallato.snt.uic.constant.CookieConstant;
import com.zallato.snt.uic.constant.LoginChannelEnum;
import com.zallato.snt.uic.util.SessionUtil;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleController {

    /**
     * 登录: the session is filled from the request parameters; the sid comes back as data and cookie.
     */
    @PostMapping("/login")
    public SntResult<String> login(SessionPayload sessionPayload, HttpServletResponse response) {
        // A fresh random id is made for each login, so two logins give two independent sessions.
        // Any sessionId bound from the request parameters is overwritten.
        sessionPayload.setSessionId(UUID.randomUUID().toString());
        // Must follow setSessionId, because the id is the key the payload is stored under.
        SessionUtil.putSessionPayload(sessionPayload);
        // The cookie name is the sid that later requests send back.
        Cookie cookie = new Cookie(CookieConstant.SESSIONID, sessionPayload.getSessionId());
        cookie.setDomain(CookieConstant.COOKIE_DOMAIN);
        cookie.setMaxAge(CookieConstant.COOKIE_MAX_AGE);
        cookie.setPath("/");
        response.addCookie(cookie);
        // The sid is also returned in data, so clients that keep no cookies can still read it; the
        // tests take it from the data field.
        return SntResult.okOfFormat(sessionPayload.getSessionId(), false, null);
    }

    // allowMemberType 0: MemberTypeEnum.MEMBER
    @ResourcePoint(name = "会员资料", bizType = {1, 2}, allowMemberType = 0)
    @GetMapping("/member/profile")
    public SntResult<Map<String, String>> profile() {
        // The handler always returns the number unmasked. The tests see it masked for some
        // sessions, so any masking is applied to the result outside this method.
        return SntResult.okOfFormat(Collections.singletonMap("mobile", "13812345678"), false, null);
    }

    /**
     * The identifier replaces the generated point name. A session whose login channel is POS
     * reaches this point without a grant, as the checker tests show.
     */
    @ResourcePoint(name = "POS收银", identifier = "POS_CASHIER", loginChannel = LoginChannelEnum.POS)
    @GetMapping("/pos/cashier")
    public SntResult<String> cashier() {
        // Returns the login id of the session bound to the thread serving this request.
        return SntResult.okOfFormat(SessionUtil.getCurrentUserLoginId(), false, null);
    }

    @PostMapping("/member/remark")
    public SntResult<String> remark(@RequestParam String remark) {
        // Carries no resource point, so only the filters guard it. The white-list test uses this
        // path to show that a ;.html path parameter does not skip the session check.
        return SntResult.okOfFormat(remark, false, null);
    }

    /**
     * 移动端签名接口
     */
    @PostMapping("/m/order")
    public SntResult<Map<String, Object>> order(@RequestBody Map<String, Object> order) {
        // Echoes the body back. Under /m/ this path skips the CSRF filter and must pass the
        // signature filter instead.
        return SntResult.okOfFormat(order, false, null);
    }
}
