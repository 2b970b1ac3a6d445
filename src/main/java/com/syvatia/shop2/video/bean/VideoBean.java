/*
 * Pairs a picture address with a video file address, both plain strings set and read without
 * validation.
 */
package com.syvatia.shop2.video.bean;

public class VideoBean {
    /**
     * 图片文件地址
     */
    private String imgUrl;

    /**
     * 视频文件地址
     */
    private String uri;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
