/*
 * Wraps one tip string with a getter and setter; it is null until set and returned unchanged.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunShowTipsBean {
    /**
     * shopTips : string 提示
     */

    private String shopTips;

    public String getShopTips() {
        return shopTips;
    }

    public void setShopTips(String shopTips) {
        this.shopTips = shopTips;
    }
}
