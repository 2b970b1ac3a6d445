/*
 * Holds one order's delivery address, consignee contact, freight, order id and time, and the goods
 * in that order, as plain text fields behind getters and setters. No method checks or converts a
 * value. Amounts such as freight and product prices therefore stay strings, and any sum needs
 * parsing by the caller first. The outer toString prints every field, and the list's own toString
 * calls GoodList.toString for each item, so one call logs the whole order with its goods.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class LogisticsDetail {

    private String area;
    private String city;
    private String consignee;
    private String deliverId;
    private String freight;
    private String mobile;
    private String orderId;
    /**
     * Goods of the order; it stays null until setOrderProductlist is called, so code that iterates
     * it must check for null first.
     */
    private List<GoodList> orderProductlist;
    private String orderTime;
    private String province;
    private String street;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDeliverId() {
        return deliverId;
    }

    public String getFreight() {
        return freight;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order's goods.
     */
    public List<GoodList> getOrderProductlist() {
        return orderProductlist;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setOrderProductlist(List<GoodList> orderProductlist) {
        this.orderProductlist = orderProductlist;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // Prints fields in address-then-order sequence rather than declaration order; a null field
        // appears as the word null inside the quotes, e.g. area='null'.
        return "LogisticsDetail{" +
                "area='" + area + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                ", consignee='" + consignee + '\'' +
                ", freight='" + freight + '\'' +
                ", mobile='" + mobile + '\'' +
                ", deliverId='" + deliverId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderProductlist=" + orderProductlist +
                '}';
    }

    /**
     * One product line of the order; it is static, so it can be created without a LogisticsDetail
     * instance.
     */
    public static class GoodList {

        private String detailDescriptionText;
        private String orderDetailId;
        private String productImg;
        private String productName;
        private String productNumber;
        private String productPrice;

        /**
         * Starts true for every new item, so an item counts as selected until setIsSelected(false)
         * is called.
         */
        private boolean isSelected = true;

        public String getDetailDescriptionText() {
            return detailDescriptionText;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDetailDescriptionText(String detailDescriptionText) {
            this.detailDescriptionText = detailDescriptionText;
        }

        /**
         * Writes the flag that isSelected() reads, and is the only way to clear the default true.
         */
        public void setIsSelected(boolean selected) {
            isSelected = selected;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        @Override
        public String toString() {
            // Leaves out the isSelected flag, so two items that differ only in selection print the
            // same.
            return "GoodList{" +
                    "detailDescriptionText='" + detailDescriptionText + '\'' +
                    ", orderDetailId='" + orderDetailId + '\'' +
                    ", productImg='" + productImg + '\'' +
                    ", productName='" + productName + '\'' +
                    ", productNumber='" + productNumber + '\'' +
                    ", productPrice='" + productPrice + '\'' +
                    '}';
        }
    }
}
