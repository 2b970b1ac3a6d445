/*
 * Public fields for one recharge activity, read and written directly with no accessors.
 */
package com.syvatia.shop2.model.cn;

/**
 * 充值界面中充值活动的model
 */


public class RechargeActivity {
    public String buttonName;  //button显示的名称
    public String ccpName;  //充值活动的描述
    public String rechargeDescriptionImg;  //充值界面图片的地址

}
