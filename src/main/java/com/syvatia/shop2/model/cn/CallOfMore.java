/*
 * Purchase order summary for one supplier: status, amounts, freight, consignee and address,
 * deposit and balance data, ticket flags, flash-sale counts and the ordered products. Each
 * PurchaseProductsBean carries price, quantity and stock, with tiered prices in
 * OrderNumAndPriceBean. All values are plain public fields with no behaviour.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class CallOfMore {

    public String purchaseId;
    public String userId;
    public String supplierId;
    public String status;
    public String remark;
    /**
     * Money amounts here are Strings while freight is an int, so totals must be parsed before any
     * arithmetic, and a null or blank value has to be handled first.
     */
    public String payAmount;
    public int freight;
    public String totalPrice;
    public String discountAmount;
    public String createDate;
    public String userTicketId;
    public String deliverId;
    public String area;
    public String channelId;
    public String consignee;
    public String mobile;
    public String province;
    public String city;
    public String supplierName;
    public String supplierImg;
    public String street;
    public String balancePayment;//余额支付
    public String earnestMoney;//定金
    public String earnestSum;//定金总额
    /**
     * orderPresell is a String here but an int in PurchaseProductsBean, so the order value
     * compares with "1" while the product value compares with 1.
     */
    public String orderPresell;  //1全额付款   2 定金
    public int hasUnderProduct;  //是否有需要补差价的
    public String hasTicketsToTake;
    public String supplierTicketTypes;// 0 无券 1平台券 2商家券 3 两种券都有  相当于state
    public String shippingmethod;
    /**
     * Untyped list: elements read back as Object and must be cast by the reader.
     */
    public List<?> tickets;
    public List<PurchaseProductsBean> purchaseProducts;
    public String endHotlist;
    public int orderNumber;
    public int secondsNumber;//秒杀商品数量
    public int secondsStock;//秒杀商品库存
    public int quotaNumber;

    public static class PurchaseProductsBean {
        public int quotaNumber; //秒杀限购数量
        public int isNotEnouphStock;
        public int stockNum;
        public String measurementUnit;
        public String size;
        public String productId;
        public int productNumber;
        public String detailDescriptionText;
        public String discountPrice;
        public String collect;
        public String productPrice;
        public String productName;
        public String productImg;
        public String productDesc;
        public String purchaseId;
        public String purchaseProductId;
        public String productFormat;
        public String percent;
        public String earnestMoney;
        public String discountAmount;
        public String productEarnestMoney;
        public String productTotalPrice; //优惠总额 新加个属性区分秒杀和普通
        public int orderPresell;
        public String color;
        public List<?> tickets;
        public List<?> pTitles;
        public List<OrderNumAndPriceBean> orderNumAndPrice;  //订货价格集合
        public String goodsId;
        public String singleMinNum;
        public String remark;
        public String createDate;
        public String endHotlist;
        public int quantityOrdered;//订货数
        public List<?> specDetail;
        public int secondsNumber;//商品数量
        public String secondsId;
        public int objectId;
        public int secondsStock;//库存
        public int preEstablishedQuantity;//预定库存

        public int isUnder; //1 活动商品 是线上商品需要补差价
        public static class OrderNumAndPriceBean {
            /**
             * A double, so a value such as 0.1 is stored as its nearest binary fraction, and sums
             * can carry small rounding differences.
             */
            public double price;
            public int orderNum;
        }
    }
}
