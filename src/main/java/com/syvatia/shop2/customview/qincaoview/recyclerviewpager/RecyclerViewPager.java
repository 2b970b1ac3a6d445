/*
 * Extends a horizontal RecyclerView with pager behaviour. It scales and optionally caps fling
 * velocity. It can keep a nesting parent from taking its touches mid-gesture. Once scrolling comes
 * to rest, it finds the child closest to the horizontal centre and tells each registered listener
 * if that adapter position differs from the last one reported.
 */
package com.syvatia.shop2.customview.qincaoview.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal RecyclerView whose flings are scaled (a snap helper attached by its user settles the pages) and
 * tells its OnPageChangedListeners when the middle page changes.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> pageChangedListeners = new ArrayList<OnPageChangedListener>();
    private float triggerOffset = 0.25f;
    private float flingFactor = 0.15f;
    private boolean singlePageFling;
    private ViewParent nestedParent;
    /**
     * The last position sent to listeners. Until the first report it is NO_POSITION, which is what
     * the first onPageChanged gets as oldPosition.
     */
    private int lastPosition = NO_POSITION;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }

    public void setNestedpParent(ViewParent nestedParent) {
        this.nestedParent = nestedParent;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListeners.add(listener);
    }

    /** Adapter position of the child nearest the middle. */
    public int getCurrentPosition() {
        // Scans only the laid-out children and compares each child's horizontal midpoint with the
        // view's midpoint. On a tie the earlier child wins, because the test is strict.
        View closest = null;
        int center = getWidth() / 2;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest == null ? NO_POSITION : getChildAdapterPosition(closest);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The velocity is boosted by flingFactor, e.g. 1000 px/s with 0.15 becomes 1150. With
        // singlePageFling it is also clamped to ±the view's width in pixels per second.
        int limit = singlePageFling ? getWidth() : Integer.MAX_VALUE;
        int vx = (int) Math.max(-limit, Math.min(limit, velocityX * (1 + flingFactor)));
        return super.fling(vx, velocityY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For the whole gesture the parent is asked not to intercept, so a parent pager cannot
        // steal the horizontal drag. The request is lifted on UP or CANCEL.
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
                    && ev.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are checked only once scrolling stops, so a fling across several pages gives one
        // callback from the old page to where it settled.
        if (state == SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != NO_POSITION && position != lastPosition) {
                for (OnPageChangedListener listener : pageChangedListeners) {
                    listener.onPageChanged(lastPosition, position);
                }
                lastPosition = position;
            }
        }
    }
}
