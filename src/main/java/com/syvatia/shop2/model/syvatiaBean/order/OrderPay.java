/*
 * Payment options for an order, read and written straight through public fields with no accessors.
 */
package com.syvatia.shop2.model.syvatiaBean.order;

import com.syvatia.shop2.model.cn.OrderPayList;

import java.util.List;

public class OrderPay {

    public String ifAllowPay;//是否允许支付
    public List<OrderPayList> payList;//支付方式列表
    public String promptMessage;//提醒信息
    public String totalPayAmount;//总支付金额
}
