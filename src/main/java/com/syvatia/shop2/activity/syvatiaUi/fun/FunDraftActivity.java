/*
 * Shows the drafts for the stored user id in a paged list with pull-to-refresh and load-more. Each
 * page comes from the draft list service and is added to draftList, which the adapter shares.
 * Tapping a draft opens the publish screen with that draft. A long press opens a bottom dialog
 * whose delete button calls the delete service and then reloads from page one. pageIndex and
 * hasMore carry the paging state from one request to the next, and FunEvent posts on the event bus
 * can trigger a reload or close the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.home.fun.DraftAdapter;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.bean.PostListBean;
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

//@formatter:off

/**
 * 草稿
 */
//@formatter:on

public class FunDraftActivity extends ActivityBase {

	// 返回按钮
	@Bind(R.id.mBackView) View                           mBackView;
	// 标题
	@Bind(R.id.mTvTitle) TextView                        mTvTitle;
	// 下拉刷新
	@Bind(R.id.refresh_layout) VpSwipeRefreshLayout      mRefreshLayout;
	// 刷新view
	@Bind(R.id.mRecyclerView) RefreshRecyclerView        mRecyclerView;
	// 缺省view
	@Bind(R.id.mNoDataView) View                         mNoDataView;
	/**
	 * Built once in initViews. Its tag holds the draft picked by the last long press, and the
	 * delete button reads it back.
	 */
	private BaseDialog                                   actionDialog;
	/**
	 * This is the same list instance the adapter was given, so it is cleared and appended in place
	 * and never replaced.
	 */
	private List<PostListBean> draftList = new ArrayList<>();
	/**
	 * pageIndex is sent as pageCount and starts at 1. It goes up before each load-more and back
	 * down when a request fails.
	 */
	private int                pageIndex = 1, pageSize = 20;
	/**
	 * Set from each successful page: an empty page, or one with only null entries, turns it false,
	 * and a refresh that returns rows makes it true again. Load-more does nothing while it is
	 * false.
	 */
	private boolean            hasMore   = true;
	LoadingDialogHelper loadingHelper;
	View                rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(context).inflate(R.layout.activity_fun_draft_list, null);
		setContentView(rootView);
		// Binding must happen before initViews, which uses every bound view.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		try {
			// Registered here and unregistered in onDestroy, so onEvent receives FunEvent posts
			// for as long as the screen exists.
			EventBus.getDefault().register(this);
			loadingHelper = new LoadingDialogHelper();
			LinearLayoutManager llm = new LinearLayoutManager(context);
			llm.setOrientation(LinearLayoutManager.VERTICAL);
			mRecyclerView.setLayoutManager(llm);
			mRecyclerView.setLoadMoreEnable(true);
			mRecyclerView.setNestedScrollingEnabled(false);
			mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
			// The adapter reports taps and long presses on a draft through DraftItemListener.
			DraftAdapter draftAdapter = new DraftAdapter(context, draftList, new DraftItemListener());
			mRecyclerView.setAdapter(draftAdapter);

			View root = LayoutInflater.from(context).inflate(R.layout.dialog_video_draft_delete_option, null);
			actionDialog = new BaseDialog(context, root);
			// The option dialog spans the full screen width and sits at the bottom of the window.
			actionDialog.width = ScreenUtils.getScreenWidth(context);
			actionDialog.setGravity(Gravity.BOTTOM);
			actionDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
			Button mBtnDel = (Button) root.findViewById(R.id.mBtnDel);
			Button mBtnCancel = (Button) root.findViewById(R.id.mBtnCancel);

			mRefreshLayout.setOnRefreshListener(new DraftRefreshListener());
			mRecyclerView.setOnLoadMoreListener(new DraftLoadMoreListener());
			mBackView.setOnClickListener(new DraftClickListener());
			// One listener class serves the back, delete and cancel buttons, and onClick tells
			// them apart by view id.
			mBtnDel.setOnClickListener(new DraftClickListener());
			mBtnCancel.setOnClickListener(new DraftClickListener());

			mNoDataView.setVisibility(View.GONE);
			// The first page loads at once. The no-data view stays hidden until a response decides
			// whether to show it.
			reloadList();
		} catch (Exception e) {
			Logger.logDebug("QCS", "异常->" + e.getMessage());
			e.printStackTrace();
		}
	}

	//下拉刷新
	private class DraftRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh() {
			reloadList();
		}
	}

	//上拉加载更多
	private class DraftLoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {

		@Override
		public void onLoadMore() {
			// When there are no more pages the request is dropped, so pageIndex does not move.
			if (hasMore) {
				loadNextPage();
			}
		}
	}

	private class DraftClickListener implements View.OnClickListener {

		@Override @SensorsDataInstrumented public void onClick(View v) {
			if (v.getId() == R.id.mBackView) {
				finish();
			} else if (v.getId() == R.id.mBtnDel) {
				// The dialog is closed before the delete starts, and its tag still holds the draft
				// chosen by the long press.
				actionDialog.cancel();
				PostListBean tag = (PostListBean) actionDialog.tag;
				deleteDraft(tag);
			} else if (v.getId() == R.id.mBtnCancel) {
				actionDialog.cancel();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	}

	private class DraftItemListener implements DraftAdapter.OnDraftActionListener {

		@Override public void onDraftLongClick(PostListBean postBean) {
			// A long press while the dialog is already showing is ignored, so the draft picked
			// first stays in the tag.
			if (actionDialog != null && !actionDialog.isShowing()) {
				actionDialog.tag = postBean;
				actionDialog.show();
			}
		}

		@Override public void onDraftClick(PostListBean postBean) {
			Intent intent = new Intent(context, FunVideoPublishActivity.class);
			// The publish screen gets the draft under postBean, with sourceType set to 1.
			intent.putExtra("sourceType", 1);
			intent.putExtra("postBean", postBean);
			context.startActivity(intent);
		}
	}

	//加载更多
	private void loadNextPage() {
		// The page number goes up before the request is sent, and onError steps it back if the
		// request fails.
		pageIndex += 1;
		requestDrafts(1);
	}

	/**
	 * Ends both the pull spinner and the footer loading state, then redraws the footer from
	 * hasMore.
	 */
	private void stopLoading() {
		mRefreshLayout.setRefreshing(false);
		mRecyclerView.finishLoading();
		mRecyclerView.updateFooter(hasMore);
		mRecyclerView.notifyDataChanged();
	}

	//刷新
	private void reloadList() {
		// Restarts at page 1 and turns load-more back on. hasMore is left unchanged until the
		// response sets it.
		pageIndex = 1;
		mRecyclerView.setLoadMoreEnable(true);
		mRecyclerView.finishLoading();
		mRecyclerView.setLoadingState(true, true);
		requestDrafts(0);
	}

	// type: 0 刷新, 1 加载更多
	private void requestDrafts(int type) {
		// The page number travels as pageCount. For example, the third load-more after a refresh
		// sends pageCount=4 with pageSize=20.
		Map<String, String> map = new HashMap<>();
		map.put("pageCount", pageIndex + "");
		map.put("pageSize", pageSize + "");
		map.put("uid", UserPreferences.getUserId());
		String SERVICE = "bbsinfo/queryMyDraftInfoList";
		ApiRequest.getWithParams(SERVICE, map, new ApiListCallback<PostListBean>(PostListBean.class) {
			@Override
			public void onAfter(List<PostListBean> postList, Exception e) {
				super.onAfter(postList, e);
			}

			// A failed refresh empties the list, and the no-data view shows when the list is empty.
			// pageIndex steps back one, so the next load-more asks for the failed page again.
			@Override public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// After ButterKnife.unbind in onDestroy the view fields are null, so a response
				// that arrives after the screen has closed stops here.
				if (mRefreshLayout == null) return;
				mRefreshLayout.setRefreshing(false);
				if (type == 0) {
					draftList.clear();
					mRecyclerView.getAdapter().notifyDataSetChanged();
				}
				if (draftList == null || draftList.isEmpty()) {
					mNoDataView.setVisibility(View.VISIBLE);
				} else {
					mNoDataView.setVisibility(View.GONE);
				}
				pageIndex -= 1;
				stopLoading();
			}

			@Override public void onSuccess(List<PostListBean> postList, Call call, Response response) {

				// A refresh (type 0) clears the rows before anything else. An empty page shows the
				// no-data view and turns load-more off.
				try {
					mRefreshLayout.setRefreshing(false);
					if (type == 0) {
						draftList.clear();
						mRecyclerView.getAdapter().notifyDataSetChanged();
					}
					if (postList == null || postList.isEmpty()) {
						hasMore = false;
						mNoDataView.setVisibility(View.VISIBLE);
						stopLoading();
					} else {
						// Null entries are dropped, and the rest are marked with item type 1
						// before they are added.
						List<PostListBean> postData = new ArrayList<PostListBean>();
						for (PostListBean postInfo : postList) {
							if (postInfo != null) {
								postInfo.setItemType(1);
								postData.add(postInfo);
							}
						}
						if (type == 0) {
							// hasMore stays true whenever at least one row arrives. For example,
							// page 1 with 20 rows and page 2 with 5 rows both keep it true, and
							// only an empty page 3 ends load-more.
							hasMore = postData.size() > 0;
							draftList.addAll(postData);
							mRecyclerView.refreshData();
						} else {
							hasMore = postData.size() > 0;
							// On load-more the loading footer is closed first, then the rows are
							// appended and the list is redrawn.
							mRecyclerView.finishLoading();
							draftList.addAll(postData);
							mRecyclerView.notifyDataChanged();
						}
						mRecyclerView.updateFooter(hasMore);
					}
					// This check looks at the combined list, so rows kept from earlier pages keep
					// the no-data view hidden even after an empty load-more page.
					if (draftList == null || draftList.isEmpty()) {
						mNoDataView.setVisibility(View.VISIBLE);
					} else {
						mNoDataView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					String SS = "异常->" + e.getMessage();
				}
			}
		}, "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields, which the error callback checks before it touches any
		// view.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called by the event bus for each posted FunEvent. refreshDraftList reloads page one,
	 * closeDraftActivity closes the screen, and other keys are ignored.
	 */
	public void onEvent(FunEvent event) {
		if (event == null) return;
		if ("refreshDraftList".equals(event.key)) {
			reloadList();
		} else if ("closeDraftActivity".equals(event.key)) {
			finish();
		}
	}

	/**
	 * A null draft does nothing. Otherwise the loading dialog shows until onAfter dismisses it.
	 */
	private void deleteDraft(PostListBean postData) {
		if (postData != null) {
			loadingHelper.show(context);
			Map<String, String> params = new HashMap<String, String>();
			params.put("infoId", postData.getId());
			params.put("uid", UserPreferences.getUserId());
			// The stored user id is sent under both uid and userId.
			params.put("userId", UserPreferences.getUserId());
			String SERVICE = "bbsinfo/deleteInfo";
			ApiRequest.postWithParams(SERVICE, params, new ApiStringCallback() {
				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					ToastUtils.showToast("删除失败");
				}

				@Override
				public void onAfter(String s, Exception e) {
					super.onAfter(s, e);
					loadingHelper.dismiss();
				}

				@Override
				public void onSuccess(String s, Call call, Response response) {

					Logger.logDebug("QCS", "删除草稿");
					ToastUtils.showToast("删除成功");
					// A successful delete reloads from page 1, so the removed draft drops out of
					// the list.
					reloadList();
				}
			}, null);
		}
	}
}
