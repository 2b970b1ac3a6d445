/*
 * One payment option: flags, id, amount, name, info and logo, all held as strings.
 */
package com.syvatia.shop2.model.cn;

public class OrderPayList {
    public String ifCheckBox;
    public String payId;
    public String ifDefaultSelect;
    public String payAmount;
    public String businessAllowed;
    public String payInfo;
    public String payName;
    public String payLogoUrl;
}
