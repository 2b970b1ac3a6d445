/*
 * Shows a paged list of users that follow, or are followed by, the user passed in the intent. The
 * fromType extra picks the list: "0" requests the fans endpoint and any other value requests the
 * star-list endpoint, while the titles and empty-state texts treat "1" as the follows list.
 * onCreate reads the extras, binds the views and calls initViews, which sets up the list,
 * pull-to-refresh, two bottom-sheet dialogs and the first load. loadPage fills the users list that
 * is handed to the adapter: a mode-0 load replaces its contents and any other mode appends to
 * them. Item actions run through the dialogs to setCareStatus and removeUser, which change the
 * list and post EventBus events.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.home.fun.FunUserAdapter;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunKeywordEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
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

/**
 * 关注粉丝页面
 */

public class FunCareActivity extends ActivityBase {

    @Bind(R.id.mBackView)
    View mBackView;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;

    @Bind(R.id.mRecyclerView)
    RefreshRecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;

    @Bind(R.id.funHomeTv)
    TextView funHomeTv;

    @Bind(R.id.mReloadView)
    LinearLayout mReloadView;

    /**
     * ID of the user whose list is shown, taken from the "beViewUserId" extra. It is sent as
     * beViewUserId and compared with the logged-in ID to choose the "my" or "TA" wording.
     */
    private String targetUserId;

    /**
     * Confirmation sheet for unfollowing. Before it is shown, tag holds the adapter position and
     * extra holds the bean, and ClickHandler reads both back when OK is pressed.
     */
    private BaseDialog careDialog;
    /**
     * Confirmation sheet for removing a fan, with the same tag and extra handling as careDialog.
     */
    private BaseDialog removeDialog;

    /**
     * The list passed to the adapter. A mode-0 load clears it when that load succeeds or fails,
     * load-more appends to it, and removeUser deletes single entries.
     */
    private List<FunUserBean> users = new ArrayList<>();

    /**
     * Page number counted from 1 and sent as pageCount. reloadFirstPage resets it to 1,
     * loadNextPage adds one, and onError subtracts one.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Decides whether load-more fires. It becomes true after any page that has at least one
     * non-null item, and false after an empty reply or whenever the list is still empty once a
     * request ends.
     */
    private boolean hasMore = false;

    View rootView;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private String fromType;

    /**
     * The fans title is set first and is overwritten when fromType is "1". For example, a
     * logged-in user who opens their own list with fromType "1" ends up with "我的关注".
     */
    private void initViews() {

        mTvTitle.setText("TA的粉丝");
        if (UserPreferences.isLoggedIn() && UserPreferences.getUserId().equals(targetUserId)) {
            mTvTitle.setText("我的粉丝");
        }

        if (fromType.equals("1")) {
            mTvTitle.setText("TA的关注");
            if (UserPreferences.isLoggedIn() && UserPreferences.getUserId().equals(targetUserId)) {
                mTvTitle.setText("我的关注");
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);// 创建一个垂直的线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared users list, the target ID and the listener that sends care,
        // header and long-click actions back to this activity.
        FunUserAdapter adapter = new FunUserAdapter(context, users, targetUserId, new ItemActionListener());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.setOnLoadMoreListener(new LoadMoreListener());
        // The swipe indicator is cleared straight away, and reloadFirstPage then restarts paging
        // from page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                reloadFirstPage();
            }
        });

        mBackView.setOnClickListener(new ClickHandler());

        reloadFirstPage();

        // Builds a full-width sheet that sits at the bottom of the screen for the unfollow
        // confirmation. Each button gets a ClickHandler, which dispatches on the view ID.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fun_care_option, null);
        ((TextView) (view.findViewById(R.id.tv_title))).setText("不再关注TA");
        careDialog = new BaseDialog(context, view);
        careDialog.width = ScreenUtils.getScreenWidth(context);
        careDialog.setGravity(Gravity.BOTTOM);
        careDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        Button mBtnOk = (Button) view.findViewById(R.id.mBtnOk);
        Button mBtnCancel = (Button) view.findViewById(R.id.mBtnCancel);
        mBtnOk.setOnClickListener(new ClickHandler());
        mBtnCancel.setOnClickListener(new ClickHandler());

        // The remove sheet uses its own button IDs, mBtnOk1 and mBtnCancel1, so ClickHandler can
        // tell its clicks from the unfollow sheet's.
        View removeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fun_care_option1, null);
        ((TextView) (removeDialogView.findViewById(R.id.tv_title1))).setText("移除该粉丝");
        removeDialog = new BaseDialog(context, removeDialogView);
        removeDialog.width = ScreenUtils.getScreenWidth(context);
        removeDialog.setGravity(Gravity.BOTTOM);
        removeDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        Button mBtnOk1 = (Button) removeDialogView.findViewById(R.id.mBtnOk1);
        Button mBtnCancel1 = (Button) removeDialogView.findViewById(R.id.mBtnCancel1);
        mBtnOk1.setOnClickListener(new ClickHandler());
        mBtnCancel1.setOnClickListener(new ClickHandler());
    }

    /**
     * Moves to the next page before a mode-1 (append) request. If that request fails, onError
     * moves pageNo back.
     */
    private void loadNextPage() {
        pageNo += 1;
        loadPage(1);
    }

    /**
     * Ends the load-more state, shows the footer only when hasMore is true, redraws the list and
     * stops the swipe indicator.
     */
    private void finishRefresh() {
        mRecyclerView.finishLoading();
        mRecyclerView.updateFooter(hasMore);
        mRecyclerView.notifyDataChanged();
        refreshLayout.setRefreshing(false);
    }

    /**
     * The null check covers calls made while mRecyclerView is unbound, which is the case before
     * ButterKnife.bind and after unbind in onDestroy.
     */
    public void reloadFirstPage() {
        pageNo = 1;
        if (null != mRecyclerView) {
            mRecyclerView.setLoadMoreEnable(true);
            mRecyclerView.finishLoading();
            mRecyclerView.setLoadingState(true, true);
        }
        loadPage(0);
    }

    /**
     * mode 0 replaces the list and any other value appends a page. fromType "0" requests the fans
     * list and every other value requests the star list.
     */
    public void loadPage(final int mode) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("beViewUserId", targetUserId);
        // The viewer's userId is sent only when someone is logged in; the target ID is always
        // sent.
        if (UserPreferences.isLoggedIn()) {
            params.put("userId", UserPreferences.getUserId());
        }
        ApiRequest.postWithParams(fromType.equals("0") ? "bbsstar/queryUserFansList" : "bbsstar/queryStarUserList", params, new ApiListCallback<FunUserBean>(FunUserBean.class) {
            @Override
            public void onAfter(List<FunUserBean> response, Exception e) {
                // Whatever the outcome, the loading dialog is dismissed. If the list is still
                // empty, hasMore is forced to false and the footer is hidden.
                super.onAfter(response, e);
                loadingHelper.dismiss();
                if (users.isEmpty()) {
                    hasMore = false;
                    if (null != mRecyclerView) {
                        mRecyclerView.updateFooter(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (null == mRecyclerView) {
                    return;
                }
                // A failed full reload empties the list, so the empty-state text and reload view
                // are shown.
                if (mode == 0 && users.size() > 0) {
                    users.clear();
                }
                if (null == users || users.isEmpty()) {
                    if (UserPreferences.isLoggedIn()) {
                        // Picks the wording from two choices: the viewer's own list or someone
                        // else's, and fans or follows. For example, a logged-in user viewing
                        // another user with fromType "1" sees "TA还没有关注任何人".
                        if (targetUserId.equals(UserPreferences.getUserId())) {
                            funHomeTv.setText("你还没有任何粉丝哦");
                            if (fromType.equals("1")) {
                                funHomeTv.setText("你还没有关注任何人");
                            }
                        } else {
                            funHomeTv.setText("TA还没有任何粉丝哦");
                            if (fromType.equals("1")) {
                                funHomeTv.setText("TA还没有关注任何人");
                            }
                        }
                    } else {
                        funHomeTv.setText("TA还没有任何粉丝哦");
                        if (fromType.equals("1")) {
                            funHomeTv.setText("TA还没有关注任何人");
                        }
                    }
                    mReloadView.setVisibility(View.VISIBLE);
                } else {
                    mReloadView.setVisibility(View.GONE);
                }
                // Undoes the increment from loadNextPage, so the next load-more asks for the
                // same page again.
                pageNo--; //请求失败反向修改pageNo
                // If the failed request was a first-page reload, pageNo goes from 1 to 0, and the
                // next loadNextPage then asks for page 1.
                finishRefresh();
            }

            @Override
            public void onSuccess(List<FunUserBean> response, Call call, Response response1) {
                try {
                    // The old rows are cleared only once a mode-0 reply arrives, so they stay on
                    // screen while the reload is running.
                    if (mode == 0) {
                        if (users.size() > 0) {
                            users.clear();
                        }
                    }
                    // An empty reply stops paging. On a mode-1 load the earlier rows remain, and
                    // the check further down hides mReloadView again because the list is not
                    // empty.
                    if (response == null || response.isEmpty()) {
                        hasMore = false;
                        if (UserPreferences.isLoggedIn()) {
                            if (targetUserId.equals(UserPreferences.getUserId())) {
                                funHomeTv.setText("你还没有任何粉丝哦");
                                if (fromType.equals("1")) {
                                    funHomeTv.setText("你还没有关注任何人");
                                }
                            } else {
                                funHomeTv.setText("TA还没有任何粉丝哦");
                                if (fromType.equals("1")) {
                                    funHomeTv.setText("TA还没有关注任何人");
                                }
                            }
                        } else {
                            funHomeTv.setText("TA还没有任何粉丝哦");
                            if (fromType.equals("1")) {
                                funHomeTv.setText("TA还没有关注任何人");
                            }
                        }
                        mReloadView.setVisibility(View.VISIBLE);
                        finishRefresh();
                    } else {
                        // Null entries are dropped, and each kept bean is given view type 1 before
                        // it is added.
                        List<FunUserBean> currentPageUserList = new ArrayList<>();
                        for (FunUserBean basicBean : response) {
                            if (null != basicBean) {
                                basicBean.setViewType(1);
                                currentPageUserList.add(basicBean);
                            }
                        }
                        if (mode == 0) { //重新加载 覆盖数据
                            // Any non-empty page keeps paging on. For example, a page of 7 beans
                            // with pageSize 20 leaves hasMore true, the next load-more asks for
                            // another page, and only an empty reply then stops it.
                            hasMore = currentPageUserList.size() > 0;
                            users.addAll(currentPageUserList);
                            mRecyclerView.refreshData();
                        } else { //无刷新效果  追加请求的数据
                            hasMore = currentPageUserList.size() > 0;
                            // An append ends the load-more state and redraws the list without
                            // refreshData, while a reload above calls refreshData.
                            mRecyclerView.finishLoading();
                            users.addAll(currentPageUserList);
                            mRecyclerView.notifyDataChanged();
                        }
                        mRecyclerView.updateFooter(hasMore);
                    }

                    // The merged list, not the reply alone, decides whether the empty text and
                    // reload view are shown.
                    if (null == users || users.isEmpty()) {
                        if (UserPreferences.isLoggedIn()) {
                            if (targetUserId.equals(UserPreferences.getUserId())) {
                                funHomeTv.setText("你还没有任何粉丝哦");
                                if (fromType.equals("1")) {
                                    funHomeTv.setText("你还没有关注任何人");
                                }
                            } else {
                                funHomeTv.setText("TA还没有任何粉丝哦");
                                if (fromType.equals("1")) {
                                    funHomeTv.setText("TA还没有关注任何人");
                                }
                            }
                        } else {
                            funHomeTv.setText("TA还没有任何粉丝哦");
                            if (fromType.equals("1")) {
                                funHomeTv.setText("TA还没有关注任何人");
                            }
                        }
                        mReloadView.setVisibility(View.VISIBLE);
                    } else {
                        mReloadView.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    String ss = "异常->" + ex.getMessage();
                }
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before initViews, which
        // uses the bound views. The intent extras are read first for the same reason.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_fun_care_list, null);
        setContentView(rootView);

        // These keys match the ones start writes. initViews and loadPage call equals on fromType,
        // so it is expected to be set.
        targetUserId = getIntent().getStringExtra("beViewUserId");
        fromType = getIntent().getStringExtra("fromType");

        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        // After unbind the bound view fields are null, so request callbacks that arrive later hit
        // the null checks in onError and reloadFirstPage.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Handles the back button and the four dialog buttons by view ID. The OK buttons read the
     * position and bean that ItemActionListener stored on the dialog, and every click is then
     * passed to SensorsDataAutoTrackHelper.
     */
    private class ClickHandler implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.mBtnOk) {
                careDialog.cancel();
                // Unboxes the Integer that onCareClick stored in tag.
                int position = (int)careDialog.tag;
                FunUserBean bean = (FunUserBean)careDialog.extra;
                setCareStatus(false, position, bean);
            } else if (v.getId() == R.id.mBtnCancel) {
                careDialog.cancel();
            } else if (v.getId() == R.id.mBackView) {

                finish();

            } else if (v.getId() == R.id.mBtnOk1) {
                removeDialog.cancel();
                int position = (int)removeDialog.tag;
                FunUserBean bean = (FunUserBean)removeDialog.extra;
                // Passing false makes removeUser call the unStarUser endpoint.
                removeUser(false, position, bean);
            } else if (v.getId() == R.id.mBtnCancel1) {
                removeDialog.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Ignores scroll-end events once hasMore is false, so no request is made past the last page.
     */
    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            if (hasMore) {
                loadNextPage();
            }
        }
    }

    /**
     * Packs the target ID and list type into the extras that onCreate reads.
     */
    public static void start(Context context, String beViewUserId, String fromType) {
        Intent intent = new Intent(context, FunCareActivity.class);
        intent.putExtra("beViewUserId", beViewUserId);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    // 关注或取消关注TA
    public void setCareStatus(final boolean careStatus, final int position, final FunUserBean mBean) {
        // Sends the item's user as byUserId and the logged-in user as userId. The loading dialog
        // shown here is dismissed in onAfter.
        loadingHelper.show(context);
        String url = careStatus ? "bbsstar/starUser" : "bbsstar/unStarUser";
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", mBean.getUserId());
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams(url, params, new RawStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // Updates the bean in place. Following turns status 0 into 1 and 2 into 3,
                // unfollowing turns 1 into 0 and 3 into 2, and any other value is left unchanged.
                // A FunEvent carrying the user ID is then posted.
                if (careStatus) {
                    if (mBean.getStarStatus() == 0) {
                        mBean.setStarStatus(1);
                    } else if (mBean.getStarStatus() == 2) {
                        mBean.setStarStatus(3);
                    }
                    FunEvent event = new FunEvent("care");
                    event.userId = mBean.getUserId();
                    EventBus.getDefault().post(event);
                } else {
                    if (mBean.getStarStatus() == 1) {
                        mBean.setStarStatus(0);
                    } else if (mBean.getStarStatus() == 3) {
                        mBean.setStarStatus(2);
                    }
                    FunEvent event = new FunEvent("cancelCare");
                    event.userId = mBean.getUserId();
                    EventBus.getDefault().post(event);
                }

                // Posted after both follow and unfollow, after the FunEvent.
                EventBus.getDefault().post(new UserSettingAction(3));

                // Redraws the row at the position captured when the action began, which shows the
                // changed bean.
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                loadingHelper.dismiss();
            }
        }, null);
    }

    /**
     * Only the care, header and long-click callbacks do anything; the item-click and history
     * callbacks are empty.
     */
    private class ItemActionListener implements FunUserAdapter.FunUserActionListener {

        @Override
        public void onItemClick(int position, FunUserBean bean) {
        }

        @Override
        public void onHistoryClear() {
        }

        @Override
        public void onHistoryKeywordClick(int position, FunUserBean bean, FunKeywordEntity entity) {
        }

        @Override
        public void onCareClick(int position, FunUserBean bean) {
            // If checkLogin fails, nothing happens. Status 0 or 2 follows straight away, unless
            // the item is the viewer, which only shows a toast. Status 1 or 3 opens the unfollow
            // sheet first.
            if (UserPreferences.checkLogin(FunCareActivity.this)) {
                if (bean.getStarStatus() == 0 || 2 == bean.getStarStatus()) {
                    if (UserPreferences.getUserId().equals(bean.getUserId())) {
                        ImageLoaderHelper.showToast("自己不能关注自己");
                    }else {
                        setCareStatus(true, position, bean);
                    }
                } else if (1 == bean.getStarStatus() || 3 == bean.getStarStatus()) {
                    careDialog.tag = position;
                    careDialog.extra = bean;
                    careDialog.show();
                }
            }
        }

        @Override
        public void onHeaderClick(int position, FunUserBean bean) {
            // Opens the home page of the user in the tapped row.
            FunHomePageActivity.start(FunCareActivity.this, bean.getUserId());
        }

        @Override
        public void onUserLongClick(int position, FunUserBean bean) {
            // The remove sheet opens only on the viewer's own list when fromType is not "1".
            if (!fromType.equals("1") && UserPreferences.isLoggedIn() && UserPreferences.getUserId().equals(targetUserId)) {
                removeDialog.tag = position;
                removeDialog.extra = bean;
                removeDialog.show();
            }
        }
    }

    // 移除该粉丝
    public void removeUser(final boolean careStatus, final int position, FunUserBean extra) {
        // Uses the opposite ID roles from setCareStatus: the logged-in user is byUserId and the
        // listed user is userId. On success the row at the captured position is removed from users
        // and from the adapter, and a UserSettingAction(3) is posted.
        loadingHelper.show(context);
        String url = careStatus ? "bbsstar/starUser" : "bbsstar/unStarUser";
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", UserPreferences.getUserId());
        params.put("userId", extra.getUserId());
        ApiRequest.postWithParams(url, params, new RawStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // remove user
                users.remove(position);
                mRecyclerView.getAdapter().notifyItemRemoved(position);
                EventBus.getDefault().post(new UserSettingAction(3));
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                loadingHelper.dismiss();
            }
        }, null);
    }
}
