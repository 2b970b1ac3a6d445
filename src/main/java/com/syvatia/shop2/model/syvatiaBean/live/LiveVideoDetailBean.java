package com.syvatia.shop2.model.syvatiaBean.live;

import java.io.Serializable;

public class LiveVideoDetailBean implements Serializable {
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
