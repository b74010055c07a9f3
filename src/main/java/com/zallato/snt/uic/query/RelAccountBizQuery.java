/*
 * Query parameter holder that adds account and business filters to BaseQuery: account id, a single
 * business type or a list of them, admin flag, member type and open id. Each field has a plain
 * getter and setter with no validation or defaults, so any field not set stays null.
 */
package com.zallato.snt.uic.query;

import com.zallato.snt.base.common.query.BaseQuery;

import java.util.List;

public class RelAccountBizQuery extends BaseQuery {
    /**
     * Fixes the serialization version id at 1, so it does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String creator;
    private String operator;
    private String extAtt;
    private Long accountId;
    private Integer bizType;
    private Integer adminFlag;
    private Integer memberType;
    /**
     * Holds several business types alongside the single bizType field; each can be set without the
     * other.
     */
    private List<Integer> bizTypeList;
    /**
     * 微信公众号open id
     */
    private String openId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getExtAtt() {
        return extAtt;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(Integer adminFlag) {
        this.adminFlag = adminFlag;
    }

    public List<Integer> getBizTypeList() {
        return bizTypeList;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through this query.
     */
    public void setBizTypeList(List<Integer> bizTypeList) {
        this.bizTypeList = bizTypeList;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
