/*
 * Mutable holder for one fan entry: avatar link, nickname and bind time, each kept as a string and
 * returned as set.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

public class FansItemBean {

    private String avatarUrl;
    /**
     * The bind time is not parsed here, so its format is whatever the setter received.
     */
    private String bindTime;
    private String nickName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
