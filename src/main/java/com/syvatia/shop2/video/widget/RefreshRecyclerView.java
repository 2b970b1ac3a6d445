/*
 * Extends RecyclerView with a "load more" footer and a scroll-driven request for the next page.
 * Any adapter set on it is wrapped in LoadMoreAdapter, which appends one footer row of view type
 * Integer.MAX_VALUE while loading more is enabled and the wrapped adapter has items. Loading is
 * requested in two ways: a scroll state change finds the last row visible after an upward finger
 * movement, which dispatchTouchEvent tracks; or the footer is bound before any scrolling, which
 * covers lists shorter than the screen. The caller answers with finishLoading and setLoadingState,
 * which update the flags and footer text shared by both paths.
 */
package com.syvatia.shop2.video.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RefreshRecyclerView extends RecyclerView {

    /**
     * This is also what getAdapter returns, so counts and positions read through getAdapter
     * include the footer row.
     */
    private LoadMoreAdapter loadMoreAdapter;

    private OnLoadMoreListener loadMoreListener;

    /**
     * Set only by the scroll trigger and cleared only by finishLoading; while it is set, further
     * scroll triggers are suppressed.
     */
    private boolean isLoading = false;//标识是否正在加载

    private boolean loadMoreEnabled = false;//是否开启加载更多


    private View footerView;
    private ProgressBar loadingBar;
    private TextView hintText;
    /**
     * Setting this to -1 removes the footer row from the count and from the view types.
     */
    private int footerLayoutRes = R.layout.layout_load_more;

    private ImageButton toTopButton = null;

    /**
     * 标记最后能显示的条目,即最后item的position
     */
    private int lastVisiblePosition = 0;

    /**
     * 标记是否还有更多
     */
    private boolean hasMore = true;

    /**
     * 标记是否滑动过
     */
    private boolean scrolled = false;

    /**
     * 标记是否触发了loadMore
     */
    private boolean loadMoreTriggered;

    public RefreshRecyclerView(Context context) {
        this(context, null);
        initScrollListener(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initScrollListener(context);
    }

    /**
     * Every constructor ends here; initScrollListener installs the listener that performs the
     * scroll-based load-more check.
     */
    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener(context);
    }

    /**
     * 触摸状态
     * 1. ACTION_DOWN; 2. ACTION_MOVE
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used, and scrollDeltaY keeps the change between the last two
        // events: a finger moving from 800 to 780 gives -20, an upward drag toward the end of the
        // list.
        float y = ev.getRawY();// 当前位置
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 按下
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:// 拖动-
                scrollDeltaY = y - lastTouchY;
                lastTouchY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper does not observe the wrapped adapter, so data changes must be announced on
        // getAdapter(), as refreshData and notifyDataChanged do.
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        super.setAdapter(loadMoreAdapter);
    }

    public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Adapter wrappedAdapter;//自己设置的Adapter

        public LoadMoreAdapter(Adapter adapter) {
            wrappedAdapter = adapter;
        }

        @Override
        public int getItemCount() {
            // An empty wrapped adapter yields 0, so no lone footer appears; with 10 items and the
            // footer enabled the count is 11 and the footer sits at position 10.
            int count = 0;
            if (wrappedAdapter.getItemCount() == 0) {
                //wrappedAdapter没有添加任何数据
                count = 0;
            } else {
                count = wrappedAdapter.getItemCount();
                //判断是否开启加载更多
                if (loadMoreEnabled && footerLayoutRes != -1) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = 0;
            // The footer is always the last position, so positions below it map one to one onto
            // the wrapped adapter. Integer.MAX_VALUE is reserved for the footer, and a wrapped
            // adapter that uses that type makes this method throw.
            if (position == getItemCount() - 1 && loadMoreEnabled && footerLayoutRes != -1) {
                viewType = Integer.MAX_VALUE;
            } else {
                if (wrappedAdapter.getItemViewType(position) == Integer.MAX_VALUE) {
                    throw new RuntimeException("adapter中itemType不能为:" + Integer.MAX_VALUE);
                }
                viewType = wrappedAdapter.getItemViewType(position);
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //判断holder的类型,不能是加载更多对应的类型
            if (getItemViewType(position) != Integer.MAX_VALUE) {
                //绑定viewHolder(不能是加载更多对应的类型)
                wrappedAdapter.onBindViewHolder(holder, position);
            } else {
                /**
                 * 绑定加载更多
                 * 1. 当加载到"加载更多"的条目后,显示数据正在加载中...
                 * 2. 判断是否用户手动滑动到->加载更多的条目(而不是用户没有滑动RV,因为数据不满一屏幕)
                 */
                //设置加载更多条目的状态
                updateFooter(hasMore);
                //还没有滑动过(数据不满一屏)时直接触发加载更多
                if (!scrolled) {
                    //触发加载更多的回调
                    if (loadMoreListener != null) {
                        // This fires each time the footer is bound while scrolled is still false,
                        // for example when three items fit on screen and the footer at position 3
                        // is laid out.
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == Integer.MAX_VALUE) {
                //创建viewHolder到-->加载更多对应的条目
                //创建条目
                View itemView = LayoutInflater.from(parent.getContext()).inflate(footerLayoutRes, parent, false);
                //判断如果是瀑布流,要把条目的宽,充满父控件
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // The layout params come from the staggered grid layout manager, so marking
                    // them full span lets the footer stretch across every column.
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
                    params.setFullSpan(true);
                }
                // These views are kept in fields so setLoadingState can change them later. The
                // footer layout must contain these three ids, and only the most recently created
                // footer is tracked.
                footerView = itemView.findViewById(R.id.mFooterView);
                loadingBar = (ProgressBar) footerView.findViewById(R.id.mProgressBarBottom);
                hintText = (TextView) footerView.findViewById(R.id.mTvBottomHint);
                //创建FooterViewHolder
                viewHolder = new FooterViewHolder(itemView);
            } else {
                //创建自己设置的viewHolder
                viewHolder = wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
            return viewHolder;
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }

    }

    public void setFooterResource(int footer) {
        footerLayoutRes = footer;
    }


    /**
     * 是否开启加载更多
     *
     * @param enable
     */
    public void setLoadMoreEnable(boolean enable) {
        // The wrapper reads this live, so a change shows only after the adapter is notified.
        loadMoreEnabled = enable;
    }

    /**
     * 提供接口,让调用者设置加载更多的监听
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setToTopButton(ImageButton button) {
        this.toTopButton = button;
        // Clicking the button jumps straight to the first item without a smooth scroll.
        this.toTopButton.setOnClickListener(toTopClickListener);
    }

    private OnClickListener toTopClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            RefreshRecyclerView.this.scrollToPosition(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setSearchView(View searchView) {
    }


    private void startLoading() {
        isLoading = true;
    }

    public void finishLoading() {
        // The loader must call this after each scroll-triggered load, otherwise no further scroll
        // trigger fires.
        isLoading = false;
    }

    /**
     * 找出最后可见条目中最大的位置,以便判断是否滚动到底部
     */
    private int findMaxPosition(int[] positions) {
        // A staggered grid reports one last visible position per span, for example [7, 9] for two
        // columns, and the largest, 9, is the real end of the visible content.
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void updateFooter(boolean hasMore) {
        // Keeps the scrolled flag, unlike a refresh through setLoadingState with isRefresh true.
        setLoadingState(hasMore, false);
    }

    public void setLoadingState(boolean hasMore, boolean isRefresh) {
        // If no footer has been created yet, only the flags change; binding the footer later calls
        // updateFooter with the stored value, so the text catches up then.
        this.hasMore = hasMore;
        //是否更新,如果更新,重新刷新数据,显示加载更多
        if (isRefresh) {
            // Resetting scrolled after a refresh lets a short list trigger loading again from the
            // footer bind.
            scrolled = false;
        }
        if (hasMore) {
            if (footerView != null) {
                loadingBar.setVisibility(VISIBLE);
                hintText.setText("正在加载...");
            }
        } else {
            if (footerView != null) {
                loadingBar.setVisibility(GONE);
                hintText.setText("-- 到底了 --");
            }
        }
    }

    private void initScrollListener(final Context context) {
        // The check runs on each scroll state change, such as the start of a drag or the return to
        // idle, rather than for every scrolled pixel.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (RefreshRecyclerView.this.getAdapter() != null && getLayoutManager()
                        != null) {
                    // 如果数据没有充满全屏的话,不能触发LoadMore
                    if (RefreshRecyclerView.this.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
                        int[] lastPositions = new int[layoutManager.getSpanCount()];
                        layoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisiblePosition = findMaxPosition(lastPositions);
                    } else if (RefreshRecyclerView.this.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    } else {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    }

                    // The count includes the footer, so reaching the last position means the
                    // footer is visible.
                    int totalItemCount = RefreshRecyclerView.this.getAdapter().getItemCount();
                    //更新标记
                    scrolled = true;
                    // Take 10 items plus a footer, a count of 11: a last visible position of 10
                    // with a delta of -15, no load running and loading enabled passes every test
                    // and requests the next page.
                    if (scrollDeltaY < 0 && totalItemCount != 0 && lastVisiblePosition >= totalItemCount - 1 && !isLoading && loadMoreEnabled) {
                        //可以触发加载更多了
                        // 开启正在加载中动画
                        startLoading();
                        loadMoreTriggered = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void refreshData() {
        // Notifies through the wrapper, then jumps to the first item without animation.
        getAdapter().notifyDataSetChanged();
        // 滚动到Recyclerview的第一个Item
        scrollToPosition(0);
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Zero until the first move event, so no scroll trigger fires before the finger has moved.
     */
    private float scrollDeltaY = 0;

    float lastTouchY = 0.f;
}
