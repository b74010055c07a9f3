/*
 * Carries one logged-in user's session: identity, member type, the current biz type, the login
 * channel and admin flags. Spring binds it from the login request parameters, and the controller
 * assigns its id before storing it. The resource point checks then read memberType, currentBizType
 * and loginChannel from the stored copy. Fields left out of the login request stay null, or false
 * for admin.
 */
package com.zallato.snt.uic;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 会话信息, stored in Redis under its sessionId by SessionUtil.
 */
public class SessionPayload implements Serializable {
    /**
     * Fixed, because the payload is serialized into storage and read back on later requests.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Assigned at login. It is both the storage key and the value of the sid cookie.
     */
    private String sessionId;
    /**
     * Returned by SessionUtil.getCurrentUserLoginId, which the POS cashier endpoint answers with.
     */
    private String loginId;
    /**
     * Grants are looked up by this account; in the tests account 1001 holds the example points and
     * account 1002 holds none.
     */
    private Long accountId;
    /**
     * Compared with MemberTypeEnum codes. When login omits it, the value stays null, and a point
     * that allows only member type 0 refuses that session.
     */
    private Integer memberType;
    /**
     * 当前运营商
     */
    private Integer currentBizType;
    /**
     * 登录渠道, a LoginChannelEnum code
     */
    private String loginChannel;
    /**
     * 忽略签名和CSRF校验
     */
    private Boolean ignoreSignUser;
    /**
     * A primitive, so it is false when login does not send it, unlike ignoreSignUser, which stays
     * null.
     */
    private boolean admin;
    /**
     * 运营商 -> 是否管理员; key -2 stands for every biz type
     */
    private Map<Integer, Boolean> bizTypeMap;
    private List<Integer> adminBizTypeList;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public Integer getCurrentBizType() {
        return currentBizType;
    }

    public void setCurrentBizType(Integer currentBizType) {
        this.currentBizType = currentBizType;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public Boolean getIgnoreSignUser() {
        return ignoreSignUser;
    }

    public void setIgnoreSignUser(Boolean ignoreSignUser) {
        this.ignoreSignUser = ignoreSignUser;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public Map<Integer, Boolean> getBizTypeMap() {
        return bizTypeMap;
    }

    public void setBizTypeMap(Map<Integer, Boolean> bizTypeMap) {
        this.bizTypeMap = bizTypeMap;
    }

    public List<Integer> getAdminBizTypeList() {
        return adminBizTypeList;
    }

    public void setAdminBizTypeList(List<Integer> adminBizTypeList) {
        this.adminBizTypeList = adminBizTypeList;
    }
}
