/*
 * Carries one banner entry of a post list: image address, title, order number and string flags,
 * read and written through plain accessors. It is Serializable so it can travel inside a
 * PostListBean banner list.
 */
package com.syvatia.shop2.video.bean;

import java.io.Serializable;

public class PostBannerBean implements Serializable{

    /**
     * The flags are kept as raw strings; the class never parses or checks them.
     */
    private String deleteFlag;

    private String id;

    private String ifShow;

    private String imgUrl;

    private String infoId;

    /**
     * This is the only numeric field, and it is 0 until set.
     */
    private int sort;

    private String titleName;

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getId() {
        return id;
    }

    public String getIfShow() {
        return ifShow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getSort() {
        return sort;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfShow(String ifShow) {
        this.ifShow = ifShow;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

}
