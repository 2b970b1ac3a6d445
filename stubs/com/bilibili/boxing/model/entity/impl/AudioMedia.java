// Stand-in for Boxing's audio item (com.bilibili.boxing.model.entity.impl).
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class AudioMedia extends BaseMedia {
    /** Duration in ms, as the media store gives it. */
    public String mDuration;
    private final String title;
    private final String artist;

    public AudioMedia(String id, String path, long size, String duration, String title, String artist) {
        super(id, path, size);
        this.mDuration = duration;
        this.title = title;
        this.artist = artist;
    }

    @Override
    public TYPE getType() {
        return TYPE.AUDIO;
    }

    /** Duration as mm:ss. */
    public String getDuration() {
        return VideoMedia.formatTimeWithMin(getTime());
    }

    /** Duration in ms. */
    public long getTime() {
        try {
            return Long.parseLong(mDuration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }
}
