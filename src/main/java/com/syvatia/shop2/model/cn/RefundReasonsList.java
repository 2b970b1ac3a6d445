/*
 * Serializable wrapper for the after-sales reason list; the nested RefundReasons is static and
 * also Serializable, so each entry serializes without any outer instance.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * 终端经销商申请售后理由的整体model
 * 其字段包含有申请售后理由的List
 *
 */

public class RefundReasonsList implements Serializable {
    public List<RefundReasons> refundReasons;

    /**
     * 终端经销商申请售后理由的Model
     *
     */
    public static class RefundReasons implements Serializable{
        public String refundReasonDesc; //退款原因描述
        public String refundReasonId;   //退款原因编码
        public String refundType; //系统退货类型
        public String  refundCommitments;
        public String deliveryCommitments;
        public String orderStatus;
    }

}
