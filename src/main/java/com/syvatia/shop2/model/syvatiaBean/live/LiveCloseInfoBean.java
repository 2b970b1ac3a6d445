/*
 * Holds a head image URL, a nickname and an int sex, together with seven figures: live duration,
 * the view, like and follow counts, and sale profit, money and number. Every figure is a string
 * rather than a number, so a reader formats or parses it itself. With no setters, each field stays
 * null (sex stays 0) unless written by other means.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveCloseInfoBean {
    private String headImgUrl;
    private String nickName;
    private int sex;
    private String liveDuration;
    private String viewCount;
    private String likeNum;
    private String followNum;
    private String saleProfit;
    private String saleMoney;
    private String saleNum;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getLiveDuration() {
        return liveDuration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getSaleProfit() {
        return saleProfit;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public String getSaleNum() {
        return saleNum;
    }
}
