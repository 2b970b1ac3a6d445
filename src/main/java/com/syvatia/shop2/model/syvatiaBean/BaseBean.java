package com.syvatia.shop2.model.syvatiaBean;

/**
 * Fields are private with no accessors here, so subclasses cannot read them directly.
 */
public class BaseBean {
    /**请求是否成功的状态码*/
    private String return_code;
    /**基准日期*/
    private String return_date;
    private String return_mes_type;
    /**描述 return_code 标识状态码的文字说明*/
    private String return_msg;
}
