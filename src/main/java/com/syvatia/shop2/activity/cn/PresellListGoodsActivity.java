/*
 * Shows a paged goods grid for the entry kind named in the launching intent, with sort tabs, a
 * one- or two-column switch, pull-to-refresh, load-more and a right-side filter drawer. onCreate
 * builds the adapter and the refresh handler, whose delayed autoRefresh makes the first request.
 * Reloads go either to searchGoods, which fills goodsBeanList from keyword search when kindMode is
 * "categoryName", or to loadGoods, which picks an endpoint from the drawer filter or brandMode and
 * fills goodsList. Sort taps, the filter callback and quality events from EventBus reset pageIndex
 * to 1 and reload, and each applied page advances it. sortType, qualityId, filterParams and
 * pageIndex are shared state that both loaders read.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.GoodsGridAdapter2;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PageNumView;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.fragment.cn.PreselListRightFragment;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.model.cn.NewSeek;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//  商品列表
public class PresellListGoodsActivity extends ActivityBase {
    @Bind(R.id.new_goods_gridView)
    GridView newGoodsGridView;
    @Bind(R.id.goods_list_back)
    ImageButton goodsListBack;
    @Bind(R.id.goods_list_chosetext)
    TextView goodsListChosetext;

    @Bind(R.id.new_goods_toplayout)
    LinearLayout newGoodsToplayout;
    @Bind(R.id.new_goods_multiple_tv)
    TextView newGoodsMultipleTv;
    @Bind(R.id.new_goods_sell_tv)
    TextView goods_sellTv;
    @Bind(R.id.new_goods_pic_tv)
    TextView newGoodsPicTv;
    @Bind(R.id.new_goods_pic_click_layout)
    LinearLayout newGoodsPicClickLayout;
    @Bind(R.id.new_goods_quality_tv)
    TextView newGoodsQualityTv;
    @Bind(R.id.new_goods_quality_layout)
    LinearLayout newGoodsQualityLayout;
    @Bind(R.id.new_goods_btn_tvs)
    TextView newGoodsBtnTv;
    @Bind(R.id.new_goods_btn_layout)
    LinearLayout newGoodsBtnLayout;
    @Bind(R.id.new_goods_gridViewTabLayout)
    LinearLayout newGoodsGridViewTabLayout;
    /**
     * Holds the brand and company rows that searchGoods rebuilds from each response.
     */
    @Bind(R.id.addLayout)
    LinearLayout supplier_list;
    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById, and the drawer must exist
     * before toggleFilterDrawer is used.
     */
    DrawerLayout drawerLayout;
    @Bind(R.id.new_emptyView)
    ViewGroup emptyView;
    @Bind(R.id.new_classicFrameLayout)
    PtrClassicFrameLayout newClassicFrameLayout;

    @Bind(R.id.search_icon_goods)
    ImageView searchIconGoods;
    @Bind(R.id.autoText_goods)
    TextView autoTextGoods;
    @Bind(R.id.clear_text_goods)
    ImageView clearTextGoods;
    @Bind(R.id.pageNumView)
    PageNumView pageNumView;

    @Bind(R.id.search_rl_goods)
    RelativeLayout searchRlGoods;

    /**
     * The four sort tabs, built in initRefreshHandler; clickPageViewTabs marks only the tapped one
     * as selected. The column toggle is not part of this list.
     */
    List<View> tabViews;

    /**
     * Handles the four sort tabs and the column toggle. It updates the sort or column state,
     * rebuilds the adapter for the current column count, resets the icons of the tabs that were
     * not tapped and reloads from page 1. Each reload here passes false for cancelLastRequest, so
     * loadGoods shows the loading dialog.
     */
    @OnClick({R.id.new_goods_sell_tv, R.id.new_goods_pic_click_layout, R.id.new_goods_quality_layout, R.id.new_goods_multiple_tv
            , R.id.new_goods_btn_layout})
    void clickPageViewTabs(View view) {
        switch (view.getId()) {
            case R.id.new_goods_multiple_tv://默认的排序
                // Tapping the default tab while it is already active returns at once, with no
                // adapter rebuild and no reload; the sales tab behaves the same way.
                if (sortType == 1) {
                    return;
                }
                // Leaving quality sort resets its order and clears the chosen quality, so the next
                // request sends qualityId 0.
                qualityOrder = "Onequality";
                qualityId = 0;
                sortType = 1;
                break;
            case R.id.new_goods_sell_tv://销量排序
                if (sortType == 3) {
                    return;
                }
                qualityOrder = "Onequality";
                qualityId = 0;
                sortType = 3;
                break;
            case R.id.new_goods_pic_click_layout://价格排序 切换升降序
                // The order flips only on a repeat tap; the first tap from another sort keeps the
                // stored sortOrder. Starting from Ascending and sortType 1, a first tap gives
                // sortType 2 with the mr2 icon, a second flips to Descending and gives 4 with mr3,
                // and a third returns to 2. sortOrder is never reset, so after price 4 and then
                // sales, the next price tap gives 4 again.
                if (sortType == 2 || sortType == 4) {
                    if (sortOrder.equals("Descending")) {
                        sortOrder = "Ascending";
                    } else {
                        sortOrder = "Descending";
                    }
                }
                qualityOrder = "Onequality";
                qualityId = 0;
                int res;
                if (sortOrder.equals("Descending")) {
                    sortType = 4;
                    res = R.mipmap.price_px_mr3;
                } else {
                    sortType = 2;
                    res = R.mipmap.price_px_mr2;
                }
                newGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(res), null);
                break;
            case R.id.new_goods_quality_layout://质压排序 切换升降序
                // Works like the price tab. The first tap keeps qualityOrder, which the other tabs
                // reset to "Onequality", so it shows the down icon; a repeat tap toggles it. Only
                // the "Towquality" state opens the quality popup under the tab row. qualityId is
                // not touched here; onEvent sets it.
                if (sortType == 5) {
                    if (qualityOrder.equals("Onequality")) {
                        qualityOrder = "Towquality";
                    } else {
                        qualityOrder = "Onequality";
                    }
                }
                int red;
                sortType = 5;
                if (qualityOrder.equals("Onequality")) {
                    red = R.mipmap.backdown;
                } else {
                    red = R.mipmap.backup;
                    qualityPopup.showAt(newGoodsGridViewTabLayout);
                }

                newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(red), null);
                Logger.logError("gdsdgsgdsd", qualityId);
                break;
            case R.id.new_goods_btn_layout://小图大图
                // Flips the column state; the code below reads this selection, with selected
                // meaning two columns and unselected meaning one.
                newGoodsBtnLayout.setSelected(!newGoodsBtnLayout.isSelected());
                break;

            default:

                break;
        }
        // Both branches build a new adapter because the item layout depends on the column count.
        // Keyword mode wraps goodsBeanList; every other mode wraps goodsList together with
        // kindMode and brandMode.
        if (newGoodsBtnLayout.isSelected()) {

            // The column toggle is excluded, so switching layouts keeps the current sort tab
            // highlighted.
            if (view.getId() != R.id.new_goods_btn_layout) {
                for (int i = 0; i < tabViews.size(); i++) {
                    View tab = tabViews.get(i);
                    tab.setSelected(tab == view);
                }
            }


            newGoodsBtnTv.setText("小图");
            columnCount = 2;
            newGoodsGridView.setNumColumns(columnCount);
            if ("categoryName".equals(kindMode)){
                goodsAdapter = new GoodsGridAdapter2(context, R.layout.new_goods_presell_gridview_item, columnCount, goodsBeanList);
            }else {
                goodsAdapter = new GoodsGridAdapter2(context, R.layout.new_goods_presell_gridview_item, columnCount, goodsList, kindMode, brandMode);
            }

        } else {

            if (view.getId() != R.id.new_goods_btn_layout) {
                for (int i = 0; i < tabViews.size(); i++) {
                    View tab = tabViews.get(i);
                    tab.setSelected(tab == view);
                }
            }

            newGoodsBtnTv.setText("大图");
            columnCount = 1;
            newGoodsGridView.setNumColumns(columnCount);
            if ("categoryName".equals(kindMode)){
                goodsAdapter = new GoodsGridAdapter2(context, R.layout.new_gridview_item_listgoods, columnCount, goodsBeanList);
            }else {
                goodsAdapter = new GoodsGridAdapter2(context, R.layout.new_gridview_item_listgoods, columnCount, goodsList, kindMode, brandMode);
            }
        }

        newGoodsGridView.setAdapter(goodsAdapter);


        // 价格图标复位
        if (view.getId() != R.id.new_goods_pic_click_layout && view.getId() != R.id.new_goods_btn_layout) {
            // The price icon returns to its neutral image whenever another sort tab is tapped; the
            // column toggle leaves both sort icons unchanged.
            newGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_px_mr1), null);
        }
        // 质压图标复位
        if (view.getId() != R.id.new_goods_quality_layout && view.getId() != R.id.new_goods_btn_layout) {
            newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.backchevron), null);
        }

        // Any sort or layout change restarts at page 1 and drops the drawer filter, so the
        // following pages come from the mode's own endpoint rather than the filtered one.
        pageIndex = 1;
        //全部资源重新加载
        if ("categoryName".equals(kindMode)){
            filterParams = null;
            goodsBeanList.clear();
            searchGoods(true, qualityId, false);
        }else {
            filterParams = null;
            goodsList.clear();
            loadGoods(true, qualityId, false);
        }
        Logger.logError("hrfdhfdfhdffh", sortType);
        Logger.logError("sdsdsdsdsdsfdsf", qualityId);

    }

    // 1 综合, 2 价格升序, 3 销量, 4 价格降序, 5 质压
    public int sortType = 1;

    /**
     * Routes the header controls: back closes the activity, the filter text toggles the drawer,
     * the clear icon opens Scan_QR_CodeActivity and the search bar opens SearchActivity. After the
     * switch, every click, handled or not, is reported to the analytics SDK.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_list_back:
                finish();
                break;
            case R.id.goods_list_chosetext://筛选
                toggleFilterDrawer();
                break;

            case R.id.clear_text_goods:
                Intent new_intent = new Intent(getApplication(), Scan_QR_CodeActivity.class);
                startActivity(new_intent);
                break;

            case R.id.search_rl_goods:

                Intent intent = new Intent(getApplication(), SearchActivity.class);
                startActivity(intent);

                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 打开或关闭右侧筛选抽屉
    public void toggleFilterDrawer() {


        // onCreate locks the drawer closed, which blocks only the swipe gesture; that lock mode
        // still allows these programmatic calls to open and close it. drawerLayout must already be
        // set by onCreate.
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }

    }

    /**
     * Backing list for every non-keyword mode. loadGoods and the adapter share this one instance,
     * which is cleared and refilled in place and never reassigned after onCreate.
     */
    private ArrayList<Goods> goodsList;
    private GoodsGridAdapter2 goodsAdapter;
    /**
     * Backing list for keyword mode, filled by searchGoods; onEvent also clears it before
     * reloading.
     */
    private ArrayList<NewSeek.GoodsListBean> goodsBeanList;
    /**
     * Read from the same "Kind_IfBrand" extra as brandMode; the value "categoryName" selects
     * keyword search.
     */
    public String kindMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resize mode shrinks the window when the soft keyboard appears, instead of letting the
        // keyboard cover the content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_presell_list);
        // Binding has to follow setContentView, because the binder looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; onEvent receives quality changes only while
        // this registration holds.
        EventBus.getDefault().register(this);
        context = this;

        goodsBeanList = new ArrayList<>();
        goodsList = new ArrayList<>();

        // Read before any adapter is built, because the non-keyword adapters take brandMode.
        brandMode = getIntent().getStringExtra("Kind_IfBrand");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        FrameLayout frameLayout = (FrameLayout) drawerLayout.findViewById(R.id.home_slider_fl);

        // Users cannot swipe the drawer open, so toggleFilterDrawer is the only way to open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // After a configuration change the fragment manager has already restored the fragment into
        // home_slider_fl. Reusing it avoids adding a second copy, and the listener is set again in
        // either case so that this activity instance receives the callbacks.
        rightFragment = (PreselListRightFragment) getSupportFragmentManager().findFragmentById(R.id.home_slider_fl);
        final boolean fragmentRestored = rightFragment != null;
        if (!fragmentRestored) {
            rightFragment = new PreselListRightFragment();
        }
        rightFragment.setFilterListener(new PreselListRightFragment.OnFilterListener() {
            @Override
            public void onFilter(Map<String, String> params) {
                toggleFilterDrawer();

                // A non-null filterParams sends loadGoods to the filtered endpoint and makes
                // refresh and load-more use loadGoods even in keyword mode. The adapter is rebuilt
                // over goodsList, with the item layout chosen by the current column count.
                filterParams = params;

                goodsAdapter = new GoodsGridAdapter2(context, columnCount == 2 ? R.layout.new_goods_presell_gridview_item : R.layout.new_gridview_item_listgoods, columnCount, goodsList, kindMode, brandMode);

                newGoodsGridView.setAdapter(goodsAdapter);
                pageIndex = 1;
                loadGoods(true, qualityId, false);

            }


        });
        if (!fragmentRestored) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_slider_fl, rightFragment).commit();
        }

        // 抽屉宽度为屏幕宽度的 80%
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) frameLayout.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 1080 * 8 / 10 = 864 pixels; the integer
        // division truncates any remainder.
        int drawer_layout = ScreenUtils.getScreenWidth(this);
        params.width = drawer_layout * 8 / 10;
        frameLayout.setLayoutParams(params);

        kindMode = getIntent().getStringExtra("Kind_IfBrand");
        newGoodsGridView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条


        Logger.logError("fdhdffdfdfgfd", kindMode);
        // columnCount starts at 2, matching the selected layout button set in initRefreshHandler.
        if (columnCount == 2) {
            // Two columns get 10 pixels of spacing in both directions; the one-column branch sets
            // no spacing.
            newGoodsGridView.setNumColumns(columnCount);
            newGoodsGridView.setVerticalSpacing(10);
            newGoodsGridView.setHorizontalSpacing(10);
            if ("categoryName".equals(kindMode)){
                goodsAdapter = new GoodsGridAdapter2(context,R.layout.new_goods_presell_gridview_item, columnCount, goodsBeanList);
            }else {
                goodsAdapter = new GoodsGridAdapter2(context,R.layout.new_goods_presell_gridview_item, columnCount, goodsList, kindMode, brandMode);
            }
        }else if (columnCount == 1){
            newGoodsGridView.setNumColumns(columnCount);
            if ("categoryName".equals(kindMode)){
                goodsAdapter = new GoodsGridAdapter2(context,R.layout.new_gridview_item_listgoods, columnCount, goodsBeanList);
            }else {
                goodsAdapter = new GoodsGridAdapter2(context,R.layout.new_gridview_item_listgoods, columnCount, goodsList, kindMode, brandMode);
            }


        }

        newGoodsGridView.setAdapter(goodsAdapter);

        // The empty view shows whenever the adapter has no items, including the time before the
        // first response arrives.
        newGoodsGridView.setEmptyView(emptyView);
        // The first load starts from here, because initRefreshHandler schedules the automatic
        // refresh.
        initRefreshHandler();

        pageNumView.setAdapterView(newGoodsGridView);

        String url = AppConstants.baseUrl + "goodsQuality/getQualityList";

        // The popup loads its options from the quality list endpoint; clickPageViewTabs opens it
        // in the second quality state.
        qualityPopup = new SupplierSortPopup2(context, url);
    }

    SupplierSortPopup2 qualityPopup;

    // 设置下拉刷新和上拉加载
    public void initRefreshHandler() {
        // Both checks test the grid rather than the content view passed in, so a pull-down starts
        // only when the grid is at its top and a pull-up only when it is at its bottom.
        newClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, newGoodsGridView,
                        footer);

            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {


                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, newGoodsGridView, header);


            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more keeps pageIndex, which the last applied page already advanced. Keyword
                // mode uses searchGoods unless a drawer filter is active.
                if ("categoryName".equals(kindMode) && filterParams == null){
                    searchGoods(false, qualityId, true);
                }else {
                    loadGoods(false, qualityId, true);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull-down always restarts at page 1. Passing true for cancelLastRequest makes
                // loadGoods dismiss the loading dialog instead of showing it, since the header
                // already shows progress.
                pageIndex = 1;


                if ("categoryName".equals(kindMode) && filterParams == null) {
                    searchGoods(true, qualityId, true);
                }else {
                    loadGoods(true, qualityId, true);
                }
                Logger.logError("gfnbffgbfgbfg",qualityId);
            }
        });

        PullToRefreshHeader header = new PullToRefreshHeader(this);
        newClassicFrameLayout.setHeaderView(header);
        newClassicFrameLayout.addPtrUIHandler(header);


        // autoRefresh drives the pull-down path, so the activity's first request goes through
        // onRefreshBegin exactly like a later pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newClassicFrameLayout.autoRefresh();

            }
        }, 200);

        // 排序选项
        tabViews = Arrays.asList(newGoodsMultipleTv, goods_sellTv, newGoodsPicClickLayout, newGoodsQualityLayout);
        // 默认的排序
        tabViews.get(0).setSelected(true);
        // A selected column toggle means two columns, which matches columnCount's starting value
        // of 2.
        newGoodsBtnLayout.setSelected(true);




    }


    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding on to the destroyed activity or delivering
        // events to it.
        EventBus.getDefault().unregister(this);

    }

    /**
     * The quality filter, sent as qualityId by searchGoods and by several loadGoods branches.
     * onEvent sets it, and the default, sales and price tabs reset it to 0.
     */
    long qualityId;

    /**
     * EventBus calls this method by its onEvent name with the quality that was picked. It restarts
     * at page 1 and sets qualityOrder to the second state with the down icon. If sortType is
     * already 5, the next quality tap therefore goes back to the first state without reopening the
     * popup.
     */
    public void onEvent(NewGoodsEvent event) {//质压选择变化,重新加载

        String qualtyNameEvent = event.qualtyNameEvent;

        qualityId = event.qualityIdEvent;
        pageIndex = 1;

        goodsBeanList.clear();
        if ("categoryName".equals(kindMode)) {
            searchGoods(true, qualityId, false);
        }else {
            loadGoods(true, qualityId, false);
        }
        qualityOrder = "Towquality";
        newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.backdown), null);

        Logger.logError("hdfdfgffgdfgdf", qualtyNameEvent);
        Logger.logError("dssdsffsdsfdsdf", qualityId);

    }

    String brandMode;

    // 按入口类型加载商品列表
    public void loadGoods(boolean isRefresh, long qualityId, boolean cancelLastRequest) {
        // A missing extra becomes an empty string, and that string is what goes into the id
        // parameter.
        kindId = getIntent().getStringExtra("Kind_Id");
        if (kindId == null) {
            kindId = "";
        }
        if (brandMode == null) {
            brandMode = "";
        }

        String url = null;
        Map<String, String> params = new HashMap<>();

        // An active drawer filter takes priority over brandMode. Its entries are added after
        // pageCount and sortType, so a filter key with either name overrides the paging or sort
        // value.
        if (filterParams != null){
            url = AppConstants.baseUrl + "goods/v41/getClassitfyProductlist";
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);
            if (filterParams != null) {
                params.putAll(filterParams);
            }
        } else if ("userTicketId".equals(brandMode) || "actFullId".equals(brandMode)) {
            // A userTicketId entry sends the id as ticketId; an actFullId entry sends it as
            // actFullId to the v12 path. Both add paging, sort and quality parameters.
            if ("userTicketId".equals(brandMode)) {
                params.put("ticketId", kindId);
                url = AppConstants.baseUrl + "ticket/getTicketAllGoods";
            } else {
                params.put("actFullId", kindId);
                url = AppConstants.baseUrl + "ticket/v12/getTicketAllGoods";
            }
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);
            params.put("qualityId", "" + qualityId);
        } else if ("categoryId".equals(brandMode)) {
            url = AppConstants.baseUrl + "esSearch/category";
            params.put("categoryId", kindId);
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);
            params.put("qualityId", "" + qualityId);
            // Category mode also switches the adapter into batch mode before the request is sent.
            goodsAdapter.enableBatchMode();
        } else if ("countryId".equals(brandMode)) {
            //            国家地区列表
            url = AppConstants.baseUrl + "brandZone/getGoodsByCountryId";

            params.put("countryId", kindId);
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);
            params.put("qualityId", "" + qualityId);
        } else if ("brandId".equals(brandMode)) {
            // The brandId and brandName branches send no qualityId.
            url = AppConstants.baseUrl + "goods/v41/getClassitfyProductlist";

            params.put("brandId", kindId);
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);

        } else if ("IfRecommend".equals(brandMode)) {
            // kindId chooses the list: "1" sets ifRecommend, while "2" and "3" use the presell
            // endpoint with kindId as supplyType. Paging, sort and quality parameters are added
            // after the switch.
            switch (kindId) {
                case "1":
                    url = AppConstants.baseUrl + "goods/v41/getClassitfyProductlist";
                    params.put("ifRecommend", "1");
                    break;
                case "2":
                    url = AppConstants.baseUrl + "goods/v41/getpresellProductlist";
                    params.put("supplyType", kindId);
                    break;
                case "3":
                    url = AppConstants.baseUrl + "goods/v41/getpresellProductlist";
                    params.put("supplyType", kindId);
                    break;
                default:
                    break;
            }
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);
            params.put("qualityId", "" + qualityId);
        } else if ("brandName".equals(brandMode)) {

            url = AppConstants.baseUrl + "goods/getGoodsByBrandMess";

            params.put("brandNissen", kindId);
            params.put("pageCount", "" + pageIndex);
            params.put("sortType", "" + sortType);

        }



        Logger.logError("qiso111111", url);
        Logger.logError("sdffsdfsdfsdfdsfds", pageIndex);
        Logger.logError("sasddsaads", params);

        // Each call takes a new sequence number, and the response handler compares it with loadSeq
        // so that only the latest request's page is applied. For example, a refresh takes 5 and a
        // load-more then takes 6; if the refresh response arrives afterwards, it is dropped.
        final int requestSeq = ++loadSeq;
        PostRequest postRequest = OkHttpUtils.post(url);
        postRequest.params(params).execute(new ApiListCallback<Goods>(Goods.class) {
            @Override
            public void onAfter(List<Goods> result, Exception e) {
                // Runs after the request succeeds or fails, so the dialog that onBefore may have
                // shown gets closed.
                loadingHelper.dismiss();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The pull-to-refresh paths pass true and get no dialog; sort taps, quality events
                // and the filter callback pass false and show one.
                if (cancelLastRequest) {
                    loadingHelper.dismiss();
                } else {
                    loadingHelper.show(context);
                }
            }

            @Override
            public void onSuccess(List<Goods> result, Call call, Response response) {
                // Called before the stale check, so the pull header stops even when the response
                // is then dropped.
                newClassicFrameLayout.refreshComplete();
                if (requestSeq != loadSeq) {
                    return;
                }
                Logger.logError("xbxccdfdsfsd", result);

                // A refresh replaces the whole list. For load-more, an empty page ends the list: a
                // toast shows and pageIndex is not advanced, so the next load-more asks for the
                // same page again.
                if (isRefresh) {
                    goodsList.clear();
                } else {
                    if (result == null || result.isEmpty()) {
                        ImageLoaderHelper.showToast("已经到底部了");
                        return;
                    }
                }
                // pageIndex holds the next page to request: a refresh sent with 1 leaves it at 2,
                // so the following load-more asks for page 2.
                pageIndex++;
                goodsList.addAll(result);
                goodsAdapter.notifyDataSetChanged();

                // The total count comes on the first item of the page and is passed to the page
                // indicator.
                if (result != null && result.size() > 0) {

                    Goods goods = result.get(0);
                    if (goods.totalCount != null) {
                        pageNumView.setDataCount(Integer.parseInt(goods.totalCount));
                    }
                }
                Logger.logError("fddffgfgfdngm", goodsList);
                // Sends a broadcast with the "search" action when brandMode is "categoryName".
                if ("categoryName".equals(brandMode)) {
                    Intent intent = new Intent();
                    intent.setAction("search");
                    context.sendBroadcast(intent);

                }
            }
        });
    }

    /**
     * One helper shared by all loadGoods calls, so a later call can dismiss a dialog that an
     * earlier call showed.
     */
    LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * The last sequence number handed out by loadGoods; only loadGoods reads or changes it.
     */
    private int loadSeq;
    /**
     * Set by the drawer callback and cleared by clickPageViewTabs. While it is non-null, loadGoods
     * uses the filtered endpoint, and refresh and load-more go through loadGoods.
     */
    Map<String, String> filterParams;
    PreselListRightFragment rightFragment;


    /**
     * The next page to request, starting at 1; every reload sets it back to 1, and each applied
     * page adds one.
     */
    int pageIndex = 1;
    /**
     * The price order; it flips only on a repeat price tap and is kept when another sort is
     * chosen.
     */
    private String sortOrder = "Ascending";
    private String qualityOrder = "Onequality";


    /**
     * Either 1 or 2. clickPageViewTabs sets it from the column toggle, and the filter callback
     * picks the item layout from it.
     */
    private int columnCount = 2;

    String kindId;

    /**
     * Adds one row per brand to supplier_list. Nothing here clears the container; searchGoods
     * clears it before each response's rows are added.
     */
    public void addBrandViews(NewSeek seek) {
        //        动态布局
        for (int i = 0; i < seek.brandList.size(); i++) {
            // Inflating with the container as parent but without attaching gives the row the
            // container's layout params; addView attaches it afterwards.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.activity_list_goods_bake_item, supplier_list, false);
            MyImageView MyImageView = (MyImageView) view.findViewById(R.id.new_goods_list_MyImageView);
            TextView supplier = (TextView) view.findViewById(R.id.new_goods_supplier);
            TextView authentication = (TextView) view.findViewById(R.id.new_goods_supplier_authentication);
            NewSeek.BrandListBean brandListBean = seek.brandList.get(i);


            ImageLoader2.loadImage(brandListBean.logoImg, MyImageView);

            supplier.setText(brandListBean.brandName);
            // The approve flag chooses between the two status labels shown under the name.
            if (brandListBean.approve) {
                authentication.setText("认证");
            } else {
                authentication.setText("未认证");
            }

            supplier_list.addView(view);

            Logger.logError("gfgffdf",brandListBean.brandName);
            Logger.logError("dsadssddas",seek.brandList.size());

        }

    }

    /**
     * Fills the same row layout as addBrandViews, using companyList with the store image and the
     * company name. It appends without clearing, so searchGoods calls it after clearing the
     * container and after adding any brand rows.
     */
    public void addCompanyViews(NewSeek seek) {
        //        动态布局

        for (int i = 0; i < seek.companyList.size(); i++) {
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_list_goods_bake_item, supplier_list, false);
            MyImageView MyImageView = (MyImageView) view.findViewById(R.id.new_goods_list_MyImageView);
            TextView supplier = (TextView) view.findViewById(R.id.new_goods_supplier);
            TextView authentication = (TextView) view.findViewById(R.id.new_goods_supplier_authentication);

            NewSeek.CompanyListBean companyListBean = seek.companyList.get(i);


            ImageLoader2.loadImage(companyListBean.storeImg, MyImageView);

            supplier.setText(companyListBean.companyName);

            Logger.logError("dsadassdadsa",companyListBean.brandName);
            if (companyListBean.approve) {
                authentication.setText("认证");
            } else {
                authentication.setText("未认证");
            }

            supplier_list.addView(view);
        }

    }

    // 按关键词搜索商品
    public void searchGoods(boolean isRefresh, long qualityId, boolean cancelLastRequest) {

        // In keyword mode the Kind_Id extra carries the search text, and Kind_IfBrand is read
        // again for the broadcast check at the end.
        String cangue = getIntent().getStringExtra("Kind_Id");
        String brandNissen = getIntent().getStringExtra("Kind_IfBrand");

        Map<String, String> params = new HashMap<>();

        String url = null;
        url = AppConstants.baseUrl + "esSearch/indexSearch";
        params.put("searchContent", cangue);
        params.put("pageCount", "" + pageIndex);
        params.put("sortType", "" + sortType);
        params.put("qualityId", "" + qualityId);

        Logger.logError("fgdsvsddsffds", params);
        PostRequest postRequest = OkHttpUtils.post(url);
        // One response bean carries the brand rows, the company rows and the goods page together.
        postRequest.params(params).execute(new DialogApiBeanCallback<NewSeek>(context, NewSeek.class) {
            @Override
            public void onSuccess(NewSeek result, Call call, Response response) {

                // Returns before any paging change.
                if (result == null) {
                    ImageLoaderHelper.showToast("没有该搜索数据");
                    newClassicFrameLayout.refreshComplete();
                    return;
                }
                // The brand and company rows are rebuilt from every response, load-more pages
                // included. When both lists have entries, brands come first; when neither has any,
                // the container is hidden.
                supplier_list.removeAllViews();
                if (result.brandList.size() > 0 || result.companyList.size() > 0) {
                    supplier_list.setVisibility(View.VISIBLE);

                    if (result.brandList.size() > 0 && result.companyList.size() <= 0){
                        addBrandViews(result);
                    }else if (result.companyList.size() > 0 && result.brandList.size() <= 0){
                        addCompanyViews(result);

                    }else {
                        addBrandViews(result);
                        addCompanyViews(result);
                    }


                } else {

                    supplier_list.setVisibility(View.GONE);
                }
                newClassicFrameLayout.refreshComplete();
                Logger.logError("xbxccdfdsfsd", result);

                // Follows the same paging rules as loadGoods: a refresh replaces the list, an
                // empty load-more page shows a toast and leaves pageIndex unchanged, and any other
                // page advances it.
                if (isRefresh) {

                    goodsBeanList.clear();
                } else {
                    List<NewSeek.GoodsListBean> GoodsListBean = result.goodsList;

                    if (GoodsListBean == null || GoodsListBean.isEmpty()) {

                        ImageLoaderHelper.showToast("已经到底部了");
                        return;
                    }
                }

                pageIndex++;
                goodsBeanList.addAll(result.goodsList);
                goodsAdapter.notifyDataSetChanged();

                List<NewSeek.GoodsListBean> GoodsListBean = result.goodsList;

                if (GoodsListBean != null && result.goodsList.size() > 0) {

                    NewSeek.GoodsListBean goods = result.goodsList.get(0);
                    if (goods.totalCount != null) {
                        pageNumView.setDataCount(Integer.parseInt(goods.totalCount));
                    }
                }
                Logger.logError("fddffgfgfdngm", goodsBeanList);
                // Every caller here checks that kindMode, read from the same extra as brandNissen,
                // is "categoryName", so each page that gets past the checks above sends the
                // "search" broadcast.
                if ("categoryName".equals(brandNissen)) {
                    Intent intent = new Intent();
                    intent.setAction("search");
                    context.sendBroadcast(intent);

                }

            }
        });
    }
}
