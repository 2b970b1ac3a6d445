/*
 * Gift-package delivery and user details. The first six fields are public and used directly, while
 * userId, loginphone and userSn go through getters and setters.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

public class GiftUserInfoBean {
    public String address;//地址
    public String consignee;//收货人
    public String deliverId;//礼包id
    public String mobile;//手机号码
    /**
     * The amount is stored as text and must be parsed before any arithmetic.
     */
    public String money;//金额
    public String payOrderId;//支付订单id
    private String userId;
    private String loginphone;
    private String userSn;

    public String getLoginphone() {
        return loginphone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setLoginphone(String loginphone) {
        this.loginphone = loginphone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
