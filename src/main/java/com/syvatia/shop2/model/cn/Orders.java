/*
 * Holds one order and its line items as plain string-valued beans, with key-name constants kept
 * next to the fields. The outer object carries the order-level values and a list of inner
 * ProductList items. Nothing is computed: each accessor only reads or writes its field, and
 * toString renders the whole tree, including each item's own toString. The constants are plain
 * strings that other code can use as keys; this class never reads them itself.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Orders {


    /**
     * These are the order-level key names. TOTAL_PRICE holds "productsTotalPrice", which differs
     * from the field name totalPrice but matches the label that toString prints for that field.
     */
    public static final String FREIGHT = "freight";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String TOTAL_PRICE = "productsTotalPrice";
    public static final String ORDER_ID = "orderId";
    /**
     * This text matches the name of the orderProductlist field exactly, including case.
     */
    public static final String ORDER_PRODUCT = "orderProductlist";

    /**
     * These are the item-level key names, one for each of the six ProductList fields, spelled the
     * same way.
     */
    public static final String PRODUCT_NUMBER = "productNumber";
    public static final String ORDER_DETAIL_ID = "orderDetailId";
    public static final String PRODUCT_PRICE = "productPrice";
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_IMG = "productImg";
    public static final String DETAIL_TEXT = "detailDescriptionText";


    private String freight;
    /**
     * orderNumber is the only order-level field that has no key constant above.
     */
    private String orderNumber;
    private String orderId;
    private String orderStatus;
    private String totalPrice;
    /**
     * The list stays null until it is set, so readers must check for null before iterating.
     */
    private List<Orders.ProductList> orderProductlist;

    public List<Orders.ProductList> getOrderProductlist() {
        return orderProductlist;
    }

    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show
     * through this order.
     */
    public void setOrderProductlist(List<Orders.ProductList> orderProductlist) {
        this.orderProductlist = orderProductlist;
    }

    public String getFreight() {
        return freight;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        // Null fields print as the text null. The item list prints through the list's own
        // toString, which calls each ProductList's toString.
        return "Order{" +
                "freight='" + freight + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", productsTotalPrice='" + totalPrice + '\'' +
                ", orderProductlist=" + orderProductlist +
                '}';
    }

    /**
     * ProductList is a non-static inner class, so every instance holds a hidden reference to the
     * Orders that created it. Code outside Orders must create one as order.new ProductList().
     */
    public class ProductList {

        private String productNumber;
        private String orderDetailId;
        private String productPrice;
        private String productName;
        private String productImg;
        private String detailDescriptionText;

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

        public void setDetailDescriptionText(String detailDescriptionText) {
            this.detailDescriptionText = detailDescriptionText;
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

        /**
         * Fields are printed in alphabetical order, not in declaration order, and null values
         * print as null.
         */
        @Override
        public String toString() {
            return "ProductList{" +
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
