/*
 * Serializable holder for profile fields: user id, nickname, icon, signature, sex, phone, WeChat
 * account and background image. Getters and setters copy values with no checks, and toString lists
 * every field in one line, with string values in single quotes and sex unquoted.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.io.Serializable;

public class FunUserInfoBean implements Serializable {
    /**
     * userId : string 用户id
     * nickName : string 昵称
     * userIcon : string 头像
     * description : string 签名
     * sex : int 性别
     * loginphone: string 手机号
     * weixinAccount: string 微信
     * bgImgUrl : string 背景
     */

    private String userId;
    private String nickName;
    private String userIcon;
    private String description;
    /**
     * Defaults to 0; the comment above lists no meanings for its values.
     */
    private int sex;
    /**
     * Both loginphone and weixinAccount appear in the toString output along with the other fields.
     */
    private String loginphone;
    private String weixinAccount;

    private String bgImgUrl;

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLoginphone() {
        return loginphone;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeixinAccount() {
        return weixinAccount;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLoginphone(String loginphone) {
        this.loginphone = loginphone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeixinAccount(String weixinAccount) {
        this.weixinAccount = weixinAccount;
    }

    /**
     * String concatenation turns a null reference into the text null, so an unset nickname prints
     * as nickName='null'; the fields appear in declaration order, with bgImgUrl last.
     */
    @Override
    public String toString() {
        return "FunUserInfoBean{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", description='" + description + '\'' +
                ", sex=" + sex +
                ", loginphone='" + loginphone + '\'' +
                ", weixinAccount='" + weixinAccount + '\'' +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                '}';
    }
}
