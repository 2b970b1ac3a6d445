/*
 * Carries one invite entry: an int resource id, an image URL and a title, all set by the only
 * constructor and open to change through plain setters.
 */
package com.syvatia.shop2.model.syvatiaBean;

/**
 * 邀请好友说明实体
 */
public class InviteItemBean {

    /**
     * Package access lets same-package code bypass the accessors.
     */
    int resId;
    String img_url;

    String tilte_text;

    public InviteItemBean(int resId, String img_url, String tilte_text) {
        this.resId = resId;
        this.img_url = img_url;
        this.tilte_text = tilte_text;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getResId() {
        return resId;
    }

    public String getTilte_text() {
        return tilte_text;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTilte_text(String tilte_text) {
        this.tilte_text = tilte_text;
    }
}
