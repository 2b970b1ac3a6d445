/*
 * Describes a rush-purchase coupon offer: quantity, start and end times, a price limit, the coupon
 * amount and a money limit. Every field is a private String set only through setters that store
 * the value unchanged. Numeric checks, such as comparing a price with priceLimit, need parsing by
 * the caller, and no setter checks that beginTime comes before endTime.
 */
package com.syvatia.shop2.model.cn;

public class CouponPost {

    /** 抢购数量*/
    private String num;

    /** 开始时间*/
    private String beginTime;

    /** 结束时间*/
    private String endTime;

    /** 限制价格*/
    private String priceLimit;

    /** 优惠券金额*/
    private String couponMoney;

    /** 限制金额*/
    private String disMoney;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(String priceLimit) {
        this.priceLimit = priceLimit;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(String disMoney) {
        this.disMoney = disMoney;
    }

    /**
     * Quotes each value in declaration order; null fields print as 'null'.
     */
    @Override
    public String toString() {
        return "CouponPost{" +
                "num='" + num + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", priceLimit='" + priceLimit + '\'' +
                ", couponMoney='" + couponMoney + '\'' +
                ", disMoney='" + disMoney + '\'' +
                '}';
    }
}
