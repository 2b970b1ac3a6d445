/*
 * Holds two string values, body and payParam, and has no behaviour.
 */
package com.syvatia.shop2.model.cn;

public class PayIsSuccess {

    public String body;
    public String payParam;

}
