/*
 * One home category block: its image and name plus a list of brands, each with brand id, brand
 * company id and logo.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class BrandClassifyHome {
    public String categoryImg;
    public String categoryName;
    public List<Item> brand;
    public static class Item{
        public String brandId;
        public String brandCompanyId;
        public String brandLogo;
    }
}
