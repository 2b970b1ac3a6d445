// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): takes frames of a video.
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {

    int addVideoSource(String path, long startTime, long endTime, long overlapTime);

    int fromConfigJson(String configPath);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode scaleMode, int cacheSize);

    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();

    enum CropMode {
        TOP, Mediate, BOTTOM
    }

    interface OnThumbnailCompletion {

        void onThumbnailReady(Bitmap frameBitmap, long time);

        void onError(int errorCode);
    }
}
