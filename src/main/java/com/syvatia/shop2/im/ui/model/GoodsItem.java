package com.syvatia.shop2.im.ui.model;

/**
 * One goods row of the goods picker, with the values a goods card in a chat carries.
 */
public class GoodsItem {
    public String goodsId;
    public int supplyType;
    public String goodsImg;
    public String goodsName;
    public String price;
    public String wholesaleNum;
    public String objectId;

    public GoodsItem(String goodsId, int supplyType, String goodsImg, String goodsName, String price,
                     String wholesaleNum, String objectId) {
        this.goodsId = goodsId;
        this.supplyType = supplyType;
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.price = price;
        this.wholesaleNum = wholesaleNum;
        this.objectId = objectId;
    }
}
