/*
 * Holds one flat, serializable record of thirty-three fields. Most are strings; a few counters are
 * ints and one value is a double. Getters and setters only read and write their own field, with no
 * validation, copying or cross-field logic. Any arithmetic on the string-typed prices, times or
 * counts needs the caller to parse them first.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;

public class DtosBean implements Serializable {
    /**
     * Status, price and time fields such as buyStatus, commissionPrice, endTime and nowTime are
     * Strings. A value like "12.50" is kept as text, and a null or non-numeric value is stored
     * just as readily as a number.
     */
    private String buyStatus;
    private String commissionPrice;
    private String countryImgUrl;
    private String discountLabel;
    private String endTime;
    private String measurementUnit;
    private String nowTime;
    private String qualityId;
    private String qualityName;
    /**
     * quotaNumber is a String even though secondsNumber, secondsStock and surplusStock are ints.
     * Comparing it with those counters needs a parse step, which fails on null or non-numeric
     * text.
     */
    private String quotaNumber;
    private String seckillTitle;
    private String secondsId;
    private String secondsPrice;
    /**
     * criticalValue is the only floating-point field. It defaults to 0.0, and the bean applies no
     * range or rounding to it.
     */
    private double criticalValue;
    /**
     * secondsNumber, secondsStock, surplusStock and hotSaleNum are independent ints with no
     * enforced relation. For example, surplusStock may exceed secondsStock, and any of them may be
     * negative, since each setter stores what it receives.
     */
    private int secondsNumber;
    private String secondsStatus;
    private int secondsStock;
    /**
     * soldType and supplyType are int codes that default to 0. This class maps no code to any
     * meaning, so 0 from an unset field looks the same as an explicit 0.
     */
    private int soldType;
    private String startTime;
    private String suggestedPrice;
    private String supplierId;
    private int supplyType;
    private String tagName;
    private String ticketLabel;
    private int surplusStock;
    private int hotSaleNum;
    /**
     * The fields from secondsGoodId down to supplierUserId come after the earlier block but are
     * stored the same way. Each string is null until its setter runs.
     */
    private String secondsGoodId;
    private String companyName;
    private String seckillImg;
    private String secondsGoodName;
    private String saleShare;
    /**
     * Bean-based mappers derive property names from accessors, so this field is exposed as
     * property "secondsGoosImg", and incoming data must use that exact key to reach it.
     */
    private String secondsGoosImg;
    private String supplierUserId;

    public String getBuyStatus() {
        return buyStatus;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getCountryImgUrl() {
        return countryImgUrl;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getQualityId() {
        return qualityId;
    }

    public String getQualityName() {
        return qualityName;
    }

    public String getQuotaNumber() {
        return quotaNumber;
    }

    public String getSeckillTitle() {
        return seckillTitle;
    }

    public String getSecondsId() {
        return secondsId;
    }

    public String getSecondsPrice() {
        return secondsPrice;
    }

    public int getSecondsNumber() {
        return secondsNumber;
    }

    public String getSecondsStatus() {
        return secondsStatus;
    }

    public int getSecondsStock() {
        return secondsStock;
    }

    public int getSoldType() {
        return soldType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public String getSupplierId() {
        return supplierId;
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

    public double getCriticalValue() {
        return criticalValue;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public int getHotSaleNum() {
        return hotSaleNum;
    }

    public String getSecondsGoodId() {
        return secondsGoodId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSeckillImg() {
        return seckillImg;
    }

    public String getSecondsGoodName() {
        return secondsGoodName;
    }

    public String getSaleShare() {
        return saleShare;
    }

    public String getSecondsGoosImg() {
        return secondsGoosImg;
    }

    public String getSupplierUserId() {
        return supplierUserId;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public void setCountryImgUrl(String countryImgUrl) {
        this.countryImgUrl = countryImgUrl;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setQualityId(String qualityId) {
        this.qualityId = qualityId;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public void setQuotaNumber(String quotaNumber) {
        this.quotaNumber = quotaNumber;
    }

    public void setSeckillTitle(String seckillTitle) {
        this.seckillTitle = seckillTitle;
    }

    public void setSecondsId(String secondsId) {
        this.secondsId = secondsId;
    }

    public void setSecondsPrice(String secondsPrice) {
        this.secondsPrice = secondsPrice;
    }

    public void setSecondsNumber(int secondsNumber) {
        this.secondsNumber = secondsNumber;
    }

    public void setSecondsStatus(String secondsStatus) {
        this.secondsStatus = secondsStatus;
    }

    public void setSecondsStock(int secondsStock) {
        this.secondsStock = secondsStock;
    }

    public void setSoldType(int soldType) {
        this.soldType = soldType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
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

    public void setCriticalValue(double criticalValue) {
        this.criticalValue = criticalValue;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }

    public void setHotSaleNum(int hotSaleNum) {
        this.hotSaleNum = hotSaleNum;
    }

    public void setSecondsGoodId(String secondsGoodId) {
        this.secondsGoodId = secondsGoodId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setSeckillImg(String seckillImg) {
        this.seckillImg = seckillImg;
    }

    public void setSecondsGoodName(String secondsGoodName) {
        this.secondsGoodName = secondsGoodName;
    }

    public void setSaleShare(String saleShare) {
        this.saleShare = saleShare;
    }

    public void setSecondsGoosImg(String secondsGoosImg) {
        this.secondsGoosImg = secondsGoosImg;
    }

    public void setSupplierUserId(String supplierUserId) {
        this.supplierUserId = supplierUserId;
    }
}
