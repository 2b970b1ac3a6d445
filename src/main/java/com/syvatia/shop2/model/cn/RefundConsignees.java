/*
 * Wraps the list of return addresses offered when applying for after-sales service; each
 * RefundConsigne holds recipient, phone numbers, company and address parts as separate strings.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * 申请售后时选择退货地址中包含的Model
 *
 */


public class RefundConsignees {
    public List<RefundConsigne> refundConsignees;

    public static class RefundConsigne {

        public String refundName;  //退货地址收件人的名字
        public String refundMobile;  //退货地址收件人的手机号
        public String refundCompany;  //退货地址收件人的公司名
        public String refundProvince;  //退货地址收件人的所在省份
        public String refundCity;  //退货地址收件人的所在城市
        public String refundCounty;  //退货地址收件人的所在地区
        public String refundAddressDetail;  //退货地址收件人的详情地址
        public String refundTelephone;  //退货地址收件人的固定电话
        /**
         * isDefault is a String, not a boolean, so checks must compare its text.
         */
        public String isDefault;  //退货地址是否默认地址
        public String refundConsigneeId;  //退货地址ID

    }
}
