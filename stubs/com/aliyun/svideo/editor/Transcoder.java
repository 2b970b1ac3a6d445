// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): nothing is re-encoded; transcoding hands
// the picked media back as they are.
package com.aliyun.svideo.editor;

import android.content.Context;

import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

import java.util.ArrayList;
import java.util.List;

public class Transcoder {
    private final List<MediaInfo> medias = new ArrayList<>();
    private TransCallback callback;
    private volatile boolean cancelled;

    public void init(Context context) {
    }

    public void setTransCallback(TransCallback callback) {
        this.callback = callback;
    }

    public void addMedia(MediaInfo mediaInfo) {
        medias.add(mediaInfo);
    }

    public void clearAllMedias() {
        medias.clear();
    }

    public int getVideoCount() {
        int count = 0;
        for (MediaInfo info : medias) {
            if (info.mimeType != null && info.mimeType.startsWith("video")) {
                count++;
            }
        }
        return count;
    }

    public void transcode(Context context, VideoDisplayMode scaleMode) {
        cancelled = false;
        final List<MediaInfo> result = new ArrayList<>(medias);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (cancelled || callback == null) {
                    return;
                }
                callback.onProgress(100);
                callback.onComplete(result);
            }
        }, "transcode").start();
    }

    public void cancel() {
        cancelled = true;
        if (callback != null) {
            callback.onCancelComplete();
        }
    }

    public interface TransCallback {

        void onProgress(int progress);

        void onComplete(List<MediaInfo> mediaInfos);

        void onError(Throwable throwable, int errorCode);

        void onCancelComplete();
    }
}
