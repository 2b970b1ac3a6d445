// Plain stand-in for the live-streaming SDK's video view (not rebuilt): an empty frame; the log overlay is
// only a flag.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    boolean showLog;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLog(boolean show) {
        this.showLog = show;
    }

    public void setLogMargin(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
    }
}
