/*
 * Displays a pull-to-refresh page of wholesale goods: a header image with a two-column
 * recommendation grid from one request, and a paged vertical goods list from another. onCreate
 * binds the views, starts both requests and configures the refresh container, whose pull-down and
 * pull-up callbacks drive loadGoodsList. The shared page counter and merchandiseList decide what
 * is fetched next: pull-down resets both, while pull-up advances page only when the last page
 * filled 20 items. loadGoodsList's loadType chooses between creating the list adapter and
 * notifying it. From API 23, scrolling past 48dp swaps the title bar for a second header and
 * changes the status bar.
 */
package com.syvatia.shop2.activity.syvatiaUi.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.misc.SellingPointAssembleAdapter;
import com.syvatia.shop2.adapter.misc.SupplyChainHeaderAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.model.syvatiaBean.goods.SupplyChain;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 源头直供列表页
 */

public class SupplyChainListActivity extends ActivityBase {
    @Bind(R.id.supplyListHeard)
    ImageView supplyListHeard;
    @Bind(R.id.supplyRecyclerView)
    RecyclerView supplyRecyclerView;
    @Bind(R.id.supplyRecyclerViewList)
    RecyclerView supplyRecyclerViewList;
    @Bind(R.id.rootView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.personal_avatar_white_image)
    ImageView personalAvatarWhiteImage;
    @Bind(R.id.scroll_head)
    LinearLayout scrollHead;
    @Bind(R.id.supply_chain_list_text)
    TextView supply_chain_list_text;
    @Bind(R.id.topView)
    View topView;
    @Bind(R.id.mTitleView1)
    RelativeLayout mTitleView1;
    @Bind(R.id.mLayoutBack)
    FrameLayout mLayoutBack;

    /**
     * Stays null until a "None" load succeeds; the pull-down handler and the "Up"/"Down" branches
     * test for this.
     */
    private SellingPointAssembleAdapter merchandiseAdapter;
    /**
     * Passed to the list adapter and appended to by every successful page load; pull-down clears
     * it before reloading page 1.
     */
    private ArrayList<MerchandiseBean> merchandiseList;
    private SupplyChainHeaderAdapter recommendAdapter;

    /**
     * One-based page number sent as pageCount; pull-up increments it and a failed "Up" load rolls
     * it back.
     */
    int page = 1;

    @SuppressLint("NewApi")
    public void setupScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar never switches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The visibility checks make each swap happen once per crossing of the 48dp line
                // instead of on every scroll event; below the line the plain title bar and
                // transparent status bar return.
                if (scrollY >= ScreenUtils.dp2px(context, 48f)) {
                    if (scrollHead.getVisibility() == View.GONE) {
                        scrollHead.setVisibility(View.VISIBLE);
                        mTitleView1.setVisibility(View.GONE);
                        setStatusBarMode(false);
                    }
                } else {
                    if (scrollHead.getVisibility() == View.VISIBLE) {
                        scrollHead.setVisibility(View.GONE);
                        mTitleView1.setVisibility(View.VISIBLE);
                        setStatusBarMode(true);
                    }
                }
            }
        });
    }


    /**
     * Posts without parameters; on success loads the header image and fills the two-column
     * staggered grid with recommendAppList. The header opens the product for goodsId, while a grid
     * item opens adGoodsId of the entry at its position.
     */
    public void loadWholesaleInfo() {
        ApiRequest.postWithoutParams("wholesale/getWholesaleInfo", new ApiBeanCallback<SupplyChain>(SupplyChain.class) {
            @Override
            public void onSuccess(final SupplyChain supplyChain, Call call, Response response) {
                ImageLoader2.loadImage(supplyChain.imgUrl, supplyListHeard);
                recommendAdapter = new SupplyChainHeaderAdapter(context, supplyChain.recommendAppList);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                supplyRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                supplyRecyclerView.setAdapter(recommendAdapter);
                supplyListHeard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ActivityJumper.getInstance().openLiveProduct(context, 1, supplyChain.goodsId, "", "", "", "", "0");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ActivityJumper.getInstance().openLiveProduct(context, 1, supplyChain.recommendAppList.get(position).adGoodsId, "", "", "", "", "0");
                    }
                });
            }
        }, null);
    }

    /**
     * Both bound ids close the screen; the analytics call runs for every click, whichever id it
     * came from.
     */
    @OnClick({R.id.mLayoutBack, R.id.personal_avatar_white_image})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutBack:
            case R.id.personal_avatar_white_image:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the layout draw beneath it, which the status bar switching
        // in setStatusBarMode relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.syvatia.shop2.utils.common.StatusBarUtils.setTranslucentStatusBar(this);
        }
        setContentView(R.layout.activity_supply_chain_list);
        ButterKnife.bind(this);
        merchandiseList = new ArrayList<>();
        // The goods list is requested before the wholesale info; its adapter only exists once this
        // "None" call returns, so refresh handlers set up below may run while it is still null.
        loadGoodsList("None");
        loadWholesaleInfo();
        pullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshScrollView.setEnabled(true);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
        scrollView.setVerticalFadingEdgeEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView
                    .setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Adds a 10dp gap above every list item except the first, and only when the adapter holds
        // more than one item.
        supplyRecyclerViewList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getAdapter().getItemCount() > 1) {
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = ScreenUtils.dp2px(context, 10f);
                    }
                }
            }
        });
        // Both RecyclerViews sit inside the pull-to-refresh scroll view, so nested scrolling is
        // turned off and the outer view does all the scrolling.
        supplyRecyclerViewList.setNestedScrollingEnabled(false);
        supplyRecyclerViewList.setHasFixedSize(true);
        supplyRecyclerViewList.setFocusable(false);
        supplyRecyclerView.setNestedScrollingEnabled(false);
        supplyRecyclerView.setHasFixedSize(true);
        supplyRecyclerView.setFocusable(false);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // Treats a list shorter than page*20 as having no more pages. E.g. on page 2 with 35
            // items, 40 > 35 so LoadMoreTask just shows the toast; with 40 items page becomes 3
            // and an "Up" load is made.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                /** 上拉加载更多 */
                if (page * 20 > merchandiseList.size()) {
                    new LoadMoreTask().execute();
                } else {
                    page++;
                    loadGoodsList("Up");
                }
            }

            // A refresh restarts from page 1 with an emptied list. If the first load has not yet
            // created the adapter, it stops the refresh indicator and repeats the first load.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                /** 下拉刷新 */
                if (merchandiseAdapter != null) {
                    page = 1;
                    merchandiseList.clear();
                    // Notifying straight after clearing keeps the adapter in step with the emptied
                    // list until the "Down" load refills it and stops the indicator.
                    merchandiseAdapter.notifyDataSetChanged();
                    loadGoodsList("Down");
                } else {
                    pullToRefreshScrollView.onRefreshComplete();
                    loadGoodsList("None");
                }
            }
        });
        scrollView.smoothScrollBy(0, 0);
        setupScrollListener();
    }


    /**
     * 滚动到顶部 和离开顶部 statusBar设置
     */
    private void setStatusBarMode(boolean isMainPage) {
        if (isMainPage) {
            StatusBarUtils.setColor(this, Color.TRANSPARENT);
        } else {
            // The light status bar flag only exists from API 23, so below that leaving the top
            // changes nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }



    /**
     * Sends the current page and waits for the response; each success appends to merchandiseList
     * and sets a new vertical layout manager. "None" creates the adapter, "Middle" only notifies,
     * and any other type ("Up", "Down") notifies and stops the refresh indicator.
     */
    public void loadGoodsList(final String loadType) {
        Map<String, String> param = new HashMap<>();
        param.put("pageCount", "" + page);
        ApiRequest.postWithParams("esSearch/wholesaleGoodsList", param, new DialogApiListCallback<MerchandiseBean>(context, MerchandiseBean.class) {
            @Override
            public void onSuccess(List<MerchandiseBean> dataList, Call call, Response response) {
                merchandiseList.addAll(dataList);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                supplyRecyclerViewList.setLayoutManager(linearLayoutManager1);
                switch (loadType) {
                    case "None":
                        merchandiseAdapter = new SellingPointAssembleAdapter(context, merchandiseList);
                        supplyRecyclerViewList.setAdapter(merchandiseAdapter);
                        break;
                    case "Middle":
                        merchandiseAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // With no adapter there is nothing to notify, and returning here also
                        // skips onRefreshComplete and the click listener set below.
                        if (merchandiseAdapter == null) {
                            return;
                        }
                        merchandiseAdapter.notifyDataSetChanged();
                        /** 停止刷新 */
                        pullToRefreshScrollView.onRefreshComplete();
                        break;
                }

                // Replaced on every successful load; the position is looked up in the shared list,
                // so the list must match what the adapter shows.
                merchandiseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        final MerchandiseBean bean = merchandiseList.get(position);
                        ActivityJumper.getInstance().openLiveProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId(), "", "", "", "0");
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from pull-up so the same page is requested again: e.g. a
                // failed page 3 puts page back to 2, and the next pull-up raises it to 3 again.
                if ("Up".equals(loadType)) {
                    page--;
                }
                // The indicator is stopped on every failure, whatever the load type.
                pullToRefreshScrollView.onRefreshComplete();
            }
        }, null);
    }

    /**
     * Used when pull-up finds no more pages: the background step only sleeps about a second, then
     * onPostExecute, on the UI thread, stops the refresh indicator and shows the "no more data"
     * toast.
     */
    private class LoadMoreTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {// 后台执行任务
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            pullToRefreshScrollView.onRefreshComplete();
            ImageLoaderHelper.showToast("没有更多数据！");
            super.onPostExecute(result);
        }
    }

    /**
     * 代码跳转页面
     */
    public static void start(Context context) {
        // The intent carries no extras; the page loads everything itself in onCreate.
        Intent marketingActivity = new Intent(context, SupplyChainListActivity.class);
        context.startActivity(marketingActivity);
    }
}
