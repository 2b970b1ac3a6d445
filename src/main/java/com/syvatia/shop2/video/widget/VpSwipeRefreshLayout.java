/*
 * A pull-to-refresh container that gives up a gesture once it turns out mostly horizontal, so a
 * horizontally scrolling child keeps it. A down event records the start point, move events compare
 * the distances, and up or cancel resets the flag. Interception can also be switched off entirely.
 */
package com.syvatia.shop2.video.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    // 记录viewPager是否拖拽的标记
    private boolean mIsVpDragger;
    /**
     * The density-scaled distance a finger must travel sideways before the gesture counts as
     * horizontal.
     */
    private int mTouchSlop = 0;
    private boolean interceptEnabled = true;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 修改主题颜色
        setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptEnabled) {
            // When disabled, no event is intercepted, so a vertical pull reaches the children
            // instead of starting a refresh.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = event.getY();
                float distanceX = Math.abs(event.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 16, moving 30 sideways and 10 down marks the gesture horizontal,
                // and every later move in it returns false at once.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 初始化标志
                mIsVpDragger = false;
                break;
        }
        // 事件分发给父类
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 设置是否允许拦截触摸事件
     *
     * @param allow 允许
     */
    public void setAllowIntercept(boolean allow) {
        interceptEnabled = allow;
    }
}
