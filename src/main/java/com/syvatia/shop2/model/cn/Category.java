/*
 * Holds one node of a category tree. Its values are strings: name and id, brand id and image,
 * upload image path, channel id, depth, phone number and pid. categoryList holds child nodes of
 * the same Category type. depth and pid are plain strings; nothing here derives them from a node's
 * place in categoryList, so they can disagree if set separately.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    public String getBrandId() {
        return brandId;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the field itself, not a copy, so changing the returned list changes this node's
     * children.
     */
    public List<Category> getCategoryList() {
        return categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDepth() {
        return depth;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPid() {
        return pid;
    }

    public String getUploadImgPath() {
        return uploadImgPath;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUploadImgPath(String uploadImgPath) {
        this.uploadImgPath = uploadImgPath;
    }

    String categoryName;
    String  categoryId;
    /**
     * Null until setCategoryList is called, so code walking the tree must allow for a null child
     * list.
     */
    List<Category> categoryList;
    String brandId;
    String brandImg;
    String uploadImgPath;
    String channelId;
    String depth;
    String phoneNum;
    String pid;

    /**
     * Prints categoryList through each child's own toString, so a deep tree yields one long nested
     * string.
     */
    @Override
    public String toString() {
        return "Category{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryList=" + categoryList +
                ", brandId='" + brandId + '\'' +
                ", brandImg='" + brandImg + '\'' +
                ", uploadImgPath='" + uploadImgPath + '\'' +
                ", channelId='" + channelId + '\'' +
                ", depth='" + depth + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
