/*
 * Public-field pair of a numeric qualityId and its qualtyName string.
 */
package com.syvatia.shop2.model.cn;

public class NewGoodsData {
    public long qualityId;
    public String qualtyName;
}
