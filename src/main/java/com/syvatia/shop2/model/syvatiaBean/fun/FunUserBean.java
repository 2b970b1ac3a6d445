/*
 * Profile data for one user: nickname, icon, signature, background, sex, follow status, a platform
 * flag, counts of follows, fans, likes, shares and posts, and a list of browsed entries. It
 * extends FunMultiBean, so it can share a collection typed by that base class with FunCommentBean.
 * Accessors store and return values as given; no field is derived from another.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.util.ArrayList;

public class FunUserBean extends FunMultiBean {
    /**
     * userIcon : string 用户头像
     * nickName : string 昵称
     * sex : int 性别（0：女 1：男 2：未设置）
     * starNum : int 关注数量
     * fansNum : int 粉丝数量
     * beLikeNum : int 被点赞
     * description : string 签名
     * bgImgUrl : string 背景图片
     * starStatus : int 是否关注(0:未关注 1：已关注)
     * userId : string 用户id
     * <p>
     * historyList  当天浏览足迹
     * beShareNum 被分享数量
     * id string 用户id
     * infoNum 我的帖值信息数量
     * likeNum 点赞数量
     * platformAccountFlag 是否为平台号(1:不是,2:是)
     */

    private String userIcon;
    private String nickName;
    /**
     * The default of 0 equals the code the comment above gives for female, so an unset sex reads
     * as female rather than as 2, not set.
     */
    private int sex;
    /**
     * Every count changes only through its setter; nothing in this class increments or decrements
     * them.
     */
    private int starNum;
    private int fansNum;
    private int beLikeNum;

    private String description;
    private String bgImgUrl;
    /**
     * Defaults to 0, which the comment above lists as not followed.
     */
    private int starStatus;
    private String userId;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; the field
     * is null until set.
     */
    private ArrayList<FunKeywordEntity> historyList;
    private int beShareNum;
    /**
     * id and userId are separate fields that are set independently; nothing here copies one into
     * the other.
     */
    private String id;
    private int infoNum;
    private int likeNum;
    /**
     * The documented codes are 1 and 2, so the default of 0 matches neither.
     */
    private int platformAccountFlag;

    public int getBeLikeNum() {
        return beLikeNum;
    }

    public int getBeShareNum() {
        return beShareNum;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getFansNum() {
        return fansNum;
    }

    public ArrayList<FunKeywordEntity> getHistoryList() {
        return historyList;
    }

    public String getId() {
        return id;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPlatformAccountFlag() {
        return platformAccountFlag;
    }

    public int getSex() {
        return sex;
    }

    public int getStarNum() {
        return starNum;
    }

    public int getStarStatus() {
        return starStatus;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setBeLikeNum(int beLikeNum) {
        this.beLikeNum = beLikeNum;
    }

    public void setBeShareNum(int beShareNum) {
        this.beShareNum = beShareNum;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setHistoryList(ArrayList<FunKeywordEntity> historyList) {
        this.historyList = historyList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatformAccountFlag(int platformAccountFlag) {
        this.platformAccountFlag = platformAccountFlag;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public void setStarStatus(int starStatus) {
        this.starStatus = starStatus;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
