/*
 * Holds one presell product line: ids, display text and image, a unit price and line total as
 * strings, ordered and minimum quantities, available stock, an on-sale flag and a custom deposit.
 * It also carries UI state: a selection flag and two counters that start at 0. Every member is a
 * plain getter or setter. No method checks quantities against singleMinNum or stockNum, or
 * recomputes productTotalPrice from productPrice and productNumber, so callers must keep those
 * values consistent.
 */
package com.syvatia.shop2.model.cn;

public class PresellProduct {
    String purchaseProductId;  // 所属采购单ID
    String color;               // 颜色属性
    String productImg;  //商品缩略图
    String productName;     //商品名称
    /**
     * Prices and totals are strings, so any arithmetic on them, such as price times productNumber,
     * needs parsing first, and a non-numeric value fails at that point rather than here.
     */
    String productPrice;    //单位价格
    String productTotalPrice;   //商品总额
    String detailDescriptionText;//详情描述
    String         size;    //尺寸
    /**
     * Plain int with no bounds; nothing here keeps it at or above singleMinNum or at or below
     * stockNum.
     */
    int    productNumber;    //	商品数量
    int    singleMinNum;     // 		单件最低起订量
    /**
     * Starts at 0, and this class changes it only in setSum.
     */
    int  sum = 0;//减号
    boolean select_shop = false; // 预售按钮单选
    /**
     * Starts at 0 like sum and is kept apart from productNumber; setting one does not touch the
     * other.
     */
    int     count = 0;    //购物车跳转

    String collect;//是否收藏了

    String goodsId;//商品id
    /**
     * Kept as a String, not a boolean or int, so checks against it must compare text.
     */
    String isUnder;//是否下架0售卖中，1已下架
    int  stockNum;  // 		可用库存
    String earnestMoney;//自定义商品定金

    public String getCollect() {
        return collect;
    }

    public String getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public String getDetailDescriptionText() {
        return detailDescriptionText;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getIsUnder() {
        return isUnder;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    public int getSingleMinNum() {
        return singleMinNum;
    }

    public String getSize() {
        return size;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getSum() {
        return sum;
    }

    public boolean isSelect_shop() {
        return select_shop;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDetailDescriptionText(String detailDescriptionText) {
        this.detailDescriptionText = detailDescriptionText;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsUnder(String isUnder) {
        this.isUnder = isUnder;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * The parameter is named productPrice, but the value is stored in productTotalPrice, and
     * productPrice itself is left unchanged.
     */
    public void setProductTotalPrice(String productPrice) {
        this.productTotalPrice = productPrice;
    }

    public void setPurchaseProductId(String purchaseProductId) {
        this.purchaseProductId = purchaseProductId;
    }

    public void setSelect_shop(boolean select_shop) {
        this.select_shop = select_shop;
    }

    public void setSingleMinNum(int singleMinNum) {
        this.singleMinNum = singleMinNum;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        // Lists every field, including the UI state fields sum, select_shop and count, so log
        // output shows the selection state too.
        return "PresellProduct{" +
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
                ", earnestMoney='" + earnestMoney + '\'' +
                '}';
    }
}
