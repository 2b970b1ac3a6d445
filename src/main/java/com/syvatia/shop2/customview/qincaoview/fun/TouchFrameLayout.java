/*
 * FrameLayout that intercepts every touch before its children see it, so touches never reach child
 * views.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyle, int layoutResId) {
        super(context, attrs, defStyle, layoutResId);
    }

    //使其不能穿透
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, routes touches to this layout's
        // onTouchEvent; if it does not consume them, they go up to the parent.
        return true;
    }}
