/*
 * One wallet transaction record stored as plain string fields, amounts and times included, so
 * callers must parse money values themselves.
 */
package com.syvatia.shop2.model.cn;

public class PayMoneyData {

    public String id;
    public String walletId;
    public String payId;
    public String payInstId;
    public String actRecId;
    public String incexpType;
    public String expType;
    public String incomeType;
    public String expPaymethod;
    public String incomePaymethod;
    public String status;
    public String money;                 //交易金额
    public String currentMoney;          //交易后余额
    public String createTime;
}
