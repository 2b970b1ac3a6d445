/*
 * Mutable holder of thirteen String identifier fields, each with a plain getter and setter and no
 * validation. Nothing here requires any field to be set or relates the fields to each other, so
 * any combination may be present, and unset fields stay null.
 */
package com.syvatia.shop2.model.syvatiaBean.message;

public class MessageJumpTypeBean {
    private  String   activityTypeId;
    private  String beViewUserId;
    private  String commentId;//留言ID
    private String configId;//资讯标签ID
    /**
     * goodsId and goodsObjectId are separate fields with no link between them; setting one leaves
     * the other unchanged.
     */
    private String goodsId;//商品详情ID
    private  String goodsObjectId;
    private String honourPkId;
    private String infoId;
    private String liveInfoId;
    /**
     * orderId and refundId are independent Strings; neither setter clears or checks the other.
     */
    private String orderId;
    private String refundId;
    /**
     * Stored exactly as given, with no trimming or length limit.
     */
    private String searchcontent;
    private String userId;

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public String getBeViewUserId() {
        return beViewUserId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getConfigId() {
        return configId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsObjectId() {
        return goodsObjectId;
    }

    public String getHonourPkId() {
        return honourPkId;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getLiveInfoId() {
        return liveInfoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getSearchcontent() {
        return searchcontent;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter simply overwrites its field, so passing null clears a value that was set before.
     */
    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public void setBeViewUserId(String beViewUserId) {
        this.beViewUserId = beViewUserId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsObjectId(String goodsObjectId) {
        this.goodsObjectId = goodsObjectId;
    }

    public void setHonourPkId(String honourPkId) {
        this.honourPkId = honourPkId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setLiveInfoId(String liveInfoId) {
        this.liveInfoId = liveInfoId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setSearchcontent(String searchcontent) {
        this.searchcontent = searchcontent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
