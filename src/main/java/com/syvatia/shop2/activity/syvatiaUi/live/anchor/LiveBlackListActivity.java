/*
 * Pages through the current user's live blacklist from the server and lets the user remove
 * entries. initViews wires the refresh, load-more and delete listeners, then reloadFirstPage
 * requests page 1. A swipe refresh and onRestart do the same. Load-more increments pageNo and
 * requests in append mode. The blackList object is shared by the adapter and all callbacks. The
 * count label starts from the "number" extra and is decremented locally on each successful
 * removal, not reloaded from the server.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.live.adapter.LiveBlackListAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.model.syvatiaBean.live.LiveBlackListBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveBlackListActivity extends ActivityBase {
    @Bind(R.id.mBackView) FrameLayout mBackView;
    @Bind(R.id.mTvTitle) TextView mTvTitle;
    @Bind(R.id.mTvNumber) TextView mTvNumber;
    @Bind(R.id.mRefreshLayout) VpSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.mRecyclerView) RefreshRecyclerView mRecyclerView;
    @Bind(R.id.mReloadView) View mReloadView;

    private LiveBlackListAdapter adapter;
    private LoadingDialogHelper loadingDialog;
    /**
     * The adapter holds this same list object, so the callbacks clear and add to it in place and
     * never replace it.
     */
    private List<LiveBlackListBean> blackList = new ArrayList<>();
    /**
     * Page numbers start at 1 and are sent as the "pageCount" parameter.
     */
    private int pageNo = 1;                         //页码
    private int pageSize = 20;                       //大小
    /**
     * Gates LoadMoreListener. It is cleared on an error or an empty page and reset only by a
     * successful first-page response.
     */
    private boolean hasMore = true;
    private int blackCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_black_list);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        // With no extra the count is 0, and updateCountView leaves the label blank.
        blackCount = getIntent().getIntExtra("number", 0);
        loadingDialog = new LoadingDialogHelper();

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override @SensorsDataInstrumented public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvTitle.setText("黑名单管理");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRefreshLayout.setOnRefreshListener(new RefreshListener());

        mRecyclerView.setOnLoadMoreListener(new LoadMoreListener());
        mRecyclerView.setLoadMoreEnable(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light);

        adapter = new LiveBlackListAdapter(context, blackList, new DeleteClickListener());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // The count is shown from the extra before the first request returns.
        updateCountView();
        reloadFirstPage();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override protected void onRestart() {
        super.onRestart();

        // Reloads from page 1 each time the user comes back to this screen.
        reloadFirstPage();
    }

    public static void start(Context context, int number) {
        Intent intent = new Intent(context, LiveBlackListActivity.class);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    /**
     * Posts a "clearMessage" FunEvent, resets paging to page 1, re-enables load-more and shows the
     * loading state. It then requests in mode 0, which clears the list when the response arrives.
     */
    private void reloadFirstPage() {
        EventBus.getDefault().post(new FunEvent("clearMessage"));

        pageNo = 1;
        mRecyclerView.setLoadMoreEnable(true);
        mRecyclerView.finishLoading();
        mRecyclerView.setLoadingState(true, true);
        requestList(0);
    }

    private void loadMore() {
        // pageNo advances before the request and is not rolled back on error. The error path
        // clears hasMore, so no further page is asked for until a refresh resets pageNo.
        pageNo++;
        requestList(1);
    }

    /**
     * Shows the count only when it is positive; 0 leaves the label empty.
     */
    private void updateCountView() {
        if (blackCount > 0) {
            mTvNumber.setText(blackCount + "");
        } else {
            mTvNumber.setText("");
        }
    }

    /**
     * mode 0 replaces the list with the first page and mode 1 appends the next page. The current
     * user id is sent as both presenterUserId and userId.
     */
    private void requestList(final int mode) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("presenterUserId", UserPreferences.getUserId());
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveinfomanager/queryLiveBlack", params,
                new ApiListCallback<LiveBlackListBean>(LiveBlackListBean.class) {
                    @Override
                    public void onAfter(List<LiveBlackListBean> response, Exception e) {
                        super.onAfter(response, e);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A null view means the activity was already unbound in onDestroy, so the
                        // views are not touched.
                        if (mRefreshLayout == null) return;

                        mRefreshLayout.setRefreshing(false);
                        // A failed first-page load empties the list. A failed load-more keeps the
                        // rows already shown. The reload view then reflects whether anything is
                        // left.
                        if (mode == 0) blackList.clear();
                        mRecyclerView.getAdapter().notifyDataSetChanged();

                        if (blackList == null || blackList.isEmpty()) {
                            mReloadView.setVisibility(View.VISIBLE);
                        } else {
                            mReloadView.setVisibility(View.GONE);
                        }

                        hasMore = false;
                        mRecyclerView.updateFooter(false);
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(List<LiveBlackListBean> response, Call call,
                            Response realResponse) {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            if (mode == 0) {
                                blackList.clear();
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }

                            // Null entries are dropped. For example, a response of 3 items with
                            // one null adds 2 rows.
                            if (null != response && !response.isEmpty()) {
                                List<LiveBlackListBean> items = new ArrayList<>();
                                for (LiveBlackListBean item : response) {
                                    if (null == item) continue;
                                    items.add(item);
                                }
                                if (mode == 0) {
                                    // Any non-empty page keeps hasMore true. So 25 entries load as
                                    // pages of 20 and 5, then a third request returns empty and
                                    // takes the else branch, which ends paging.
                                    hasMore = items.size() > 0;

                                    blackList.addAll(items);
                                    // A first page goes through refreshData. An appended page
                                    // first ends the footer's loading state, then notifies the
                                    // change.
                                    mRecyclerView.refreshData();
                                } else {
                                    hasMore = items.size() > 0;

                                    mRecyclerView.finishLoading();
                                    blackList.addAll(items);
                                    mRecyclerView.notifyDataChanged();
                                }
                                mRecyclerView.updateFooter(hasMore);
                            } else {
                                hasMore = false;
                                mReloadView.setVisibility(View.VISIBLE);
                                stopLoading();
                            }

                            // This check runs after both branches. An empty later page sets the
                            // reload view visible above, but it is hidden again here if earlier
                            // rows remain.
                            if (blackList == null || blackList.isEmpty()) {
                                mReloadView.setVisibility(View.VISIBLE);
                            } else {
                                mReloadView.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            // Any exception while updating the views is caught here and goes no
                            // further.
                            String msg = "异常->" + ex.getMessage();
                        }
                    }
                }, "");
    }

    /**
     * Sends the entry's id as liveBlackId. On success it drops the row at the position captured
     * when it was tapped, instead of refetching the page.
     */
    private void removeBlack(int position, LiveBlackListBean item) {
        loadingDialog.show(context);
        Map<String, String> params = new HashMap<>();
        params.put("liveBlackId", item.getId());
        ApiRequest.getWithParams("liveinfomanager/removeLiveBlack", params,
                new ApiStringCallback() {
                    @Override
                    public void onAfter(String response, Exception e) {
                        super.onAfter(response, e);
                        loadingDialog.dismiss();
                    }

                    @Override public void onSuccess(String response, Call call, Response realResponse) {
                        ImageLoaderHelper.showToast("黑名单移除成功");

                        blackList.remove(position);

                        // Clamped at zero. A count that started at 0 from a missing extra would go
                        // to -1 and is reset, which keeps the label blank.
                        blackCount--;
                        if (blackCount <= 0) blackCount = 0;
                        updateCountView();

                        mRecyclerView.getAdapter().notifyDataSetChanged();

                        if (blackList == null || blackList.isEmpty()) {
                            mReloadView.setVisibility(View.VISIBLE);
                        } else {
                            mReloadView.setVisibility(View.GONE);
                        }
                    }
                }, null);
    }

    /**
     * Ends both the swipe spinner and the footer's loading state. The footer is then shown
     * according to hasMore.
     */
    private void stopLoading() {
        mRefreshLayout.setRefreshing(false);

        mRecyclerView.finishLoading();
        mRecyclerView.updateFooter(hasMore);
        mRecyclerView.notifyDataChanged();
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override public void onRefresh() {
            reloadFirstPage();
        }
    }

    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override public void onLoadMore() {
            // Load-more requests are ignored once hasMore is false.
            if (hasMore) loadMore();
        }
    }

    private class DeleteClickListener implements LiveBlackListAdapter.OnItemClickListener {
        @Override public void onItemClick(View view, final int position, final LiveBlackListBean item) {
            // The entry is removed only when the user confirms in this dialog; cancel does
            // nothing.
            DialogHelper.showNoTitleNoticeDialog((Activity) context, "确定移除黑名单？",
                    R.string.cancel, R.string.confirm, new DialogHelper.ClickCallback() {
                        @Override @SensorsDataInstrumented public void onClick(View view) {
                            removeBlack(position, item);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
        }
    }

}
