package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose top view stays pinned at the top once the page has scrolled past it.
 */
public class MyHoveringScrollView extends ScrollView {

    private View topView;

    public MyHoveringScrollView(Context context) {
        super(context);
    }

    public MyHoveringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopView(int id) {
        topView = findViewById(id);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (topView != null) {
            topView.setTranslationY(Math.max(0, t - topView.getTop()));
        }
    }
}
