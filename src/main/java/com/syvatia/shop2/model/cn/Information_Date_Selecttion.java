/*
 * Generic result holder with an error code, status, quote flag, date string, a list of T, a list
 * of order-count and price pairs and one SKU-level summary with count, price, max and min. The two
 * bean types are inner classes, so each is tied to an enclosing instance of this class.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class Information_Date_Selecttion<T> implements Serializable{

    public int error;
    public String date;

    /**
     * Package access, like results below, so classes in this package can reach both lists without
     * the getters.
     */
    List<OrderNumAndPriceBean> orderNumAndPrice;

    /**
     * Public, and also reachable through its getter and setter.
     */
    public Information_Date_Selecttion<T>.orderNumAndPriceBySkuBen orderNumAndPriceBySku;
    List<T> results;
    public int priceQuoteFlag;
    public int status;

    public String getDate() {
        return date;
    }

    public int getError() {
        return error;
    }

    public List<Information_Date_Selecttion<T>.OrderNumAndPriceBean> getOrderNumAndPrice() {
        return orderNumAndPrice;
    }

    public Information_Date_Selecttion<T>.orderNumAndPriceBySkuBen getOrderNumAndPriceBySku() {
        return orderNumAndPriceBySku;
    }

    public int getPriceQuoteFlag() {
        return priceQuoteFlag;
    }

    public List<T> getResults() {
        return results;
    }

    public int getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setOrderNumAndPrice(List<Information_Date_Selecttion<T>.OrderNumAndPriceBean> orderNumAndPrice) {
        this.orderNumAndPrice = orderNumAndPrice;
    }

    public void setOrderNumAndPriceBySku(Information_Date_Selecttion<T>.orderNumAndPriceBySkuBen orderNumAndPriceBySku) {
        this.orderNumAndPriceBySku = orderNumAndPriceBySku;
    }

    public void setPriceQuoteFlag(int priceQuoteFlag) {
        this.priceQuoteFlag = priceQuoteFlag;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Inner, not static, so creating one needs an enclosing instance; serializing it also writes
     * that enclosing object through the hidden outer reference.
     */
    public class OrderNumAndPriceBean implements Serializable {
        public int orderNum;
        public double price;

    }

    /**
     * Adds maxPrice and minPrice to the count and price of OrderNumAndPriceBean; like it, it is
     * inner and defines no toString.
     */
    public class orderNumAndPriceBySkuBen implements Serializable {
        public int orderNum;
        public double price;
        public double maxPrice;
        public double minPrice;
    }

}
