/*
 * A mutable holder for one AudioMedia, set by the constructor or the setter and read back with
 * getMedia.
 */
package com.syvatia.shop2.video.event;

import com.bilibili.boxing.model.entity.impl.AudioMedia;

/**
 * ClassName: AudioEvent
 */
public class AudioEvent {
    private AudioMedia media;
    public AudioEvent(AudioMedia video) {
        media = video;
    }

    public AudioMedia getMedia() {
        return media;
    }

    public void setMedia(AudioMedia media) {
        this.media = media;
    }
}
