/*
 * Combines a FixScrollerPtrFrameLayout and a FeedRootRecyclerView, both inflated from one layout,
 * to give pull-down refresh plus adapter-driven load-more. Construction wires the refresh handler.
 * setAdapter must run before any method that uses the adapter field, because that field stays null
 * until then. When a refresh begins, both listeners are notified if set, while load-more requests
 * reach only OnRefreshAndLoadMoreListener. setRefreshing and stopRefreshing post their frame calls
 * 150 ms later instead of acting at once.
 */
package com.syvatia.shop2.customview.cn.pulltorefresh_view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.qincaoview.FeedRootRecyclerView;
import com.syvatia.shop2.utils.common.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class PullToRefreshRecyclerView extends LinearLayout {

    /**
     * 根布局
     **/
    LinearLayout rootView;

    /**
     * PtrFrameLayout
     */
    FixScrollerPtrFrameLayout ptrFrameLayout;

    /**
     * recyclerView
     */
    FeedRootRecyclerView recyclerView;

    /**
     * Both listeners can be set together, and each receives onRefresh when a pull completes.
     */
    OnRefreshListener onRefreshListener;
    OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener;
    /**
     * Null until setAdapter. Every method that reads it throws NullPointerException if called
     * earlier.
     */
    BaseRecyclerAdapter adapter;


    /**
     * 兼容时占位的头部
     **/
    View footView;


    /**
     * 加载更多布局
     **/
    LinearLayout loadMoreView;

    public Context context;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        initView();
    }

    //设置列表
    private void initView() {
        context = getContext();
        // Inflated with attachToRoot false and then added explicitly, so this view becomes its
        // parent.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_recycler_view, this, false);
        addView(rootView);
        // Must follow the assignment of context, because initFootView inflates with it.
        initFootView();
        ptrFrameLayout = (FixScrollerPtrFrameLayout) rootView.findViewById(R.id.pullRefreshLayout);
        recyclerView = (FeedRootRecyclerView) rootView.findViewById(R.id.recyclerView);
        //这里只设下拉
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks recyclerView instead of the content argument, so a pull starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                Logger.logError("onRefreshListener", "onRefreshListener");
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                if (onRefreshAndLoadMoreListener != null) {
                    onRefreshAndLoadMoreListener.onRefresh();
                }
            }
        });
    }

    /**
     * 初始化FootView
     */
    private void initLoadMoreFooter() {
        // Called only from setOnRefreshAndLoadMoreListener, so the adapter must already be set
        // there. It inflates with no parent and sets layout params by hand.
        loadMoreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.foot_load_more, null);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        loadMoreView.setLayoutParams(layoutParams);
        adapter.setLoadMoreView(loadMoreView);
        adapter.openLoadMore(1, true);
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (onRefreshAndLoadMoreListener != null) {
                    onRefreshAndLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /**
     * 初始化VIew
     */
    private void initFootView() {
        // footView is later passed to addHeaderView in setItems and resetItems, so it is added as
        // a header, not a footer.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footView = LayoutInflater.from(context).inflate(R.layout.view_pull_foot, null);
        footView.setLayoutParams(layoutParams);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        adapter.setLoadMoreEnabled(loadMoreEnabled);
    }

    public void addHeaderView(View headerView) {
        adapter.addHeaderView(headerView);
    }

    public void addFooterView(View footerView) {
        adapter.addFooterView(footerView);
    }


    /**
     * set List
     */
    public void setItems(List mList, boolean hasMore) {

        // Example: a first page with hasMore false, while getHeaderLayout returns null, adds
        // footView and then the data. Later calls find a header layout and skip that step.
        if (!hasMore && adapter.getHeaderLayout() == null) {
            addHeaderView(footView);
        }
        adapter.addData(mList, hasMore);


    }

    /**
     * 设置防空
     */
    public void setEmpty(String stringTip) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        emptyView.setLayoutParams(layoutParams);
        TextView textView = (TextView) emptyView.findViewById(R.id.none_text);
        textView.setText(stringTip);
        // The first argument is true whenever at least one header is present.
        adapter.setEmptyView(adapter.getHeaderLayoutCount() != 0, emptyView);
    }

    /**
     * reset List
     */
    public void resetItems(List mList, boolean hasMore) {
        // stopRefreshing only posts refreshComplete 150 ms later, so the clear and the new data
        // land before the header collapses.
        stopRefreshing();
        adapter.clear();
        // Unlike setItems, this also needs a non-empty list before adding footView. mList must not
        // be null.
        if (!hasMore && adapter.getHeaderLayout() == null && mList.size() > 0) {
            addHeaderView(footView);
        }
        adapter.addData(mList,hasMore);
    }



    /**
     * 获取头部数量
     */
    public  int getHeadViewsCount(){
        return  adapter.getHeaderLayoutCount();
    }

    /**
     * 设置空布局
     */
    public void setEmpty() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        emptyView.setLayoutParams(layoutParams);
        adapter.setEmptyView(adapter.getHeaderLayoutCount() != 0, emptyView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置适配器
     */
    public void setAdapter(final BaseRecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (adapter == null) {
            throw new IllegalArgumentException("你设置的adapter 为null");
        }
        this.adapter = adapter;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Full-span view types take every column, and all others take one. Example: with a
            // span count of 2, type 273 gets 2 and type 0 gets 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = adapter.getItemViewType(position);
                    return isFullSpanType(viewType) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // The adapter is set only after the layout manager, so the span lookup is in place before
        // the first layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        /**
         * 初始化FootVIew
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second later and replaces the adapter's load-more view, including one
                // set meanwhile by setOnRefreshAndLoadMoreListener.
                View loadFootView = LayoutInflater.from(context).inflate(R.layout.foot_load_more, (ViewGroup) recyclerView.getParent(), false);
                loadFootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                PullToRefreshRecyclerView.this.adapter.setLoadMoreView(loadFootView);
            }
        }, 1000);

    }

    /**
     * 设置RecyclerView GridLayoutManager SpanSize FEED流布局
     */
    public void setAdapterAndSpanSize(BaseRecyclerAdapter adapter, GridLayoutManager gridlayoutManager) {
        // Only delegates, so the span lookup is the one setAdapter installs.
        setAdapter(adapter, gridlayoutManager);
    }

    /**
     * 设置RecyclerView StaggeredGridLayoutManager
     */
    public void setAdapterAndSpanSize1(BaseRecyclerAdapter adapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        setAdapter(adapter, staggeredGridLayoutManager);
    }

    /**
     * 通过此方法可以设置 PtrFrameLayout 的刷新状态
     */
    public void setRefreshing(boolean refreshing) {
        // Each call posts its own delayed task, so quick successive calls run in the order they
        // were made.
        if (refreshing) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh();
                }
            }, 150);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.refreshComplete();
                }
            }, 150);

        }
    }

    /**
     * 刷新完毕
     */
    public void stopRefreshing() {
        setRefreshing(false);
    }

    /**
     * 数据更新了
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMoreRequested();
    }


    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 刷新加载
     */
    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener) {
        // The footer is built before the listener is stored, but the listener is read only when a
        // request fires, so this order does not drop requests.
        initLoadMoreFooter();
        this.onRefreshAndLoadMoreListener = onRefreshAndLoadMoreListener;
    }


    /**
     * 得到刷新加载
     *
     */
    public OnRefreshAndLoadMoreListener getOnRefreshAndLoadMoreListener() {
        return this.onRefreshAndLoadMoreListener;
    }

    //GridLayoutManager 使用，这些类型的条目占满整行
    public boolean isFullSpanType(int viewType) {
        // Only these four view type values span the full row. Every other type takes one column.
        return viewType == 1365
                || viewType == 273
                || viewType == 819
                || viewType == 546;
    }

    /**
     * 获取PtrFrameLayout
     */
    public FixScrollerPtrFrameLayout getPtrClassicFrameLayout() {
        // Returns the same frame instance that was inflated in initView.
        return ptrFrameLayout;
    }

    public View getFootView() {
        return footView;
    }

}
