/*
 * Groups a refund's products, reusing SaveRefundDeliveryDetailModel.RefundProds, with its id, fee,
 * freight, duties and order fields.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class RefundProductList{
    public List<SaveRefundDeliveryDetailModel.RefundProds> refundProducts;
    public String refundId;
    public String refundFee;
    public String freight;
    public String duties;
    public String productSize;
    public String orderId;
}
