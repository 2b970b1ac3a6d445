/*
 * Carries the display and state data of one activity listing: titles, goods name and subtitle,
 * price, participant count, payment time and status codes. Each getter and setter only copies a
 * value in or out, so nothing is checked, parsed or derived in this class. Unset string fields
 * read as null, and signCount reads as 0.
 */
package com.syvatia.shop2.model.syvatiaBean.collagen;

public class CollagenNoPurchaseList {
    /**
     * activityDescription : string   参团描述

     * activityStatus : string    活动状态（1：拼团中已参加 2：进行中 3：结束 4：未开始）
     * buyStatus : string   购买状态（1：普通购买 2： 团长参团 正常购买成员 3： 分享用户参团 4：活动商品超过规定购买数量的成员 ）
     * cpPayTime : string   支付时间 单位分钟
     * goodsName : string   商品名称
     * goodsSubName : string  商品副标题
     * id : string   活动id
     * price : string   商品价格
     * signCount : int    参与人数
     * subTitle : string  副标题
     * title : string   标题
     */

    private String activityDescription;
    /**
     * activityStatus and buyStatus hold numeric codes as strings, so a check for the code "2" must
     * compare text; a value such as "02" or " 2" would not equal "2".
     */
    private String activityStatus;
    private String buyStatus;
    /**
     * The comment above gives this in minutes, but it is stored as text, so any time arithmetic
     * must parse it first, and a null or non-numeric value fails at that parse rather than here.
     */
    private String cpPayTime;
    private String goodsName;
    private String goodsSubName;
    private String id;
    /**
     * Price stays in whatever text form was supplied: "19.90" keeps its trailing zero and is never
     * rounded or reformatted by this class.
     */
    private String price;
    /**
     * signCount is the only numeric field in this class and is 0 until set.
     */
    private int signCount;
    private String subTitle;
    private String title;

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public String getCpPayTime() {
        return cpPayTime;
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

    public String getPrice() {
        return price;
    }

    public int getSignCount() {
        return signCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCpPayTime(String cpPayTime) {
        this.cpPayTime = cpPayTime;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
