package com.syvatia.shop2.model.syvatiaBean.collagen;

public class ConfirmUser {
    /**
     * headImgUrl : string   头像图片
     * ifVip : string   是否为vip（0：是  1：不是）
     * loginphone : string   登录手机号
     * nickName : string   昵称
     * userSn : string   user表id
     * weixinAccount : string   微信账号
     */

    public String headImgUrl;
    /**
     * Inverted flag: "0" means the user is a VIP and "1" means not; null is neither.
     */
    public String ifVip;
    public String loginphone;
    public String nickName;
    public String userSn;
    public String weixinAccount;
    /**
     * 分享人
     */
    public String shareUserId;
    public String childUserId;
}
