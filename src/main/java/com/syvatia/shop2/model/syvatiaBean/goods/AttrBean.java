/*
 * Holds one goods item's purchase options as a Serializable tree. attributeList groups the
 * selectable values (AttrListBean to AttrValueBean), skuList holds per-SKU stock and price, and
 * orderNumAndPrice holds order quantity and price range. Around these sit ids, flags and times,
 * all as Strings. Nothing here links a SKU to its attribute values; the matching is left to
 * callers. Getters return the stored lists themselves, so changes made through a returned list
 * show up in this bean.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.io.Serializable;
import java.util.List;

public class AttrBean implements Serializable {

    private String actid;
    /**
     * Null or empty when the item has no attribute groups; the getter returns it unchanged.
     */
    private List<AttrListBean> attributeList;
    private String countryImgUrl;
    private String giftPackageId;
    private String goodsName;
    /**
     * Tag texts in stored order; duplicates are kept as given.
     */
    private List<String> goodsTagList;
    private String groupBuyId;
    private String groupId;
    private String ifImport;
    /**
     * Stored as raw text; nothing here parses it or checks it against objectStartTime.
     */
    private String objectEndTime;
    private String objectStartTime;
    /**
     * A single object, not a list; it stays null until set.
     */
    private AttrNumPriceBean orderNumAndPrice;
    /**
     * A String flag; callers must compare its text, since no parsing happens here.
     */
    private String priceQuoteFlag;
    private String seckillId;
    /**
     * Each entry carries its own stock and price; the order is whatever the setter received.
     */
    private List<AttrSKUBean> skuList;
    private String soldType;
    /**
     * A price kept as text, so a numeric comparison needs parsing first.
     */
    private String suggestedPrice;
    private String supplyType;

    public String getActid() {
        return actid;
    }

    public List<AttrListBean> getAttributeList() {
        return attributeList;
    }

    public String getCountryImgUrl() {
        return countryImgUrl;
    }

    public String getGiftPackageId() {
        return giftPackageId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<String> getGoodsTagList() {
        return goodsTagList;
    }

    public String getGroupBuyId() {
        return groupBuyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIfImport() {
        return ifImport;
    }

    public String getObjectEndTime() {
        return objectEndTime;
    }

    public String getObjectStartTime() {
        return objectStartTime;
    }

    public AttrNumPriceBean getOrderNumAndPrice() {
        return orderNumAndPrice;
    }

    public String getPriceQuoteFlag() {
        return priceQuoteFlag;
    }

    public String getSeckillId() {
        return seckillId;
    }

    public List<AttrSKUBean> getSkuList() {
        return skuList;
    }

    public String getSoldType() {
        return soldType;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setAttributeList(List<AttrListBean> attributeList) {
        this.attributeList = attributeList;
    }

    public void setCountryImgUrl(String countryImgUrl) {
        this.countryImgUrl = countryImgUrl;
    }

    public void setGiftPackageId(String giftPackageId) {
        this.giftPackageId = giftPackageId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsTagList(List<String> goodsTagList) {
        this.goodsTagList = goodsTagList;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIfImport(String ifImport) {
        this.ifImport = ifImport;
    }

    public void setObjectEndTime(String objectEndTime) {
        this.objectEndTime = objectEndTime;
    }

    public void setObjectStartTime(String objectStartTime) {
        this.objectStartTime = objectStartTime;
    }

    public void setOrderNumAndPrice(AttrNumPriceBean orderNumAndPrice) {
        this.orderNumAndPrice = orderNumAndPrice;
    }

    public void setPriceQuoteFlag(String priceQuoteFlag) {
        this.priceQuoteFlag = priceQuoteFlag;
    }

    public void setSeckillId(String seckillId) {
        this.seckillId = seckillId;
    }

    /**
     * Same as the other list setters: the reference is stored, not copied.
     */
    public void setSkuList(List<AttrSKUBean> skuList) {
        this.skuList = skuList;
    }

    public void setSoldType(String soldType) {
        this.soldType = soldType;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }
}
