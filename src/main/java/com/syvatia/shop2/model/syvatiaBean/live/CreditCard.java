/*
 * Groups display strings for one card, such as title, texts, colours, ids and image fields, in
 * public fields with no accessors or checks; isLiveType starts false and every string starts null.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

/**
 * 定义Model实例
 *
 */
public class CreditCard {

    public String title;
    public String content;
    public String description;
    public String describe;
    public String subTitle;

    public String firstColor;

    public String backgroudStaticId;
    public String secondColor;
    public String thirdColor;
    public String id;
    public String userId;
    public String classifyImg;
    public String classifyName;
    public String imgUrl;

    public boolean isLiveType = false;

    public CreditCard() {

    }
}
