/*
 * Describes one product line in an order: identifiers, display text, size and color, quantity and
 * price, stock, presale and deposit figures, the coupons usable for it and its SKU variants. It
 * links back to its owning MyOrders through parent, and each SpecDetail links back to this
 * product, so the objects form a two-way tree. There is no toString override, so printing an
 * instance shows only the class name and hash.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class MyOrder_Good implements Serializable {

    public String goodsId;
    public String productImg;
    public String countryImgPath;
    public String productName;
    public String measurementUnit;
    public String ifImport;

    public String size;
    public String color;
    public String attribute;
    public int productNumber;
    /**
     * Unit price as a double; productTotalPrice is stored separately, and this class never derives
     * it from productNumber times this price.
     */
    public double productPrice;
    public int stockNum;
    public String productDesc;
    public String purchaseProductId;



    public double productTotalPrice;

    public int orderPresell; //是否预售 0否，1是

    public double discountAmount;
    public double discountPrice;
    public double productEarnestMoney;
    public int quantityOrdered;  //订货量

    public int preEstablishedQuantity;//预定量

    public String secondsId;
    public int secondsStock;
    public boolean isShowAll;
    /**
     * Quantity and price tiers for the product; each entry pairs an order count with a price.
     */
    public List<OrderNumAndPrice> orderNumAndPrice;

    public int isUnder;
    public String endHotlist;
    public int secondsNumber;
    /**
     * Back-reference to the order holding this product; nothing here assigns it, and Java
     * serialization writes a shared MyOrders only once instead of looping on the cycle.
     */
    public MyOrders parent;
    public String collect;
    public String detailDescriptionText;
    public List<Ticket> tickets;  //可使用的订单优惠券
    public int quotaNumber;
    public double earnestMoney;
    public double percent;
    public String singleMinNum;/*起订数量*/
    public int isNotEnouphStock;/*库存不足*/
    public String objectId; //资源类型
    public List<String> pTitles;
    public List<SpecDetail> specDetail;

    /**
     * Coupon usable on this product; it is nested and Serializable, so it is written along with
     * the product when the product is serialized.
     */
    public static class Ticket implements Serializable {
        public String ticketId;
        public String validStartTime;

        public String supplierName;
        public int ticketSource;
        public String validEndTime;
        public int ticketType;
        public int fullCouponType;
        public int freeExpressStatus;
        public String ticketName;
        public String ticketRemark;
        public double ticketMoney;
        public double conditionMoney;
        public String userTicketId;
    }

    public static class SpecDetail implements Serializable
    {
        public String productNumber;/*SKU编码*/
        /** 商品名称 */
        public String productName;/*商品名称*/
        public String countryImgPath;/*国家图片地址*/
        public String attribute;/*属性*/
        public String size;/*尺码*/
        public String color;/*颜色*/
        public String productPrice;/*SKU实际成交价*/
        public String skuImgPath;/*SKU图片*/
        /**
         * Points back to the product that owns this variant, so serializing either side also
         * writes the other.
         */
        public MyOrder_Good parent;/*外部属性*/
        public String purchaseProductId;
        public int orderPresell;//是否预售 0否，1是
    }

    public static class OrderNumAndPrice implements Serializable {
        public int orderNum;
        public double price;
    }


}
