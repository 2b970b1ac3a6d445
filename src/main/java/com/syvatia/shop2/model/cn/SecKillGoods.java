/*
 * Holds one time-limited product: start and end times, prices, stock counts, images, status and
 * favourite state. Nearly every field is a String, including numbers such as quotaNumber,
 * secondsStock and surplusStock, so any arithmetic or comparison must parse them first. time is
 * the only long, and measurementUnit is the only field given a starting value. The getters and
 * setters store and return values unchanged.
 */
package com.syvatia.shop2.model.cn;

//定时购买商品对象
public class SecKillGoods {
    /**
     * No format is enforced on these time strings, and nothing links them to the separate long
     * field time.
     */
    String beginTime;
    String endTime;
    /**
     * A String here but an int in PurchaseProduct, so copying between the two needs
     * Integer.parseInt, which throws NumberFormatException on null or empty text.
     */
    String quotaNumber;
    String secondsGoodId;
    String secondsGoodName;
    /**
     * The three image fields are independent; none falls back to another when it is null.
     */
    String secondsGoosImg;
    String secondsGoosImgthree;
    String secondsGoosImgtwo;
    String secondsId;
    String secondsNumber;
    String secondsPrice;
    String secondsStatus;
    /**
     * secondsStock, secondsNumber and surplusStock are three separate counts, and no setter
     * updates the others.
     */
    String secondsStock;
    String secondsWholesale;
    String surplusStock;
    String wholesalePrice;
    /**
     * Defaults to 0 until setTime is called.
     */
    long time;
    String collectStatus; // 收藏状态
    /**
     * Starts non-null, unlike every other String field here, so getMeasurementUnit returns a unit
     * even if no setter runs; setMeasurementUnit(null) replaces it with null.
     */
    String measurementUnit = "\u4ef6"; //计量单位，默认为“件”


    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQuotaNumber() {
        return quotaNumber;
    }

    public void setQuotaNumber(String quotaNumber) {
        this.quotaNumber = quotaNumber;
    }

    public String getSecondsGoodId() {
        return secondsGoodId;
    }

    public void setSecondsGoodId(String secondsGoodId) {
        this.secondsGoodId = secondsGoodId;
    }

    public String getSecondsGoodName() {
        return secondsGoodName;
    }

    public void setSecondsGoodName(String secondsGoodName) {
        this.secondsGoodName = secondsGoodName;
    }

    public String getSecondsGoosImg() {
        return secondsGoosImg;
    }

    public void setSecondsGoosImg(String secondsGoosImg) {
        this.secondsGoosImg = secondsGoosImg;
    }

    public String getSecondsGoosImgthree() {
        return secondsGoosImgthree;
    }

    public void setSecondsGoosImgthree(String secondsGoosImgthree) {
        this.secondsGoosImgthree = secondsGoosImgthree;
    }

    public String getSecondsGoosImgtwo() {
        return secondsGoosImgtwo;
    }

    public void setSecondsGoosImgtwo(String secondsGoosImgtwo) {
        this.secondsGoosImgtwo = secondsGoosImgtwo;
    }

    public String getSecondsId() {
        return secondsId;
    }

    public void setSecondsId(String secondsId) {
        this.secondsId = secondsId;
    }

    public String getSecondsNumber() {
        return secondsNumber;
    }

    public void setSecondsNumber(String secondsNumber) {
        this.secondsNumber = secondsNumber;
    }

    public String getSecondsPrice() {
        return secondsPrice;
    }

    public void setSecondsPrice(String secondsPrice) {
        this.secondsPrice = secondsPrice;
    }

    public String getSecondsStatus() {
        return secondsStatus;
    }

    public void setSecondsStatus(String secondsStatus) {
        this.secondsStatus = secondsStatus;
    }

    public String getSecondsStock() {
        return secondsStock;
    }

    public void setSecondsStock(String secondsStock) {
        this.secondsStock = secondsStock;
    }

    public String getSecondsWholesale() {
        return secondsWholesale;
    }

    public void setSecondsWholesale(String secondsWholesale) {
        this.secondsWholesale = secondsWholesale;
    }

    public String getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(String surplusStock) {
        this.surplusStock = surplusStock;
    }

    public String getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    /**
     * Prints all nineteen fields. The label is Time with a capital letter although the field is
     * time, so a case-sensitive search for time= does not find it.
     */
    @Override
    public String toString() {
        return "SecKillGoods{" +
                "beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", quotaNumber='" + quotaNumber + '\'' +
                ", secondsGoodId='" + secondsGoodId + '\'' +
                ", secondsGoodName='" + secondsGoodName + '\'' +
                ", secondsGoosImg='" + secondsGoosImg + '\'' +
                ", secondsGoosImgthree='" + secondsGoosImgthree + '\'' +
                ", secondsGoosImgtwo='" + secondsGoosImgtwo + '\'' +
                ", secondsId='" + secondsId + '\'' +
                ", secondsNumber='" + secondsNumber + '\'' +
                ", secondsPrice='" + secondsPrice + '\'' +
                ", secondsStatus='" + secondsStatus + '\'' +
                ", secondsStock='" + secondsStock + '\'' +
                ", secondsWholesale='" + secondsWholesale + '\'' +
                ", surplusStock='" + surplusStock + '\'' +
                ", wholesalePrice='" + wholesalePrice + '\'' +
                ", Time=" + time +
                ", collectStatus='" + collectStatus + '\'' +
                ", measurementUnit='" + measurementUnit + '\'' +
                '}';
    }
}
