/*
 * A second order-detail model built the same way: only public fields, no methods, with nested
 * static types for product lines, their shipping record and spec variants, the delivery address,
 * time stamps and presale payment state. It lacks several fields of OrdersManagmentLDetailsNew,
 * such as isOpen, goodsType and orderGroupBuyDTO, and some types differ: presellDeliveryDay is an
 * int here, and orderComment and usedTickets are wildcard lists. The two classes are therefore not
 * interchangeable, and values must be copied field by field. Every field keeps its Java default
 * until assigned.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class OrdersManagmentLDetailsNew2 {


    public String totalPrice;

    public String productTotalPrice ; //商品总价
    public String freight ; //运费
    /**
     * The field is typed as Object, so readers must check its runtime type before casting.
     */
    public Object orderMake;  //订单标签


    public String supplierdeliveryTime;
    public String secondsId;
    public String secondsNumber;

    public String orderProductNumber;
    public String quotaNumber;
    public String purchaseId;
    public String supplierName; //店铺名

    public String storename;

    public String orderId;       //订单号
    public String sourceId;      //来源
    public String orderPresell; //预付款
    public String orderPresellStr; //预付款（新）
    /**
     * This is an int, so an unset status reads 0 and cannot be told apart from a real status 0.
     */
    public int orderStatus; //订单状态
    public String consignee;    //收件人
    public String payorderId;     //支付单号
    public String mobile;         //收件人号码
    public String paymentmethodid;
    public String payDate;
    public String payNameType; //付款类型
    public String payAmount; //总支付金额

    public String userName;
    public String payBalancePayment; //人工支付余额总金额：1笔订单多次支持余额
    public String balancePayment;           //尾款
    public String earnestSum;
    public String earnestMoney;//人工定金支付总金额
    /**
     * This is null until assigned. It refers to the OrderPresellPayStatusBean nested at the end of
     * this class, not to the one in OrdersManagmentLDetailsNew. The nested types share simple
     * names but are distinct classes, so imports must name the right outer class.
     */
    public OrderPresellPayStatusBean presellPayStatus;//支付价格

    public String discountAmount;   //折扣优惠金额
    /**
     * This refers to this class's own OrderTimesBean, declared further down. Unlike the version in
     * OrdersManagmentLDetailsNew, it has no presellDeliveryDay.
     */
    public OrderTimesBean orderTimes;   //时间状态
    public String sellerDiscountAmount;   //卖家优惠金额
    public String platformDiscountAmount;   //平台优惠金额

    public String presellPayType; //预售：支付类型
    public String payEarnestPrice; //人工支付定金（1笔）
    public String payFinalPaymentPrice; //人工支付尾款（1笔）

    public String logisticinfo;
    public String rebates;  //还可以购买数量
    public String fullCouponId; //满减优惠券Id
    public String fullCoupon;       //满减优惠券
    //收货人
    public String loginphone;   //收件人-手机号
    public String province;
    public String city;
    public String area;        //区
    //时间
    public String commentDate;
    public String earnestRefundFlag; //定金退还标识
    public String refundDate;
    public String finishTime;
    public String balancePaymentPayTime; //人工尾款时间点
    public String  expireTime;
    public String agreeRefundTime;
    public String buyTime;
    public String commentTime;
    public String payTime;
    public String refundTime;
    public String earnestMoneyPayTime;
    public String earnestMoneyTotal;
    public String delayDelivery;
    public String isNeedInvoice;
    public String refundStatus;
    public String remark;
    /**
     * With a wildcard element type, elements read as Object and only null can be added, so code
     * that fills these lists must assign a whole new list.
     */
    public List<?> orderComment;
    public List<?> usedTickets;

    public String goodId;              //商品ID

    public String  refundFee;
    public String refundRemark; //退款原因

    public String ticketId; //优惠券id
    public String ticketType;// 0 新用户券，1 代金券
    public String ticketName;// 新用户券名称

    public String street;      //街道
    public String channelId;
    public String firstOrder; //第一单标签
    public String bought;     //买过

    public String beginHotlist;
    public String endHotlist;

    /**
     * This is a boolean, so it reads false when never set.
     */
    public boolean lastOrder;

    /**
     * This is null until assigned. Its elements are this class's own OrderProductlistBean.
     */
    public List<OrdersManagmentLDetailsNew2.OrderProductlistBean> orderProductlist;

    /**
     * Compared with the line bean of OrdersManagmentLDetailsNew, this one lacks ifSevenRefund,
     * productAttribute, ifImport, nationalFlagImage and customsTax. Its spec type also lacks
     * rechargeSpotPrice and rechargeAccount.
     */
    public static class OrderProductlistBean {
        public List<?> tickets;
        public String detailDescriptionText;
        public String totalPrice;
        public String productTotalPrice;
        public String balancePaymentDeadline;
        public String address; //  不要
        public String brandname; //  品牌
        public String categoryName; //类别
        public String color;
        public String discountAmount; //优惠金额
        public String sellerDiscountAmount;//卖家优惠金额
        public String productDiscountAmount;//商品优惠金额
        public String earnestMoney;
        public String productPayAmount;//商品实付金额
        public String productName;

        public List<String> pTitles;
        public String ticketTitle;
        public String payAmount;
        public String productImg;
        public String productPrice;
        public String productDesc;

        public String companyname;  //卖家
        public String productId;
        public String loginphone;
        public String firstcategoryname;   //父级目录
        public String secondcategoryname;  //分级目录
        public String thirdcategoryname;; //   不要
        public String commentTime;
        public String consignee;
        public String orderDetailId;

        public String orderType;
        public String preEstablishedQuantity;
        public String quantityOrdered;
        public String fullCoupon;//满减优惠券
        public String mobile;
        public String refundFlag;
        public String deliveryTime;

        public String size;    //尺码


        public String sign;
        public String secondsId;
        public String discount;
        public String objectId;

        public String isNotEnouphStock;
        public String isUnder;

        /**
         * This holds one shipping record per line, not a list, and it is null until set.
         */
        public OrderdeliverBean orderdeliver;

        public String deliverydate;
        public String productNumber;   //商品数量
        public static class OrderdeliverBean {

            public String deliverId;
            public String userId;
            public String shipnum;  //物流单号
            public String shipper;
            public String shipperAddress;
            public String phone;
            public String orderdress;
            public String shippingFreight;
            public String createdate;
            public String shippingmethod;
            public String shippingcode;
            public String deliverycorp; //物流
            public String trackingno;
            public String deliverydate;
            public String orderdressid;
            public String consignee;
        }

        /**
         * This class never fills the back-reference. Once it is set, the order and the line
         * reference each other, so recursive walks of the object graph must stop here or they will
         * loop.
         */
        public OrdersManagmentLDetailsNew2 parent;  //子类 引用父类

        public List<OrdersManagmentLDetailsNew2.OrderProductlistBean.SpecDetailBean> specDetail;

        public static class SpecDetailBean {
            public String color;
            public String productPrice;
            public String size;
            /**
             * This is an int, while the line's own productNumber is a String.
             */
            public int productNumber;
        }
    }

    /**
     * This is null until assigned, and it is independent of the top-level province, city, area,
     * consignee and mobile fields.
     */
    public DeliverAddressBean deliverAddress; //发货地址
    public static class DeliverAddressBean {
        public String id;
        public String sign;
        public String province;
        public String city;
        public String area;
        public String consignee;
        public String mobile;
        public String postcode;  //邮编
        public String phonesection;
        public String phonecode;
        public String phoneext;
        public String deliverAddressStatus;
        public String addressdetail;
        public String createDate;
    }

    public static class OrderTimesBean {

        public String id;
        public String orderId;
        public String buyTime;
        public String payTime;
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

    public static class OrderPresellPayStatusBean {

        /**
         * This is an int here, so a missing value reads 0. The same-named field in
         * OrdersManagmentLDetailsNew's bean is a String, and the underscore names must be matched
         * exactly by any name-based mapping.
         */
        public int presellDeliveryDay;      //预售发货天数
        public String finalPaymentStartDate;   //尾款支付开始日期
        public String finalPaymentDate;        //尾款支付结束日期
        public String balance_payment;           //尾款
        public String balance_payment_pay;     //尾款支付状态
        public String earnest_money_pay;       //定金支付状态
        public String earnest_money;           //定金支付总金额
        public String earnest_sum;             //定金金额
    }

}
