/*
 * Holds one gift entry as plain values. The class has only getters and no setters, so none of its
 * methods change a field after the object is built.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

public class GiftBean {
    private String id;
    private String name;
    private String imgUrl;
    private String goodsId;
    /**
     * price and suggestedPrice are kept as text, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    private String price;
    private String suggestedPrice;
    private String subName;
    private String liveInfoId;
    private int supplyType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public String getSubName() {
        return subName;
    }

    public String getLiveInfoId() {
        return liveInfoId;
    }

    public int getSupplyType() {
        return supplyType;
    }
}
