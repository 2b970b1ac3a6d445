/*
 * Holds one cash or coupon option: ids, amounts, a name and a price limit as strings, plus a
 * select flag. The no-argument constructor sets select to false, so every new instance starts
 * unselected. isSelect and setSelect read and change the flag, and toString prints all seven
 * fields.
 */
package com.syvatia.shop2.model.cn;

public class Cash {
    String cashId;
    String disMoney;
    String couponId;
    String couponMoney;
    String name;

    public String getCashId() {
        return cashId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getDisMoney() {
        return disMoney;
    }

    public String getName() {
        return name;
    }

    /**
     * priceLimit is declared further down, after the setters, but this getter and setPriceLimit
     * use it like the others.
     */
    public String getPriceLimit() {
        return priceLimit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setDisMoney(String disMoney) {
        this.disMoney = disMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceLimit(String priceLimit) {
        this.priceLimit = priceLimit;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    String priceLimit;

    boolean select;


    public Cash(){
        this.select = false;
    }

    @Override
    public String toString() {
        return "Cash{" +
                "cashId='" + cashId + '\'' +
                ", disMoney='" + disMoney + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponMoney='" + couponMoney + '\'' +
                ", name='" + name + '\'' +
                ", priceLimit='" + priceLimit + '\'' +
                ", select=" + select +
                '}';
    }
}
