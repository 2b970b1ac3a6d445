/*
 * Carries list filter and sort settings: page, sort order, province and city, a minimum-shipment
 * value and a price range, all as Strings. The getters and setters store values unchecked, so a
 * minimum above the maximum or non-numeric text passes through untouched. Being Serializable, the
 * whole filter can be serialized in one piece.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

public class Screening implements Serializable {
    private String pageCount;//页数
    private String sortType; //排序
    private String province; //省
    private String city; //省下面的市
    /**
     * This is a String here, unlike the int of the same name in PurchaseProduct.
     */
    private String singleMinNum; //发货限制
    private String minprice; //最低价格
    private String maxprice; //最高价格

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Prints all seven fields; an unset one shows as 'null' inside quotes, for example
     * city='null'.
     */
    @Override
    public String toString() {
        return "Screening{" +
                "pageCount='" + pageCount + '\'' +
                ", sortType='" + sortType + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", singleMinNum='" + singleMinNum + '\'' +
                ", minprice='" + minprice + '\'' +
                ", maxprice='" + maxprice + '\'' +
                '}';
    }

    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getSingleMinNum() {
        return singleMinNum;
    }

    public void setSingleMinNum(String singleMinNum) {
        this.singleMinNum = singleMinNum;
    }


    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
