/*
 * Mutable data holder for one message entry; it extends MultiMessageTypeEntity, so it can be
 * passed wherever that type is expected. It keeps text, image and identity fields as Strings,
 * status and read flags as ints, and a list of FunAtUserBean entries. Every accessor is a plain
 * get or set with no validation or conversion. Unset Strings and the list stay null, and unset
 * ints stay 0.
 */
package com.syvatia.shop2.model.syvatiaBean.message;

import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.message.entityType.MultiMessageTypeEntity;

import java.util.ArrayList;

public class AllMessageTypeBean extends MultiMessageTypeEntity {

    /**
     * Both this and starStatus are ints with no range check, so any value is accepted, and each
     * defaults to 0 until set.
     */
    private int activityStatus;
    /**
     * Null until setBbsAtAppDTOList is called; nothing here creates an empty list by default.
     */
    private ArrayList<FunAtUserBean> bbsAtAppDTOList;
    private String byUserId;
    private String content;
    private String headImgUrl;
    private String id;
    /**
     * The flag is an int rather than a boolean, so values other than 0 and 1 are not rejected
     * here.
     */
    private int ifRead;
    private String imageUrl;
    /**
     * jumpObject and jumpType are independent Strings; nothing here links them or checks that one
     * is set whenever the other is.
     */
    private String jumpObject;
    private String jumpType;
    /*消息模版简述*/
    private String messageClickLable;
    /**
     * Kept as a String and never parsed, so its format is whatever the setter was given.
     */
    private String messageDate;
    private String messageLable;
    /*消息模版ID*/
    private String messageTemplateId;
    /*消息标题*/
    private String messageTitle;

    private String nickName;
    private int starStatus;
    /*消息类型*/
    private String type;

    public int getActivityStatus() {
        return activityStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result alter
     * this bean.
     */
    public ArrayList<FunAtUserBean> getBbsAtAppDTOList() {
        return bbsAtAppDTOList;
    }

    public String getByUserId() {
        return byUserId;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public int getIfRead() {
        return ifRead;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpObject() {
        return jumpObject;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getMessageClickLable() {
        return messageClickLable;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageLable() {
        return messageLable;
    }

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStarStatus() {
        return starStatus;
    }

    public String getType() {
        return type;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * through this bean.
     */
    public void setBbsAtAppDTOList(ArrayList<FunAtUserBean> bbsAtAppDTOList) {
        this.bbsAtAppDTOList = bbsAtAppDTOList;
    }

    public void setByUserId(String byUserId) {
        this.byUserId = byUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfRead(int ifRead) {
        this.ifRead = ifRead;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setMessageClickLable(String messageClickLable) {
        this.messageClickLable = messageClickLable;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public void setMessageLable(String messageLable) {
        this.messageLable = messageLable;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStarStatus(int starStatus) {
        this.starStatus = starStatus;
    }

    public void setType(String type) {
        this.type = type;
    }
}
