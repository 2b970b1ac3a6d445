/*
 * Supplies a ListView as the refreshable view of PullToRefreshAdapterViewBase, which handles
 * scroll tracking and pull readiness.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh layout around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's attributes go to the inner ListView as well, so list settings from XML
        // apply to it.
        ListView view = new ListView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }
}
