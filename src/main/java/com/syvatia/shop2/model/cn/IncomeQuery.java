/*
 * Serializable holder for an income amount and a discount-coupon amount as BigDecimal, plus a time
 * string.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收益查询
 */

public class IncomeQuery implements Serializable{

    /**
     * BigDecimal keeps exact decimal values, so amounts add without binary rounding error.
     */
    private BigDecimal income;

    private BigDecimal discountcoupon;

    private String  aTime;

    public BigDecimal getDiscountcoupon() {
        return discountcoupon;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public String getaTime() {
        return aTime;
    }

    public void setDiscountcoupon(BigDecimal discountcoupon) {
        this.discountcoupon = discountcoupon;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }

    public void setaTime(String aTime) {
        this.aTime = aTime;
    }

    /**
     * aTime is not printed, only the two amounts.
     */
    @Override
    public String toString() {
        return "IncomeQuery{" +
                "income=" + income +
                ", discountcoupon=" + discountcoupon +
                '}';
    }
}
