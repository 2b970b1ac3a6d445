/*
 * Mutable brand record. brandId, logoImg and time sit behind getter and setter pairs, while
 * goodsImg is a bare public field with no accessors.
 */
package com.syvatia.shop2.model.cn;

public class NewBrand {
    private String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String goodsImg;

    private String logoImg;



    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }


    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The output starts with the label Brand and lists brandId, goodsImg and logoImg in that
     * order. time is not printed, and null fields print as null.
     */
    @Override
    public String toString() {
        return "Brand{" +
                "brandId='" + brandId + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", logoImg='" + logoImg + '\'' +
                '}';
    }
}
