/*
 * Holds one row of an image URL, a title and two long values; all four are set by the only
 * constructor but stay public and writable.
 */
package com.syvatia.shop2.model.cn;

public class GoodsSpellList {

    public String goodsImgUrl;
    public String goodsTitle;
    public long goodsTime;
    public long goodsGroup;

    public GoodsSpellList(String goodsImgUrl,String goodsTitle,long goodsTime, long goodsGroup){
        this.goodsImgUrl=goodsImgUrl;
        this.goodsTitle=goodsTitle;
        this.goodsTime=goodsTime;
        this.goodsGroup=goodsGroup;
    }

}
