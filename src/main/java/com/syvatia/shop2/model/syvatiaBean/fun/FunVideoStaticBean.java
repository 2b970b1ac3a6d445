/*
 * Describes a video: URL, content MD5 string, description, width and height, plus size and time
 * kept as longs. Only the URL has a setter, and everything else is read through getters. It
 * implements Serializable.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.io.Serializable;

public class FunVideoStaticBean implements Serializable {
    private String url;
    private String contentMd5;
    private String description;
    private int width;
    private int height;
    private long size;
    private long time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public String getDescription() {
        return description;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }
}
