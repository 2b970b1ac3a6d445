/*
 * Describes a paid order with public fields: amounts, status, goods image and name, group and
 * timing values, and the delivery contact. The amounts are Strings, so any arithmetic needs them
 * parsed first.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class SinglePaymentSuccessful {
    public String orderId; //订单id
    public String price; //商品订单总金额
    public String oweMember; //欠谁
    public String status; //单买和开团状态：0 或者2：已支付
    public String goodsImg; //商品图片
    public String goodsName;
    public String productPrice; //单买商品原价
    public String description;
    public String groupId;
    public String endTime;
    public String ifInvitePartner;
    /**
     * A list of image strings that starts out null.
     */
    public List<String> storeImgList;
    public String deliverAddress;
    public String deliverPhone;
    public String deliverName;
    public String systemTime;
}
