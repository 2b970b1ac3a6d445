/*
 * Scales the duration of each five-argument startScroll call by a factor and truncates the result
 * to an int before passing it on. For example, 250 ms with a factor of 0.5 becomes 125 ms; the
 * default factor of 1 leaves durations unchanged.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 按比例控制Scroller滚动的时间
 */
public class DurationScaleScroller extends Scroller {

    private double scaleFactor=1;//Scroller滚动时间因子

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor){//0-1滑动时间减小，>1滑动时间增大
        this.scaleFactor=scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration*scaleFactor));
    }
}
