/*
 * Public-field holder for one order product offered for refund: its ids, display data, price and
 * tax strings, two int counts (productNumber and selectNumber), and its per-spec breakdown in
 * specDetail.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class ReFundOrderProducts {

    public String orderId;
    public String orderProductId;
    public String orderType;
    public String productId;
    public String productImg;
    public String productName;
    public String productPrice;
    public int productNumber;
    public int selectNumber;
    public String skuId;
    public String importGoods;
    public String productAttribute;
    public String customsTax;
    public String nationalFlagImage;

    public List<ReFundSpecDetail> specDetail;

}
