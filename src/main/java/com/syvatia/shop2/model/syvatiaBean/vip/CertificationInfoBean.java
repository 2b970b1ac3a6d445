/*
 * Mutable holder for a user's certification state and referrer details, with each getter and
 * setter passing values through unchanged.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

public class CertificationInfoBean {
    /**
     * authSn: 认证编号
     *
     * weixinStatus: 微信认证 0:未认证 1:认证
     *
     * certStatus: 实名认证 0:未认证 1:认证 2:审核中 3:信息不全 4:审核失败
     *
     * phone: 推荐人手机号
     *
     * realName: 推荐人姓名
     *
     * money: 获赠金额
     */

    private String authSn;
    /**
     * Both status fields are primitive ints, so a bean that was never set reads 0, the
     * not-certified state, rather than null.
     */
    private int weixinStatus;
    /**
     * Only codes 0 to 4 are documented, but the setter accepts any int, so callers must handle
     * other values.
     */
    private int certStatus;
    private String phone;
    private String realName;
    /**
     * The gift amount is text and must be parsed by whoever uses it.
     */
    private String money;

    public String getAuthSn() {
        return authSn;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getMoney() {
        return money;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getWeixinStatus() {
        return weixinStatus;
    }

    public void setAuthSn(String authSn) {
        this.authSn = authSn;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setWeixinStatus(int weixinStatus) {
        this.weixinStatus = weixinStatus;
    }
}
