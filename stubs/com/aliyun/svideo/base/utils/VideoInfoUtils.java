// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): logs a video's size and length.
package com.aliyun.svideo.base.utils;

import android.media.MediaMetadataRetriever;
import android.util.Log;

public class VideoInfoUtils {

    public static void printVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Log.d("VideoInfoUtils", path + ": " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    + "x" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    + ", " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + " ms");
        } catch (RuntimeException e) {
            Log.d("VideoInfoUtils", path + ": no video info");
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
