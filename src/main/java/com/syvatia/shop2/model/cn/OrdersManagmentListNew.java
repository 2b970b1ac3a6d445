/*
 * A Serializable list-view model of an order: public fields plus a few getter and setter pairs,
 * with nested static Serializable types for time stamps, product lines, their spec variants and
 * their shipping record. Besides the order values it holds flags with fixed starting values:
 * isOpen and the private select_order on the order, and isSelected, isPreferential, isAllSelected,
 * aFewFold and muchDiscount on each line. Java serialization of an order writes every
 * non-transient field reachable from it, including each line's parent back-link. Several fields
 * share names with the detail classes but have different types.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing the
 * fields can then stop older serialized data from being read back.
 */
public class OrdersManagmentListNew implements Serializable{

    public String accountTime;


    public String supplierName;
    public String storename;

    public String orderId;       //订单号
    public String sourceId;      //来源

    public String orderPresell; //预付款
    /**
     * Only orderPresell, orderStatus, sourceId and select_order have accessor methods. Every other
     * field is read and written directly.
     */
    public String getOrderPresell() {
        return orderPresell;
    }

    public void setOrderPresell(String orderPresell) {
        this.orderPresell = orderPresell;
    }

    /**
     * This is a String here, unlike the int orderStatus of both detail classes, so copying a
     * status between them needs parsing.
     */
    public String orderStatus; //订单状态
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * It starts false, and no code in this class changes it.
     */
    public boolean isOpen = false;

    public String deliveryTime;

    public String platformDiscountAmount;   //平台优惠金额
    public String sellerDiscountAmount;   //卖家优惠金额
    public String fullCouponId; //满减优惠券Id
    public String fullCoupon;       //满减优惠券
    public String discountAmount;   //折扣优惠金额
    public String delayDelivery; //是否申请延期，0未申请，1已申请
    public String  orderNumber;    //流水ID
    /**
     * This is an int here but a private String in OrdersManagmentLDetailsNew.
     */
    public int  sourceOrderProductNum;
    public String  sourceOrderPayMent;
    public String sourceOrderDuties;    //源订单税费
    public String sourceHaveImportGoods;
    public String sourceOrderFreight;

    public String refundStatus; //退货状态

    public String refundFee;
    public String refundRemark; //退款原因
    public String balancePayment; //支付余额总金额：1单多次有余额
    public String payBalancePayment; //人工支付余额总金额：1笔订单多次支持余额
    public String logisticinfo;


    public String loginphone;   //收件人-手机号
    public String totalPrice;
    public String freight ; //运费
    public String payAmount; //总支付金额
    /**
     * This is a long, so an unset channel reads 0. Both detail classes keep channelId as a String.
     */
    public long channelId;
    public String beginHotlist;
    public String endHotlist;
    public String payNameType; //付款类型
    public String orderTime;
    public String userName;
    public String refundDate;
    public String expireTime; //在线支付失效时间
    public String agreeRefundTime;
    public String commentDate;   //回复时间
    public String ticketName;// 新用户券名称


    public String remind;   //状态

    public String quotaNumber;

    /**
     * This is null until assigned. Unlike the time beans of the detail classes, this class's own
     * OrderTimesBean also has deliveryTime.
     */
    public OrderTimesBean orderTimes;   //时间状态

    public List<OrderProductlistBean> orderProductlist;

    public String bought;     //买过

    public boolean lastOrder;

    public String date;
    public String earnestMoney;
    public String earnestSum;
    public String goodId;
    public String isNeedInvoice;
    public List<?> orderComment;
    public String orderPresellStr;
    /**
     * This is an int here but a String in both detail classes.
     */
    public int orderProductNumber;
    public String payDate;
    public String payEarnestPrice;
    public String payFinalPaymentPrice;
    public String payorderId;
    public String presellPayType;
    public String purchaseId;
    public String rebates;
    public String remark;
    public String secondsId;
    public String secondsNumber;
    public String ticketId;


    public static class OrderTimesBean implements Serializable{

        public String id;
        public String orderId;
        public String buyTime;
        public String payTime;
        public String deliveryTime;
        public String commentTime;
        public String remindTime;
        public String refundTime;
        public String delayTime;
        public String remark;
        public String returngoodTime;
        public String updatepriceTime;
        public String supplierdeliveryTime;
        public String supplierdelayTime;
        public String isNeedInvoice;
    }

    /**
     * The line type must stay Serializable. Otherwise writing the enclosing order with Java
     * serialization fails with NotSerializableException when it reaches a line.
     */
    public static class OrderProductlistBean implements Serializable{

        public String productImg;
        public String productName;
        public String detailDescriptionText;
        public String productDesc;
        public String discount;
        public String productNumber;


        public String address;
        public String consignee;
        public String orderDetailId;
        public String orderType;
        public String categoryName;
        public String firstcategoryname;
        public String secondcategoryname;
        public String thirdcategoryname;
        public String companyname;


        public String color;


        public String sign;
        public String preEstablishedQuantity;
        public String mobile;
        public String loginphone;
        public String brandname;
        public String productPrice;
        public String quantityOrdered;
        public String refundFlag;
        public String deliveryTime;
        public String commentTime;
        public String secondsId;


        public String productAttribute;
        public String discountAmount; //优惠金额

        public String  isNotEnouphStock;
        public String isUnder;
        public String balancePaymentDeadline;

        public List<SpecDetailBean> specDetail;
        public OrderdeliverBean orderdeliver;

        public String sellerDiscountAmount; //卖家优惠金额
        public String productDiscountAmount;//商品优惠金额
        public String productTotalPrice;   //商品总价
        public String ticketTitle;
        public String payAmount;
        public String deliverydate;
        public String productPayAmount;//商品实付金额
        public String totalPrice;   //商品合价
        //满减，商品全部选中、是否选中、是否享受优惠券
        public String fullCoupon;
        /**
         * These start at 0, 0 and false. Nothing in this class ties isAllSelected to the
         * isSelected values of the lines.
         */
        public int isSelected = 0;
        public int isPreferential = 0;
        public boolean isAllSelected = false;
        //文字描述多折优惠，满减优惠+优惠券
        public String aFewFold = "";
        public String muchDiscount = "";

        public String objectId;

        public String nationalFlagImage;
        public String size;    //尺码

        /**
         * This class never fills the back-reference. Java serialization copes with the resulting
         * cycle because it records objects it has already written, but hand-written recursive
         * walks would loop.
         */
        public OrdersManagmentListNew parent;
        public String earnestMoney;

        public List<String> pTitles;

        public static class SpecDetailBean implements Serializable{
            public String color;
            public String productPrice;
            public String size;
            /**
             * This is an int, while the line's own productNumber is a String.
             */
            public int productNumber;
        }

        public static class OrderdeliverBean implements Serializable{

            public String deliverId;
            public String userId;
            public String shipnum;
            public String shipper;
            public String shipperAddress;
            public String phone;
            public String orderdress;
            public String shippingFreight;
            public String createdate;
            public String shippingmethod;
            public String shippingcode;
            public String deliverycorp;
            public String trackingno;
            public String deliverydate;
            public String orderdressid;
            public String consignee;
        }




    }

    /**
     * This is the only private field in the class. It starts false and is reached through the
     * isSelect_order and setSelect_order pair.
     */
    private boolean select_order = false;

    public boolean isSelect_order() {
        return select_order;
    }

    public void setSelect_order(boolean select_order) {
        this.select_order = select_order;
    }

}
