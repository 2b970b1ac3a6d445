/*
 * Mutable holder for one row of an article list: category, summary, body text, cover, publish
 * time, read count and collected flag. All are strings that the accessors pass through unchanged.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.college;

/**
 * 文章列表
 */
public class ArticleItemBean {

    private String collegeClassifyId;
    private String collegeClassifyName;
    private String content;
    private String coverUrl;
    private String id;
    /**
     * The same text flag as in the detail bean; no setter here normalises its value.
     */
    private String isCollect;
    /**
     * The publish time is an unparsed string, so sorting rows by it gives chronological order only
     * if every value uses one fixed-width format.
     */
    private String putOutTime;
    /**
     * The read count is text and needs parsing before any arithmetic.
     */
    private String readNum;
    /**
     * Kept apart from content; neither is derived from the other here.
     */
    private String summary;
    private String title;

    public String getCollegeClassifyId() {
        return collegeClassifyId;
    }

    public String getCollegeClassifyName() {
        return collegeClassifyName;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getPutOutTime() {
        return putOutTime;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setCollegeClassifyId(String collegeClassifyId) {
        this.collegeClassifyId = collegeClassifyId;
    }

    public void setCollegeClassifyName(String collegeClassifyName) {
        this.collegeClassifyName = collegeClassifyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setPutOutTime(String putOutTime) {
        this.putOutTime = putOutTime;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
