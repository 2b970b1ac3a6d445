/*
 * Pairs an order id with a product spec value, both as strings.
 */
package com.syvatia.shop2.model.cn;

public class RefundOrderProductList {
    public String productSize; //商品规格
    public String orderId; //订单标识
}
