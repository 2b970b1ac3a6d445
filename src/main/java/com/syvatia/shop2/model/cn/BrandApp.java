/*
 * Public-field record of a brand store for the app: address, approval flag, goods count, images
 * and company ids, plus the name and recent-month goods count the brand hall uses.
 */
package com.syvatia.shop2.model.cn;

/**
 * app专用
 *
 * */
public class BrandApp {
    public String address;
    public boolean approve;
    public String brandId;
    public int goodsQuantity;
    public String intro;
    public String logoImg;
    public String brandName;
    public String openDate;
    public String serviceInfo;
    public String storeImg;
    public String companyId ;
    public String brandCompanyId ;
    public String companyName ;
    //品牌馆需要的字段
    public String name;//商家名称
    public int recentGoods; //近一个月商品
}
