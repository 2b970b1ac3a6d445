/*
 * Lists the managers linked to the current user as presenter, 20 per page, with swipe-to-refresh,
 * load-more on scroll, an add button and confirmed removal. reloadFirstPage resets to page 1 and
 * calls loadManagers in mode 0, which replaces the list. LoadMoreHandler calls loadNextPage, which
 * increments mPageIndex and loads in mode 1, which appends. mHasMore is shared by the load
 * callbacks and LoadMoreHandler and decides whether another page is requested; mReloadView is
 * shown whenever the list ends up empty.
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
import com.syvatia.shop2.live.adapter.LiveManagerAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.model.syvatiaBean.live.LiveManagerBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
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

public class LiveMyManagerActivity extends ActivityBase {

    @Bind(R.id.mBackView)
    FrameLayout mBackView;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle; // 标题

    @Bind(R.id.tv_add)
    TextView mTvAdd; // 添加

    @Bind(R.id.mRefreshLayout)
    VpSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.mReloadView)
    View mReloadView;

    private List<LiveManagerBean> mManagerList = new ArrayList<>();
    private LiveManagerAdapter mAdapter;
    private LoadingDialogHelper mLoadingDialog;

    /**
     * Page numbers start at 1 and are sent as pageCount. mHasMore stays true until a page comes
     * back empty or a request fails.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private boolean mHasMore = true;

    /**
     * ButterKnife.bind must come after setContentView and before initViews, which uses every bound
     * field.
     */
    @Override    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_live_my_manager_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Returning from another screen, such as LiveAddManagerActivity, refetches page 1, so newly
     * added managers appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        reloadFirstPage();
    }

    /**
     * The page is advanced before the request, so the request asks for the next page; mode 1 makes
     * loadManagers append the result.
     */
    private void loadNextPage() {
        mPageIndex++;
        loadManagers(1);
    }

    /**
     * Stops both the swipe and the load-more indicators and redraws the footer from mHasMore. It
     * runs when a load returns nothing or fails.
     */
    private void stopLoading() {
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.finishLoading();
        mRecyclerView.updateFooter(mHasMore);
        mRecyclerView.notifyDataChanged();
    }

    /**
     * Posts a clearMessage FunEvent on the default EventBus, resets paging to 1, re-enables
     * load-more and sets the loading state. It then loads in mode 0, so the result replaces the
     * current list.
     */
    private void reloadFirstPage() {
        EventBus.getDefault().post(new FunEvent("clearMessage"));
        mPageIndex = 1;
        mRecyclerView.setLoadMoreEnable(true);
        mRecyclerView.finishLoading();
        mRecyclerView.setLoadingState(true, true);
        loadManagers(0);
    }

    /**
     * Mode 0 replaces mManagerList with the fetched page; any other value appends to it. Null
     * entries in the response are dropped. Example: page 2 returning 5 non-null managers appends
     * them and keeps mHasMore true, while an empty or null page sets mHasMore false and runs
     * stopLoading.
     */
    private void loadManagers(final int mode) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", "" + mPageIndex);
        params.put("pageSize", "" + mPageSize);
        params.put("presenterUserId", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveinfomanager/queryLiveManager", params,
                new ApiListCallback<LiveManagerBean>(LiveManagerBean.class) {

                    @Override
                    public void onSuccess(List<LiveManagerBean> response, Call call, Response response2) {
                        // Any exception thrown while updating the views is caught here, so views
                        // that were unbound after onDestroy do not crash the callback.
                        try {
                            mRefreshLayout.setRefreshing(false);
                            // On a fresh load the old rows are removed and the adapter notified
                            // before the new data is added.
                            if (mode == 0) {
                                mManagerList.clear();
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }

                            if (response != null && !response.isEmpty()) {
                                List<LiveManagerBean> filterList = new ArrayList<LiveManagerBean>();
                                for (LiveManagerBean manager : response) {
                                    if (manager != null) {
                                        filterList.add(manager);
                                    }
                                }
                                if (mode == 0) {
                                    // mHasMore is true whenever the page held at least one
                                    // non-null entry, even when it had fewer than mPageSize, so
                                    // the end of the list is known only once a page comes back
                                    // empty.
                                    mHasMore = filterList.size() > 0;
                                    mManagerList.addAll(filterList);
                                    mRecyclerView.refreshData();
                                } else {
                                    mHasMore = filterList.size() > 0;
                                    mRecyclerView.finishLoading();
                                    mManagerList.addAll(filterList);
                                    mRecyclerView.notifyDataChanged();
                                }

                                mRecyclerView.updateFooter(mHasMore);

                            } else {
                                mHasMore = false;
                                mReloadView.setVisibility(View.VISIBLE);
                                stopLoading();
                            }

                            // This final check runs on the whole list. An empty later page
                            // therefore still hides the reload view that the branch above showed,
                            // as long as earlier pages had rows.
                            if (mManagerList != null && !mManagerList.isEmpty()) {
                                mReloadView.setVisibility(View.GONE);
                            } else {
                                mReloadView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            String message = "异常->" + e.getMessage();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops here if the views were already unbound in onDestroy.
                        if (mRefreshLayout == null) return;
                        mRefreshLayout.setRefreshing(false);
                        // A failed first-page load empties the list; a failed next-page load keeps
                        // the rows already shown.
                        if (mode == 0) {
                            mManagerList.clear();
                        }
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        if (mManagerList != null && !mManagerList.isEmpty()) {
                            mReloadView.setVisibility(View.GONE);
                        } else {
                            mReloadView.setVisibility(View.VISIBLE);
                        }

                        // Any error ends paging until the next reloadFirstPage resets it.
                        mHasMore = false;
                        mRecyclerView.updateFooter(false);
                        stopLoading();
                    }

                    // Dismisses the shared loading dialog after both success and error;
                    // loadManagers itself never shows it.
                    @Override
                    public void onAfter(List<LiveManagerBean> list, Exception e) {
                        super.onAfter(list, e);
                        mLoadingDialog.dismiss();
                    }
                }, "");
    }

    /**
     * Creates the loading dialog, wires the back, add, refresh and load-more handlers, attaches
     * the adapter built over mManagerList, and starts the first load. loadManagers and
     * removeManager change the rows by editing mManagerList and then notifying that adapter.
     */
    public void initViews() {
        mLoadingDialog = new LoadingDialogHelper();
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvTitle.setText("我的管理员");
        mTvAdd.setOnClickListener(new AddManagerClickListener());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRefreshLayout.setOnRefreshListener(new RefreshHandler());
        mRecyclerView.setOnLoadMoreListener(new LoadMoreHandler());
        mRecyclerView.setLoadMoreEnable(true);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        mAdapter = new LiveManagerAdapter(context, mManagerList, new ManagerRemoveCallback());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        reloadFirstPage();
    }

    private class AddManagerClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            // Disables the button for 300 ms, so a double tap cannot open the add screen twice.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 300);
            switch (v.getId()) {
                case R.id.tv_add:
                    LiveAddManagerActivity.start(context);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            reloadFirstPage();
        }
    }

    private class LoadMoreHandler implements RefreshRecyclerView.OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            // Load-more requests are ignored once a page has come back empty or a request has
            // failed.
            if (mHasMore) {
                loadNextPage();
            }
        }
    }

    private class ManagerRemoveCallback implements LiveManagerAdapter.OnManagerClickListener {
        @Override
        public void onManagerClick(View view, final int position, final LiveManagerBean manager) {
            // Removal needs confirmation. The position and bean are captured now and are used only
            // when the confirm button is tapped.
            DialogHelper.showNoTitleNoticeDialog(((Activity) context), "确定移除管理员？", R.string.cancel, R.string.confirm, new DialogHelper.ClickCallback() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    removeManager(position, manager);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Calls the remove endpoint with the manager's id. On success it removes the row at the
     * captured position locally instead of reloading, then shows or hides mReloadView depending on
     * whether rows remain. There is no onError override here, so a failed request is handled by
     * ApiStringCallback alone; onAfter dismisses the dialog in every case.
     */
    private void removeManager(final int position, LiveManagerBean manager) {
        mLoadingDialog.show(context);
        Map<String, String> params = new HashMap<>();
        params.put("liveInfoManagerId", manager.getId());
        ApiRequest.getWithParams("liveinfomanager/removeLiveManager", params,
                new ApiStringCallback() {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {
                        ImageLoaderHelper.showToast("管理员移除成功");
                        mManagerList.remove(position);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        if (mManagerList != null && !mManagerList.isEmpty()) {
                            mReloadView.setVisibility(View.GONE);
                        } else {
                            mReloadView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        mLoadingDialog.dismiss();
                    }
                }, null);
    }

    /**
     * Starts this screen from any Context; the intent carries no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LiveMyManagerActivity.class));
    }
}
