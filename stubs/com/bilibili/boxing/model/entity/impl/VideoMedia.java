// Stand-in for Boxing's video item (com.bilibili.boxing.model.entity.impl).
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.Locale;

/**
 * getDuration turns the ms string into mm:ss with minutes uncapped (3725000 gives 62:05); a null
 * or unparsable value gives 00:00.
 */
public class VideoMedia extends BaseMedia {
    /** Duration in ms, as the media store gives it. */
    public String mDuration;
    private final String title;
    private final String mimeType;

    public VideoMedia(String id, String path, long size, String duration, String title, String mimeType) {
        super(id, path, size);
        this.mDuration = duration;
        this.title = title;
        this.mimeType = mimeType;
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    /** Duration as mm:ss. */
    public String getDuration() {
        try {
            return formatTimeWithMin(Long.parseLong(mDuration));
        } catch (NumberFormatException e) {
            return formatTimeWithMin(0);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** ms as mm:ss, e.g. 125000 as 02:05. */
    public static String formatTimeWithMin(long duration) {
        long seconds = Math.max(duration, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
