/*
 * Bean for one article entry: author, category, body text, creation date, image reference, id,
 * title and counters. Every field is a String, including the counts and the top flag, so callers
 * convert them before doing arithmetic or tests.
 */
package com.syvatia.shop2.model.cn;

/**
 * 保存资讯数据解析实体类
 */

public class Information_List {

    private String author;
    private String categoryId;
    private String context;
    private String createDate;
    /**
     * Stored as text, like readNum and reviewNum; a value such as "12" has to be parsed before it
     * can be incremented.
     */
    private String goodNum;
    private String infoId;
    private String imgUrl;
    private String readNum;
    private String reviewNum;
    private String title;
    /**
     * Also a String, so a true/false check compares text rather than a boolean.
     */
    private String top;



    public String getAuthor() {
        return author;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContext() {
        return context;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTop() {
        return top;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * The printed label is data_gather and the id key is written infoid, so logged output does not
     * match the class or field name.
     */
    @Override
    public String toString() {
        return "data_gather{" +
                "author='" + author + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", context='" + context + '\'' +
                ", createDate='" + createDate + '\'' +
                ", goodNum='" + goodNum + '\'' +
                ", infoid='" + infoId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", readNum='" + readNum + '\'' +
                ", reviewNum='" + reviewNum + '\'' +
                ", title='" + title + '\'' +
                ", top='" + top + '\'' +
                '}';
    }
}
