/*
 * ViewPager that takes every touch away from its children and treats a release at exactly the
 * press point as a tap. It stops the parent from intercepting during press and move. Taps go to an
 * OnSingleTouchListener instead of to the pager's own handling.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoHeightViewPager extends ViewPager {
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    OnSingleTouchListener singleTouchListener;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means child views never receive touches, and the pager handles
        // them all.
        return true;
    }

    public void notifySingleTouch() {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // 按下与抬起位置相同视为单击
        if (ev.getAction() == MotionEvent.ACTION_UP && downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
            // The check uses exact equality, so even a one-pixel shift between press and release
            // counts as a drag and goes to the pager.
            notifySingleTouch();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.singleTouchListener = listener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
