/*
 * Decides on each touch whether the parent may intercept, working with FixScrollerPtrFrameLayout,
 * which records the request. A press blocks parent interception. Each move compares the horizontal
 * and vertical distance since the previous event: mostly horizontal motion keeps the block,
 * anything else releases it. The stored coordinates are updated after every event, so each delta
 * covers only consecutive events.
 */
package com.syvatia.shop2.customview.cn.pulltorefresh_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 修复Feed scroller滑动冲突问题
 */

public class FixScrollerRecyclerView extends RecyclerView {

    /**
     * The previous event's coordinates, truncated to int pixels in this view's space.
     */
    private int lastX;

    private int lastY;

    public FixScrollerRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // Example: moving from (100,200) to (110,204) gives 10 against 4, so the parent
                // stays blocked. A tie such as 5 and 5 releases it.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    public FixScrollerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
