/*
 * Describes a saved return-and-refund record: ids, fee strings, reason, message, proof images and
 * the returned products, each product carrying per-spec counts.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class SaveRefundDeliveryDetailModel {
    public String refundId;//退货退款单标识
    public String refundFee;//退款退货金额
    public String deliveryFee;//运费
    public String orderId; //订单标识
    public String applyService;
    public String refundGoodsStatus; //退货进度
    public String refundDeliveryFee;//退货运费
    /**
     * productSize is an int here, while RefundProductList keeps a field of the same name as a
     * String.
     */
    public int productSize; //规格
    public String refundReasonDesc; //退货理由
    public String refundReasonId;//退货理由标识
    public String msgDesc; //留言
    public List<RefundImg> refundImgs; //退货凭证
    public List<RefundProds> refundProducts;


    public static class RefundProds {
        public String refundId;//退货退款单标识
        public String productId;//商品标识
        public String productImg;//商品图片
        public String productName;//商品名
        public String productPrice;//商品价格
        public List<SpecDetail> specDetail;
        public String[] pTitles;
    }

    public static class SpecDetail {
        public String color; //颜色
        public String size;//规格
        /**
         * selectNumber holds the requested count and productNumber the count that may be
         * requested; nothing here checks that the first stays within the second.
         */
        public int selectNumber; //申请数量
        public int productNumber; //可申请数量
        public String orderProdId; //订单标识
    }
    public static class RefundImg {
        public String imgUrl;
    }
}
