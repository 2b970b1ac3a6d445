/*
 * Holds one key-value pair used for sorting as public Strings.
 */
package com.syvatia.shop2.model.cn;

/**
 * 商家排序的数据model
 */

public class SupplierListSort {

    public String key;
    public String value;

}
