/*
 * A favourite goods entry with id, supply type, lowest price, description, image and stock, all
 * held as strings. select is the only value that can change, through setSelect, and it is false
 * until set.
 */
package com.syvatia.shop2.model.cn;

public class FavouritesBean {
    private String goodsId;
    private boolean select;
    private String supplyType;
    private String minprice;
    private String detailDescriptionText;
    private String goodImg1;
    private String totalStock;

    public String getGoodsId() {
        return goodsId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getDetailDescriptionText() {
        return detailDescriptionText;
    }

    public String getGoodImg1() {
        return goodImg1;
    }

    public String getTotalStock() {
        return totalStock;
    }
}
