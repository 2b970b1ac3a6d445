/*
 * Holds a stock check for one purchase product id, with isNotEnouphStock, isUnder and stockNum all
 * as strings. Cart.PurchaseProducts has fields of the same names as ints, so moving values across
 * needs Integer parsing, and checks here must compare strings such as "0" and "1".
 */
package com.syvatia.shop2.model.cn;

public class CheckPurchaseProduct {
    String isNotEnouphStock; //是否库存不足  0可以购买， 1不足
    String isUnder;
    String purchaseProductId;
    String stockNum;

    public String getIsNotEnouphStock() {
        return isNotEnouphStock;
    }

    public String getIsUnder() {
        return isUnder;
    }

    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setIsNotEnouphStock(String isNotEnouphStock) {
        this.isNotEnouphStock = isNotEnouphStock;
    }

    public void setIsUnder(String isUnder) {
        this.isUnder = isUnder;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Prints all four fields as quoted strings.
     */
    @Override
    public String toString() {
        return "CheckPurchaseProduct{" +
                "isNotEnouphStock='" + isNotEnouphStock + '\'' +
                ", isUnder='" + isUnder + '\'' +
                ", purchaseProductId='" + purchaseProductId + '\'' +
                ", stockNum='" + stockNum + '\'' +
                '}';
    }
}
