/*
 * Describes one product entry: ids, names, images, prices, rates and counts, labels and flags,
 * plus five int codes. Most values, prices, rates and counts among them, are strings, so
 * arithmetic or comparison needs explicit parsing; the int fields default to 0 and the strings to
 * null. It implements Serializable and is the element type of the product list in
 * LiveNoticeInfoBean, and its accessors only store and return fields without conversion.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.io.Serializable;

/*************************************************************************
 * 说明			直播商品详情
 *************************************************************************/

public class LiveProductDetailBean implements Serializable {

    /**
     * Without a declared serialVersionUID the runtime derives one from the class shape, so
     * changing any field here changes that value and breaks loading of previously serialized
     * instances.
     */
    private String commissionPrice;     // 直播间佣金
    /**
     * commissionPrice and commissionRate are separate strings; nothing here computes one from the
     * other or from the prices, so a caller changing one must set the other too.
     */
    private String commissionRate;      // 佣金比例
    private String companyUserId;       // 供货商用户ID
    private String countryImgUrl;       // 商品原产国图片
    private String discountLabel;       // 商品折扣标签名称
    /**
     * goodStatus is a String while status and mainStatus are ints; the three are independent
     * fields and this class never relates them.
     */
    private String goodStatus;
    private String goodsId;             // 商品ID
    private String goodsImg;            // 商品图片
    private String goodsName;           // 商品名称
    private String goodsSubName;        // 商品副标题
    /**
     * id, goodsId and objectId are three separate identifiers; none is derived from another, so
     * code matching products must pick the right one.
     */
    private String id;
    /**
     * isCollect is a String but isSelect is an int, so checks on them need different comparisons:
     * string equality for isCollect and a numeric test for isSelect.
     */
    private String isCollect;           // 是否收藏
    private int isSelect;
    private String lastUpdateTime;      // 上次更新时间
    private String limitFlag;           // 限制标识
    private int mainStatus;
    private String measurementUnit;     // 标准单位
    /**
     * minPrice and suggestedPrice are strings; comparing them as strings orders by characters, so
     * for example "9" sorts after "10", and they should be parsed before comparing.
     */
    private String minPrice;            // 商品起售价格
    private String objectId;            // 对象ID
    private String qualityName;         // 商品质量名称
    /**
     * saleNum and totalCount are kept as separate strings, and the class does not keep them in
     * step.
     */
    private String saleNum;             // 商品销售数量
    /**
     * singleMinNum is a string too, so a quantity check against it needs parsing and a fallback
     * for null or non-numeric text.
     */
    private String singleMinNum;        // 最小起售数量
    private String soldType;            // 销售类型
    /**
     * sort and sortBtnType are ints defaulting to 0; nothing in this class uses them to order
     * anything.
     */
    private int sort;
    private int sortBtnType;
    private int status;
    private String suggestedPrice;      // 商品建议零售价格
    private String supplyType;          // 供货类型
    private String tagName;
    /**
     * Held as a String rather than a boolean, so a yes/no check on it is a text comparison and
     * must handle null.
     */
    private String ticketLabel;         // 是否支持优惠券
    private String totalCount;          // 商品总销量

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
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

    public String getGoodStatus() {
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

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLimitFlag() {
        return limitFlag;
    }

    public int getMainStatus() {
        return mainStatus;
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

    public String getSaleNum() {
        return saleNum;
    }

    public String getSingleMinNum() {
        return singleMinNum;
    }

    public String getSoldType() {
        return soldType;
    }

    public int getSort() {
        return sort;
    }

    public int getSortBtnType() {
        return sortBtnType;
    }

    public int getStatus() {
        return status;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTicketLabel() {
        return ticketLabel;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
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

    public void setGoodStatus(String goodStatus) {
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLimitFlag(String limitFlag) {
        this.limitFlag = limitFlag;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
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

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setSingleMinNum(String singleMinNum) {
        this.singleMinNum = singleMinNum;
    }

    public void setSoldType(String soldType) {
        this.soldType = soldType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortBtnType(int sortBtnType) {
        this.sortBtnType = sortBtnType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTicketLabel(String ticketLabel) {
        this.ticketLabel = ticketLabel;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
