/*
 * One purchasable SKU: the attribute entries that define it, a key string, stock counts and price.
 * AttrBean keeps a list of these. Stocks are ints, while price and saleNum are text.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.io.Serializable;
import java.util.List;

public class AttrSKUBean implements Serializable {

    private List<AttrSKUAttrBean> attributeList;
    /**
     * Stored as given; nothing here builds it from attributeList or checks that the two agree.
     */
    private String attributeValueKey;
    /**
     * Nothing enforces availableStock <= totalStock, and both read 0 when never set.
     */
    private int availableStock;
    /**
     * Kept as text, so arithmetic or ordering needs parsing first.
     */
    private String price;
    /**
     * A String, unlike the int stock fields, so a count here needs parsing before any math.
     */
    private String saleNum;
    private String skuId;
    private String skuStockPriceId;
    private int totalStock;

    public List<AttrSKUAttrBean> getAttributeList() {
        return attributeList;
    }

    public String getAttributeValueKey() {
        return attributeValueKey;
    }

    public int getAvailableStock() {
        return availableStock;
    }

    public String getPrice() {
        return price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuStockPriceId() {
        return skuStockPriceId;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setAttributeList(List<AttrSKUAttrBean> attributeList) {
        this.attributeList = attributeList;
    }

    public void setAttributeValueKey(String attributeValueKey) {
        this.attributeValueKey = attributeValueKey;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuStockPriceId(String skuStockPriceId) {
        this.skuStockPriceId = skuStockPriceId;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }
}
