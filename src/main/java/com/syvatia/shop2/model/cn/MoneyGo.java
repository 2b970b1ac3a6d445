/*
 * Holds a refund's fee, method and time as private strings behind getters and setters, with a
 * toString that prints all three.
 */
package com.syvatia.shop2.model.cn;

public class MoneyGo
{

    /**
     * Kept as text; no setter checks the format, so whatever is stored is returned unchanged.
     */
    private String refundFee;
    private String refundMethod;
    private String refundTime;

    public String getRefundFee()
    {
        return refundFee;
    }

    public String getRefundMethod()
    {
        return refundMethod;
    }

    public String getRefundTime()
    {
        return refundTime;
    }

    public void setRefundFee(String refundFee)
    {
        this.refundFee = refundFee;
    }

    public void setRefundMethod(String refundMethod)
    {
        this.refundMethod = refundMethod;
    }

    public void setRefundTime(String refundTime)
    {
        this.refundTime = refundTime;
    }

    @Override
    public String toString()
    {
        // Prints each value in single quotes; an unset field shows as 'null', e.g.
        // refundFee='null'.
        return "MoneyGo{" +
                "refundFee='" + refundFee + '\'' +
                ", refundMethod='" + refundMethod + '\'' +
                ", refundTime='" + refundTime + '\'' +
                '}';
    }


}
