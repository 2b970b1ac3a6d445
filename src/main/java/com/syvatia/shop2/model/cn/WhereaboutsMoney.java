/*
 * Five public string fields for a refund: method, fee, status, date and id.
 */
package com.syvatia.shop2.model.cn;

public class WhereaboutsMoney {
    public String refundMethod;
    public String refundFee;
    public String refundStatus;
    public String refundDate;
    public String refundId;
}
