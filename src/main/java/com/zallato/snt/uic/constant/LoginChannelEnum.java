/*
 * Login channels, each with a display channel name, a code and a search group; several constants
 * share a search value, such as POS and MINI.
 */
package com.zallato.snt.uic.constant;

public enum LoginChannelEnum {
    SHOP("门店", "SHOP","SHOP"),
    PC("PC", "PC","PC"),
    ANDROID("android", "ANDROID","ANDROID"),
    IOS("iphone", "IOS","IOS"),
    PAD("pad", "PAD","PDA"),
    POS("post机", "松鼠小店POS","松鼠小店"),
    MINI("松鼠小店小程序", "松鼠小店小程序","松鼠小店"),
    TOUSHIDIAN_MINI("投食店小程序", "投食店小程序","投食店"),
    TOUSHIDIAN_TAOBAO("投食店淘宝", "投食店淘宝","投食店"),
    TOUSHIDIAN_POS("post机", "投食店POS","投食店"),
    ;

    private String channel;
    private String code;
    private String search;


    LoginChannelEnum(String channel, String code, String search) {
        this.channel = channel;
        this.code = code;
        this.search = search;
    }

    public String getChannel() {
        return channel;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear search by exact code, returning null when nothing matches, including for a null code;
     * as an instance method it needs some constant as receiver, which doesn't affect the result.
     */
    public LoginChannelEnum getLoginChannelEnum(String code) {
        LoginChannelEnum[] loginChannelEnums = LoginChannelEnum.values();
        for (LoginChannelEnum loginChannelEnum : loginChannelEnums) {
            if (loginChannelEnum.getCode().equals(code))
                return loginChannelEnum;
        }
        return null;
    }

    public String getSearch() {
        return search;
    }

    /**
     * Changes search on the shared constant, so every user of that constant in the JVM sees the
     * new value.
     */
    public void setSearch(String search) {
        this.search = search;
    }
}
