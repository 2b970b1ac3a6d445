package com.syvatia.shop2.model.syvatiaBean.login;

/**
 * Public fields with no accessors. Each stays null until assigned directly.
 */
public class ExcellentReferee {
    public String excellentUrl;     // 广 告 图
    public String excellentName;    // 广告名
}
