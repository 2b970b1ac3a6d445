/*
 * Holds everything one product detail view shows: location, seller, images, rating, price, stock,
 * shipping, pre-order and group dates, coupon, and a table of quantity/price tiers. Every scalar
 * is a String with no initializer, so each stays null until its setter runs, and callers must
 * parse numbers and dates themselves. The tier rows are instances of the inner Good_details_Price,
 * stored as one list through setOrderNumAndPrice and read back through getOrderNumAndPrice.
 * toString joins most fields and the tier list into one debug line.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * 商品详情
 */

public class Good_details {

    /**
     * Location fields. Like every field here they are package-private, so classes in
     * com.syvatia.shop2.model.cn can read or write them directly and bypass the accessors.
     */
    String area;
    String province;
    String city;

    /**
     * Seller identity and logo; the accessors for companyImg sit at the very end of the class,
     * apart from the others.
     */
    String companyId;
    String companyname;
    String companyImg;

    /**
     * goodImg1 to goodImg3 are three fixed slots rather than a list, so a fourth image would need
     * a new field, accessors and a toString entry.
     */
    String goodsId;
    String goodImg1;
    String goodImg2;
    String goodImg3;
    String goodcommentlevel;//评价分数
    String goodsName;
    String orderNum;//订单数量
    String detailDescriptionText;//h5路径

    /**
     * Purchase terms are strings even where they hold numbers, so a check such as totalStock
     * against singleMinNum must parse both first, and a null or non-numeric value makes that parse
     * throw.
     */
    String singleMinNum;//至要一份
    String minprice;//价格
    String totalStock;//库存
    String ifFreePost;//包邮
    String suggestedPrice;//建议零售价
    String collect;//是否收藏

    /**
     * Status and pre-order values are raw strings; the status codes listed beside goodStatus must
     * be compared as text, for example "1".equals(status), not with ==.
     */
    String goodStatus;//商品状态   上架  1    下架 2     删除 3
    String earnest;//预收定金（万元）
    String preEstablishedQuantity;//预订单成单量
    String quantityOrdered;//已订数量
    String nowtime;//当前时间
    String pindanEndDate ;//拼单预订单结束时间
    String supplyType;// 供货类型 1 全球购 2 入驻商家
    String preEndDate;//预订单结束时间
    String couponId;//0 或无： 没有券      非0：有券
    /*拿货价， 订货量*/
    List<Good_details_Price> orderNumAndPrice;
    /**
     * publishDate and finalPaymentDate are not part of the toString output, so they will not show
     * in its log line.
     */
    String publishDate;//预计发货时间
    String finalPaymentDate;//尾款支付时间
    String measurementUnit;//计量单位

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this object; null until setOrderNumAndPrice has been called.
     */
    public List<Good_details_Price> getOrderNumAndPrice() {
        return orderNumAndPrice;
    }

    /**
     * One tier of the price table, pairing an order quantity with its price, both as strings.
     * Being a non-static inner class, each instance belongs to an enclosing Good_details, so code
     * outside must create it as outer.new Good_details_Price().
     */
    public class Good_details_Price {
        String orderNum;
        String price;

        public String getOrderNum() {
            return orderNum;
        }

        public String getPrice() {
            return price;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            // Quotes both values, so orderNum "10" and price "2.5" give
            // Good_details_Price{orderNum='10', price='2.5'}, and an unset field prints as 'null'.
            return "Good_details_Price{" +
                    "orderNum='" + orderNum + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show through this object;
     * passing null clears the tiers.
     */
    public void setOrderNumAndPrice(List<Good_details_Price> orderNumAndPrice) {
        this.orderNumAndPrice = orderNumAndPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getFinalPaymentDate() {
        return finalPaymentDate;
    }

    public void setFinalPaymentDate(String finalPaymentDate) {
        this.finalPaymentDate = finalPaymentDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPreEndDate() {

        return preEndDate;
    }

    public void setPreEndDate(String preEndDate) {
        this.preEndDate = preEndDate;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getPindanEndDate() {
        return pindanEndDate;
    }

    public void setPindanEndDate(String pindanEndDate) {
        this.pindanEndDate = pindanEndDate;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getPreEstablishedQuantity() {
        return preEstablishedQuantity;
    }

    public void setPreEstablishedQuantity(String preEstablishedQuantity) {
        this.preEstablishedQuantity = preEstablishedQuantity;
    }

    public String getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(String quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    /**
     * Returns the raw status code string exactly as it was set, with no check that it is one of
     * the listed values.
     */
    public String getGoodStatus() {
        return goodStatus;
    }

    public void setGoodStatus(String goodStatus) {
        this.goodStatus = goodStatus;
    }

    public String getSuggestedPrice() {

        return suggestedPrice;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public String getCollect() {

        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodImg1() {
        return goodImg1;
    }

    public void setGoodImg1(String goodImg1) {
        this.goodImg1 = goodImg1;
    }

    public String getGoodImg2() {
        return goodImg2;
    }

    public void setGoodImg2(String goodImg2) {
        this.goodImg2 = goodImg2;
    }

    public String getGoodImg3() {
        return goodImg3;
    }

    public void setGoodImg3(String goodImg3) {
        this.goodImg3 = goodImg3;
    }

    public String getGoodcommentlevel() {
        return goodcommentlevel;
    }

    public void setGoodcommentlevel(String goodcommentlevel) {
        this.goodcommentlevel = goodcommentlevel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDetailDescriptionText() {
        return detailDescriptionText;
    }

    public void setDetailDescriptionText(String detailDescriptionText) {
        this.detailDescriptionText = detailDescriptionText;
    }

    public String getSingleMinNum() {
        return singleMinNum;
    }

    public void setSingleMinNum(String singleMinNum) {
        this.singleMinNum = singleMinNum;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public String getIfFreePost() {
        return ifFreePost;
    }

    public void setIfFreePost(String ifFreePost) {
        this.ifFreePost = ifFreePost;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    @Override
    public String toString() {
        // Builds a one-line dump with each string value in single quotes; the tier list is
        // appended through its own toString, which for a standard list such as ArrayList gives
        // [Good_details_Price{orderNum='10', price='2.5'}], or plain null when no list was set.
        return "Good_details{" +
                "area='" + area + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyname='" + companyname + '\'' +
                ", companyImg='" + companyImg + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodImg1='" + goodImg1 + '\'' +
                ", goodImg2='" + goodImg2 + '\'' +
                ", goodImg3='" + goodImg3 + '\'' +
                ", goodcommentlevel='" + goodcommentlevel + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", detailDescriptionText='" + detailDescriptionText + '\'' +
                ", singleMinNum='" + singleMinNum + '\'' +
                ", minprice='" + minprice + '\'' +
                ", totalStock='" + totalStock + '\'' +
                ", ifFreePost='" + ifFreePost + '\'' +
                ", price='" + suggestedPrice + '\'' +
                ", collect='" + collect + '\'' +
                ", goodStatus='" + goodStatus + '\'' +
                ", earnest='" + earnest + '\'' +
                ", preEstablishedQuantity='" + preEstablishedQuantity + '\'' +
                ", quantityOrdered='" + quantityOrdered + '\'' +
                ", nowtime='" + nowtime + '\'' +
                ", pindanEndDate='" + pindanEndDate + '\'' +
                ", supplyType='" + supplyType + '\'' +
                ", preEndDate='" + preEndDate + '\'' +
                ", orderNumAndPrice=" + orderNumAndPrice +
                ", couponId='" + couponId + '\'' +
                ", measurementUnit='" + measurementUnit + '\'' +
                '}';
    }

    /**
     * Accessors for the seller logo field declared with the company fields near the top.
     */
    public String getCompanyImg() {
        return companyImg;
    }

    public void setCompanyImg(String companyImg) {
        this.companyImg = companyImg;
    }
}
