/*
 * Holds one merchandise listing as a serializable bean of twenty-three fields. Identifiers, names,
 * images, prices and labels are strings, while status, limit, sale, minimum-quantity and count
 * values are ints. Every accessor only reads or writes its own field, so the class itself performs
 * no validation, price comparison or quantity check. Unset strings read null and unset ints read
 * 0.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;

public class MerchandiseBean implements Serializable {
    /**
     * Prices such as commissionPrice, minPrice and suggestedPrice are Strings. Comparing, say, a
     * minPrice of "9.9" with a suggestedPrice of "12" requires the caller to parse both first. A
     * plain string comparison would order "12" before "9.9".
     */
    private String commissionPrice;
    private String companyUserId;
    private String countryImgUrl;
    private String discountLabel;
    /**
     * goodStatus, limitFlag, soldType and supplyType are int codes with no named constants here.
     * An unset field reads 0, the same as an explicit 0.
     */
    private int goodStatus;
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsSubName;
    /**
     * lastUpdateTime is stored as text, so no date parsing or time-zone handling happens in this
     * bean.
     */
    private String lastUpdateTime;
    private int limitFlag;
    private String measurementUnit;
    private String minPrice;
    /**
     * objectId and goodsId are separate string fields. This class neither requires them to match
     * nor fills one from the other.
     */
    private String objectId;
    private String qualityName;
    /**
     * saleNum, singleMinNum and totalCount are independent ints. Nothing stops singleMinNum from
     * exceeding totalCount or any of them from being negative, since each setter stores its
     * argument unchanged.
     */
    private int saleNum;
    private int singleMinNum;
    private int soldType;
    private String suggestedPrice;
    private int supplyType;
    private String tagName;
    private String ticketLabel;
    private int totalCount;

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public String getCountryImgUrl() {
        return countryImgUrl;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public int getGoodStatus() {
        return goodStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSubName() {
        return goodsSubName;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getQualityName() {
        return qualityName;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSingleMinNum() {
        return singleMinNum;
    }

    public int getSoldType() {
        return soldType;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public int getSupplyType() {
        return supplyType;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTicketLabel() {
        return ticketLabel;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

    public void setCountryImgUrl(String countryImgUrl) {
        this.countryImgUrl = countryImgUrl;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public void setGoodStatus(int goodStatus) {
        this.goodStatus = goodStatus;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSubName(String goodsSubName) {
        this.goodsSubName = goodsSubName;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSingleMinNum(int singleMinNum) {
        this.singleMinNum = singleMinNum;
    }

    public void setSoldType(int soldType) {
        this.soldType = soldType;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTicketLabel(String ticketLabel) {
        this.ticketLabel = ticketLabel;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
