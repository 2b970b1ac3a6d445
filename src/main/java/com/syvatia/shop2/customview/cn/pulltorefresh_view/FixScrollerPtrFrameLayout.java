/*
 * Wraps a pull-to-refresh frame that installs a PullToRefreshHeader when constructed and remembers
 * whether a child asked it not to intercept touches. requestDisallowInterceptTouchEvent stores
 * that flag, and dispatchTouchEvent reads it on each event to pick a dispatch path. A finger
 * release clears the flag and turns horizontal-move disabling on.
 */
package com.syvatia.shop2.customview.cn.pulltorefresh_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Feed布局解决滑动冲突问题
 */
public class FixScrollerPtrFrameLayout extends PtrFrameLayout {
    /**
     * Holds the last value passed to requestDisallowInterceptTouchEvent and is read on every
     * dispatched event.
     */
    private boolean disallowIntercept = false;


    public FixScrollerPtrFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    /**
     * Registers the header as a UI handler so it gets the refresh lifecycle callbacks, then makes
     * it the header view; each constructor calls this.
     */
    private void initHeader() {
        PullToRefreshHeader header = new PullToRefreshHeader(getContext());
        addPtrUIHandler(header);
        setHeaderView(header);
    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent e) {
        // Clearing the flag on release means the next gesture starts with interception allowed
        // again.
        if (MotionEvent.ACTION_UP == e.getAction()) {
            this.requestDisallowInterceptTouchEvent(false);
            disableWhenHorizontalMove(true);
        }
        // While a child has disallowed interception, events go to dispatchTouchEventSupper(e)
        // instead of the parent class dispatch.
        if (disallowIntercept) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);

    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Stored before calling super, so the flag is already set by the time the parent class
        // handles the request.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }


    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }


}
