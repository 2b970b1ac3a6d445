/*
 * Holds a product's parameter table: its goodsId, a list of name and value property pairs and a
 * supply type, all reached through getters and setters. property is a static nested class, so
 * entries can be built on their own without a Detail_Parameter.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Detail_Parameter {

    /**
     * 商品ID
     */
    String goodsId;
    /**
     * 属性名称和数值
     */
    List<property> listPName;
    /**
     * Supply type
     */
    String supplyType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<property> getListPName() {
        return listPName;
    }

    public void setListPName(List<property> listPName) {
        this.listPName = listPName;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public static class property {

        String propertyName;
        String propertyVaule;

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyVaule() {
            return propertyVaule;
        }

        public void setPropertyVaule(String propertyVaule) {
            this.propertyVaule = propertyVaule;
        }

        /**
         * Prints one pair in quoted form, e.g. property{propertyName='Color',
         * propertyVaule='Red'}.
         */
        @Override
        public String toString() {
            return "property{" +
                    "propertyName='" + propertyName + '\'' +
                    ", propertyVaule='" + propertyVaule + '\'' +
                    '}';
        }
    }

    /**
     * Leaves out supplyType, so two objects differing only in supply type print alike.
     */
    @Override
    public String toString() {
        return "Detail_Parameter{" +
                "goodsId='" + goodsId + '\'' +
                ", listPName=" + listPName +
                '}';
    }
}
