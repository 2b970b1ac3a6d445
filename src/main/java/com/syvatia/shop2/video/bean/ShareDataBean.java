/*
 * Data for one share choice: an id, a title, a resource id and an icon string. Only title and
 * resId have both a getter and a setter.
 */
package com.syvatia.shop2.video.bean;

public class ShareDataBean {
    private int id;
    private String title;
    private int resId;
    private String icon;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getIcon() {
        return icon;
    }
}
