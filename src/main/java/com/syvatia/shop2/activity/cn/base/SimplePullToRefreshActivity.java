/*
 * Abstract activity that builds a pull-to-refresh RecyclerView list with an optional header, an
 * empty view and a back-to-top image. onCreate inflates the layout, takes the subclass layout
 * manager or falls back to a vertical LinearLayoutManager, and creates and attaches the adapter.
 * It then registers this activity as the refresh and load-more listener, starts in the refreshing
 * state and adds the header. A scroll listener shows the top image once the list is scrolled deep
 * enough, and tapping the image scrolls back to the start. dataList is created empty here and is
 * not otherwise used by this class.
 */
package com.syvatia.shop2.activity.cn.base;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.callback.RecyclerScrollCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：recyclerView pullToRefresh and 上拉加载 的一个小框架
 */

public abstract class SimplePullToRefreshActivity<T> extends ActivityBase implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {
    protected View rootView;
    protected View titleView;
    protected PullToRefreshRecyclerView refreshView;
    protected BaseRecyclerAdapter<T> adapter;
    private RecyclerView.LayoutManager layoutManager;
    protected List<T> dataList; //数据源
    private RecyclerScrollCallback scrollListener;
    protected MyImageView topImage;

    /**
     * Shows the empty layout; the flag tells the adapter whether a header is present, from a fresh
     * createHeaderView call.
     */
    public void showEmptyView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with a null parent, so the match-parent layout params are set explicitly to
        // make the empty view fill the list area.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        emptyView.setLayoutParams(lp);
        adapter.setEmptyView(createHeaderView() != null, emptyView);
    }

    /**
     * Same as showEmptyView, but puts the given text into the none_text view first.
     */
    public void showEmptyViewWithText(String title) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        emptyView.setLayoutParams(lp);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.none_text);
        emptyText.setText(title);
        adapter.setEmptyView(createHeaderView() != null, emptyView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pulltorefresh_recycler_view);
        rootView = findViewById(R.id.mRootView);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_view);
        titleView = findViewById(R.id.titleView);
        topImage = (MyImageView) findViewById(R.id.top_img);
        dataList = new ArrayList<>();
        // createLayoutManager is called once for the null check and again for the kept instance,
        // so it must return a usable manager on both calls.
        if (createLayoutManager() != null) {
            layoutManager = createLayoutManager();
            // Grid managers are attached through setAdapterAndSpanSize; any other non-null manager
            // is attached through setAdapter.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                adapter = createAdapter();
                refreshView.setAdapterAndSpanSize(adapter, gridLayoutManager);
            } else {
                adapter = createAdapter();
                refreshView.setAdapter(adapter, layoutManager);
            }

        } else {
            // A null manager falls back to a LinearLayoutManager, which lays items out vertically
            // by default.
            layoutManager = new LinearLayoutManager(context);
            adapter = createAdapter();
            refreshView.setAdapter(adapter, layoutManager);
        }
        refreshView.setOnRefreshAndLoadMoreListener(this);
        // The list starts in the refreshing state as soon as the listener is registered.
        refreshView.setRefreshing(true);
        // The header is added only after the adapter exists; a null result means no header.
        View layoutHeader = createHeaderView();
        if (layoutHeader != null) {
            adapter.addHeaderView(layoutHeader);
        }
        topImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Starts a smooth scroll to the first position and hides the image straight away,
                // without waiting for the scroll to end.
                refreshView.getRecyclerView().smoothScrollToPosition(0);
                topImage.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                int lastVisiblePosition;
                // GridLayoutManager is a subclass of LinearLayoutManager, so both branches call
                // the same lookup.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                Logger.logError("opeee", lastVisiblePosition);
                // Positions are adapter positions, so header rows count. A last visible position
                // of 13 shows the image, and 12 hides it.
                if (lastVisiblePosition > 12) {
                    topImage.setVisibility(View.VISIBLE);
                } else {
                    topImage.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Returns null for no header. It is called in onCreate and again on each empty-view call.
     */
    protected abstract View createHeaderView();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseRecyclerAdapter<T> createAdapter();

}
