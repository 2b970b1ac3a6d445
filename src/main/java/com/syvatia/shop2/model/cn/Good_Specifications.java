/*
 * Describes a goods item for spec display. Stock, unit, image, name and lowest price are strings,
 * and there are separate lists of colour names and size names. All of them are read through
 * getters.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Good_Specifications {
    private String totalStock;
    private String measurementUnit;
    private String goodImg1;
    private String goodsName;
    private String minprice;
    private List<String> pNameColor;
    private List<String> pNameSize;

    public String getTotalStock() {
        return totalStock;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public String getGoodImg1() {
        return goodImg1;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMinprice() {
        return minprice;
    }

    /**
     * The getter keeps the field's lowercase p: getpNameColor, not getPNameColor.
     */
    public List<String> getpNameColor() {
        return pNameColor;
    }

    public List<String> getpNameSize() {
        return pNameSize;
    }
}
