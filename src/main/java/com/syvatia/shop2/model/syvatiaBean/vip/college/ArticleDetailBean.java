/*
 * Mutable holder for one article's full view: category, body text and body link, cover, author
 * name and icon, publish time, read count and collected flag. It has the ArticleItemBean fields
 * plus contentUrl, userIcon and userName. The two classes are unrelated types, so values must be
 * copied field by field to move between them. Each accessor passes its value through unchanged.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.college;

public class ArticleDetailBean {


    private String collegeClassifyId;
    private String collegeClassifyName;
    /**
     * The body text and contentUrl are separate fields; either may be null, and this class does
     * not prefer one over the other.
     */
    private String content;
    private String contentUrl;
    private String coverUrl;
    private String id;
    /**
     * The collected flag is kept as text, so callers compare its string value rather than treat it
     * as a boolean.
     */
    private String isCollect;
    private String putOutTime;
    /**
     * The read count is a string, so parse it before incrementing: in Java, "9" + 1 gives "91",
     * not 10.
     */
    private String readNum;
    private String summary;
    private String title;
    private String userIcon;
    private String userName;

    public String getCollegeClassifyId() {
        return collegeClassifyId;
    }

    public String getCollegeClassifyName() {
        return collegeClassifyName;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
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

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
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

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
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

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
