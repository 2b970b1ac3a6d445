/*
 * Holds an item's order quantity and price range, all as Strings. Nothing checks that minPrice is
 * not above maxPrice. Compared as text, "9" sorts after "10", so parse the values before
 * comparing.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.io.Serializable;

public class AttrNumPriceBean implements Serializable {

    private String maxPrice;
    private String minPrice;
    private String orderNum;
    private String orderTo;

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderTo() {
        return orderTo;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderTo(String orderTo) {
        this.orderTo = orderTo;
    }
}
