/*
 * Holds shop type, size, main brand, yearly turnover and area as public strings.
 */
package com.syvatia.shop2.model.cn;

/**
 * 登陆完善商家信息
 */

public class LoginPerfectShopInfo {
    public String shopTypeId;
    public String shopSize;
    public String mainBrand;
    public String yearTurnover;
    public String shopArea;

}
