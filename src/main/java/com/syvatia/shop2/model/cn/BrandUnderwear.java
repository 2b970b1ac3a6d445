/*
 * Category row with images, sort and delete status; categoryId and sort are boxed, so unboxing a
 * null throws NullPointerException.
 */
package com.syvatia.shop2.model.cn;

public class BrandUnderwear {
    public String id;
    public Long categoryId;
    public String categoryName;
    public String categoryTopImg;
    public String categoryListImg;
    public Integer sort;
    public String createTime;
    public int deleteStatus;

}
