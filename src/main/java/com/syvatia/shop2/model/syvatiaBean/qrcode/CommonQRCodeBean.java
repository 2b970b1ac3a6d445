/*
 * Mutable data holder for a QR-code record that can refer to a goods item, a group buy, a seckill,
 * a gift or an activity. It also keeps the image link, the owner and two timestamps. Each getter
 * returns its field as stored and each setter overwrites it without checks, so any field may be
 * null until it is set.
 */
package com.syvatia.shop2.model.syvatiaBean.qrcode;

public class CommonQRCodeBean {
    private String actId;
    private String createTime;
    private String giftId;
    private String goodsId; //商品id
    private String groupId; //拼团id
    private String id;
    /**
     * The deletion flag is kept as text, so callers test its value by string comparison rather
     * than as a boolean.
     */
    private String ifDeleted;
    private String miniqrUrl; //请求二维码  url
    private String seckillId;//秒杀id
    /**
     * Held as free text; this class places no limit on which values can appear.
     */
    private String type;
    /**
     * Both timestamps are plain strings, so the class neither parses them nor keeps createTime
     * earlier than updatedTime.
     */
    private String updatedTime;
    private String userId;

    public String getActId() {
        return actId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getIfDeleted() {
        return ifDeleted;
    }

    public String getMiniqrUrl() {
        return miniqrUrl;
    }

    public String getSeckillId() {
        return seckillId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfDeleted(String ifDeleted) {
        this.ifDeleted = ifDeleted;
    }

    public void setMiniqrUrl(String miniqrUrl) {
        this.miniqrUrl = miniqrUrl;
    }

    public void setSeckillId(String seckillId) {
        this.seckillId = seckillId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
