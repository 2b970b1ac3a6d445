/*
 * Holds one order with its supplier: delivery address and consignee, supplier details, totals,
 * freight, coupon and deposit figures, and the list of product lines. Products can link back here
 * through MyOrder_Good.parent, and the coupon results use the nested TicketReulst type. Money
 * values are kept as strings.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息
 * Bean
 * Used  【全部订单】 【物流状态】 订单信息码对应的Bean，相关Key值
 */

public class MyOrders implements Serializable
{


    /**
     * 物流方式id
     */
    public String deliverId;
    public String area;
    /**
     * 市
     */
    public String city;
    /**
     * 省
     */
    public String province;
    /**
     * 街道
     */
    public String street;
    /**
     * 收货人姓名
     */
    public String consignee;
    /**
     * 联系电话
     */
    public String mobile;
    public String purchaseId;
    /**
     * 配送方式
     */
    public String shippingmethod;
    /**
     * 供应商头像地址
     */
    public String supplierImg;
    /**
     * 供应商id
     */
    public String supplierId;

    public String supplierName;

    public int supplierTickNum/*订单是否有优惠券 0无 大于零有优惠券*/;

    //商品主要信息
    public String orderNumber;
    public String freight;
    public String remark;
    /**
     * The three coupon fields start as empty strings rather than null, so calling a String method
     * on them before assignment does not throw NullPointerException, and toString prints
     * couponMoney='' when they are unset.
     */
    public String couponMoney = "";
    public String couponMoney_text = "";
    public String couponId = "";

    /**
     * Coupon results per supplier; the nested TicketReulst type is Serializable, which
     * serialization of this order needs once the list holds entries.
     */
    public List<TicketReulst> ticketReulsts;

    public static class TicketReulst implements Serializable
    {
        public String supplierId;
        public String totalDiscountAmount;
        public String ticketName;
        public String discountAmount;
        public String ticketRemark;
        public String userTicketId;
    }

    public String orderPresell;/*是否预售*/

    /**
     * Product lines, each of which may point back here through parent; because MyOrder_Good has no
     * toString of its own, this list prints as class names and hashes in toString below.
     */
    public List<MyOrder_Good> productList;

    public String totalPrice;
    /**
     * Plain array of image addresses; toString leaves it out.
     */
    public String[] productImages;//数组
    // 优惠券信息
    public String discountAmount;
    public String userTicketId;

    // 定金
    public String earnestMoney;//订单总的定金
    public String earnestSum;//订单总的定金折扣

    public String totalCustomsTaxPrice;

    public String presellPayType;
    //尾款
    public String balancePayment;
    public String ifImport; //是否跨境
    public String finalPaymentDate;/*订单尾款支付时间段*/
    public String finalPaymentStartDate;
    public String earnestMoneyDiscount;
    public String balancePaymentDiscount;

    @Override
    public String toString()
    {
        // Prints totalPrice under the label productsTotalPrice, so logs show that name; fields
        // declared after earnestSum, such as totalCustomsTaxPrice and balancePayment, are not
        // printed.
        return "MyOrders{" +
                "deliverId='" + deliverId + '\'' +
                ", area='" + area + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", shippingmethod='" + shippingmethod + '\'' +
                ", supplierImg='" + supplierImg + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", productsTotalPrice='" + totalPrice + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", freight='" + freight + '\'' +
                ", couponMoney='" + couponMoney + '\'' +
                ", couponMoney_text='" + couponMoney_text + '\'' +
                ", couponId='" + couponId + '\'' +
                ", orderPresell='" + orderPresell + '\'' +
                ", productList=" + productList +
                ", discountAmount='" + discountAmount + '\'' +
                ", userTicketId='" + userTicketId + '\'' +
                ", earnestMoney='" + earnestMoney + '\'' +
                ", earnestSum='" + earnestSum + '\'' +
                '}';
    }
}
