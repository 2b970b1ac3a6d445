/*
 * Public-field record of one top-up: fristGiveMoney and installmentNum are strings, while the
 * three amounts are doubles.
 */
package com.syvatia.shop2.model.cn;

public class MyTopupSetMoney {
    public String fristGiveMoney;
    public double setMoney;//支付金额
    public String installmentNum;//如果有表示分期
    public double totalMoney;//总计支付
    public double giveMoney;//赠送金额
}
