/*
 * Order record with a flat list of OrderProductlistBean products. Each product has a parent link
 * and a ticketTitle but no spec rows. OrderProductlistBean is an inner class, so each product
 * instance is bound to an enclosing NewOrdersManagmentList3. Compared with the sibling order
 * classes, sourceOrderPayMent is a double and haveImportGoods an int here.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class NewOrdersManagmentList3 {
    public String paymentmethodid;
    public String delayDelivery;
    public String totalPrice;
    public double sourceOrderPayMent;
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
    /**
     * A public flag that defaults to false, separate from the private select_order below.
     */
    public boolean isShowAll;
    public String sourceOrderDuties;
    public int haveImportGoods;
    public float totalDuties;
    public  List<OrderProductlistBean> orderProductlist;
    /**
     * Private selection flag that starts false and is reached only through isSelect_order and
     * setSelect_order.
     */
    private boolean select_order = false;

    public boolean isSelect_order() {
        return select_order;
    }

    public void setSelect_order(boolean select_order) {
        this.select_order = select_order;
    }
    /**
     * orderPresell and orderStatus are also public, so these accessors and direct field access
     * share one value.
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
     * An inner class: a product cannot be created without an enclosing NewOrdersManagmentList3.
     */
    public class OrderProductlistBean {

        public String orderType;
        public String productImg;
        public String productTotalPrice;
        public String productId;
        public String productPrice;
        public int importGoods;
        public int productNumber;
        public String productName;
        public String secondsId;
        public String refundFlag;
        /**
         * Back-reference to the owning order. It stays null unless a caller assigns it.
         */
        public NewOrdersManagmentList3 parent;
        public String ticketTitle;
        /**
         * A double, while productPrice and productTotalPrice on this bean are strings.
         */
        public double customsTax;
        public String productAttribute;

        public String nationalFlagImage;

    }
}
