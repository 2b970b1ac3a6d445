/*
 * A user id and nickname pair with getters and setters. It implements Serializable, so instances
 * can be written with Java serialization.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.io.Serializable;

public class FunAtUserBean implements Serializable {
    private String userId;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
