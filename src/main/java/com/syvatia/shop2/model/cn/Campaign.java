/*
 * One activity record: id, name, deadline, fourth-level category id, theme image, publish date, a
 * riseRise value and coupon id, all Strings behind getters and setters, with a toString that lists
 * every field.
 */
package com.syvatia.shop2.model.cn;

public class Campaign {

    /**
     * activityId : 22
     * activityName : string
     * deadline : string
     * lastCategoryId : Top_Clo_FaciPaste
     * indexImg : string
     * publishDate : string
     * riseRise : string
     * couponId : 056491fe-e6cd-4658-bcba-2c11c7c58446
     */

    String activicyId;  //活动id  页面url
    /**
     * Fields are package-private, so classes in this package can bypass the accessors.
     */
    String activityName; //活动名称
    String deadline; //结束时间
    String lastCategoryId; //四级分类id
    String indexImg; // 活动主题图
    String publishdate; // 发布时间
    String riseRise;
    /**
     * A plain String with no format check; any value set is stored as given.
     */
    String couponId; //优惠券id;

    public String getActivicyId() {
        return activicyId;
    }

    public String getActivityName() {
        return activityName;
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

    /**
     * Accessor names follow the field spelling, so getPublishdate and getActivicyId are the names
     * callers must use.
     */
    public String getPublishdate() {
        return publishdate;
    }

    public String getRiseRise() {
        return riseRise;
    }

    public void setActivicyId(String activicyId) {
        this.activicyId = activicyId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public void setRiseRise(String riseRise) {
        this.riseRise = riseRise;
    }

    @Override
    public String toString() {
        // Each field prints in quotes and a null prints as 'null'; with only activityName "Sale"
        // set, the output starts Campaign{activicyId='null', activityName='Sale', and every later
        // field shows 'null'.
        return "Campaign{" +
                "activicyId='" + activicyId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", deadline='" + deadline + '\'' +
                ", lastCategoryId='" + lastCategoryId + '\'' +
                ", indexImg='" + indexImg + '\'' +
                ", publishdate='" + publishdate + '\'' +
                ", riseRise='" + riseRise + '\'' +
                ", couponId='" + couponId + '\'' +
                '}';
    }
}
