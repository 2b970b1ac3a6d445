/*
 * Four public string fields declared together: balance, repayments, usable and total amounts.
 */
package com.syvatia.shop2.model.cn;

public class UserMyLoan {
    public String
    balanceAmount,
    repaymentsAmount,
    canUseAmount,
    totalAmount;
}
