/*
 * Wraps a single refund id in a public field.
 */
package com.syvatia.shop2.model.cn;

/**
 * 申请售后model
 */


public class RefundApply {
    public String refundId; //退款单ID
}
