/*
 * Serializable spec line of a refund item; its productNumber is a String, not an int.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

public class ReFundSpecDetail implements Serializable{

    public String orderProdId;
    public String size;
    public String color;
    public String skuId;
    public String productNumber;
}
