/*
 * Describes one refund or after-sale order with status fields, a refund fee and a list of product
 * lines. Each product line holds its own specs and a parent field that can point back to the
 * order.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class SupplierRefundSale {

    /**
     * Starts as false. No code in this class reads or changes it.
     */
    public boolean isOpen = false;
    public String orderStatus;
    public String shippingStatus;

    public String refundStatus;
    public boolean lastOrder;
    public String orderProductNumber;
    public String orderId;
    public String refundFee;
    public String orderPresell;
    public List<OrderProductlistBean> orderProductlist;
    //售后表ID
    public String refundId;
    //true，订单已过售后时间，false，订单还在售后时间内。
    public String applyService;
    //是否包含跨境商品，0:不包含，1:包含
    public String haveImportGoods;
    public static class OrderProductlistBean {

        public String customsTax;
        public String productId;
        public String productImg;
        /**
         * Points back to the owning SupplierRefundSale. Nothing here assigns it, so it stays null
         * until a caller sets it.
         */
        public SupplierRefundSale parent;
        public String refundId;
        public String productPrice;
        public String productName;
        public String productNumber;
        //进口商品税
        public String importGoods;
        public String productAttribute;
        public String nationalFlagImage;
        public List<SpecDetailsBean> specDetail;


        /**
         * Static, so spec entries can be created without a product or order instance.
         */
        public static class SpecDetailsBean {
            public String size;
            public String orderProdId;
            public String color;
            public String productNumber;
        }
    }
}
