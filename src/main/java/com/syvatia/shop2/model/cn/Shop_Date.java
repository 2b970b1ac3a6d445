/*
 * Wraps a response with a status, an error text, a parameter string, a typed result list and a
 * date. It also carries a channel id, an int flag count, a string map of parameters and a list of
 * Price_all entries. The values are reached mainly through getters and setters, and the
 * serializable marker holds only if T, Price_all and the list types can be serialized.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Shop_Date<T> implements Serializable {
    private String error;
    /**
     * 0. 错误信息，为空无错误
     * 1. "success": 表示正常获取到所有信息
     * 2. "fail"
     */
    private String status;
    /**
     * 1.参数
     */
    private String param;
    /**
     * 2.结果列表
     */
    List<T> results;
    /**
     * 3.日期
     */
    private String date;
    /**
     * Has an accessor pair like the other private fields, but toString leaves it out.
     */
    private String channelId;
    /**
     * As a primitive int this field defaults to 0 when never set, so it cannot tell "unset" apart
     * from a real 0.
     */
    private int replenishShopInfo;
    private HashMap<String,String> parammap;

    /**
     * Has no access modifier, so code in the same package can reach it directly as well as through
     * its getter and setter.
     */
    List<Price_all> orderNumAndPrice;


    /**
     * Public and without accessors, so it is read and written directly. toString does not include
     * it.
     */
    public String return_message;

    public String getChannelId() {
        return channelId;
    }

    public String getDate() {
        return date;
    }

    public String getError() {
        return error;
    }

    public List<Price_all> getOrderNumAndPrice() {
        return orderNumAndPrice;
    }

    public String getParam() {

        return param;
    }

    public HashMap<String, String> getParammap() {
        return parammap;
    }

    public int getReplenishShopInfo() {
        return replenishShopInfo;
    }

    public List<T> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setOrderNumAndPrice(List<Price_all> orderNumAndPrice) {
        this.orderNumAndPrice = orderNumAndPrice;
    }

    public void setParam(String param) {

        this.param = param;
    }

    public void setParammap(HashMap<String, String> parammap) {
        this.parammap = parammap;
    }

    public void setReplenishShopInfo(int replenishShopInfo) {
        this.replenishShopInfo = replenishShopInfo;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Covers only error, results, status, date and param. The other fields must be inspected
        // on their own.
        return "Shop_Date{" +
                "error='" + error + '\'' +
                ", results=" + results +
                ", status='" + status + '\'' +
                ", date='" + date + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
