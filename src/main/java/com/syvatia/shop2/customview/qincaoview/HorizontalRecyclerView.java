/*
 * Decides on each touch whether the parent may intercept. On down it blocks the parent. On each
 * move it keeps blocking only while horizontal travel from the down point exceeds vertical travel.
 * On up, cancel or any other action it releases the parent.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal RecyclerView that keeps a sideways drag for itself inside a vertical parent.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move of 30 px across and 10 down counts as sideways, so the parent
                // stays blocked. A move of 10 across and 30 down hands the drag back to the
                // parent.
                boolean sideways = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
