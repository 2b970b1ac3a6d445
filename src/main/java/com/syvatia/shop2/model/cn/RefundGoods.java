/*
 * Holds one refunded product's display strings, title array and spec list; it is Serializable like
 * ReFundSpecDetail, so the spec entries can be serialized along with it.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class RefundGoods implements Serializable{
    public String productId;
    public String productImg;
    public String productName;
    public String productPrice;
    public String refundId;
    public String[] pTitles;
    public String ticketTitle;  //包含的小票名称
    public List<ReFundSpecDetail> specDetail;

}
