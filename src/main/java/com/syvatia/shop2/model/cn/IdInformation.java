/*
 * Public fields for a name, an ID card number, begin and end times, and two image values.
 */
package com.syvatia.shop2.model.cn;

public class IdInformation {
    public String name;
    public String identityCard;
    public String beginTime;
    public String endTime;
    public String identityImgFace;
    public String identityImgBack;
}
