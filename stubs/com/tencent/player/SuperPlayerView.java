// Plain stand-in for the short-video player view (not rebuilt): an empty frame that decodes nothing. It keeps
// its play state and tells the listener when it is told to play (prepared, then playing).
package com.tencent.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerView extends FrameLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_PLAYING = 1;
    static final int STATE_PAUSE = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXVodPlayer vodPlayer = new TXVodPlayer(this);
    private OnPlayerListener listener;
    private SuperPlayerModel model;
    private int playState = STATE_IDLE;
    private boolean autoPlay = true;
    boolean loop;
    boolean mute;
    boolean showControlView = true;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setShowControlView(boolean show) {
        this.showControlView = show;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        playState = STATE_IDLE;
        // The listener may be set right after this call, so the callbacks come on the next turn.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    private void start() {
        if (model == null || playState == STATE_PLAYING) {
            return;
        }
        playState = STATE_PLAYING;
        if (listener != null) {
            listener.playing();
        }
    }

    public int getPlayState() {
        return playState;
    }

    public TXVodPlayer getTXVodPlayer() {
        return vodPlayer;
    }

    public void onPause() {
        if (playState == STATE_PLAYING) {
            playState = STATE_PAUSE;
        }
    }

    public void onResume() {
        if (playState == STATE_PAUSE && autoPlay) {
            start();
        }
    }

    public void stopPlay() {
        playState = STATE_IDLE;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playState = STATE_IDLE;
        model = null;
    }
}
