// Plain stand-in for the feed video player view (not rebuilt): an empty frame that decodes nothing and keeps
// its source and play state.
package com.ijk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoPlayer extends FrameLayout {
    private String path;
    private boolean looping;
    private boolean playing;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        playing = path != null;
    }

    public void resume() {
        playing = path != null;
    }

    public void release() {
        playing = false;
        path = null;
    }
}
