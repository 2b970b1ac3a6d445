/*
 * Holds eight string values for one activity entry: activity id and name, category name and last
 * category id, coupon id, deadline, index image and publish date. The fields are package-private,
 * several are declared after the methods, and each has a getter/setter pair. Unlike Campaign_Act,
 * this class is not Serializable.
 */
package com.syvatia.shop2.model.cn;

public class Campaign_Registration {
    /**
     * The field and its accessors are spelled activicyId, so anything binding it by field or
     * accessor name must use that same spelling.
     */
    String activicyId;
    String activityName;
    String categoryName;

    public String getActivicyId() {
        return activicyId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public String getLastCategoryId() {
        return lastCategoryId;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setActivicyId(String activicyId) {
        this.activicyId = activicyId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setIndexImg(String indexImg) {
        this.indexImg = indexImg;
    }

    public void setLastCategoryId(String lastCategoryId) {
        this.lastCategoryId = lastCategoryId;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    /**
     * Prints all eight fields, with activicyId under its own spelling.
     */
    @Override
    public String toString() {
        return "Campaign_Registration{" +
                "activicyId='" + activicyId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", couponId='" + couponId + '\'' +
                ", deadline='" + deadline + '\'' +
                ", indexImg='" + indexImg + '\'' +
                ", lastCategoryId='" + lastCategoryId + '\'' +
                ", publishdate='" + publishdate + '\'' +
                '}';
    }

    /**
     * These are declared after toString but back getCouponId through getPublishdate and their
     * setters above.
     */
    String couponId;
    String deadline;
    String indexImg;
    String lastCategoryId;
    String publishdate;
}
