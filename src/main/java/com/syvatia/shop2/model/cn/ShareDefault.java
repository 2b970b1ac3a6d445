/*
 * Holds three public String settings for sharing, with no accessors.
 */
package com.syvatia.shop2.model.cn;

public class ShareDefault {
    public String increasePrice;
    public String ifShare;
    public String shareType;
}
