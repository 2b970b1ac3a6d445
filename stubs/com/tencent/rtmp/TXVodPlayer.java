// Plain stand-in for the video-on-demand player (not rebuilt): decodes nothing, so the video takes the
// size of the view it plays in and has no length.
package com.tencent.rtmp;

import android.view.View;

public class TXVodPlayer {
    private final View view;

    public TXVodPlayer(View view) {
        this.view = view;
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }

    public float getDuration() {
        return 0f;
    }
}
