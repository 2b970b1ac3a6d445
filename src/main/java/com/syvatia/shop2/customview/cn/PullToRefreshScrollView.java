/*
 * Wraps a ScrollView for PullToRefreshBase and answers its two edge checks from the scroll
 * position.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.syvatia.shop2.adapter.cn.PullToRefreshBase;

/**
 * Pull-to-refresh layout around a ScrollView; the children given in XML go into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView view = new ScrollView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the top is allowed only when the ScrollView is not scrolled at all.
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = refreshableView.getChildAt(0);
        // With no child there is nothing to scroll. Otherwise the bottom is reached once scrollY
        // covers the overflow: a 1500 px child in a 600 px view is ready at 900.
        return child == null || refreshableView.getScrollY() >= child.getHeight() - refreshableView.getHeight();
    }
}
