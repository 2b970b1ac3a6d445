/*
 * Wraps a single goods id string, which is null until setGoodsId is called.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveGoodsIdSort {
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
