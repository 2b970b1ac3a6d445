/*
 * Bean for one goods entry with company, name, quantity, price, minimum-order and remark strings
 * plus three image references, read and written through plain getters and setters. Every value is
 * kept as a String, so callers parse numbers themselves; only the height accessor does more than
 * return a field.
 */
package com.syvatia.shop2.model.cn;

/**
 * Image实体类
 */

public class Image {

    /**
     * Fields have package access, so classes in this package can read them directly as well as
     * through the accessors.
     */
    String id;
    String companyId;
    String companyname;
    String goodImg1;
    String goodImg2;
    String goodImg3;
    String goodsName;
    String availableQuantity;
    String suggestedPrice;
    String singleMinNum;
    String remark;

    public String getAvailableQuantity() {
        return availableQuantity;
    }
    public String getCompanyId() {
        return companyId;
    }
    public String getCompanyname() {
        return companyname;
    }
    public String getGoodImg1() {
        return goodImg1;
    }
    public String getGoodImg2() {
        return goodImg2;
    }
    public String getGoodImg3() {
        return goodImg3;
    }
    public String getGoodsName() {
        return goodsName;
    }
    /**
     * Written by setHeight; getHeight below returns a fresh value instead of reading this field.
     */
    int height;

    /**
     * Math.random gives a value in [0,1), so after truncation the result spans 200 to 599; e.g.
     * 0.5 gives 0.5*400+200 = 400. Each call can return a different number, so keep the result if
     * one height per item is needed.
     */
    public int getHeight() {
        //高度的制造均为随机数
        return  (int)(Math.random()*400 + 200);
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSingleMinNum() {
        return singleMinNum;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setGoodImg1(String goodImg1) {
        this.goodImg1 = goodImg1;
    }

    public void setGoodImg2(String goodImg2) {
        this.goodImg2 = goodImg2;
    }

    public void setGoodImg3(String goodImg3) {
        this.goodImg3 = goodImg3;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSingleMinNum(String singleMinNum) {
        this.singleMinNum = singleMinNum;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    /**
     * Prints only the first two image fields; goodImg3 and all other data stay out of the output.
     */
    @Override
    public String toString() {
        return "[goodImg1=" + goodImg1 + " goodImg2=" + goodImg2 +"]";
    }
}
