/*
 * Holds one product line of a purchase: name, image, price strings, colour and size, quantities,
 * stock and favourite state, plus fields for time-limited (seckill) and presale buying. Every
 * field is package-private, and most have a plain getter and setter with no checks, so values are
 * stored exactly as given. getItemType returns 1 for every instance, so a multi-type list built on
 * MultiItemEntity gives all of them one view type.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

public class PurchaseProduct extends MultiItemEntity {

    String purchaseProductId;
    String color;
    String productImg;
    String productName;
    /**
     * Prices and total price are Strings, so nothing here parses or adds them; any arithmetic must
     * parse them first and must cope with null or non-numeric text.
     */
    String productPrice;
    String productTotalPrice;
    String detailDescriptionText;
    String size;
    /**
     * Both ints default to 0 when never set, so a 0 here cannot be told apart from a value that
     * was never filled in.
     */
    int productNumber;
    int singleMinNum;

    /**
     * sum is a counter separate from count and productNumber; nothing in this class keeps the
     * three in step.
     */
    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Starts at 0, and only setSum changes it.
     */
    int sum = 0;

    /**
     * Selection flag for this line, false until setSelect_shop(true); changing it does not touch
     * count or sum.
     */
    boolean select_shop = false;
    int count = 0;

    String collect; // 收藏状态
    String goodsId; // 商品Id
    String isUnder; // 商品状态
    int stockNum; // 库存量
    /**
     * The getter returns this same list instance, so changes made through it alter this object.
     */
    List<Price_all> orderNumAndPrice;

    //秒杀
    int quotaNumber;//每个人限定购买数量
    String secondsId;//秒杀商品Id
    /**
     * Seckill stock and remaining count are held apart from stockNum, and no setter adjusts any of
     * the others.
     */
    int secondsStock;//秒杀库存
    int secondsNumber;//剩余秒杀商品数
    String orderPresell; //是否是预售商品

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    String earnestMoney; //定金
    /**
     * These three fields have no accessors, so only code in this package can read or write them
     * directly; toString still prints them.
     */
    String productEarnestMoney; //订单总定金
    String preEstablishedQuantity; //预计数量
    String quantityOrdered; //已下单数量
    String measurementUnit; //计量单位
    String balancePrice; //预售尾款价格

    String objectId; //活动ID

    /**
     * Stored as a raw double with no clamping, so its scale is whatever the caller of setPercent
     * uses.
     */
    double percent; //百分比进度


    public String getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(String balancePrice) {
        this.balancePrice = balancePrice;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIsUnder() {
        return isUnder;
    }

    public void setIsUnder(String isUnder) {
        this.isUnder = isUnder;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public List<Price_all> getOrderNumAndPrice() {
        return orderNumAndPrice;
    }

    public void setOrderNumAndPrice(List<Price_all> orderNumAndPrice) {
        this.orderNumAndPrice = orderNumAndPrice;
    }

    public int getQuotaNumber() {
        return quotaNumber;
    }

    public void setQuotaNumber(int quotaNumber) {
        this.quotaNumber = quotaNumber;
    }

    public String getSecondsId() {
        return secondsId;
    }

    public void setSecondsId(String secondsId) {
        this.secondsId = secondsId;
    }

    public int getSecondsStock() {
        return secondsStock;
    }

    public void setSecondsStock(int secondsStock) {
        this.secondsStock = secondsStock;
    }

    public int getSecondsNumber() {
        return secondsNumber;
    }

    public void setSecondsNumber(int secondsNumber) {
        this.secondsNumber = secondsNumber;
    }

    public String getOrderPresell() {
        return orderPresell;
    }

    public void setOrderPresell(String orderPresell) {
        this.orderPresell = orderPresell;
    }

    public int getSingleMinNum() {
        return singleMinNum;
    }

    public void setSingleMinNum(int singleMinNum) {
        this.singleMinNum = singleMinNum;
    }


    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }


    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDetailDescriptionText() {
        return detailDescriptionText;
    }

    public void setDetailDescriptionText(String detailDescriptionText) {
        this.detailDescriptionText = detailDescriptionText;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(String productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }


    public boolean isSelect_shop() {
        return select_shop;
    }

    public void setSelect_shop(boolean select_shop) {
        this.select_shop = select_shop;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }


    /**
     * Lists every field, including the three without accessors. An unset String prints as 'null'
     * inside quotes, and orderNumAndPrice prints through List.toString, so each element uses its
     * own toString. percent is quoted like a String, so 0.5 prints as percent='0.5'.
     */
    @Override
    public String toString() {
        return "PurchaseProduct{" +
                "purchaseProductId='" + purchaseProductId + '\'' +
                ", color='" + color + '\'' +
                ", productImg='" + productImg + '\'' +
                ", productName='" + productName + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", productTotalPrice='" + productTotalPrice + '\'' +
                ", detailDescriptionText='" + detailDescriptionText + '\'' +
                ", size='" + size + '\'' +
                ", productNumber=" + productNumber +
                ", singleMinNum=" + singleMinNum +
                ", sum=" + sum +
                ", select_shop=" + select_shop +
                ", count=" + count +
                ", collect='" + collect + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", isUnder='" + isUnder + '\'' +
                ", stockNum=" + stockNum +
                ", orderNumAndPrice=" + orderNumAndPrice +
                ", quotaNumber=" + quotaNumber +
                ", secondsId='" + secondsId + '\'' +
                ", secondsStock=" + secondsStock +
                ", secondsNumber=" + secondsNumber +
                ", orderPresell='" + orderPresell + '\'' +
                ", earnestMoney='" + earnestMoney + '\'' +
                ", productEarnestMoney='" + productEarnestMoney + '\'' +
                ", preEstablishedQuantity='" + preEstablishedQuantity + '\'' +
                ", quantityOrdered='" + quantityOrdered + '\'' +
                ", measurementUnit='" + measurementUnit + '\'' +
                ", balancePrice='" + balancePrice + '\'' +
                ", objectId='" + objectId + '\'' +
                ", percent='" + percent + '\'' +
                '}';
    }

    /**
     * Fixed at 1 whatever the field values; an adapter that chooses layouts by item type gives
     * every PurchaseProduct the same layout, and changing this number changes which layout it
     * gets.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
