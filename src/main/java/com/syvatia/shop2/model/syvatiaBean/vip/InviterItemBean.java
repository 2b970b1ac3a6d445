/*
 * Mutable holder for one invitee's avatar, phone, nickname, user number and WeChat account. It is
 * Serializable so it can be passed where that type is required, such as inside InviterBean's list.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

import java.io.Serializable;

public class InviterItemBean implements Serializable{


    /**
     * All fields are Strings, which are themselves serializable, so the whole object serializes in
     * its default form.
     */
    private String headImgUrl;
    private String loginphone;
    private String nickName;
    private String userSn;
    private String weixinAccount;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLoginphone() {
        return loginphone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserSn() {
        return userSn;
    }

    public String getWeixinAccount() {
        return weixinAccount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setLoginphone(String loginphone) {
        this.loginphone = loginphone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public void setWeixinAccount(String weixinAccount) {
        this.weixinAccount = weixinAccount;
    }
}
