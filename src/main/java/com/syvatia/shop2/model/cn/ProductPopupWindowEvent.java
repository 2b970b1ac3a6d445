/*
 * Carries a settlement total price, as a double, and an item count. Both fields are final, so an
 * instance cannot change after construction and each update needs a new event.
 */
package com.syvatia.shop2.model.cn;

public class ProductPopupWindowEvent {

    //    商品结算   结算的总价;
    private final double mProducetTotalPrice;
    //    商品结算   结算的个数;
    private final int mProducetTotalCount;

    public ProductPopupWindowEvent(double producetTotalPrice, int producetTotalCount) {
        this.mProducetTotalPrice = producetTotalPrice;
        this.mProducetTotalCount = producetTotalCount;
    }

    public int getProducetTotalCount() {
        return mProducetTotalCount;
    }

    public double getProducetTotalPrice() {
        return mProducetTotalPrice;
    }
}
