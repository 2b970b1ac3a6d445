/*
 * Brand id with a carousel image and a logo image, plus public static key strings for those three
 * values.
 */
package com.syvatia.shop2.model.cn;

public class Brand {
    /**
     * Not final, so these are not compile-time constants, and any code can reassign them.
     */
    public static String BRAND_ID = "brandId";
    public static String GOODS_IMG = "goodImg";//1
    public static String LOGO_IMG ="logoImg";//2
    private String brandId;//品牌id
    private String goodsImg;//轮播图
    private String logoImg;// logkog图
    public String getBrandId() {
        return brandId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; with only brandId "7" set the result is
        // Brand{brandId='7', goodsImg='null', logoImg='null'}.
        return "Brand{" +
                "brandId='" + brandId + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", logoImg='" + logoImg + '\'' +
                '}';
    }
}
