/*
 * Carries refund data as public fields with no accessors or logic: order and refund ids, status
 * and reason texts, fee amounts as strings, and lists of image entries and RefundGoods entries.
 * Callers read and assign the fields directly.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class ModifyRefundDetail
{

    public String msgDesc;
    public String refundId;
    public String shippingStatus;
    public String refundGoodsStatus;
    public String orderId;
    public String duties;
    public String applyService;
    public String productSize;
    public String productAllSize;
    public String refundReasonId;
    public String refundReasonDesc;
    public String deliveryFee;
    public String refundDeliveryFee;
    public String refundFee;
    public String crossBorderStatus;
    public List<RefundImg> refundImgs;
    public List<RefundGoods> refundProds;

    /**
     * Wraps a single image address, so the image list holds objects with one imgUrl field each.
     */
    public static class RefundImg
    {
        public String imgUrl;
    }

}
