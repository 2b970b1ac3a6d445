// Plain stand-in for the short-video player view (not rebuilt): its playback callback.
package com.tencent.player;

public interface OnPlayerListener {

    void onPrepared();

    void playing();

    void onProgress(int progress, int max, long secProgress, long duration);

    void onLongding();

    void onError();

    void onCompletion();

    void onClickPlay();

    void onClickPause();

    boolean onLongClick();
}
