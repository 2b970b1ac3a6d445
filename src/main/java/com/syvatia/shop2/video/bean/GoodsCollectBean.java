/*
 * Pairs a collected entry's own id string with the goods record it refers to, through plain
 * accessors.
 */
package com.syvatia.shop2.video.bean;

public class GoodsCollectBean {

    private VideoGoodsBean goods;
    private String id;

    public VideoGoodsBean getGoods() {
        return goods;
    }

    public String getId() {
        return id;
    }

    public void setGoods(VideoGoodsBean goods) {
        this.goods = goods;
    }

    public void setId(String id) {
        this.id = id;
    }
}
