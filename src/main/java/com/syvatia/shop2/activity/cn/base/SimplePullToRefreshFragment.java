/*
 * Fragment counterpart of the pull-to-refresh list: onCreateView inflates the shared layout and
 * hides its title bar, and onViewCreated finds the list and top image inside that root view.
 * onViewCreated picks the subclass layout manager or a vertical LinearLayoutManager, attaches the
 * adapter and registers this fragment as the refresh and load-more listener. It then starts
 * refreshing and adds the header. The scroll listener passes events to an optional callback set
 * through setScrollListener. It works out the last visible position for grid, staggered or linear
 * managers and shows the top image past position 12.
 */
package com.syvatia.shop2.activity.cn.base;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.activity.cn.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.callback.RecyclerScrollCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：recyclerView pullToRefresh and 上拉加载 的一个小框架
 */

public abstract class SimplePullToRefreshFragment<T> extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {
    protected PullToRefreshRecyclerView refreshView;
    /**
     * Null until setScrollListener is called; each scroll event checks it, so a callback set later
     * still receives events.
     */
    private RecyclerScrollCallback scrollListener;
    protected BaseRecyclerAdapter<T> adapter;
    protected List<T> dataList; //数据源
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set in onCreateView; onViewCreated looks views up from it rather than from its own view
     * parameter.
     */
    private View rootView;
    protected MyImageView topImage;

    public void showEmptyViewWithText(String title) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        emptyView.setLayoutParams(lp);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.none_text);
        emptyText.setText(title);
        // Calls getHeaderView again only to pass the adapter whether a header exists; the returned
        // view is not added.
        adapter.setEmptyView(getHeaderView() != null, emptyView);
    }

    public void showEmptyView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with a null parent, so match-parent params are set by hand to make the empty
        // view fill the list.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        emptyView.setLayoutParams(lp);
        adapter.setEmptyView(getHeaderView() != null, emptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.pulltorefresh_recycler_view, container, false);
        View titleView = rootView.findViewById(R.id.titleView);
        // The shared layout's title bar is hidden, since the fragment is shown inside another
        // screen.
        titleView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_refresh_view);
        topImage = (MyImageView) rootView.findViewById(R.id.top_img);
        dataList = new ArrayList<>();
        // createLayoutManager is called once for the check and again for the instance that is
        // kept.
        if (createLayoutManager() != null) {
            layoutManager = createLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                adapter = createAdapter();
                refreshView.setAdapterAndSpanSize(adapter, gridLayoutManager);
            } else {
                adapter = createAdapter();
                refreshView.setAdapter(adapter, layoutManager);
            }

        } else {
            // A null manager falls back to a vertical LinearLayoutManager.
            layoutManager = new LinearLayoutManager(context);
            adapter = createAdapter();
            refreshView.setAdapter(adapter, layoutManager);
        }
        refreshView.setOnRefreshAndLoadMoreListener(this);
        // The list starts in the refreshing state right after the listener is registered.
        refreshView.setRefreshing(true);
        View layoutHeader = getHeaderView();
        if (null != layoutHeader) {
            adapter.addHeaderView(layoutHeader);
        }
        topImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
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
                // Grid is checked first; StaggeredGridLayoutManager is not a LinearLayoutManager,
                // so it needs its own branch.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                        //对于流式布局，这里再通过findLastVisibleItemPositions获取数据的类型是int[]不再是int
                        int[] lastPositions = new int[manager.getSpanCount()];
                        manager.findLastVisibleItemPositions(lastPositions);
                        //得到最后显示view的最大下标
                        lastVisiblePosition = findMaxPosition(lastPositions);
                    } else {
                        // GridLayoutManager and StaggeredGridLayoutManager are already handled
                        // above, so this branch casts the manager to LinearLayoutManager.
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }

                }
                Logger.logError("opeee", lastVisiblePosition);
                // Positions include header rows. For example, staggered spans ending at [13, 11]
                // give 13, so the image shows.
                if (lastVisiblePosition > 12) {
                    topImage.setVisibility(View.VISIBLE);
                } else {
                    topImage.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Can be called at any time, because each scroll event reads the field.
     */
    public void setScrollListener(RecyclerScrollCallback scrollCallback) {
        this.scrollListener = scrollCallback;
    }

    /**
     * Returns the largest entry; [14, 9, 12] gives 14. The array must have at least one entry,
     * since the scan starts from index 0.
     */
    private int findMaxPosition(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Returns null for no header. It is read in onViewCreated and again on each empty-view call.
     */
    protected abstract View getHeaderView();


    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseRecyclerAdapter<T> createAdapter();

}
