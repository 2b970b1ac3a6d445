/*
 * One category with id, name and image, plus its brands, each holding brand id, logo and brand
 * company id.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class BrandOptimization {
    public String categoryId;
    public String categoryName;
    public List<Item> brand;
    public String categoryImg;
    public static class Item {
        public String brandId;
        public String brandLogo;
        public String brandCompanyId;
    }
}
