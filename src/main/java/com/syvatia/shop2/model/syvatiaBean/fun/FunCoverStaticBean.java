/*
 * An image's URL, content MD5 string, width, height and description. Only the URL has a setter,
 * and the rest are read through getters. It implements Serializable.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.io.Serializable;

public class FunCoverStaticBean implements Serializable {
    private String url;
    private String contentMd5;
    private int width;
    private int height;
    private String description;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }
}
