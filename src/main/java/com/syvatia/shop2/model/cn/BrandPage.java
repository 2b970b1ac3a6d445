/*
 * Brand look image, brand ids and a nullable Integer sort; unboxing a null sort throws
 * NullPointerException.
 */
package com.syvatia.shop2.model.cn;

public class BrandPage {
    public String brandLookImg;
    public String brandId;
    public String brandCompanyId;
    public Integer sort;
}
