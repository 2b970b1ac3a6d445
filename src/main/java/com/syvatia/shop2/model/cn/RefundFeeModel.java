/*
 * Carries a refund amount and a duties amount, both as strings.
 */
package com.syvatia.shop2.model.cn;

public class RefundFeeModel {
    public String refundFee; //预算退款金额
    public String refundDuties;
}
