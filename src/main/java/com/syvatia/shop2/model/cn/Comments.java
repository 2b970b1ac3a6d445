/*
 * Carries one comment: the text and its date, the writer's user ID, image and store name, and the
 * infoId of the record it belongs to. Every field is a private String reached only through
 * matching getters and setters, which store values unchanged with no check or conversion. The date
 * is kept as text, so any sorting or comparison by time needs parsing first.
 */
package com.syvatia.shop2.model.cn;

public class Comments {

    private String commentDate;
    private String commentText;
    private String id;
    private String infoId;
    private String storeName;
    private String userId;
    private String userImg;

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Labels the output "Comment" rather than the class name and wraps each value in single
     * quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "commentDate='" + commentDate + '\'' +
                ", commentText='" + commentText + '\'' +
                ", id='" + id + '\'' +
                ", infoId='" + infoId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", userId='" + userId + '\'' +
                ", userImg='" + userImg + '\'' +
                '}';
    }
}
