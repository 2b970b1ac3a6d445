/*
 * Lists the user's collected goods so that one can be picked and sent back to the calling screen.
 * Pages come from the collect-list service and are filtered by the search box text.
 * Pull-to-refresh, a search action or an edit of non-empty text reloads from page 1, and load-more
 * fetches the next page while hasMore holds. Goods whose id appears in the selectedList extra
 * arrive marked as added. Picking a good that is not yet added returns it through setResult and
 * closes the screen, while picking one that is already added only shows a toast.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.video.adapter.GoodsCollectionAdapter;
import com.syvatia.shop2.video.bean.CollectDataBean;
import com.syvatia.shop2.video.bean.GoodsCollectBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.syvatia.shop2.video.widget.TitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//@formatter:off

/**
 * 商品收藏列表
 */
//@formatter:on

public class FunGoodsCollectListActivity extends Activity {

	private TitleView                 titleView;
	private EditText                  searchInput;
	private View                      emptyView;
	private TextView                  reloadText;
	private PullToRefreshRecyclerView listView;

	private GoodsCollectionAdapter   goodsAdapter;
	/**
	 * Kept as a field so anonymous listeners can pass this activity to the loading dialog.
	 */
	private Context                  context       = this;
	/**
	 * The adapter is given this list, and a refresh clears it here before new rows are loaded
	 * through the list view.
	 */
	private List<VideoGoodsBean>     goodsList     = new ArrayList<>();
	/**
	 * Goods the caller has already picked, read from the selectedList extra. Their ids mark
	 * matching rows as added.
	 */
	private ArrayList<VideoGoodsBean> selectedList = new ArrayList<>();

	/**
	 * Sent as pageCount. It is raised before a load-more and lowered again if that load-more
	 * fails.
	 */
	private int                    pageIndex = 1;
	private int                    pageSize  = 20;
	/**
	 * True only while the last page came back full. With pageSize 20, a page of 20 keeps it true
	 * and a page of 13 turns it false.
	 */
	private boolean                hasMore   = true;
	private LoadingDialogHelper    loadingHelper = new LoadingDialogHelper();
	/**
	 * The text seen at the previous edit, so afterTextChanged can tell whether the query really
	 * changed.
	 */
	private String                 lastKeyword   = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From API 19 up the status bar is made translucent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_video_goods_collection_list);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The loading dialog and the keyboard are closed before the activity is destroyed.
		loadingHelper.dismiss();
		KeyboardUtils.hideKeyboard(searchInput);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 初始化布局
	private void initViews() {
		ActivityManager2.addActivity(this);
		// The caller may leave the extra out, and then an empty list means no row starts out
		// marked as added.
		selectedList = (ArrayList<VideoGoodsBean>) getIntent().getSerializableExtra("selectedList");
		if (selectedList == null) {
			selectedList = new ArrayList<>();
		}
		getSharedPreferences("shareData", Context.MODE_PRIVATE);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		titleView.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		searchInput = (EditText) findViewById(R.id.mEditInput);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A search action restarts from page 1 with the current text and shows the loading
				// dialog, which onAfter dismisses. Returning false leaves the editor's default
				// handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					loadingHelper.show(context);
					pageIndex = 1;
					loadGoods(0);
				}
				return false;
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				// Reloads only when the previous text was non-empty and differs. Going from empty
				// to "a" does not reload, but "a" to "ab" or "a" to empty does.
				if (!TextUtils.isEmpty(lastKeyword) && !lastKeyword.equals(keyword)) {
					pageIndex = 1;
					loadGoods(0);
				}
				lastKeyword = keyword;
			}
		});
		emptyView = findViewById(R.id.mReloadView);
		reloadText = (TextView) findViewById(R.id.mTvReload);
		//刷新
		emptyView.setVisibility(View.GONE);
		//商品
		listView = (PullToRefreshRecyclerView) findViewById(R.id.mPtrRecyclerView);
		goodsAdapter = new GoodsCollectionAdapter(this, goodsList, new GoodsAddClickListener());
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setAdapter(goodsAdapter, llm);
		listView.setOnRefreshAndLoadMoreListener(new GoodsLoadMoreListener());
		reloadText.setVisibility(View.GONE);
		reloadText.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The first page loads without showing the loading dialog.
		loadGoods(0);
	}

	// 网络请求, loadType: 0 刷新, 1 加载更多
	private void loadGoods(final int loadType) {
		Map<String, String> params = new HashMap<>();
		params.put("pageCount", pageIndex + "");
		params.put("pageSize", pageSize + "");
		// The fixed filters type=1 and ifrecommend=1 go with every request, and goodsName is added
		// only when the search box has text.
		params.put("type", "1");
		params.put("userId", UserPreferences.getUserId());
		params.put("uid", UserPreferences.getUserId());
		params.put("ifrecommend", "1");
		String searchKey = searchInput.getText().toString();
		if (!TextUtils.isEmpty(searchKey)) {
			params.put("goodsName", searchKey);
		}
		FormatUtils.formatParams(params);
		ApiRequest.getWithParams("bbscollectnew/getMyCollectInfoList", params, new ApiBeanCallback<CollectDataBean>(CollectDataBean.class) {
			@Override
			public void onAfter(CollectDataBean collectData, Exception e) {
				super.onAfter(collectData, e);
				// The loading dialog is dismissed here once the response has been handled.
				loadingHelper.dismiss();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// A failed refresh empties and hides the list only when nothing is loaded yet. A
				// failed load-more steps pageIndex back so the same page is requested next time.
				if (loadType == 0) {
					if (goodsList.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						listView.resetItems(new ArrayList(), false);
					}
				} else {
					pageIndex -= 1;
				}
			}

			@Override
			public void onSuccess(CollectDataBean collectData, Call call, Response response) {
				// On refresh, a missing or empty list empties the screen and shows the empty view.
				// On load-more it only ends loading and keeps the rows shown.
				if (collectData == null || collectData.getList() == null || collectData.getList().isEmpty()) {
					if (loadType == 1) {
						hasMore = false;
						listView.setItems(new ArrayList(), false);
						return;
					}
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					listView.resetItems(new ArrayList(), false);
					return;
				}
				List<GoodsCollectBean> list = collectData.getList();
				if (list == null || list.isEmpty()) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					listView.resetItems(new ArrayList(), false);
					return;
				}
				if (loadType == 0) {
					goodsList.clear();
					goodsAdapter.notifyDataSetChanged();
				}
				List<VideoGoodsBean> listData = new ArrayList<>();
				// Null goods are skipped, and the rest are marked as added when their id is in
				// selectedList.
				for (GoodsCollectBean bean : list) {
					VideoGoodsBean goods = bean.getGoods();
					if (goods == null) continue;
					if (isInSelectedList(goods.getGoodsId())) {
						goods.setAdd(true);
					}
					listData.add(goods);
				}
				if (loadType == 0) {
					// hasMore compares the goods that were kept, not the raw page, with pageSize.
					// For example, 20 entries with one null good give 19 and end load-more.
					hasMore = (listData.size() == pageSize);
					listView.resetItems(listData, hasMore);
				} else {
					hasMore = (listData.size() == pageSize);
					listView.setItems(listData, hasMore);
					// The foot view is null-checked before its background is set to white.
					if (listView.getFootView() != null) {
						//设置footView的背景色
						listView.getFootView().setBackgroundResource(R.color.white);
					}
				}
				// Visibility follows the adapter's data after the update, not just the page that
				// was received.
				if (goodsAdapter.getDataList() == null || goodsAdapter.getDataList().isEmpty()) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		}, null);
	}

	// 判断商品集合里是否存在该商品
	private boolean isInSelectedList(String goodsId) {
		// Matches by goods id with a linear scan, so the cost grows with the number of goods the
		// caller has already picked.
		for (VideoGoodsBean bean : selectedList) {
			if (goodsId.equals(bean.getGoodsId())) {
				return true;
			}
		}
		return false;
	}

	private void returnSelectedGoods(VideoGoodsBean goods) {
		Intent intent = new Intent();
		//将选中的商品返回给调用方
		intent.putExtra("goods", goods);
		// RESULT_OK, with the chosen good under the goods extra, goes back to the calling screen.
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 选取商品事件
	 */
	private class GoodsAddClickListener implements GoodsCollectionAdapter.OnGoodsSelectListener {

		@Override
		public void onGoodsSelected(VideoGoodsBean goods) {
			if (!goods.isAdd()) {
				goods.setAdd(true);
				// The row (under the list's header) is redrawn as added before the screen closes.
				int position = goodsAdapter.getDataList().indexOf(goods);
				// With one header row, the good at data index 3 is redrawn at adapter position 4.
				goodsAdapter.notifyItemRangeChanged(position + goodsAdapter.getHeaderLayoutCount(), 1);
				returnSelectedGoods(goods);
			} else {
				// A good that is already marked as added is not returned, and the screen stays
				// open.
				ToastUtils.showToast("已经添加了相同的商品");
			}
		}
	}

	private class GoodsLoadMoreListener implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

		@Override
		public void onRefresh() {
			// Pull-to-refresh restarts at page 1 and keeps the current search text.
			pageIndex = 1;
			loadGoods(0);
		}

		@Override
		public void onLoadMoreRequested() {
			// When there are no more pages the request is skipped and pageIndex stays where it is.
			if (hasMore) {
				pageIndex += 1;
				loadGoods(1);
			}
		}
	}
}
