// Working replacement for the NIM UI kit, in-app only: the extras of a goods card sent in a chat.
package com.netease.nim.uikit.model;

public class GoodsChatDto {
    public static final String GOODS_ID = "goodsId";
    public static final String GOODS_TYPE = "goodsType";
    public static final String GOODS_OBJECTID = "goodsObjectId";
    public static final String GOODS_IMG = "goodsImg";
    public static final String GOODS_TITLE = "goodsTitle";
    public static final String GOODS_PRICE = "goodsPrice";
    public static final String GOODS_WHOLESALE_NUM = "goodsWholesaleNum";
}
