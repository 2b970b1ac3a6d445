/*
 * Holds one banner entry as a plain, mutable bean of seven strings and two ints. Each accessor
 * only reads or writes its own field, so nothing is derived, checked or trimmed here. Unlike
 * AdvertistingBean, this class does not implement Serializable.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class BannerBean {

    private int bytype;
    /**
     * endColor and startColor are kept as free text. Nothing here parses them or checks that both
     * are present, so one may be null while the other is set.
     */
    private String endColor;
    private String flashviewContent;
    private String flashviewImg;
    private String flashviewLink;
    private String id;
    /**
     * sort is stored but never compared inside this class. An unset banner reports 0, which ties
     * with any banner whose sort was explicitly set to 0.
     */
    private int sort;
    private String startColor;
    private String title;

    public int getBytype() {
        return bytype;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getFlashviewContent() {
        return flashviewContent;
    }

    public String getFlashviewImg() {
        return flashviewImg;
    }

    public String getFlashviewLink() {
        return flashviewLink;
    }

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getTitle() {
        return title;
    }

    public void setBytype(int bytype) {
        this.bytype = bytype;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setFlashviewContent(String flashviewContent) {
        this.flashviewContent = flashviewContent;
    }

    public void setFlashviewImg(String flashviewImg) {
        this.flashviewImg = flashviewImg;
    }

    public void setFlashviewLink(String flashviewLink) {
        this.flashviewLink = flashviewLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
