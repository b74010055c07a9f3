/*
 * Two member kinds, each keyed by an integer code that sessions and resource points store.
 */
package com.zallato.snt.uic.constant;

/**
 * getType exposes the number, not the ordinal, so reordering constants keeps the codes.
 */
public enum MemberTypeEnum {
    MEMBER(0), //普通会员
    EMPLOYEE(1) //员工
    ;
    /**
     * The number carried by each constant, for example 1 for EMPLOYEE.
     */
    private Integer type;
    MemberTypeEnum(Integer type){
        this.type = type;
    }

    public Integer getType(){
        return type;
    }
}
