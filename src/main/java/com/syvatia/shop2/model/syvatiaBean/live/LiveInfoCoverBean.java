/*
 * Describes one cover image by url, int width and height, and a long size. All of these have
 * getters only and are 0 or null by default.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveInfoCoverBean {
    private String url;
    private int width;
    private int height;
    private long size;

    public String getUrl() {
        return url;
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
}
