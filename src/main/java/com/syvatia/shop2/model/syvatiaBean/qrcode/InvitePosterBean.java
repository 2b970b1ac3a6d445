/*
 * Mutable holder for an invite poster's link, id, goods and user, using a subset of the QR-code
 * record fields. Each value is set and returned unchanged, with no checks.
 */
package com.syvatia.shop2.model.syvatiaBean.qrcode;

/**
 * 邀请码信息
 */
public class InvitePosterBean {

    private String goodsId;
    private String id;
    /**
     * Null until setMiniqrUrl is called, so callers loading the image should check for that.
     */
    private String miniqrUrl;
    private String userId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getMiniqrUrl() {
        return miniqrUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMiniqrUrl(String miniqrUrl) {
        this.miniqrUrl = miniqrUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
