/*
 * Holds one product's summary: identity, images, location, prices, stock and order counts, status,
 * and promotion or activity data. Older fields are package-private behind getters and setters,
 * while many later ones are public and read or written directly with no accessors. Implementing
 * Serializable lets an instance be written out with Java serialization, and every field is a
 * String or int, both of which serialize. Several fields have defaults, so an object built with
 * the implicit no-argument constructor does not start out all null.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

public class Goods implements Serializable {
    String goodsId;
    String goodsName;
    String detailDescriptionText;
    String measurementUnit;
    String city;
    String province;
    String saleNum;//已订数量
    /**
     * minprice and minPrice are two separate fields that differ only in letter case, each starting
     * at "0" with its own accessors; setting one leaves the other unchanged, so code must read the
     * same one the data source fills.
     */
    String minprice = "0";//最低价
    String minPrice = "0";//最低价
    String singleMinNum;
    String suggestedPrice;//零售价/标准零售价
    String quantityOrdered;//成单量
    /**
     * orderNum also starts at "0", while saleNum and quantityOrdered start at null, so an unset
     * count may show as 0 or as null depending on the field.
     */
    String orderNum = "0";//出单量
    String supplyType;//供货类型，1全球购，2合作商家
    String pindanEndDate;//预订单结束时间，非空为拼团
    String nowtime;//当前时间
    String preEndDate;  //预订单结束时间
    String goodImg1;//商品主图
    /**
     * goodsImg is public and also has accessors, while the other image field, goodImg1, is
     * package-private and reached only through its getter and setter from outside the package.
     */
    public String goodsImg;
    String objectId;
    String goodStatus;//商品状态，1上架，2下架(草稿箱)，3删除
    /**
     * int fields start at 0 when nothing sets them, and 0 is the first code in soldType's list, so
     * an unset soldType cannot be told apart from a real 0; actType, actId and ifImport also start
     * at 0.
     */
    public int soldType;//UB:商详为秒杀商品或UT:商详为规格商品(优先级高)   0温馨提醒 1一口价  2优惠  3有折扣
    public int actType;// UB:1-H5商品 UT:1-H5商品
    public String maxDiscountAmount;//UB: 最大折扣金额 UT: 最大可优惠金额
    public String minTotalAmount;//UB: 总金额      UT: 总金额
    public String minEarnestAmount;//UB: 需付定金  UT: 需付定金
    public String totalCount;//UB: 总数        UT: 总数
    public String sampleId;//样品ssu
    public String samplePrice;//样品ssu
    public String availableStockNum; //UT: 当前数量
    public String earnest;//规格定金
    public String sampleDiscount;//日    :  18元优惠券
    public String sampleDiscountStr;//UT: 优惠券
    public String qualityName;
    public String presellPayType;//释放量（按天jday，按周jweek，按月jmonth），则开启拼团poon，否则走预订单模式

    public int actId;//活动ID
    public String isActivity;//是否是秒杀商品

    public String commissionPrice;
    public String goodsSubName;
    public String countryImgUrl;
    public int ifImport;//普通综合是真 跨境就是假

    /**
     * Among the public fields, only goodsImg has accessors; the rest are used directly.
     */
    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getGoodImg1() {
        return goodImg1;
    }

    public void setGoodImg1(String goodImg1) {
        this.goodImg1 = goodImg1;
    }

    public String getPreEndDate() {

        return preEndDate;
    }

    public void setPreEndDate(String preEndDate) {
        this.preEndDate = preEndDate;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getPindanEndDate() {

        return pindanEndDate;
    }

    public void setPindanEndDate(String pindanEndDate) {
        this.pindanEndDate = pindanEndDate;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDetailDescriptionText() {
        return detailDescriptionText;
    }

    public void setDetailDescriptionText(String detailDescriptionText) {
        this.detailDescriptionText = detailDescriptionText;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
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

    /**
     * These accessors come before the totalStock declaration further down, which Java allows
     * because field order does not matter for methods.
     */
    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    /**
     * Starts at null, unlike minprice, minPrice and orderNum, which start at "0".
     */
    String totalStock;//总库存

    public String getGoodStatus() {
        return goodStatus;
    }

    public void setGoodStatus(String goodStatus) {
        this.goodStatus = goodStatus;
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

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public String getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(String quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Reads the capitalised minPrice field, not the one behind getMinprice, so the two getters can
     * return different values.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
}
