/*
 * Order record with a list of OrderProductlistBean entries. Each entry can point back to its order
 * through parent and carries SpecDetailBean rows of size, color, count and price. Amount types are
 * mixed: totalPrice, orderPresell and shippingStatus are strings, while payAmount, freight,
 * discountAmount, earnestMoney and balancePayment are doubles. Only select_order is private; it
 * starts false and changes only through setSelect_order.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class NewOrdersManagmentList {

    private boolean select_order = false;
    public String paymentmethodid;
    public String delayDelivery;
    public String totalPrice;
    public String sourceOrderPayMent;
    public double balancePayment;
    public String orderPresell;
    public int orderProductNumber;
    public String orderId;
    public String refundId;
    public String sourceId;
    public String orderStatus;
    public int refundStatus;
    public String expireTime;
    public String orderTime;
    public int sourceOrderProductNum;
    public String shippingStatus;
    public double discountAmount;
    public double earnestMoney;
    public String presellPayType;
    public double payAmount;
    public double productTotalPrice;
    public double freight;
    public boolean lastOrder;
    public String supplierId;
    public String date;
    public  List<OrderProductlistBean> orderProductlist;

    public boolean isSelect_order() {
        return select_order;
    }

    public void setSelect_order(boolean select_order) {
        this.select_order = select_order;
    }
    /**
     * orderPresell and orderStatus are public yet also have accessors, so both routes read and
     * write the same field.
     */
    public String getOrderPresell() {
        return orderPresell;
    }

    public void setOrderPresell(String orderPresell) {
        this.orderPresell = orderPresell;
    }

    public String getOrderStatus() {

        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {

        this.orderStatus = orderStatus;
    }

    /**
     * A static nested class, so entries can be built without an enclosing order. The link to the
     * order exists only through parent.
     */
    public static class OrderProductlistBean {

        /**
         * Back-reference to the owning order. No code in this class assigns it, so it stays null
         * until a caller sets it.
         */
        public NewOrdersManagmentList parent;
        public String ticketTitle;
        public int orderType;
        public String productImg;
        public String productTotalPrice;
        public String productId;
        public String productPrice;
        public List<String> pTitles;
        public String productName;
        public String secondsId;
        public String refundFlag;
        public List<SpecDetailBean> specDetail;


        /**
         * productNumber is an int and productPrice a double here, unlike the string prices on the
         * enclosing product bean.
         */
        public static class SpecDetailBean {
            /**
             * size : 均码
             * color : 小包
             * productNumber : 1
             * productPrice : 5.0
             */

            public String size;
            public String color;
            public int productNumber;
            public double productPrice;
        }
    }
}
