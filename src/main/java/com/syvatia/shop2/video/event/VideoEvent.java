/*
 * A mutable holder for either a string key or a VideoMedia. Each constructor sets only one of the
 * two public fields, so the other stays null until its setter is called.
 */
package com.syvatia.shop2.video.event;

import com.bilibili.boxing.model.entity.impl.VideoMedia;

/**
 * ClassName: VideoEvent
 */
public class VideoEvent {
    public String key;

    public VideoEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public VideoMedia getMedia() {
        return media;
    }

    public void setMedia(VideoMedia media) {
        this.media = media;
    }

    public VideoMedia media;
    public VideoEvent(VideoMedia video) {
        media = video;
    }

}
