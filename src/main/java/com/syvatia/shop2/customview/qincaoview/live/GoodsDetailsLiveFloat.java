/*
 * Lets the layout's first child be dragged anywhere inside this RelativeLayout through a
 * ViewDragHelper. onFinishInflate records that child, interception is delegated to the helper, and
 * onTouchEvent forwards only events that fall inside the child's current rectangle. The callback
 * clamps each new left and top so the child stays fully within the parent's bounds. The layout
 * needs at least one child inflated from XML, since dragView is set only in onFinishInflate.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class GoodsDetailsLiveFloat extends RelativeLayout{


    private ViewDragHelper dragHelper;
    private View dragView;

    public GoodsDetailsLiveFloat(Context context, AttributeSet attrs) {
        super(context, attrs);

        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any touched child can be captured, not just the first one.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With a 1080-wide parent and a 200-wide child, left is limited to 0..880, so 950
                // becomes 880 and -30 becomes 0.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (top > getHeight() - child.getMeasuredHeight()) {
                    top = getHeight() - child.getMeasuredHeight();
                } else if (top < 0) {
                    top = 0;
                }
                return top;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper begin a drag even on a child that handles
                // clicks itself.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
        });
        // Left-edge touches are tracked, but no edge callback is overridden here.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling, each frame requests another draw so the motion
        // continues.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mLastXIntercept = (int) event.getX();
        int mLastYIntercept = (int) event.getY();
        // getX and getY include translation; the "Right" and "Bottom" values are really width and
        // height. A 150×150 child at (100, 200) accepts x 100..250 and y 200..350.
        int mDragViewLeft = (int) dragView.getX();
        int mDragViewTop = (int) dragView.getY();
        int mDragViewRight = dragView.getWidth();
        int mDragViewBottom = dragView.getHeight();
        // only touches inside the first child are passed to the drag helper
        if (mLastXIntercept >= mDragViewLeft && mLastYIntercept >= mDragViewTop
                && mLastXIntercept <= mDragViewLeft + mDragViewRight
                && mLastYIntercept <= mDragViewTop + mDragViewBottom) {
            try {
                // If the helper throws IllegalArgumentException, the event is reported as
                // unhandled.
                dragHelper.processTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
            return true;
        }
        return false;
    }
}
