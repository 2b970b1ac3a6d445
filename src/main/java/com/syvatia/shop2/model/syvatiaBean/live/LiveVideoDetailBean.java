/*
 * Holds a live entry's nickname, id, user id and image url. It is Serializable, and since all its
 * fields are Strings the whole object can be written out.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.io.Serializable;

public class LiveVideoDetailBean implements Serializable {
    private String nickname;
    private String id;                  // 直播间ID
    private String userId;              // 主播ID
    private String imgUrl;              // 直播间图片

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
