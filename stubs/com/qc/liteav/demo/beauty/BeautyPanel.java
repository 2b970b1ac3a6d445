// Plain stand-in for the beauty panel module (not rebuilt): an empty panel that keeps the values it is given.
package com.qc.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.beauty.LiveRoomBeautyKit;

/**
 * Shows nothing and never calls the stored back listener or proxy, whereas the real panel shows
 * beauty controls and forwards their changes.
 */
public class BeautyPanel extends FrameLayout {
    private OnClickBackListener onClickBack;
    private LiveRoomBeautyKit proxy;
    boolean enable;
    int beautyStyle;
    int beautyLevel;
    int whiteLevel;
    int ruddyLevel;
    float beautyValue;

    public BeautyPanel(Context context) {
        super(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickBack(OnClickBackListener onClickBack) {
        this.onClickBack = onClickBack;
    }

    public void setProxy(LiveRoomBeautyKit proxy) {
        this.proxy = proxy;
    }

    public void setBeautyParams(boolean enable, int beautyStyle, int beautyLevel, int whiteLevel, int ruddyLevel,
                                float beautyValue) {
        this.enable = enable;
        this.beautyStyle = beautyStyle;
        this.beautyLevel = beautyLevel;
        this.whiteLevel = whiteLevel;
        this.ruddyLevel = ruddyLevel;
        this.beautyValue = beautyValue;
    }

    public interface OnClickBackListener {

        void onClick();
    }
}
