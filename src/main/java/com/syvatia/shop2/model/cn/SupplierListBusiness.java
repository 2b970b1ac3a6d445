/*
 * Holds one category entry with an id, a parent id, a depth, an image path, a name, a phone number
 * and a category id, all public Strings.
 */
package com.syvatia.shop2.model.cn;

/**
 * 经营类目
 */

public class SupplierListBusiness {
    public  String  id  ;
    public  String  pid  ;
    public  String  depth  ;
    public  String  uploadImgPath  ;
    public  String  categoryName  ;
    public  String  phoneNum  ;
    public  String  categoryId  ;
}
