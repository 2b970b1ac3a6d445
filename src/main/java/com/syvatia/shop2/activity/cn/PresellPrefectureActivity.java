/*
 * Shows the presell area: a server page in a WebView, with the channel id in its URL, above a grid
 * of presell goods fetched page by page. Sort tabs, the quality filter and the grid/list switch
 * all go through clickPageViewTabs. It updates the shared state (sortType, priceOrder,
 * qualityOrder, qualityId, columnCount), resets pageNo to 1 and calls loadGoods. Pull-down
 * refresh, pull-up load-more and a NewGoodsEvent received through EventBus also call loadGoods.
 * Its success callback appends results, advances pageNo and swaps the grid and the empty view.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.PresellGoodsAdapter;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//预售专区
public class PresellPrefectureActivity extends ActivityBase {

    @Bind(R.id.presell_prefecture_destroy)
    ImageButton presellPrefectureDestroy;
    @Bind(R.id.presell_prefecture_rule)
    TextView presellPrefectureRule;
    @Bind(R.id.new_goods_multiple_tv)
    TextView newGoodsMultipleTv;
    @Bind(R.id.new_goods_sell_tv)
    TextView newGoodsSellTv;
    @Bind(R.id.new_goods_pic_tv)
    TextView newGoodsPicTv;
    @Bind(R.id.new_goods_pic_click_layout)
    LinearLayout newGoodsPicClickLayout;
    @Bind(R.id.new_goods_quality_tv)
    TextView newGoodsQualityTv;
    @Bind(R.id.new_goods_quality_layout)
    LinearLayout newGoodsQualityLayout;
    @Bind(R.id.new_goods_btn_tvs)
    TextView newGoodsBtnTvs;
    @Bind(R.id.new_goods_btn_layout)
    LinearLayout newGoodsBtnLayout;
    @Bind(R.id.new_goods_gridViewTabLayout)
    LinearLayout newGoodsGridViewTabLayout;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.presell_prefecture_WebView)
    WebView presellPrefectureWebView;
    @Bind(R.id.presell_prefecture_gridview)
    Custom_gridView presellPrefectureGridview;
    @Bind(R.id.presell_prefecture_scrollview)
    ScrollView presellPrefectureScrollview;
    @Bind(R.id.presell_prefecture_FrameLayout)
    PtrClassicFrameLayout presellPrefectureFrameLayout;
    @Bind(R.id.emtryViewRoot)
    LinearLayout emtryViewRoot;
    /**
     * Page number sent as pageCount. It is reset to 1 before each refresh and advanced in
     * onSuccess after a refresh or after a load-more that returned items.
     */
    int pageNo = 1;
    /**
     * Sort code sent to the server: 1 for the multiple tab, 3 for sell, 2 for price ascending, 4
     * for price descending and 5 for quality. It starts at 1 to match the first tab being
     * selected.
     */
    public int sortType = 1;
    private PresellGoodsAdapter goodsAdapter;
    private ArrayList<Goods> goodsList;
    List<View> tabViews;
    /**
     * Price direction. It flips only when the price tab is tapped while price sort is already
     * active, and it is kept when other tabs are chosen.
     */
    private String priceOrder = "Ascending";
    /**
     * Quality tab state, toggled between "Onequality" and "Towquality". The multiple, sell and
     * price tabs reset it to "Onequality", and onEvent sets "Towquality".
     */
    private String qualityOrder = "Onequality";
    private int columnCount = 2;//一行多少列
    /**
     * Quality filter sent with every load. It starts at 0, is set back to 0 by the multiple, sell
     * and price tabs, and otherwise holds the last id received in onEvent.
     */
    long qualityId;

    /**
     * JavaScript is enabled before loadUrl so the page's scripts can run on the first load.
     */
    public void loadPresellPage() {
        String url = AppConstants.baseUrl + "goods/getPresellInsideH5?channelId=" + ImageLoaderApplication.getChannelId();
        presellPrefectureWebView.getSettings().setJavaScriptEnabled(true);
        presellPrefectureWebView.loadUrl(url);
        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        presellPrefectureWebView.setWebChromeClient(progressChromeClient); // 注意添加webVIew和 WebChromeClient();
        PageStateClient pageStateClient = new PageStateClient();
        presellPrefectureWebView.setWebViewClient(pageStateClient); // 注意添加到 webView 和WebViewClient();
    }

    /**
     * Both client subclasses only call super, so progress and page start/finish keep the WebView's
     * default handling.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    private class PageStateClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 开始载入页面调用

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }


    }

    @OnClick({R.id.new_goods_multiple_tv, R.id.new_goods_sell_tv, R.id.new_goods_pic_click_layout, R.id.new_goods_quality_layout, R.id.new_goods_btn_layout})
    void clickPageViewTabs(View view) {
        // Each tab except the layout switch sets sortType. Multiple and sell return early when
        // already active, so tapping them again sends no request. Price, quality and the layout
        // switch always fall through to the reload at the end.
        switch (view.getId()) {
            case R.id.new_goods_multiple_tv:
                if (sortType == 1) return;
                qualityOrder = "Onequality";
                qualityId = 0;
                sortType = 1;

                break;
            case R.id.new_goods_sell_tv:
                if (sortType == 3) return;
                qualityOrder = "Onequality";
                qualityId = 0;
                sortType = 3;

                break;
            case R.id.new_goods_pic_click_layout:
                // Example: from sortType 1 with priceOrder Ascending, the first price tap keeps
                // Ascending and sets sortType 2. The next tap flips to Descending and sets 4, and
                // a third goes back to Ascending and 2.
                if (sortType == 2 || sortType == 4) {
                    priceOrder = priceOrder.equals("Descending") ? "Ascending" : "Descending";
                }
                qualityOrder = "Onequality";
                qualityId = 0;
                int iconRes;
                if (priceOrder.equals("Descending")) {
                    sortType = 4;
                    iconRes = R.mipmap.price_px_mr3;
                } else {
                    sortType = 2;
                    iconRes = R.mipmap.price_px_mr2;
                }

                // The arrow on the price label shows the direction just chosen; the neutral-icon
                // reset after the switch skips this tab, so this icon is not overwritten.
                Drawable drawable = context.getResources().getDrawable(iconRes);
                newGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case R.id.new_goods_quality_layout:
                // qualityOrder toggles only on a repeat tap, and the other tabs reset it to
                // Onequality. So, coming from another tab, the first tap only selects quality sort
                // and the second opens the popup. qualityId is not reset here, so an earlier
                // filter stays in effect.
                if (sortType == 5) {
                    qualityOrder = qualityOrder.equals("Onequality") ? "Towquality" : "Onequality";
                }
                sortType = 5;

                int iconRes1;
                if (qualityOrder.equals("Onequality")) {
                    iconRes1 = R.mipmap.chevron_open_icon_sel;
                } else {
                    iconRes1 = R.mipmap.close_icon;
                    String url = AppConstants.baseUrl + "goodsQuality/getQualityList";
                    SupplierSortPopup2 supplierSortPopup2 = new SupplierSortPopup2(this, url);
                    supplierSortPopup2.showAt(newGoodsGridViewTabLayout);
                }
                Drawable drawable1 = context.getResources().getDrawable(iconRes1);
                newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                Logger.logError("gdsdgsgdsd",qualityId);
                break;
            case R.id.new_goods_btn_layout:
                // Flips the selected state, which initRefreshHandler starts at true. The adapter
                // is then rebuilt with the matching item layout and column count, because the item
                // layout is passed to its constructor.
                newGoodsBtnLayout.setSelected(!newGoodsBtnLayout.isSelected());
                if (newGoodsBtnLayout.isSelected()) {
                    newGoodsBtnTvs.setText("小图");
                    columnCount = 2;
                    presellPrefectureGridview.setNumColumns(columnCount);
                    goodsAdapter = new PresellGoodsAdapter(context, R.layout.presell_prefecture_goods_list_gridview_item, columnCount, goodsList);


                } else {
                    newGoodsBtnTvs.setText("大图");
                    columnCount = 1;
                    presellPrefectureGridview.setNumColumns(columnCount);
                    goodsAdapter = new PresellGoodsAdapter(context, R.layout.presell_prefecture_goods_list_listview_item, columnCount, goodsList);

                }
                presellPrefectureGridview.setAdapter(goodsAdapter);
                break;
        }
        // Another tab was chosen, so the price and quality arrows go back to their neutral icons.
        // The layout switch leaves both alone because it does not change the sort.
        if (view.getId() != R.id.new_goods_pic_click_layout && view.getId() != R.id.new_goods_btn_layout) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.price_px_mr1);
            newGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (view.getId() != R.id.new_goods_quality_layout && view.getId() != R.id.new_goods_btn_layout) {
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.chevron_close_icon_nor);
            newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
        }

        // Exactly one of the four views in tabViews ends up selected. The layout switch is not in
        // that list and keeps its own selected state.
        if (view.getId() != R.id.new_goods_btn_layout) {
            for (int i = 0; i < tabViews.size(); i++) {
                View tabView = tabViews.get(i);
                tabView.setSelected(tabView == view);

            }
        }
        // Each path that gets here restarts from page 1 and empties the list at once. It then
        // requests with isRefresh true and no loading dialog.
        pageNo = 1;
        goodsList.clear();
        loadGoods(true, qualityId, false);
        Logger.logError("hrfdhfdfhdffh",sortType);
        Logger.logError("sdsdsdsdsdsfdsf",qualityId);
    }


    @SensorsDataInstrumented
    public void onClick(View v) {
        // Finishes the activity for the close button and opens PresellRuleActivity for the rule
        // text. Every click, whatever its id, is then reported to SensorsData auto-tracking.
        int id = v.getId();
        switch (id) {
            case R.id.presell_prefecture_destroy:
                finish();
                break;
            case R.id.presell_prefecture_rule:
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind so the views exist to be looked up.
        // The EventBus registration below is undone in onDestroy.
        setContentView(R.layout.activity_presell_prefecture_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // goodsList has to exist before the adapter is built, since it is passed to the adapter's
        // constructor. loadGoods then fills it and calls notifyDataSetChanged.
        goodsList = new ArrayList<Goods>();

        presellPrefectureGridview.setHorizontalSpacing(10);
        presellPrefectureGridview.setVerticalSpacing(10);

        // columnCount starts at 2, so the grid item layout is used first. This matches
        // newGoodsBtnLayout starting selected in initRefreshHandler.
        if (this.columnCount == 2) {
            presellPrefectureGridview.setNumColumns(columnCount);
            goodsAdapter = new PresellGoodsAdapter(context, R.layout.presell_prefecture_goods_list_gridview_item, columnCount, goodsList);
        } else if (this.columnCount == 1) {
            presellPrefectureGridview.setNumColumns(columnCount);
            goodsAdapter = new PresellGoodsAdapter(context, R.layout.presell_prefecture_goods_list_listview_item, columnCount, goodsList);

        }
        presellPrefectureGridview.setAdapter(goodsAdapter);

        // Runs after the adapter is set. The tab list built in initRefreshHandler is required by
        // clickPageViewTabs.
        loadPresellPage();
        initRefreshHandler();
        // The empty view's height is set to three quarters of the screen height; for example, a
        // screenHeight of 1920 gives 1440. ScreenUtils.init has to run first so that screenHeight
        // is filled in.
        ViewGroup.LayoutParams linearParams = emtryViewRoot.getLayoutParams();
        ScreenUtils.init(context);
        double linearParamsSize = ScreenUtils.screenHeight * (0.75);

        linearParams.height = (int) (linearParamsSize);

        emtryViewRoot.setLayoutParams(linearParams);
    }


    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so onEvent is no longer delivered after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }


    public void initRefreshHandler() {
        // Both pull checks test the scroll view rather than the content view passed in. A pull
        // therefore starts only when that scroll view is at its top or bottom.
        presellPrefectureFrameLayout.setPtrHandler(new PtrHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Requests the current pageNo without resetting it; onSuccess advances pageNo only
                // if that page had items.
                loadGoods(false, qualityId, false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, presellPrefectureScrollview, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, presellPrefectureScrollview, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Unlike clickPageViewTabs, a pull refresh resets only pageNo and keeps the
                // current sort and quality filter.
                pageNo = 1;
                loadGoods(true, qualityId, false);
               Logger.logError("gfnbffgbfgbfg",qualityId);
            }
        });


        // autoRefresh runs 200 ms later on the main thread's looper and starts a refresh through
        // onRefreshBegin. That refresh is what requests the first page of goods.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                presellPrefectureFrameLayout.autoRefresh();
            }
        }, 200);


        PullToRefreshHeader header = new PullToRefreshHeader(this);
        presellPrefectureFrameLayout.setHeaderView(header);
        presellPrefectureFrameLayout.addPtrUIHandler(header);


        // Index 0 is the multiple tab, matching the initial sortType of 1.
        tabViews = Arrays.asList(
                newGoodsMultipleTv, newGoodsSellTv,
                newGoodsPicClickLayout, newGoodsQualityLayout);
        this.tabViews.get(0).setSelected(true);
        newGoodsBtnLayout.setSelected(true);


    }


    public void onEvent(NewGoodsEvent newGoodsEvent) {

        String qualtyNameEvent = newGoodsEvent.qualtyNameEvent;
        // The chosen quality id goes into the shared field so later refreshes and load-mores keep
        // the filter; sortType is left as it was.
        qualityId = newGoodsEvent.qualityIdEvent;
        pageNo = 1;

        goodsList.clear();
        // onEvent is the only caller that passes isClickPup true, so it is the only path that
        // shows the loading dialog.
        loadGoods(true, qualityId, true);
        // With Towquality set and quality sort active, the next tap on the quality tab toggles
        // back to Onequality. That tap reloads without reopening the popup.
        qualityOrder = "Towquality";
        Drawable drawable1 = context.getResources().getDrawable(R.mipmap.chevron_open_icon_sel);
        newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
        Logger.logError("hdfdfgffgdfgdf",qualtyNameEvent);
        Logger.logError("dssdsffsdsfdsdf",qualityId);

    }


    /**
     * Form parameters come from the shared pageNo and sortType plus the qualityId argument, which
     * shadows the field; supplyType is always "2".
     */
    public void loadGoods(final boolean isRefresh, final long qualityId, boolean isClickPup) {
        String url = AppConstants.baseUrl + "goods/v41/getpresellProductlist";
        Map<String, String> map = new HashMap<>();
        map.put("supplyType", "2");
        map.put("pageCount", "" + pageNo);
        map.put("sortType", "" + sortType);
        map.put("qualityId", "" + qualityId);
        Logger.logError("qiso111111", url);
        Logger.logError("sdffsdfsdfsdfdsfds", pageNo);
        Logger.logError("sasddsaads", map);

         // The callbacks read this local. onBefore shows the dialog and onAfter dismisses it, but
         // only when it is true.
         boolean showLoading =  isClickPup;


        final LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(map);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new ApiListCallback<Goods>(Goods.class) {
            @Override
            public void onAfter(List<Goods> data, Exception e) {
                super.onAfter(data, e);
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                // A failed request ends the pull here; onSuccess ends it otherwise.
                if (e != null) presellPrefectureFrameLayout.refreshComplete();
            }

            @Override
            public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
                super.onBefore(request);
                if (showLoading) {
                    loadingDialog.show(context);
                }
            }

            @Override
            public void onSuccess(List<Goods> data, Call call, Response response) {
                presellPrefectureFrameLayout.refreshComplete();
                Logger.logError("xbxccdfdsfsd", data);
                // On a refresh the list is cleared only once data arrives, so old items stay
                // visible until then. On a next-page load, an empty or null result passes the
                // end-of-list text to ImageLoaderHelper.showToast and returns before pageNo
                // advances, so the same page is requested again next time.
                if (isRefresh) {
                    goodsList.clear();
                } else {
                    if (data == null || data.isEmpty()) {
                        ImageLoaderHelper.showToast("已经到底部了");
                        return;
                    }
                }
                // Example: a refresh sends pageCount 1, and on success pageNo becomes 2, so the
                // next pull-up asks for page 2.
                pageNo++;
                goodsList.addAll(data);
                goodsAdapter.notifyDataSetChanged();
                // The empty view replaces the grid whenever the list is still empty after merging;
                // after a refresh, that means the server returned no items.
                if (goodsList.isEmpty()) {
                    presellPrefectureGridview.setVisibility(View.GONE);
                    emtryViewRoot.setVisibility(View.VISIBLE);
                } else {
                    presellPrefectureGridview.setVisibility(View.VISIBLE);
                    emtryViewRoot.setVisibility(View.GONE);
                }
                Logger.logError("fddffgfgfdngm", goodsList);

            }

        });
    }

}
