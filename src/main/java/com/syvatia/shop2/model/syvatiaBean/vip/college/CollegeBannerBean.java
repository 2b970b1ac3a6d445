/*
 * Mutable holder for one banner: image link, title, the article it points to by id and by link, an
 * ordering key, a delete flag and timestamps. Each value is passed through its accessor unchanged.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.college;

public class CollegeBannerBean {

    /**
     * articleId and articleUrl are independent fields; nothing here keeps them pointing at the
     * same article.
     */
    private String articleId;
    private String articleUrl;
    private String bannerUrl;
    private String createTime;
    /**
     * The delete flag is text, so filtering on it means comparing string values.
     */
    private String deleteFlag;
    private String id;
    /**
     * The sort key is a string, so ordering banners by it as text puts "10" before "2". Parse it
     * to an int first for numeric order.
     */
    private String sort;
    private String title;
    private String titleShowImgUp;
    private String updatedTime;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleShowImgUp() {
        return titleShowImgUp;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleShowImgUp(String titleShowImgUp) {
        this.titleShowImgUp = titleShowImgUp;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
