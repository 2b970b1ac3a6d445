/*
 * A RecyclerView built on BetterRecyclerView that keeps its own touch interception regardless of
 * what its children request.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;

public class FeedRootRecyclerView extends BetterRecyclerView {

    public FeedRootRecyclerView(Context context) {
        super(context);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Because super is never called, the request is neither recorded on this view nor passed on to
     * this view's own parent.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 忽略子View的禁止拦截请求
    }
}
