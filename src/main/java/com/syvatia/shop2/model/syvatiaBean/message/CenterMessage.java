/*
 * Mutable holder of ten fields, a mix of Strings and ints, read and written only through plain
 * getters and setters. The int fields count, display type, sort and type default to 0 when unset,
 * while the String fields default to null. No method validates or converts any value.
 */
package com.syvatia.shop2.model.syvatiaBean.message;

public class CenterMessage {
    private int countNumber;
    private String id;
    private String imgUrl;
    /**
     * Kept as a raw String; nothing here parses it, so any structure it carries must be decoded by
     * the caller.
     */
    private String jumpJson;
    private String messageDate;
    private String messageTitle;
    private int showType;
    /**
     * Stored without any range check, and this class does not order anything by it.
     */
    private int sort;
    private String title;
    private int type;

    public int getCountNumber() {
        return countNumber;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpJson() {
        return jumpJson;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public int getShowType() {
        return showType;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCountNumber(int countNumber) {
        this.countNumber = countNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpJson(String jumpJson) {
        this.jumpJson = jumpJson;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
