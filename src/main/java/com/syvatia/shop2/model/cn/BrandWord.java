/*
 * Brand id and Chinese name pair for filtering brands by first letter, with accessors and a
 * toString.
 */
package com.syvatia.shop2.model.cn;

/**
 * 按品牌首字母筛选的实体类
 *
 */
public class BrandWord {
	/* brand_id : 20000
                brand_nissen : 此处应为品牌名称3
                brand_mchName : 此处应为品牌名称3
                brand_enName : 此处应为品牌名称3
                recommended_type : 头牌品牌
                recommended_order : 1
	*/

	String brandId; //品牌id
	/**
	 * Only these two of the sample keys above are kept; recommended type, order and the other
	 * names are not stored.
	 */
	String brandNissen; //品牌中文名称

    public String getBrandId() {
        return brandId;
    }

    public String getBrandNissen() {
        return brandNissen;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandNissen(String brandNissen) {
        this.brandNissen = brandNissen;
    }

    @Override
    public String toString() {
        // With brandId "20000" and brandNissen null this gives BrandWord{brandId='20000',
        // brandNissen='null'}.
        return "BrandWord{" +
                "brandId='" + brandId + '\'' +
                ", brandNissen='" + brandNissen + '\'' +
                '}';
    }
}
