/*
 * Models an order-detail response as beans with public fields: order-level amounts, times,
 * address, coupon, presale and group-buy data at the top, and nested static types for time stamps,
 * the delivery address, presale payment state, group-buy info and per-product lines. There are no
 * methods, so data moves in and out only through direct field access, and every field keeps its
 * Java default until assigned. Each product line can hold one shipping record and a list of spec
 * variants, and has a parent field that can point back at the owning order. Amounts, times and
 * flags are strings, so callers parse them themselves.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class OrdersManagmentLDetailsNew {

    private String sourceHaveImportGoods;  //源订单是否含有跨境商品标识
    private String sourceOrderDuties;      //源订单税费
    private String sourceOrderFreight;      //源订单运费
    private String sourceOrderPayMent;
    private String sourceOrderProductNum;




    /**
     * This is the only field with an explicit initial value, and no code in this class changes it.
     */
    public boolean isOpen = false;

    public String storename;

    public String supplierdeliveryTime;

    /**
     * totalPrice, productTotalPrice and freight are separate strings. Nothing here sums them or
     * checks that they agree.
     */
    public String totalPrice;

    public String productTotalPrice ; //商品总价
    public String freight ; //运费

    public String orderProductNumber;

    public String seckillEndTime;  //秒杀截至时间

    public String secondsId;    //秒杀商品ID
    public String supplierId; //店铺ID
    public String supplierName; //店铺名
    /**
     * The codes are stored as text, so code must compare them with the strings "0" and "1", not
     * with numbers.
     */
    public String ticketType;// 0 新用户券，1 代金券
    public String ticketName;// 新用户券名称
    public String ticketTitle;// 代金券名称

    /**
     * This is null unless assigned, so readers must check it before reaching into groupBuyUsers.
     */
    public OrderGroupBuyDTO orderGroupBuyDTO;//拼团

    /**
     * Instances need no enclosing order object. The type repeats time fields that also exist at
     * the top level (buyTime, payTime, commentTime, refundTime, remark, supplierdeliveryTime,
     * isNeedInvoice), and nothing keeps the two copies in step.
     */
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
        public String presellDeliveryDay;
    }

    /**
     * The address is held apart from the top-level province, city, area, consignee and mobile
     * fields. The two sets are independent and nothing keeps them in step.
     */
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

    /**
     * Field names here use underscores, unlike the rest of the class, so any name-based mapping
     * must use these exact spellings. presellDeliveryDay is a String here but an int in the
     * same-named bean of OrdersManagmentLDetailsNew2.
     */
    public static class OrderPresellPayStatusBean {

        public String earnest_money;//定金
        public String earnest_sum;
        public String balance_payment;           //尾款
        public String balance_payment_pay;     //尾款支付状态
        public String earnest_money_pay;       //定金支付状态
        public String presellDeliveryDay;      //预售发货天数
        public String finalPaymentStartDate;   //尾款支付开始日期
        public String finalPaymentDate;        //尾款支付结束日期
    }

    public static class OrderGroupBuyDTO {
        public String groupBuyId;// 拼团模板id
        public String groupId;   // 拼团id
        public String price;     // 拼团价格
        public String clusterDiff;     // 距离成团人数
        public String groupbuyEndTime;     // 组团结束时间
        public String groupbuyActivityEndTime;     // 活动结束时间
        public String ifInvitePartner;  //是否允许邀请好友参团
        /**
         * This is null until assigned. Each entry holds only a type code and an image string.
         */
        public List<GroupBuyUsers> groupBuyUsers;//拼团用户
        /**
         * GroupBuyUsers is static inside a static type, so it can be created with new
         * OrdersManagmentLDetailsNew.OrderGroupBuyDTO.GroupBuyUsers() and needs no outer instance.
         */
        public static class GroupBuyUsers {
            public String type;            // 用户类型
            public String storeImg;        // 用户头像
        }
    }




    public String orderId;       //订单号
    public String sourceId;      //来源
    public String orderPresell; //预付款
    public String orderPresellStr; //预付款（新）
    /**
     * orderStatus is an int here but a String in OrdersManagmentListNew, so moving a status
     * between them needs conversion. An unset status reads 0.
     */
    public int orderStatus; //订单状态
    public String consignee;    //收件人
    public String payorderId;     //支付单号
    public String mobile;         //收件人号码
    public String paymentmethodid;
    public String payDate;
    public String payNameType;
    public String payAmount; //总支付金额
    /**
     * This is null unless set. It keeps the deposit and balance amounts apart from the top-level
     * earnestMoney, balancePayment and earnestSum fields, and nothing links the two.
     */
    public OrderPresellPayStatusBean presellPayStatus;//支付价格


    public String loginphone;   //收件人-手机号
    public String sellerDiscountAmount;   //卖家优惠金额
    public String platformDiscountAmount;   //平台优惠金额
    public String province;
    public String city;
    public String area;        //区
    public String street;      //街道
    public String logisticinfo;
    public String refundFee;
    public String refundRemark;
    /**
     * The field is typed as Object, so its runtime type is not fixed. Readers must test it with
     * instanceof before casting.
     */
    public Object orderMake;  //订单标签
    public String channelId;
    public String imUserId;
    public String firstOrder; //第一单标签
    public String bought;     //买过
    public String beginHotlist;
    public String endHotlist;
    public String fullCouponId; //满减优惠券Id
    public String discountAmount;   //折扣优惠金额
    public String fullCoupon;       //满减优惠券
    public String payBalancePayment; //人工余额支付金额
    public String balancePayment; //余额支付金额
    public String payEarnestPrice; //人工定金
    public String earnestMoney;//人工定金支付总金额
    public String payFinalPaymentPrice; //人工尾款
    public String balancePaymentPayTime; //人工尾款时间点
    public String earnestMoneyPayTime; //人工定金时间点
    public String userName;
    public String earnestRefundFlag; //定金退还标识
    public String refundStatus; //退货状态
    public String refundDate;
    public String presellPayType;
    public String delayDelivery; //是否申请延期，0未申请，1已申请
    /**
     * List fields default to null, not to an empty list, so check them before iterating. This
     * applies to usedTickets as well.
     */
    public List<String> orderComment;
    public String goodId;   //商品ID
    public String agreeRefundTime;
    public String balanceMoneyPayStatus;
    public String buyTime;
    public String commentDate;
    public String commentTime;
    public String crossBorderStatus;
    public String date;
    public String earnestMoneyPayStatus;
    public String earnestMoneyTotal;
    public String earnestSum;
    public String expireTime;
    public String finishTime;
    /**
     * With orderStatus, lastOrder and isOpen, this is one of the four primitive top-level fields.
     * These read 0 or false when never set, never null.
     */
    public int goodsType;
    public String haveImportGoods;
    public String ifImport;
    public String ifOld;
    public String isNeedInvoice;
    public boolean lastOrder;
    public String oldDescription;
    public String payTime;
    public String purchaseId;
    public String quotaNumber;
    public String rebates;
    public String refundTime;
    public String remark;
    public String secondsNumber;
    public String sevenRefundStatus;
    public String skuId;
    public String ticketId;
    public String totalDuties;
    public List<String> usedTickets;

    public OrderTimesBean orderTimes;   //时间状态

    public DeliverAddressBean deliverAddress; //发货地址

    /**
     * This is null until assigned. Each entry is one product line of this order.
     */
    public List<OrdersManagmentLDetailsNew.OrderProductlistBean> orderProductlist;

    /**
     * Entries need no enclosing order instance. The link back to the order is the explicit parent
     * field instead.
     */
    public static class OrderProductlistBean {
        /**
         * The element type is a wildcard, so elements can only be read as Object and nothing but
         * null can be added.
         */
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
        public String ifSevenRefund;
        public String quantityOrdered;
        public String fullCoupon;//满减优惠券
        public String mobile;
        public String productAttribute;
        public String refundFlag;
        public String deliveryTime;
        public String ifImport;
        public String size;    //尺码
        public String nationalFlagImage;
        public String sign;
        public String secondsId;
        public String customsTax;
        public String discount;
        public String objectId;

        public String isNotEnouphStock;
        public String isUnder;

        /**
         * This holds a single shipping record for the line, not a list, and it is null until set.
         */
        public OrdersManagmentLDetailsNew.OrderProductlistBean.OrderdeliverBean orderdeliver;

        /**
         * deliverydate exists both here and inside orderdeliver, and nothing keeps the two equal.
         */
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
         * reference each other, so code that walks the object graph recursively must stop at this
         * field or it will loop.
         */
        public OrdersManagmentLDetailsNew parent;  //子类 引用父类

        /**
         * This is null until assigned. Each entry describes one color and size variant of the
         * line.
         */
        public List<OrdersManagmentLDetailsNew.OrderProductlistBean.SpecDetailBean> specDetail;

        public static class SpecDetailBean {

            public String color;
            public String productPrice;
            public String rechargeSpotPrice;
            public String size;
            /**
             * This is an int, while the line's own productNumber is a String, so comparing them
             * needs conversion.
             */
            public int productNumber;
            public String rechargeAccount;
        }
    }

}
