// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): frames come from the platform's
// MediaMetadataRetriever for a video file; a project (nothing rendered) or an undecodable file gives a blank
// frame of the asked size.
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public class AliyunThumbnailFetcherFactory {

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private String videoPath;
            private int width = 1;
            private int height = 1;

            @Override
            public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
                // Only the last path is kept, and startTime, endTime and overlapTime are ignored,
                // so requested times count from the start of that file; the SDK joins every added
                // source over its given range.
                videoPath = path;
                return 0;
            }

            @Override
            public int fromConfigJson(String configPath) {
                videoPath = null;
                return 0;
            }

            @Override
            public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode scaleMode, int cacheSize) {
                this.width = Math.max(1, width);
                this.height = Math.max(1, height);
                return 0;
            }

            @Override
            public int requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
                for (final long time : times) {
                    final Bitmap frame = frameAt(time);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onThumbnailReady(frame, time);
                        }
                    });
                }
                return 0;
            }

            private Bitmap frameAt(long timeMs) {
                Bitmap frame = null;
                if (videoPath != null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        frame = retriever.getFrameAtTime(timeMs * 1000);
                    } catch (RuntimeException ignored) {
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (frame == null) {
                    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                // The crop and scale modes passed to setParameters are ignored here: the frame is
                // stretched to width by height, whatever its aspect ratio.
                return Bitmap.createScaledBitmap(frame, width, height, true);
            }

            @Override
            public void release() {
                handler.removeCallbacksAndMessages(null);
            }
        };
    }
}
