package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Shows "shown / total" for a list: how far the list has been scrolled against the data count.
 * It appears while the list scrolls and hides when it stops at the top.
 */
public class PageNumView extends TextView implements AbsListView.OnScrollListener {

    private int dataCount;
    private int lastVisible;

    public PageNumView(Context context) {
        super(context);
    }

    public PageNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapterView(AbsListView listView) {
        listView.setOnScrollListener(this);
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
        update();
    }

    private void update() {
        setText(Math.min(lastVisible, dataCount) + "/" + dataCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisible = firstVisibleItem + visibleItemCount;
        update();
    }
}
