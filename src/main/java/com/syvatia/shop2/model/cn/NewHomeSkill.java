package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * Mutable bean holding a title, keys, one imgUrl, a wildcard imgUrls list, an int type, two time
 * strings and an activity id. Every field is private behind a getter and setter pair except
 * activitiesId, which is public as well. The accessors only pass references, so getImgUrls returns
 * the stored list itself and changes to it show up in the bean.
 */
public class NewHomeSkill {

    private String title;
    private String keys;
    private String imgUrl;
    /**
     * An int, so it reads 0 until setType is called.
     */
    private int type;
    private String systemTime;
    /**
     * Public and also accessor-backed, so direct writes skip setActivitiesId. Both paths reach the
     * same field.
     */
    public String activitiesId;
    private String activityEndTime;
    /**
     * The element type is a wildcard: elements come back as Object and need casts, and setImgUrls
     * accepts a list of any element type.
     */
    private List<?> imgUrls;
    private String expandTitle;

    public String getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(String activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public List<?> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<?> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getExpandTitle() {
        return expandTitle;
    }

    public void setExpandTitle(String expandTitle) {
        this.expandTitle = expandTitle;
    }
}
