/*
 * Shows a paged grid of goods with four sort tabs, a one/two column toggle, a right-side filter
 * drawer, and pull-down refresh with pull-up load-more. Tab clicks, the drawer's filter callback,
 * a NewGoodsEvent from EventBus and the refresh handler each adjust the shared fields sortType,
 * pageCount, qualityId and categoryParams, then call loadGoods. loadGoods posts those fields and
 * puts the reply into goodsList, which both adapters are given. onCreate must bind views and
 * create goodsList and the first adapter before initRefreshHandler, which sets tabViews and starts
 * the first load through a delayed autoRefresh.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.GoodsAdapter4;
import com.syvatia.shop2.adapter.cn.GoodsGridAdapter2;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.fragment.cn.PreselListRightFragment;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.net.callback.ApiListCallback;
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

public class TakeGoodsListActivity extends ActivityBase {

    @Bind(R.id.take_goods_list_back)
    ImageButton takeGoodsListBack;
    @Bind(R.id.take_search_icon_goods)
    ImageView takeSearchIconGoods;
    @Bind(R.id.take_clear_text_goods)
    ImageView takeClearTextGoods;
    @Bind(R.id.take_autoText_goods)
    TextView takeAutoTextGoods;
    @Bind(R.id.take_search_rl_goods)
    RelativeLayout takeSearchRlGoods;
    @Bind(R.id.take_list_chosetext)
    TextView takeListChosetext;
    @Bind(R.id.take_goods_toplayout)
    LinearLayout takeGoodsToplayout;
    @Bind(R.id.take_goods_multiple_tv)
    TextView takeGoodsMultipleTv;
    @Bind(R.id.take_goods_sell_tv)
    TextView takeGoodsSellTv;
    @Bind(R.id.take_goods_pic_tv)
    TextView takeGoodsPicTv;
    @Bind(R.id.take_goods_pic_click_layout)
    LinearLayout takeGoodsPicClickLayout;
    @Bind(R.id.take_goods_btn_tvs)
    TextView takeGoodsBtnTvs;
    @Bind(R.id.take_goods_btn_layout)
    LinearLayout takeGoodsBtnLayout;
    @Bind(R.id.take_goods_gridViewTabLayout)
    LinearLayout takeGoodsGridViewTabLayout;
    @Bind(R.id.new_goods_gridView)
    GridView newGoodsGridView;
    @Bind(R.id.none_image)
    ImageView noneImage;
    @Bind(R.id.none_text)
    TextView noneText;
    @Bind(R.id.new_classicFrameLayout)
    PtrClassicFrameLayout newClassicFrameLayout;
    @Bind(R.id.take_goods_quality_layout)
    LinearLayout newGoodsQualityLayout;
    @Bind(R.id.take_goods_quality_tv)
    TextView newGoodsQualityTv;
    @Bind(R.id.new_emptyView)
    ViewGroup emptyView;

    /**
     * Adapter shown while no filter is set; rebuilt with a different item layout whenever the
     * column count changes.
     */
    private GoodsAdapter4 gridAdapter;

    /**
     * Adapter shown once categoryParams is set; loadGoods's callback chooses between the two by
     * the request URL.
     */
    private GoodsGridAdapter2 presellAdapter;

    LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * Next page to request. It is reset to 1 before any reload and raised by one after each
     * successful reply, so after the first page it is 2.
     */
    int pageCount = 1;

    /**
     * Sort code sent as sortType: 1 for takeGoodsMultipleTv, 3 for takeGoodsSellTv, 2 or 4 for the
     * pic tab depending on sortOrder, and 5 for the quality tab. It starts at 1, matching the tab
     * highlighted in initRefreshHandler.
     */
    public int sortType = 1;
    /**
     * Direction for the pic tab; it flips only on a tap while that tab is already active (sortType
     * 2 or 4).
     */
    private String sortOrder = "Ascending";

    /**
     * Either 2 or 1; onCreate and the column toggle pick the item layout and the grid's column
     * count from it.
     */
    private int columnCount = 2;

    /**
     * Two-state flag for the quality tab, "Onequality" or "Towquality". The other tabs reset it to
     * "Onequality", and a tab tap that switches it to "Towquality" opens the quality popup.
     */
    private String qualityMode = "Onequality";

    private ArrayList<Goods> goodsList;

    /**
     * Written at the start of every loadGoods call and read in onSuccess, so the adapter notified
     * there follows whichever call ran last.
     */
    private String requestUrl;

    DrawerLayout drawerLayout;

    /**
     * Quality filter sent as qualityId. It becomes 0 after selecting the multiple, sell or pic
     * tab, and is set from NewGoodsEvent.
     */
    long qualityId;

    //参数
    public String sourceTag;

    /*筛选的参数*/
    PreselListRightFragment rightFragment;
    /**
     * Filter values from the drawer fragment. While null, loadGoods uses the sample list URL; once
     * onFilter sets it, loads use the category URL, and this class never sets it back to null.
     */
    Map<String, String> categoryParams;

    /**
     * Runs for the four sort tabs and the column toggle. The switch updates sort or column state.
     * The code after it resets the icons of tabs not tapped, moves the highlight and reloads page
     * 1 with the loading dialog. A tap on the already active multiple or sell tab returns before
     * any of that.
     */
    @OnClick({R.id.take_goods_btn_layout, R.id.take_goods_sell_tv, R.id.take_goods_pic_click_layout, R.id.take_goods_quality_layout, R.id.take_goods_multiple_tv})
    void clickPageViewTabs(View v) {
        switch (v.getId()) {
            // The item layout is fixed when a GoodsAdapter4 is built, so changing columns means
            // building a new adapter over goodsList and setting it on the grid.
            case R.id.take_goods_btn_layout:
                // Selected means two columns; this matches the initial columnCount of 2 set in
                // initRefreshHandler.
                takeGoodsBtnLayout.setSelected(!takeGoodsBtnLayout.isSelected());
                if (takeGoodsBtnLayout.isSelected()) {
                    takeGoodsBtnTvs.setText("小图");
                    columnCount = 2;
                    newGoodsGridView.setNumColumns(columnCount);
                    gridAdapter = new GoodsAdapter4(context, R.layout.take_goods_list_gridview_item, columnCount, goodsList);
                } else {
                    takeGoodsBtnTvs.setText("大图");
                    columnCount = 1;
                    newGoodsGridView.setNumColumns(columnCount);
                    gridAdapter = new GoodsAdapter4(context, R.layout.take_goods_list_listview_item, columnCount, goodsList);
                }
                // With a filter active, the grid gets a fresh presellAdapter at the new column
                // count instead of gridAdapter, so the category adapter stays in use.
                if (categoryParams != null) {
                    presellAdapter = new GoodsGridAdapter2(context, R.layout.new_goods_presell_gridview_item, columnCount, goodsList, "categoryId", "");
                    newGoodsGridView.setAdapter(presellAdapter);
                } else {
                    newGoodsGridView.setAdapter(gridAdapter);
                }
                break;
            case R.id.take_goods_multiple_tv:
                if (sortType == 1)
                    return;
                qualityMode = "Onequality";
                qualityId = 0;
                sortType = 1;
                break;
            case R.id.take_goods_sell_tv:
                if (sortType == 3)
                    return;
                qualityMode = "Onequality";
                qualityId = 0;
                sortType = 3;
                break;
            case R.id.take_goods_pic_click_layout:
                // The first tap on this tab keeps the current sortOrder; only a repeat tap flips
                // it. Example: from sortType 1 with "Ascending", a tap gives sortType 2 and icon
                // price_px_mr2. A second tap gives "Descending", sortType 4 and price_px_mr3.
                // After a tap on sell and back, sortOrder is still "Descending", so sortType goes
                // straight to 4.
                if (sortType == 2 || sortType == 4) {
                    if (sortOrder.equals("Descending")) {
                        sortOrder = "Ascending";
                    } else {
                        sortOrder = "Descending";
                    }
                }
                qualityMode = "Onequality";
                qualityId = 0;
                int layouts;
                if (sortOrder.equals("Descending")) {
                    layouts = R.mipmap.price_px_mr3;
                    sortType = 4;
                } else {
                    layouts = R.mipmap.price_px_mr2;
                    sortType = 2;
                }
                takeGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, context.getResources().getDrawable(layouts), null);
                break;
            case R.id.take_goods_quality_layout:
                // Same pattern as the pic tab. Other tabs reset qualityMode to "Onequality", so
                // the first tap sets sortType 5 with chevron_open_icon_sel. Only a second tap
                // reaches "Towquality" and opens the popup. qualityId is not reset in this branch,
                // so the reload keeps any quality already chosen.
                if (sortType == 5) {
                    if (qualityMode.equals("Onequality")) {
                        qualityMode = "Towquality";
                    } else {
                        qualityMode = "Onequality";
                    }
                }
                sortType = 5;
                int layout;
                if (qualityMode.equals("Onequality")) {
                    layout = R.mipmap.chevron_open_icon_sel;
                } else {
                    layout = R.mipmap.close_icon;
                    String url = AppConstants.baseUrl + "goodsQuality/getQualityList";
                    SupplierSortPopup2 window = new SupplierSortPopup2(this, url);
                    window.showAt(takeGoodsGridViewTabLayout);
                }
                newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, context.getResources().getDrawable(layout), null);
                break;

            default:
                break;
        }
        // The column toggle is left out of both icon resets, so switching layouts leaves the sort
        // icons as they were.
        if ((v.getId() != R.id.take_goods_pic_click_layout)
                && (v.getId() != R.id.take_goods_btn_layout)) {
            takeGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.mipmap.price_px_mr1), null);
        }
        if ((v.getId() != R.id.take_goods_quality_layout)
                && (v.getId() != R.id.take_goods_btn_layout)) {
            newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.mipmap.chevron_close_icon_nor), null);
        }
        /* 商品页面切换的一些展示 */
        if (v.getId() != R.id.take_goods_btn_layout) {
            // Only the tapped tab ends up selected; the column toggle skips this so the current
            // sort tab stays highlighted.
            for (int i = 0; i < tabViews.size(); i++) {
                View tab = tabViews.get(i);
                tab.setSelected(tab == v);
            }
        }
        // Starting at page 1 with an emptied list makes the reload a fresh first page; silent
        // false shows the loading dialog.
        pageCount = 1;
        goodsList.clear();
        /* 获取商品的信息 */
        loadGoods(true, qualityId, false);
        Logger.logError("hrfdhfdfhdffh", sortType);
    }


    //筛选点击事件
    public void toggleFilterDrawer() {
        // The right drawer opens when closed and closes when open; onFilter calls this to close it
        // once a filter is chosen.
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }


    /**
     * Assigned in initRefreshHandler. clickPageViewTabs must not run before that, or this is
     * still null.
     */
    List<View> tabViews;

    public void initRefreshHandler() { // 刷新
        // PtrHandler2 enables both directions: pull-down refreshes and pull-up loads the next
        // page. Both checks test newGoodsGridView itself, so a pull starts only when the grid is
        // scrolled to its top or bottom.
        newClassicFrameLayout.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, newGoodsGridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 with reset true; silent true leaves progress to the
                // header rather than the dialog.
                pageCount = 1;
                loadGoods(true, qualityId, true);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, newGoodsGridView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Uses the current pageCount unchanged; onSuccess raises it only when the page had
                // items.
                loadGoods(false, qualityId, true);
            }
        });

        // Registered as both header view and UI handler so it receives the pull state changes it
        // draws.
        final PullToRefreshHeader header = new PullToRefreshHeader(this);
        newClassicFrameLayout.setHeaderView(header);
        newClassicFrameLayout.addPtrUIHandler(header);
        // Posts autoRefresh 200 ms later on the main thread. That runs onRefreshBegin, which is
        // how the first page loads when the screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newClassicFrameLayout.autoRefresh();
            }
        }, 200);

        // Order sets which tab starts highlighted: index 0 is the multiple tab, matching the
        // initial sortType of 1.
        tabViews = Arrays.asList(takeGoodsMultipleTv, takeGoodsSellTv, takeGoodsPicClickLayout, newGoodsQualityLayout);
        tabViews.get(0).setSelected(true);

        takeGoodsBtnLayout.setSelected(true);
    }

    /**
     * Handles the back button, the filter text and the search bar. The tracking call after the
     * switch runs for every view passed in, including ones no case matches.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_goods_list_back:
                finish();
                break;
            case R.id.take_list_chosetext:
                toggleFilterDrawer();
                break;
            case R.id.take_search_rl_goods:
                Intent intent = new Intent(getApplication(), SearchActivity.class);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_goods_list);
        // Binding must come before any bound field is touched below. Registering with EventBus
        // pairs with the unregister in onDestroy so onEvent can receive NewGoodsEvent.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        newGoodsGridView.setHorizontalSpacing(10);
        newGoodsGridView.setVerticalSpacing(10);
        newGoodsGridView.setVerticalScrollBarEnabled(false);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        final FrameLayout frameLayout = (FrameLayout) drawerLayout.findViewById(R.id.home_slider);
        /*抽取的抽屉*/
        rightFragment = (PreselListRightFragment) getSupportFragmentManager().findFragmentById(R.id.home_slider);
        if (rightFragment == null) {
            rightFragment = new PreselListRightFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.home_slider, rightFragment).commit();
        }

        // A chosen filter closes the drawer, stores the values, switches the grid to a new
        // presellAdapter and reloads page 1 with the dialog; reset true makes onSuccess clear the
        // old rows.
        rightFragment.setFilterListener(new PreselListRightFragment.OnFilterListener() {
            @Override
            public void onFilter(Map<String, String> data) {

                toggleFilterDrawer();

                categoryParams = data;

                presellAdapter = new GoodsGridAdapter2(context, R.layout.new_goods_presell_gridview_item, columnCount, goodsList, "categoryId", "");

                newGoodsGridView.setAdapter(presellAdapter);

                pageCount = 1;
                loadGoods(true, qualityId, false);
            }
        });

        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) frameLayout.getLayoutParams();
        // The drawer panel gets 80% of screen width in integer math: a 1080 px screen gives 1080 *
        // 8 / 10 = 864 px.
        params.width = ScreenUtils.getScreenWidth(this) * 8 / 10;
        frameLayout.setLayoutParams(params);

        Logger.logError("fdhdffdfdfgfd", sourceTag);

        // goodsList has to exist before either adapter is built, since both are given this list.
        goodsList = new ArrayList<>();
        // columnCount is still 2 here, so the first branch runs and the two-column item layout is
        // used.
        if (columnCount == 2) {
            newGoodsGridView.setNumColumns(columnCount);
            gridAdapter = new GoodsAdapter4(context, R.layout.take_goods_list_gridview_item, columnCount, goodsList);
        } else if (columnCount == 1) {
            newGoodsGridView.setNumColumns(columnCount);
            gridAdapter = new GoodsAdapter4(context, R.layout.take_goods_list_listview_item, columnCount, goodsList);
        }
        newGoodsGridView.setAdapter(gridAdapter);
        newGoodsGridView.setEmptyView(emptyView);
        // Called last because its delayed autoRefresh needs the bound grid and the adapter already
        // in place.
        initRefreshHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers NewGoodsEvent here by method name. The chosen id replaces qualityId, and
     * page 1 reloads with the dialog. qualityMode becomes "Towquality", so the next tap on an
     * active quality tab flips it back to "Onequality". sortType is left unchanged.
     */
    public void onEvent(NewGoodsEvent event) {
        String qualtyNameEvent = event.qualtyNameEvent;
        qualityId = event.qualityIdEvent;
        pageCount = 1;
        goodsList.clear();
        /* 获取商品的信息 */
        loadGoods(true, qualityId, false);

        qualityMode = "Towquality";
        newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null, context.getResources().getDrawable(R.mipmap.chevron_open_icon_sel), null);
        Logger.logError("hdfdfgffgdfgdf", qualtyNameEvent);
        Logger.logError("dssdsffsdsfdsdf", qualityId);
    }

    /**
     * The qualityId parameter shadows the field, and every caller here passes the field. reset
     * true replaces goodsList with the reply and false appends to it; silent true skips the
     * loading dialog.
     */
    public void loadGoods(final boolean reset, long qualityId, final boolean silent) {

        requestUrl = AppConstants.baseUrl + "sample/getSampleList";

        Map<String, String> params = new HashMap<>();

        // With a filter set, the category URL is used and the drawer's values are added. The
        // sortType, pageCount and qualityId puts that follow run after putAll, so they override
        // any same-named keys from the drawer.
        if (categoryParams != null) {
            requestUrl = AppConstants.baseUrl + "goods/v41/getClassitfyProductlist";
            params.put("pageCount", "" + pageCount);
            params.put("sortType", "" + sortType);
            if (categoryParams != null) {
                params.putAll(categoryParams);
            }
        }

        params.put("sortType", "" + sortType);

        params.put("pageCount", "" + pageCount);

        params.put("qualityId", "" + qualityId);

        Logger.logError("qiso111111", requestUrl);
        Logger.logError("sdffsdfsdfsdfdsfds", pageCount);
        Logger.logError("sasddsaads", params);

        // Sends params as a POST and returns at once; the callback methods run when the reply
        // arrives, with ApiListCallback typed to Goods.
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(requestUrl);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<Goods>(Goods.class) {

                    @Override
                    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
                        super.onBefore(request);
                        // Non-silent loads show the dialog; silent ones dismiss any dialog still
                        // up, since pull gestures show their own progress.
                        if (silent) {
                            loadingHelper.dismiss();
                        } else {
                            loadingHelper.show(context);
                        }
                    }

                    @Override
                    public void onAfter(List<Goods> goods, Exception e) {
                        // onAfter takes the list and an exception and dismisses the dialog
                        // whatever they hold.
                        super.onAfter(goods, e);
                        loadingHelper.dismiss();
                    }

                    @Override
                    public void onSuccess(List<Goods> goods, Call call, Response response) {
                        // Ends the pull animation before the list is touched.
                        newClassicFrameLayout.refreshComplete();
                        Logger.logError("xbxccdfdsfsd", goods);

                        // A load-more that returns null or no items shows a toast and returns
                        // before pageCount++, so the next pull-up asks for the same page. For
                        // example, with pageCount 3 an empty reply leaves it at 3.
                        if (reset) {
                            goodsList.clear();
                        } else {
                            if (goods == null || goods.isEmpty()) {
                                ImageLoaderHelper.showToast("已经到底部了");
                                return;
                            }
                        }
                        // Raised after a reset too, so once a refresh delivers page 1, the next
                        // load-more asks for page 2.
                        pageCount++;
                        if (goods != null) {
                            goodsList.addAll(goods);
                        }
                        // Notifies the adapter matching the last request's URL: gridAdapter for
                        // the sample list, presellAdapter for the category URL.
                        if (requestUrl.equals(AppConstants.baseUrl + "sample/getSampleList")) {
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            presellAdapter.notifyDataSetChanged();
                        }
                    }

                });

    }
}
