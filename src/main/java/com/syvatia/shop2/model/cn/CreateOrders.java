package com.syvatia.shop2.model.cn;

/**
 * Result of creating orders. Both ids and both amounts are strings.
 */
public class CreateOrders {

    public String orderid;
    public String payOrderId;
    public String totalPayAmount;
    public String money;

}
