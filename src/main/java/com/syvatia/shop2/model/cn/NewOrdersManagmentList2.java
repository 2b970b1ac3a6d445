/*
 * Order record with three nested types: an OrderGroupBuyDTO that lists GroupBuyUsers, and a list
 * of OrderProductlistBean, each with SpecDetailBean rows and a parent back-link. All three nested
 * types are inner rather than static classes, so every instance keeps a reference to an enclosing
 * object and cannot be created without one. SpecDetailBean is one level deeper still and needs an
 * OrderProductlistBean. Two boolean flags start false: the public isOpen and the private
 * select_order, which is reached through isSelect_order and setSelect_order.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class NewOrdersManagmentList2 {


    public OrderGroupBuyDTO orderGroupBuyDTO;
    public String paymentmethodid;
    public String delayDelivery;
    public String totalPrice;
    /**
     * balancePayment and earnestMoney are strings here, whereas the fields of the same names in
     * NewOrdersManagmentList are doubles.
     */
    public String balancePayment;
    public String orderPresell;
    public int orderProductNumber;
    public String orderId;
    public String refundId;
    public String sourceId;
    public String orderStatus;
    public int refundStatus;
    public String expireTime;
    public String orderTime;
    public String ticketTitle;
    public double discountAmount;
    public String earnestMoney;
    public String presellPayType;
    public double payAmount;
    public double productTotalPrice;
    public double freight;
    public boolean lastOrder;
    public String supplierId;
    public boolean isOpen = false;
    public String date;
    public String orderSource;
    public  List<OrderProductlistBean> orderProductlist;
    public String ifOld;
    public String haveImportGoods;
    /**
     * totalDuties is a float and customTime a long. Neither is written by this class, so both read
     * 0 until set.
     */
    public float totalDuties;
    public long customTime;
    public String oldDescription;
    public String sourceOrderFreight;
    public String sourceOrderDuties;
    public String sourceOrderProductNum;
    public String sourceOrderPayMent;
    public String sourceHaveImportGoods;
    private boolean select_order = false;

    public boolean isSelect_order() {
        return select_order;
    }

    public void setSelect_order(boolean select_order) {
        this.select_order = select_order;
    }
    /**
     * orderPresell and orderStatus are public and also have accessors, so both paths change the
     * same field.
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
     * This is an inner class, so building one needs an existing NewOrdersManagmentList2 to attach
     * to.
     */
    public class OrderGroupBuyDTO {
        /**
         * groupbuyEndTime :
         * clusterDiff :
         * ifInvitePartner : 0
         * groupBuyId : 0
         * groupId : 0
         * groupbuyActivityEndTime :
         * price :
         * groupBuyUsers : [{"userId":"","type":"","storeImg":""}]
         */

        public String groupbuyEndTime;
        public String clusterDiff;
        public String ifInvitePartner;
        public String groupBuyId;
        public String groupId;
        public String groupbuyActivityEndTime;
        public String price;
        /**
         * The qualified name points to the sibling inner class GroupBuyUsers, whose elements
         * likewise need an enclosing order instance.
         */
        public List<NewOrdersManagmentList2.GroupBuyUsers> groupBuyUsers;
        /**
         * Not among the sample keys listed above. It is a long that defaults to 0 when never set.
         */
        public long customGroupTime;

    }

    public class GroupBuyUsers {
        /**
         * userId :
         * type :
         * storeImg :
         */

        public String userId;
        public String type;
        public String storeImg;
    }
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
        public List<SpecDetailBean> specDetail;
        public String objectId;
        public String productAttribute;
        public String nationalFlagImage;
        public double customsTax;

        /**
         * Nested inside an inner class, so creating one needs an OrderProductlistBean instance,
         * which is itself tied to an order.
         */
        public class SpecDetailBean {

            public String size;
            /**
             * A String here, whereas OrderProductlistBean.productNumber is an int, so the two
             * cannot be compared without parsing.
             */
            public String productNumber;
            public String color;
            public String rechargeAccount;
            public String rechargeSpotPrice;
        }

        /**
         * Null until assigned. Nothing in this class links a product to the order that holds it.
         */
        public NewOrdersManagmentList2 parent;
    }

}
