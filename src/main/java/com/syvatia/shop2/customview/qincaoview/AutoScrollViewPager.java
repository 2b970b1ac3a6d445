package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * ViewPager that turns to the next page every interval milliseconds while auto scroll runs, and
 * pauses while touched. A nested parent is kept from stealing its drags.
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {

    // the pager's own default until setInterval; MyAutoScrollViewPager adds its page listener when its 3000 differs
    private long interval = 1500;
    private boolean autoScroll;
    private ViewParent nestedParent;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNestedpParent(ViewParent parent) {
        this.nestedParent = parent;
    }

    public void startAutoScroll(int delayTimeInMills) {
        autoScroll = true;
        removeCallbacks(this);
        postDelayed(this, delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!autoScroll || getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
        postDelayed(this, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
                    && ev.getAction() != MotionEvent.ACTION_CANCEL);
        }
        if (autoScroll) {
            removeCallbacks(this);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(this, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
