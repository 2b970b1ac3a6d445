/*
 * Four public int fields for max, min and single price and an order count, each 0 until set.
 */
package com.syvatia.shop2.model.cn;

public class orderNumAndPriceBySkuBen {

    public int maxPrice;
    public int minPrice;
    public int orderNum;
    public int price;
}
