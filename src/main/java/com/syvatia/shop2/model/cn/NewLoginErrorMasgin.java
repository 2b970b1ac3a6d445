/*
 * Public-field pair of reason and remark strings, both null until assigned.
 */
package com.syvatia.shop2.model.cn;

public class NewLoginErrorMasgin {
    public String reason;
    public String remark;
}
