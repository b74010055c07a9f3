/*
 * Account types with the integer code returned by getType: 0 for primary, 1 for sub-account.
 */
package com.zallato.snt.uic.constant;

public enum AccountTypeEnum {
    PRIMARY(0), //普通主账号
    SUB(1) //子账号
    ;
    private Integer type;
    AccountTypeEnum(Integer type){
        this.type = type;
    }

    public Integer getType(){
        return type;
    }
}
