/*
 * Shows product search results in a GridView with pull-to-refresh and pull-to-load-more. A
 * GoodsSearchPresenter drives it, configured from the "sourceId" and "httpContent" extras that
 * start puts in the intent. Pulls call presenter.reset or presenter.nextPage, and the presenter
 * answers through showMerchandise, which fills merchandiseList, the list shared with whichever
 * MerchandiseAdapter is current. onDefaultSort, setLoading, onComplete and onError set a sort type
 * and quality id on the presenter, then auto-refresh after 200 ms. setRefreshing switches between
 * two-column and one-column layouts, and item taps open the product and record search tracking.
 */
package com.syvatia.shop2.activity.syvatiaUi.homePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.MerchandiseAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.Scan_QR_CodeActivity;
import com.syvatia.shop2.activity.cn.SearchActivity;
import com.syvatia.shop2.customview.cn.PageNumView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.customview.qincaoview.GoodClassifiedTitleView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.callback.LoadCallback;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MerchandiseView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.GoodsSearchPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseListActivity extends ActivityBase implements View.OnClickListener, LoadCallback, MerchandiseView {

    ViewGroup emptyView;
    PtrClassicFrameLayout refreshLayout;
    GridView gridView;
    PageNumView pageNumView;
    GoodsSearchPresenter presenter;
    /** 加载的商品集合 */
    List<MerchandiseBean> merchandiseList = new ArrayList<>();
    /**
     * Replaced whenever the layout switches; every instance wraps merchandiseList, so loaded items
     * survive the switch.
     */
    MerchandiseAdapter adapter;
    GoodClassifiedTitleView titleView;
    /**
     * 10dp in pixels, set in onCreate and reused for grid padding and spacing.
     */
    int itemSpacing;
    /**
     * Only 2 or 1; it starts at 2, so onCreate builds the two-column grid, and setRefreshing
     * changes it.
     */
    private int columnCount = 2;

    /**
     * All three views route to onClick, which dispatches on their ids.
     */
    private void initSearchBar() {
        RelativeLayout rl_searchGoods = findViewById(R.id.search_rl_goods);
        ImageButton classifyGoodsBack = findViewById(R.id.goods_list_back);
        ImageView clearText = findViewById(R.id.clear_text_goods);
        rl_searchGoods.setOnClickListener(this);
        classifyGoodsBack.setOnClickListener(this);
        clearText.setOnClickListener(this);
    }

    @Override
    public void onDefaultSort() {
        Logger.logError("title", "综合");
        presenter.setQualityId("");
        presenter.setSortType(1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    public void initPresenter() {
        // Missing extras give sourceId 0 and a null httpContent; 0 matches no case below, so no
        // search setter is called.
        int sourceId = getIntent().getIntExtra("sourceId", 0);
        String httpContent = getIntent().getStringExtra("httpContent");

        presenter = new GoodsSearchPresenter(context, this);
        // 10086 and 10088 use the keyword and category setters. 10089 and 10090 both pass the
        // source id itself, together with the text, to setSearchParam.
        switch (sourceId) {
            case 10086://搜索
                presenter.setKeywordSearch(httpContent);
                break;
            case 10088:
                presenter.setCategorySearch(httpContent);
                break;
            case 10089:
            case 10090:
                presenter.setSearchParam(sourceId, httpContent);
                break;
        }

        titleView.setlistener(this);
        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The checks test gridView rather than the content view passed in: pull-down
                // starts only when the grid is at its top, and pull-up only when it is at its
                // bottom.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, gridView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.nextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.reset();
            }
        });
        // The header is registered both as the header view and as a UI handler, so it receives the
        // pull and refresh state changes it draws.
        PullToRefreshHeader header = new PullToRefreshHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
    }

    @Override
    public void onError(String QualityId) {//品质  品质排序返回ID
        // Takes a quality id, switches to sort type 5 with that id, and reloads after 200 ms like
        // the other sort callbacks.
        Logger.logError("title", "品质id" + QualityId);
        presenter.setSortType(5);
        presenter.setQualityId(QualityId);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    @Override
    public void setRefreshing(boolean isBigIcon) {
        Logger.logError("title", isBigIcon ? "大图" : "小图");
        // true gives two columns with side padding, spacing on both axes and a white background;
        // false gives one column with no padding and a top_gray background. Either way a new
        // adapter with the matching item layout is built over the same merchandiseList, so nothing
        // is reloaded.
        columnCount = isBigIcon ? 2 : 1;
        if (columnCount == 2) {
            gridView.setPadding(itemSpacing, 0, itemSpacing, 0);
            gridView.setNumColumns(columnCount);
            gridView.setVerticalSpacing(itemSpacing);
            gridView.setHorizontalSpacing(itemSpacing);

            adapter = new MerchandiseAdapter(context, R.layout.item_goods, merchandiseList, columnCount);
            gridView.setBackgroundResource(R.color.white);
        } else if (columnCount == 1) {
            gridView.setPadding(0, 0, 0, 0);
            gridView.setNumColumns(columnCount);
            gridView.setVerticalSpacing(itemSpacing);

            adapter = new MerchandiseAdapter(context, R.layout.item_sample_good, merchandiseList, columnCount);
            gridView.setBackgroundResource(R.color.top_gray);
        }
        gridView.setAdapter(adapter);
    }

    @Override
    public void setLoading(boolean isOrder) {//价格排序
        Logger.logError("title", isOrder ? "价格 递增 小到大" : "价格 减小 大到小");
        presenter.setQualityId("");
        // true selects sort type 2 and false selects sort type 4, both with the quality id
        // cleared; the log text labels them as ascending and descending price.
        presenter.setSortType(isOrder ? 2 : 4);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_list_back://返回
                finish();
                break;
            case R.id.search_rl_goods://进入搜索
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.clear_text_goods://进入二维码
                intent = new Intent(context, Scan_QR_CodeActivity.class);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE lets the window resize when the soft keyboard is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_merchandise_list);
        gridView = findViewById(R.id.new_goods_gridView);
        emptyView = findViewById(R.id.new_emptyView);
        refreshLayout = findViewById(R.id.new_classicFrameLayout);
        pageNumView = findViewById(R.id.pageNumView);
        titleView = findViewById(R.id.head_classTitleView);

        initSearchBar();
        itemSpacing = ScreenUtils.dp2px(context, 10.0F);
        // Same two layouts as setRefreshing; columnCount starts at 2, so the two-column branch is
        // the one that runs here.
        if (columnCount == 2) {
            gridView.setNumColumns(columnCount);
            gridView.setVerticalSpacing(itemSpacing);
            gridView.setHorizontalSpacing(itemSpacing);

            adapter = new MerchandiseAdapter(context, R.layout.item_goods, merchandiseList, columnCount);
            gridView.setPadding(itemSpacing, 0, itemSpacing, 0);
            gridView.setBackgroundResource(R.color.white);
        } else if (columnCount == 1) {
            gridView.setNumColumns(columnCount);
            gridView.setVerticalSpacing(itemSpacing);

            adapter = new MerchandiseAdapter(context, R.layout.item_sample_good, merchandiseList, columnCount);
            gridView.setPadding(0, 0, 0, 0);
            gridView.setBackgroundResource(R.color.top_gray);
        }
        gridView.setAdapter(adapter);
        // The grid shows emptyView on its own whenever the adapter has no items.
        gridView.setEmptyView(emptyView);
        // Runs after gridView, refreshLayout and titleView are found, because the handler and
        // listener it installs use them.
        initPresenter();
        pageNumView.setAdapterView(gridView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes merchandiseList, the same list the current adapter wraps.
                MerchandiseBean bean = merchandiseList.get(position);
                ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId());
                trackSearch(bean.getGoodsId());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public static void start(Context context, int sourceId, String httpContent) {
        Intent intent = new Intent(context, MerchandiseListActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("httpContent", httpContent);
        context.startActivity(intent);
    }

    @Override
    public void showMerchandise(List<MerchandiseBean> merchandiseBeanList, int pageNo) {
        // Ends the pull animation first, for every page. On page 1 the list is cleared, and
        // pageNumView takes its total from the first item's getTotalCount. An empty first page
        // leaves the list cleared, so the grid falls back to emptyView.
        refreshLayout.refreshComplete();
        if (pageNo == 1) {
            merchandiseList.clear();
            if (merchandiseBeanList.size() > 0) {
                pageNumView.setDataCount(merchandiseBeanList.get(0).getTotalCount());
            }
        } else {
            // A null or empty later page leaves the list as it is and only passes "到底了" to
            // ImageLoaderHelper.showToast.
            if (merchandiseBeanList == null || merchandiseBeanList.isEmpty()) {
                ImageLoaderHelper.showToast("到底了");
                return;
            }
        }
        // For page 1 this refills the cleared list; for later pages it appends.
        merchandiseList.addAll(merchandiseBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        // Only ends the pull animation; items already shown stay in place.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onComplete() {//销量排序
        Logger.logError("title", "销量");
        presenter.setQualityId("");
        // Selects sort type 3 with the quality id cleared and reloads after 200 ms; the log labels
        // it as sales order.
        presenter.setSortType(3);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    private void trackSearch(String productId) {
        // Reads the extras again rather than keeping them from initPresenter. Only sourceId 10086
        // records a search result with the search text and product id and sets the module source
        // to "搜索列表"; any other source clears the module source.
        int sourceId = getIntent().getIntExtra("sourceId", 0);
        String httpConent = getIntent().getStringExtra("httpContent");
        if (sourceId == 10086) {
            HomeEvents.getInstance().trackSearchResult(httpConent, productId);
            ProductEvents.getInstance().setModuleSource("搜索列表");
        } else {
            ProductEvents.getInstance().setModuleSource("");
        }
    }
}
