/*
 * Bundles the data for sharing one product: ids, an image, a title, several price strings, a
 * seckill start time and an int supply type, each behind a plain getter and setter. Setters store
 * values as given with no checks, and getters return null (or 0 for supplyType) until set.
 */
package com.syvatia.shop2.model.syvatiaBean;

/**
 * No equals or hashCode is declared, so two beans with the same fields are equal only when they
 * are the same object.
 */
public class ShareMerchandiseBean {
    private int share_supplyType;
    private String share_goodsId;
    /**
     * Prices and commission stay strings, so comparing or adding them needs parsing, and a null or
     * non-numeric value would then fail at the parse.
     */
    private String share_commissionPrice;
    private String share_objectId;
    private String share_imgUrl;
    /**
     * The start time is an unparsed string; nothing here checks its format.
     */
    private String share_seckillStartTime;
    private String share_price;
    private String share_suggestionPrice;
    private String share_title;

    public String getShare_commissionPrice() {
        return share_commissionPrice;
    }

    public String getShare_goodsId() {
        return share_goodsId;
    }

    public String getShare_imgUrl() {
        return share_imgUrl;
    }

    public String getShare_objectId() {
        return share_objectId;
    }

    public String getShare_price() {
        return share_price;
    }

    public String getShare_seckillStartTime() {
        return share_seckillStartTime;
    }

    public String getShare_suggestionPrice() {
        return share_suggestionPrice;
    }

    public int getShare_supplyType() {
        return share_supplyType;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_commissionPrice(String share_commissionPrice) {
        this.share_commissionPrice = share_commissionPrice;
    }

    public void setShare_goodsId(String share_goodsId) {
        this.share_goodsId = share_goodsId;
    }

    public void setShare_imgUrl(String share_imgUrl) {
        this.share_imgUrl = share_imgUrl;
    }

    public void setShare_objectId(String share_objectId) {
        this.share_objectId = share_objectId;
    }

    public void setShare_price(String share_price) {
        this.share_price = share_price;
    }

    public void setShare_seckillStartTime(String share_seckillStartTime) {
        this.share_seckillStartTime = share_seckillStartTime;
    }

    public void setShare_suggestionPrice(String share_suggestionPrice) {
        this.share_suggestionPrice = share_suggestionPrice;
    }

    public void setShare_supplyType(int share_supplyType) {
        this.share_supplyType = share_supplyType;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

}
