/*
 * Holds an inviter's nickName and userSn, each with a plain getter and setter. Both stay null
 * until set.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

public class RecommendInviterItemBean {
    private String nickName;
    private String userSn;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
