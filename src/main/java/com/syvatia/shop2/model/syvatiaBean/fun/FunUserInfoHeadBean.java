/*
 * Carries a user's profile header as plain fields: ids, nickname, icon and background URLs,
 * description, social counters and status flags. Each field is read and written only through its
 * own getter and setter, with no checks or derived values. Callers fill it field by field and read
 * it back the same way; toString gives a text dump of part of the state.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunUserInfoHeadBean {
    //id
    private String id;
    //用户id
    private String userId;
    //昵称
    private String nickName;
    //头像
    private String userIcon;
    // 背景图url
    private String bgImgUrl;
    //描述
    private String description;
    //粉丝数量
    private int fansNum;
    //关注数量
    private int starNum;
    //性别
    private int sex;
    //被点赞数
    private int beLikeNum;
    //点赞数
    private int likeNum;
    //被分享数
    private int beShareNum;
    //发布数
    private int infoNum;
    //关注状态
    private int starStatus;
    //平台账号状态
    private int platformAccountFlag;
    //是否直播中
    private String ifLiving;
    //直播预告数
    private int livePreNum;
    //商店提示状态
    private String shopTips;
    //图片url
    private String imgUrl;
    //标题
    private String title;

    /**
     * The int counters start at 0 when never set, so a count that was missing looks the same as a
     * real zero.
     */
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

    public String getId() {
        return id;
    }

    /**
     * Kept as a String, not a boolean, so callers must compare its text; it is null until set.
     */
    public String getIfLiving() {
        return ifLiving;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLivePreNum() {
        return livePreNum;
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

    /**
     * Also a String, and null until set, like ifLiving.
     */
    public String getShopTips() {
        return shopTips;
    }

    public int getStarNum() {
        return starNum;
    }

    public int getStarStatus() {
        return starStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store values as given, so negative or out-of-range counts are kept unchanged.
     */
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIfLiving(String ifLiving) {
        this.ifLiving = ifLiving;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLivePreNum(int livePreNum) {
        this.livePreNum = livePreNum;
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

    public void setShopTips(String shopTips) {
        this.shopTips = shopTips;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public void setStarStatus(int starStatus) {
        this.starStatus = starStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds the text by joining the fields in a fixed order, wrapping most String fields in
     * single quotes.
     */
    @Override
    public String toString() {
        // The prefix is the literal UserInfoHeadBean, not taken from getClass. description is
        // printed without quotes, so a null description and the text "null" print the same.
        // ifLiving, livePreNum, shopTips, imgUrl and title never appear, so two beans that differ
        // only in those print identically. For example, beans with titles "a" and "b" that match
        // in every other field give the same string.
        return "UserInfoHeadBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", description=" + description +
                ", fansNum=" + fansNum +
                ", starNum=" + starNum +
                ", sex=" + sex +
                ", beLikeNum=" + beLikeNum +
                ", likeNum=" + likeNum +
                ", beShareNum=" + beShareNum +
                ", infoNum=" + infoNum +
                ", starStatus=" + starStatus +
                ", platformAccountFlag=" + platformAccountFlag +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                '}';
    }
}
