/*
 * Shows users in a vertical list with pull-to-refresh, loading page by page, and a back-to-top
 * button. initViews wires the views and starts the first refresh, which resets to page 1 and calls
 * requestUsers in mode 0 to replace the list. Load-more raises pageIndex and calls requestUsers in
 * mode 1 to append. The users list is shared with FunUserAdapter, so each change is followed by a
 * notify call, and the swipe spinner is stopped on each completion path. Of the item actions, only
 * a tap on a user's avatar does anything: it opens that user's home page.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.adapter.home.fun.FunUserAdapter;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.model.syvatiaBean.fun.FunKeywordEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FunSearchUserFragment extends BaseFragment {
    private View rootView;
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private RefreshRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View topImg;
    private FunUserAdapter adapter;
    /**
     * The adapter holds this same list. requestUsers clears it or appends to it, followed by a
     * notify call.
     */
    private ArrayList<FunUserBean> users = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean hasMore = true;
    /**
     * A running sum of vertical scroll deltas in pixels. It controls whether topImg is shown and
     * goes back to 0 when item 0 is fully visible.
     */
    private int scrollOffset = 0;
    private LoadingDialogHelper loadingHelper  = new LoadingDialogHelper();

    /**
     * There is no null check here, so initViews must have run first. Its only callers are
     * initViews itself and the swipe listener it installs.
     */
    private void refresh() {
        pageIndex = 1;
        recyclerView.setLoadMoreEnable(true);
        recyclerView.finishLoading();
        recyclerView.setLoadingState(true, true);
        requestUsers(0);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_fun_search_result_user, container, false);
        initViews();
        return rootView;
    }

    /**
     * Mode 0 replaces users and any other mode appends. pageIndex and pageSize go out as form
     * parameters, and onAfter dismisses the loading dialog.
     */
    private void requestUsers(int mode) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageCount", pageIndex + "");
        maps.put("pageSize", pageSize + "");
        ApiRequest.postWithParams("bbsinfo/getMultiInfoList", maps, new ApiListCallback<FunUserBean>(FunUserBean.class) {
            @Override
            public void onAfter(List<FunUserBean> list, Exception e) {
                super.onAfter(list, e);
                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(final List<FunUserBean> response, Call call, Response response1) {
                try {
                    // The spinner is stopped first, so it stops even if a later step throws.
                    swipeRefreshLayout.setRefreshing(false);
                    // The list is cleared before the response is checked, so an empty refresh
                    // leaves it empty.
                    if (mode == 0) {
                        users.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    if (response != null && !response.isEmpty()) {
                        List<FunUserBean> results = new ArrayList<>();
                        for (FunUserBean bean : response) {
                            if (bean != null) {
                                results.add(bean);
                            }
                        }
                        if (mode == 0) {
                            // hasMore stays true for any page with at least one user, even when
                            // fewer than pageSize come back. Paging ends only after an empty page.
                            hasMore = results.size() > 0;
                            users.addAll(results);
                            recyclerView.refreshData();
                        } else {
                            hasMore = results.size() > 0;
                            recyclerView.finishLoading();
                            users.addAll(results);
                            recyclerView.notifyDataChanged();
                        }
                        recyclerView.updateFooter(hasMore);
                    } else {
                        // An empty page ends paging, and finishLoading updates the footer to
                        // match.
                        hasMore = false;
                        finishLoading();
                    }
                } catch (Exception e) {
                    String msg = "异常->" + e.getMessage();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swipeRefreshLayout.setRefreshing(false);
                // A failed refresh clears all loaded users. The page number is lowered so the next
                // load-more retries the same page; after a failed refresh, it becomes 0.
                if (mode == 0) {
                    users.clear();
                    adapter.notifyDataSetChanged();
                }
                --pageIndex;
                finishLoading();
            }
        }, "");
    }

    private void initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.mSwipeLayout);
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        topImg = rootView.findViewById(R.id.top_img);
        recyclerView.setLoadMoreEnable(true);
        // With nested scrolling off, this list does not share its scroll with a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        adapter = new FunUserAdapter(context, users, new UserItemClickListener());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new UserScrollListener());
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
        recyclerView.setOnLoadMoreListener(new LoadMoreListener());
        topImg.setOnClickListener(new TopClickListener());
        // The first load starts as soon as the views are wired.
        refresh();
    }
    private void loadNextPage() {
        ++pageIndex;
        requestUsers(1);
    }

    /**
     * Stops both the swipe spinner and the footer spinner, sets the footer from hasMore, and
     * redraws the list.
     */
    private void finishLoading() {
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }
    private class TopClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // The view is disabled for 200 ms so that repeated taps are dropped.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);
            int i = v.getId();
            if (i == R.id.top_img) {
                recyclerView.smoothScrollToPosition(0);
                topImg.setVisibility(View.GONE);
            }
        }
    }
    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            // Once an empty page has set hasMore to false, further load-more triggers are ignored.
            if (hasMore) {
                loadNextPage();
            }
        }
    }


    private class UserScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            // Example: three scrolls of 600 px add up to 1800, which is at least 1600, so the
            // button appears.
            if (scrollOffset >= 1600) {
                topImg.setVisibility(View.VISIBLE);
            } else {
                topImg.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Once item 0 is fully visible, the offset goes back to 0, and the button hides on the
            // next scroll.
            int minFirstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (minFirstPos == 0) {
                scrollOffset = 0;
            }
        }
    }
    private class UserItemClickListener implements FunUserAdapter.FunUserActionListener {

        @Override
        public void onUserLongClick(int position, FunUserBean bean) {

        }

        @Override
        public void onHistoryKeywordClick(int position, FunUserBean bean, FunKeywordEntity model) {

        }

        @Override
        public void onHistoryClear() {

        }

        @Override
        public void onItemClick(int position, FunUserBean bean) {

        }

        @Override
        public void onCareClick(int position, FunUserBean bean) {

        }

        @Override
        public void onHeaderClick(int position, FunUserBean bean) {
            // Opens the home page of any user, including the logged-in user.
            FunHomePageActivity.start(getContext(), bean.getUserId());
        }

    }
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }
}
