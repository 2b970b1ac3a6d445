// Plain stand-in for the goods-page video player view (not rebuilt): an empty frame with a start button and a
// cover image; it decodes nothing but keeps its state and is the current player while it "plays".
package com.syvatia.qcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Tracks one current player through VideoPlayerManager. Starting one player resets the previous
 * one to normal and puts this player's url into the shared media source; the state constants
 * change only in memory, with no sound or picture.
 */
public class JZVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static boolean wifiTipShown = false;
    public int currentState = CURRENT_STATE_NORMAL;
    public View startButton;
    public ImageView thumbImageView;
    String url;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new View(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url == null) {
                    return;
                }
                if (currentState == CURRENT_STATE_PLAYING) {
                    currentState = CURRENT_STATE_PAUSE;
                } else {
                    play();
                }
            }
        });
    }

    void play() {
        JZVideoPlayer current = VideoPlayerManager.getCurrentPlayer();
        if (current != null && current != this) {
            current.currentState = CURRENT_STATE_NORMAL;
        }
        VideoPlayerManager.setCurrentPlayer(this);
        VideoMediaManager.getInstance().mediaInterface.dataSource = url;
        currentState = CURRENT_STATE_PLAYING;
    }

    /** Back press: never full screen here, so never consumed. */
    public static boolean E() {
        return false;
    }

    /** Releases all players. */
    public static void I() {
        JZVideoPlayer current = VideoPlayerManager.getCurrentPlayer();
        if (current != null) {
            current.currentState = CURRENT_STATE_NORMAL;
        }
        VideoPlayerManager.setCurrentPlayer(null);
        VideoMediaManager.getInstance().mediaInterface.dataSource = null;
    }

    /**
     * Empty: this stub stores no playback progress, so there is nothing to clear.
     */
    public static void clearSavedProgress(Context context, String url) {
    }

    public static void pausePlaying() {
        JZVideoPlayer current = VideoPlayerManager.getCurrentPlayer();
        if (current != null && current.currentState == CURRENT_STATE_PLAYING) {
            current.currentState = CURRENT_STATE_PAUSE;
        }
    }

    public static void resumePlaying() {
        JZVideoPlayer current = VideoPlayerManager.getCurrentPlayer();
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            current.currentState = CURRENT_STATE_PLAYING;
        }
    }

    /**
     * Ignored, so no user actions are reported.
     */
    public static void setJzUserAction(Object userAction) {
    }
}
