/*
 * Shows a vertical list of users that the visitor picks from. The picked user goes back to the
 * caller as the "user" extra with RESULT_OK. Every refresh first fetches the search-history
 * keywords, placed as the first row. Once that request ends, it loads either the users matching
 * the keyword in the edit box or the user's starred users. loadNextPage then appends further pages
 * through the same two requests. Rows carry a view type set here (2 history, 3 search result, 4
 * starred header, 1 starred user) that the adapter renders. Each row's star button sends a star or
 * unstar request and updates that row.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.home.fun.FunUserAdapter;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.model.syvatiaBean.fun.FunKeywordEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FunAtActivity extends ActivityBase {


    @Bind(R.id.mBackView)
    View mBackView;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEditInput)
    EditText mEditInput;
    @Bind(R.id.mIvClose)
    ImageView mIvClose;
    @Bind(R.id.mTvCancel)
    TextView mTvCancel;
    @Bind(R.id.mRefreshLayout)
    VpSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.mReloadView)
    View mReloadView;

    private FunUserAdapter adapter;
    /**
     * Header row with view type 4 that goes before the starred users on a first page. It is
     * created once and reused on every refresh.
     */
    private FunUserBean starHeaderBean;
    /**
     * Row with view type 2 that holds the history keywords and is placed first in items. The
     * user-request error handlers put it back alone into items.
     */
    private FunUserBean historyBean;

    /**
     * Handed to the adapter and then changed in place. Each change is followed by a notify call on
     * the adapter or the recycler view.
     */
    private List<FunUserBean> items = new ArrayList<>();
    View contentView;
    /**
     * Sent as pageCount and counted from 1. refreshData sets it back to 1, loadNextPage raises it
     * before a request, and a failed user request lowers it again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True while the last user response held at least one non-null user. Only an empty or null
     * response sets it to false, and that stops load-more.
     */
    private boolean hasMore = true;
    /**
     * Set while a star or unstar request is in flight, so only one runs at a time.
     */
    private boolean starRequesting = false;
    /**
     * Guards refreshData. It is cleared in the history request's onAfter, so it covers only the
     * history step and not the user request after it.
     */
    private boolean loading = false;

    public FunAtActivity() {
        new LoadingDialogHelper();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in contentView before setContentView. ButterKnife.bind
        // must come after setContentView, because it looks the ids up in the activity's view tree.
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_fun_at_list, null);
        setContentView(contentView);
        ButterKnife.bind(this);
        // Runs after bind, because initViews uses the bound fields directly.
        setupAndLoad();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views through the generated binder. loadStarUsers' onAfter checks
        // mRecyclerView for null because of this.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hides the soft keyboard before finishing, so it does not linger over the previous
        // screen. No result is set on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideKeyboard(mEditInput);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sets up the views and listeners, then loads the first page.
     */
    private void setupAndLoad() {
        // A failure inside initViews is only logged, and the first load still starts below.
        try {
            initViews();
        } catch (Exception e) {
            Logger.logDebug("QCS", "异常->" + e.getMessage());
            e.printStackTrace();
        }
        // The first load always uses an empty keyword, so it shows history and the starred users.
        refreshData("");
    }


    public void search(String keyword) {
        refreshData(keyword);
    }

    private BaseDialog confirmDialog;

    /**
     * Sets up the list, the refresh colours and the adapter. It also builds the bottom-anchored,
     * screen-wide unstar confirmation dialog and wires every listener.
     */
    private void initViews() {
        mTvTitle.setText("@用户");


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Load-more is switched on here and again on each refreshData. The footer state itself
        // comes from updateFooter calls with hasMore.
        mRecyclerView.setLoadMoreEnable(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light);

        adapter = new FunUserAdapter(context, items, new UserItemListener());

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getAdapter().notifyDataSetChanged();

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fun_care_option, null);
        confirmDialog = new BaseDialog(context, dialogView);
        confirmDialog.width = ScreenUtils.getScreenWidth(context);
        confirmDialog.setGravity(Gravity.BOTTOM);
        confirmDialog.getWindow().setWindowAnimations(R.style.common_animation_style);

        Button confirmBtn = (Button) dialogView.findViewById(R.id.mBtnOk);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.mBtnCancel);

        // One ButtonClickListener class serves the three header views and both dialog buttons. It
        // tells them apart by view id.
        mBackView.setOnClickListener(new ButtonClickListener());
        mIvClose.setOnClickListener(new ButtonClickListener());
        mTvCancel.setOnClickListener(new ButtonClickListener());
        mRefreshLayout.setOnRefreshListener(new RefreshListener());
        mRecyclerView.setOnLoadMoreListener(new LoadMoreHandler());
        mEditInput.setOnEditorActionListener(new SearchEditorListener());

        confirmBtn.setOnClickListener(new ButtonClickListener());
        cancelBtn.setOnClickListener(new ButtonClickListener());

    }


    /**
     * Raises page before the request. If the edit box holds text, the next search page is fetched,
     * otherwise the next starred page. Either is called with requestStatus 1, which appends
     * without touching the history or header rows.
     */
    private void loadNextPage() {
        if (hasMore) {
            page++;
            String keyword = mEditInput.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                searchUsers(1, keyword);
            } else {
                loadStarUsers(1);
            }
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more spinners and sets the footer from hasMore.
     * Used when a user request returns nothing or fails.
     */
    private void finishLoading() {
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.finishLoading();
        mRecyclerView.updateFooter(hasMore);
        mRecyclerView.notifyDataChanged();
    }


    /**
     * Deletes the current user's search history on the server. On success it refreshes with the
     * edit box text, so the history row is rebuilt, now empty. On failure the list is left
     * unchanged.
     */
    private void clearSearchHistory() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbssearchlog/deleteBbsSearchLog", param, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                String keyword = mEditInput.getText().toString();
                refreshData(keyword);
            }
        }, null);
    }


    /**
     * Starts a full reload: page goes back to 1 and load-more is re-armed. The chain then runs
     * through loadSearchHistory, whose onAfter starts the first user page.
     */
    private void refreshData(final String keyword) {

        // A second refresh while the history request is still out is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;


        page = 1;
        mRecyclerView.setLoadMoreEnable(true);
        mRecyclerView.finishLoading();
        mRecyclerView.setLoadingState(true, true);
        loadSearchHistory(keyword);
    }

    /**
     * Fetches the history keywords. onSuccess and onError both reset items. onAfter then starts
     * the first page of users with requestStatus 0.
     */
    private void loadSearchHistory(final String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbssearchlog/queryBbsSearchLogList", param, new ApiListCallback<FunKeywordEntity>(FunKeywordEntity.class) {
            @Override
            public void onAfter(List<FunKeywordEntity> keywordEntities, Exception e) {
                // loading is cleared before the next request starts, so a new refresh may begin
                // while the user request is still out.
                super.onAfter(keywordEntities, e);
                loading = false;
                // Uses the edit box's current text to pick search or starred users. The keyword
                // argument is not used here.
                String searchKey = mEditInput.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchUsers(0, searchKey);
                } else {
                    loadStarUsers(0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the history row is dropped and the list is emptied. onAfter still
                // goes on to load users.
                super.onError(call, response, e);
                historyBean = null;
                items.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(List<FunKeywordEntity> keywordEntities, Call call, Response response) {
                try {

                    // Clears all rows first, so a refresh never appends to old results. The
                    // history row is added only when at least one keyword came back.
                    items.clear();
                    historyBean = null;
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    if (keywordEntities != null && !keywordEntities.isEmpty()) {
                        ArrayList<FunKeywordEntity> keywords = new ArrayList<>();
                        keywords.addAll(keywordEntities);

                        historyBean = new FunUserBean();
                        historyBean.setViewType(2);
                        historyBean.setHistoryList(keywords);
                        items.add(historyBean);
                        mRecyclerView.notifyDataChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }



    /**
     * Requests one page of users matching keyword, sending the current page and pageSize 20.
     * requestStatus 0 means a first page, which also moves the keyword to the front of the history
     * row. 1 means an appended page.
     */
    private void searchUsers(final int requestStatus, final String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("pageCount", "" + page);
        param.put("pageSize", "" + pageSize);
        if (!TextUtils.isEmpty(keyword)) {
            // An empty keyword is left out of the request entirely rather than sent blank.
            param.put("keyword", keyword);
        }
        param.put("viewUserId", "" + UserPreferences.getUserId());

        ApiRequest.postWithParams("bbsat/queryBbsUser", param, new ApiListCallback<FunUserBean>(FunUserBean.class) {
            @Override
            public void onAfter(List<FunUserBean> userList, Exception e) {
                super.onAfter(userList, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shrinks the list back to just the history row and ends the spinners. This
                // happens for both first pages and appended pages.
                mRefreshLayout.setRefreshing(false);
                items.clear();
                if (historyBean != null) {
                    items.add(historyBean);
                }
                adapter.notifyDataSetChanged();
                // Undoes the page++ from loadNextPage, so the next load-more asks for the same
                // page again.
                page--;
                finishLoading();
            }

            @Override
            public void onSuccess(List<FunUserBean> userList, Call call, Response response) {
                try {
                    mRefreshLayout.setRefreshing(false);
                    if (userList != null && !userList.isEmpty()) {

                        // Only a first page with results updates the history row. Appended pages
                        // leave it alone.
                        if (requestStatus == 0) {
                            // When no history came back, an empty history row is created and put
                            // first.
                            if (historyBean == null) {
                                items.clear();
                                ArrayList<FunKeywordEntity> history = new ArrayList<>();
                                historyBean = new FunUserBean();
                                historyBean.setViewType(2);
                                historyBean.setHistoryList(history);
                                items.add(historyBean);
                            }

                            ArrayList<FunKeywordEntity> keywordHistory = historyBean.getHistoryList();

                            // Builds a new keyword list with the searched keyword first, followed
                            // by the old entries minus any equal to it. For example, history [a,
                            // b] searched with b becomes [b, a], and searched with c becomes [c,
                            // a, b].
                            if (!keywordHistory.isEmpty()) {
                                ArrayList<FunKeywordEntity> keywords = new ArrayList<>();
                                if (!TextUtils.isEmpty(keyword)) {
                                    FunKeywordEntity keywordEntity = new FunKeywordEntity();
                                    keywordEntity.setKeywords(keyword);
                                    keywords.add(keywordEntity);
                                    for (FunKeywordEntity entity : keywordHistory) {
                                        if (!keyword.equals(entity.getKeywords())) {
                                            keywords.add(entity);
                                        }
                                    }
                                } else {
                                    keywords.addAll(keywordHistory);
                                }

                                historyBean.setViewType(2);
                                historyBean.setHistoryList(keywords);
                                mRecyclerView.getAdapter().notifyItemChanged(0);

                            } else {
                                // With empty history, a non-empty keyword becomes the single
                                // entry, and row 0 is refreshed.
                                if (!TextUtils.isEmpty(keyword)) {
                                    FunKeywordEntity keywordEntity = new FunKeywordEntity();
                                    keywordEntity.setKeywords(keyword);
                                    keywordHistory.add(keywordEntity);

                                    historyBean = new FunUserBean();
                                    historyBean.setViewType(2);
                                    historyBean.setHistoryList(keywordHistory);
                                    mRecyclerView.getAdapter().notifyItemChanged(0);
                                }
                            }
                        }

                        // Null users are skipped. Each remaining user gets view type 3 so the
                        // adapter draws it as a search result.
                        List<FunUserBean> valueList = new ArrayList<>();
                        for (FunUserBean resultBean : userList) {
                            if (resultBean == null) {
                                continue;
                            }
                            resultBean.setViewType(3);
                            valueList.add(resultBean);
                        }
                        if (requestStatus == 0) {
                            // Any non-empty page keeps hasMore true, even a short one. With
                            // pageSize 20, a reply of 5 still allows another load-more, and only a
                            // later empty reply ends paging.
                            hasMore = valueList.size() > 0;
                            items.addAll(valueList);
                            mRecyclerView.notifyDataChanged();
                        } else {
                            hasMore = valueList.size() > 0;
                            // On an appended page, the load-more spinner is stopped before the
                            // rows are added.
                            mRecyclerView.finishLoading();
                            items.addAll(valueList);
                            mRecyclerView.notifyDataChanged();
                        }
                        mRecyclerView.updateFooter(hasMore);
                    } else {
                        hasMore = false;
                        finishLoading();
                    }

                    // mReloadView appears only when no row at all is left, neither history nor
                    // users.
                    if (items == null || items.isEmpty()) {
                        mReloadView.setVisibility(View.VISIBLE);
                    } else {
                        mReloadView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    String msg = "异常->" + e.getMessage();
                    Logger.logDebug("QCS", msg);
                    e.printStackTrace();
                }
            }
        }, "");
    }

    /**
     * Requests one page of the current user's starred users. The current user id is sent as both
     * beViewUserId and userId. requestStatus 0 means a first page, which puts the shared header
     * row before the users.
     */
    public void loadStarUsers(final int requestStatus) {
        Map<String, String> param = new HashMap<>();
        param.put("pageCount", "" + page);
        param.put("pageSize", "" + pageSize);
        param.put("beViewUserId", UserPreferences.getUserId());
        param.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams("bbsstar/queryStarUserList", param, new ApiListCallback<FunUserBean>(FunUserBean.class) {
            @Override
            public void onAfter(List<FunUserBean> userList, Exception e) {
                super.onAfter(userList, e);

                // If the list is still empty after the request, paging is switched off and the
                // footer is hidden.
                if (items.isEmpty()) {
                    hasMore = false;
                    // mRecyclerView is null once onDestroy has unbound the views, so a late
                    // response must not touch it.
                    if (mRecyclerView != null) {
                        mRecyclerView.updateFooter(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mRefreshLayout.setRefreshing(false);
                items.clear();
                if (historyBean != null) {
                    items.add(historyBean);
                }
                adapter.notifyDataSetChanged();
                page--;
                finishLoading();
            }

            @Override
            public void onSuccess(List<FunUserBean> userList, Call call, Response response) {
                try {
                    mRefreshLayout.setRefreshing(false);
                    if (userList != null && !userList.isEmpty()) {

                        if (requestStatus == 0) {
                            // The header is added only for a first page that has results, so an
                            // empty starred list shows no header.
                            if (starHeaderBean == null) {
                                starHeaderBean = new FunUserBean();
                                starHeaderBean.setViewType(4);
                            }
                            items.add(starHeaderBean);
                        }

                        List<FunUserBean> valueList = new ArrayList<>();
                        for (FunUserBean resultBean : userList) {
                            if (resultBean == null) {
                                continue;
                            }
                            // Starred users get view type 1, unlike the type 3 used for search
                            // results, so the adapter can draw them differently.
                            resultBean.setViewType(1);
                            valueList.add(resultBean);
                        }

                        if (requestStatus == 0) {
                            hasMore = valueList.size() > 0;
                            items.addAll(valueList);
                            mRecyclerView.notifyDataChanged();
                        } else {
                            hasMore = valueList.size() > 0;
                            mRecyclerView.finishLoading();
                            items.addAll(valueList);
                            mRecyclerView.notifyDataChanged();
                        }
                        mRecyclerView.updateFooter(hasMore);
                    } else {
                        hasMore = false;
                        finishLoading();
                    }

                    if (items == null || items.isEmpty()) {
                        mReloadView.setVisibility(View.VISIBLE);
                    } else {
                        mReloadView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    String msg = "异常->" + e.getMessage();
                    Logger.logDebug("QCS", msg);
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * Sends a star request when isStar is true, otherwise an unstar request, for userBean. On
     * success it moves the bean's star status and redraws the row at position.
     */
    public void toggleStar(final boolean isStar, final int position, final FunUserBean userBean) {
        // Taps that come while another star request is out are ignored. The flag is cleared in
        // onAfter.
        if (starRequesting) {
            return;
        }
        starRequesting = true;

        String uri = isStar ? "bbsstar/starUser" : "bbsstar/unStarUser";

        Map<String, String> params = new HashMap<>();
        params.put("byUserId", userBean.getUserId());
        params.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams(uri, params, new RawStringCallback() {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);

                starRequesting = false;
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Starring moves status 0 to 1 and 2 to 3, and unstarring moves 1 to 0 and 3 to 2.
                // A status outside these pairs stays unchanged, but the row is still redrawn.
                if (isStar) {
                    if (userBean.getStarStatus() == 0) {
                        userBean.setStarStatus(1);
                    } else if (userBean.getStarStatus() == 2) {
                        userBean.setStarStatus(3);
                    }
                } else {
                    if (userBean.getStarStatus() == 1) {
                        userBean.setStarStatus(0);
                    } else if (userBean.getStarStatus() == 3) {
                        userBean.setStarStatus(2);
                    }
                }

                // position is the adapter position captured when the tap happened. Only that row
                // is redrawn.
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        }, null);
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A pull-to-refresh keeps the typed keyword, so search results reload rather than the
            // starred list.
            String keyword = mEditInput.getText().toString();
            refreshData(keyword);
        }
    }

    private class LoadMoreHandler implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            // hasMore is checked here and again inside loadNextPage. Once it is false, scrolling
            // to the end does nothing.
            if (hasMore) {
                loadNextPage();
            }
        }
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // 防止多次点击
            v.setEnabled(false);
            // The 200 ms re-enable is posted on the view itself, so the same button is blocked
            // only for that window.
            v.postDelayed(() -> v.setEnabled(true), 200L);

            // Back and Cancel both hide the keyboard and finish without setting a result.
            if (v.getId() == R.id.mBackView || v.getId() == R.id.mTvCancel) {
                KeyboardUtils.hideKeyboard(mEditInput);
                finish();
            } else if (v.getId() == R.id.mIvClose) {
                // Clearing the box before refreshData matters, because the history step's onAfter
                // reads the box to choose the starred list.
                mEditInput.setText("");
                refreshData("");
            } else if (v.getId() == R.id.mBtnOk) {
                confirmDialog.cancel();
                // tag and extra are filled by onCareClick just before the dialog is shown. The
                // dialog is shown nowhere else, so OK always has a position and a bean to unstar.
                int position = (Integer) confirmDialog.tag;
                FunUserBean userBean = (FunUserBean) confirmDialog.extra;
                toggleStar(false, position, userBean);
            } else if (v.getId() == R.id.mBtnCancel) {
                confirmDialog.cancel();
            }

            // Reports the click to the analytics SDK after the action has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class SearchEditorListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only the keyboard's search action starts a search. Other actions are swallowed
            // without effect.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    KeyboardUtils.hideKeyboard(mEditInput);
                    String keyword = mEditInput.getText().toString();
                    search(keyword);
                    break;
                default:
                    break;
            }
            // Returning true consumes every editor action, including those that do nothing.
            return true;
        }
    }

    private class UserItemListener implements FunUserAdapter.FunUserActionListener {

        @Override
        public void onUserLongClick(int position, FunUserBean userBean) {

        }

        @Override
        public void onHeaderClick(int position, FunUserBean userBean) {
            // Tapping a user's avatar opens that user's home page and leaves this picker open.
            FunHomePageActivity.start(FunAtActivity.this, userBean.getUserId());
        }

        @Override
        public void onCareClick(int position, FunUserBean userBean) {
            // Statuses 0 and 2 star the user at once. Statuses 1 and 3 first ask through the
            // bottom dialog, whose OK button unstars. Any other status is ignored.
            if (userBean.getStarStatus() == 0 || 2 == userBean.getStarStatus()) {
                toggleStar(true, position, userBean);
            } else if (1 == userBean.getStarStatus() || 3 == userBean.getStarStatus()) {
                confirmDialog.tag = position;
                confirmDialog.extra = userBean;
                confirmDialog.show();
            }
        }

        @Override
        public void onHistoryKeywordClick(int position, FunUserBean userBean, FunKeywordEntity keywordEntity) {
            // An empty keyword is ignored. Otherwise it fills the box with the cursor at the end
            // and runs the same search as the keyboard action.
            String keyword = keywordEntity.getKeywords();
            if (!TextUtils.isEmpty(keyword)) {
                mEditInput.setText(keyword);
                mEditInput.setSelection(keyword.length());
                search(keyword);
            }
        }

        @Override
        public void onItemClick(int position, FunUserBean userBean) {
            KeyboardUtils.hideKeyboard(mEditInput);
            Intent data = new Intent();
            // The whole bean goes back under the "user" key with RESULT_OK. This is the only path
            // in this activity that sets a result.
            data.putExtra("user", userBean);
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onHistoryClear() {
            // The history row's clear action goes to the server first. The list refreshes only
            // after the deletion succeeds.
            clearSearchHistory();
        }
    }
}
