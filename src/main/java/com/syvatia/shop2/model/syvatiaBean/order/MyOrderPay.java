/*
 * Plain holder for one payment order's id, amount and status, all kept as text.
 */
package com.syvatia.shop2.model.syvatiaBean.order;

public class MyOrderPay {
    public String payOrderId;
    public String money;
    public String orderStatus;
    public String statusDescription;
}
