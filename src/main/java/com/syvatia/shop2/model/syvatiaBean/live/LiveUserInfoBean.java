/*
 * Holds one user's profile. Id, nickname, icon, description and phone are strings; status, sex,
 * star status, user type and black flag are ints; fans, star and like totals are longs. Every
 * field has a getter only, so each reads null or 0 unless written by other means.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveUserInfoBean {
    private String userId;
    private String nickName;
    private int userStatus;
    private String userIcon;
    private int sex;
    private int starStatus;
    private int userType;
    /**
     * An int flag, not a boolean, so callers must test it against the exact value used.
     */
    private int isBlack;
    private String description;
    private long fansNum;
    private long starNum;
    private long likeNum;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getSex() {
        return sex;
    }

    public int getStarStatus() {
        return starStatus;
    }

    public int getUserType() {
        return userType;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public String getDescription() {
        return description;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getStarNum() {
        return starNum;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public String getPhone() {
        return phone;
    }
}
