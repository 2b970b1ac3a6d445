/*
 * Holds an image URL and a title, both read through getters only.
 */
package com.syvatia.shop2.model.syvatiaBean.collagen;

public class MiniInfoBean {
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
