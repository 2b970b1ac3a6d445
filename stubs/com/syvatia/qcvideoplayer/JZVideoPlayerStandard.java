// Plain stand-in for the goods-page video player view (not rebuilt): the standard player, with a source and a volume.
package com.syvatia.qcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, String title) {
        this.url = url;
        currentState = CURRENT_STATE_NORMAL;
    }

    public void setValue(float volume) {
        VideoMediaManager.getInstance().mediaInterface.setVolume(volume, volume);
    }
}
