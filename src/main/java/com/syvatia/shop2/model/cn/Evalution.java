/*
 * Holds one product review: its text, time and level, plus the reviewing store's name, image and
 * phone. All six fields are package-private Strings, so other classes in this package can read
 * them directly as well as through the getters and setters. commentLevel is text too, so any
 * numeric rating must be parsed by whoever reads it.
 */
package com.syvatia.shop2.model.cn;

/**
 * 商品评价的实体类
 */
public class Evalution  {

    /**
     * 商品评价的内容
     */
    String commentContent;
    /**
     * 商品评价的时间
     */
    String commentDate;
    /**
     * 商品评价的等级
     */
    String commentLevel;
    /**
     * 店家电话
     */
    String franchiseePhone;
    /**
     * 店家头像
     */
    String storeImg;
    /**
     * 店家名称
     */
    String storeName;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getFranchiseePhone() {
        return franchiseePhone;
    }

    public void setFranchiseePhone(String franchiseePhone) {
        this.franchiseePhone = franchiseePhone;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Includes the store phone along with every other field, each quoted in declaration order,
     * with null printed as 'null'.
     */
    @Override
    public String toString() {
        return "Evalution{" +
                "commentContent='" + commentContent + '\'' +
                ", commentDate='" + commentDate + '\'' +
                ", commentLevel='" + commentLevel + '\'' +
                ", franchiseePhone='" + franchiseePhone + '\'' +
                ", storeImg='" + storeImg + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }
}
