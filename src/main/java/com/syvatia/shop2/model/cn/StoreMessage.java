/*
 * Holds a shop's profile: identity, type, owner, store image and name, address, size, area, main
 * brand, yearly turnover band and lists of channels and categories. The package-private fields are
 * read and written through matching getters and setters. toString builds a one-line text form of
 * them. Code outside the package cannot see shopTypeList at all, since it has neither modifier nor
 * accessor.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * Shop profile. Fields without a modifier are package-private and reached through the getters.
 * companyImage, companyName, baseShopInfo, loginphone and introducerPhone are public fields with no accessors.
 */
public class StoreMessage {
    /**
     * Package-private fields like this one can also be written directly by code in the same
     * package, bypassing the setters.
     */
    String shopId;
    public String companyImage;
    public String companyName;
    /**
     * Like the public fields listed in the class comment, companyAddress has no accessor and
     * toString does not include it.
     */
    public String companyAddress;
    //0：未开店（代表申请通过了，但是没填资料），1：档口信息已完善。
    public List<UserShopModify> baseShopInfo;
    /*"加盟" :"1"
    "总代":"2",
    "一手":"3"
    "二手":"4"
    "中介":"5",*/
    String shopTypeId;
    /**
     * Has its own getter and setter, and nothing in this class keeps it in step with shopTypeId.
     */
    String shopType;
    String userName;
    String storeImg;
    String storeName;
    String addressDetail;
    String shopSize;
    String shopArea;
    String mainBrand;
    /*
    < 10万
    10 ~ 50万
    50 ~ 100万
    100 ~ 500万
    500 ~ 1000万
    1000 ~ 5000万
    5000万 ~ 1亿
    > 1亿
    */
    String yearTurnover;
    /**
     * Has no getter or setter, so only code in this package can set it. Otherwise it stays null
     * and toString prints null for it.
     */
    List<Channels> shopTypeList;
    /**
     * Unlike shopTypeList, this list has an accessor pair.
     */
    List<Category> categoryList;

    public String getAddressDetail() {
        return addressDetail;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public String getMainBrand() {
        return mainBrand;
    }

    public String getShopArea() {
        return shopArea;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopSize() {
        return shopSize;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getYearTurnover() {
        return yearTurnover;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setMainBrand(String mainBrand) {
        this.mainBrand = mainBrand;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopSize(String shopSize) {
        this.shopSize = shopSize;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYearTurnover(String yearTurnover) {
        this.yearTurnover = yearTurnover;
    }

    /**
     * Joins the fields in a fixed order with string concatenation. Unset fields print as null, and
     * the two lists print through their own toString.
     */
    @Override
    public String toString() {
        // Leaves out companyImage, companyName, baseShopInfo, loginphone and introducerPhone.
        return "StoreMessage{" +
                "storeImg='" + storeImg + '\'' +
                ", storeNam='" + storeName + '\'' +
                ", userName='" + userName + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", mainBrand='" + mainBrand + '\'' +
                ", shopArea='" + shopArea + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopSize='" + shopSize + '\'' +
                ", shopTypeId='" + shopTypeId + '\'' +
                ", shopType='" + shopType + '\'' +
                ", yearTurnover='" + yearTurnover + '\'' +
                ", shopTypeList=" + shopTypeList +
                ", categoryList=" + categoryList +
                '}';
    }

    /**
     * Declared after toString but belongs to the class like any other field. It is public with no
     * accessors.
     */
    public String loginphone;
    public String introducerPhone;
}
