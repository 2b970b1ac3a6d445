/*
 * Shows one seller's storefront: a header with logo, name, collection count, coupons and scrolling
 * announcements, three top tabs (home, all goods, new goods) and a sortable, filterable goods grid
 * with pull-to-refresh paging. onCreate reads companyId from the launching intent and prepares the
 * tab and sort lists in setupViews before requesting the seller info. When that info arrives,
 * loadBrandInfo fills the header, starts the announcement carousel and calls loadGoods for the
 * first page. Every goods load goes through loadGoods and onGoodsLoaded, which share goodsList,
 * pageNumber, sortType, qualityId and currentTabId; callers reset pageNumber to 1 and clear
 * goodsList before a fresh load. A NewGoodsEvent posted on EventBus switches the grid to a
 * quality-report filter.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.adapter.cn.GoodsAdapter2;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.AutoVerticalScrollTextView;
import com.syvatia.shop2.customview.cn.BrandPopDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.customview.cn.TextCarousel;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.model.cn.BusinessHome;
import com.syvatia.shop2.model.cn.CompanyNewBean;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BusinessHomeActivity extends BaseActivity {

    public static final String CLASS_NAME = BusinessHomeActivity.class.getName();
    private GoodsAdapter2 goodsAdapter;
    private ArrayList<Goods> goodsList;
    /**
     * Only 1 and 2 are handled; onGoodsLoaded and the layout switch pick the item layout from this
     * value.
     */
    private int columnCount = 2; //每行显示几列，默认双列
    /**
     * 1-based page index sent as pageCount. With pageSize fixed at 20, pull-up compares
     * pageNumber*20 with goodsList.size() to decide whether another page can exist.
     */
    private int pageNumber = 1;
    /**
     * Read only when the price tab is tapped. It flips between Ascending and Descending and
     * decides whether sortType becomes 2 or 4.
     */
    private String sortOrder = "Ascending";
    /**
     * Sent to the server as sortType. clickPageViewTabs and onEvent set it to 1 for combined, 3
     * for best-selling, 2 for price ascending, 4 for price descending and 5 for the quality-report
     * filter.
     */
    private int sortType = 1;
    String userId;
    String userType;

    /**
     * Labels for the two collection states. collectionTv's selected flag is what decides the
     * state, and the label is always derived from it.
     */
    String collectedText = "已收藏";
    String uncollectedText = "  收藏  ";
    /**
     * Id of the selected top tab. loadGoods switches on it and sends a request only for
     * home_layout, all_bus_layout or new_bus_layout.
     */
    private int currentTabId;
    /**
     * Titles shown by the carousel; loadBrandInfo appends one per notice on each successful load.
     */
    ArrayList<CharSequence> announcements = new ArrayList<CharSequence>();
    private TextCarousel announcementScroller;

    /**
     * Set only in loadBrandInfo's success callback; the summary, coupon and announcement handlers
     * read from it.
     */
    private BusinessHome home;
    private List<BusinessHome.Brands> brands = new ArrayList<BusinessHome.Brands>();

    private View contentView;
    /**
     * Combined, best-selling and price views, in that order. clickPageViewTabs selects the entry
     * identical to the clicked view and deselects the others.
     */
    List<View> sortTabViews;
    private Context context;
    /**
     * Chosen quality report id from NewGoodsEvent. It is sent as qualityId only when greater than
     * 0, so 0 means no quality filter.
     */
    public long qualityId = 0;
    /**
     * Read from the intent in onCreate. It is sent as supplierId for the seller info, as
     * companyUserId for goods, and as contentId for collection requests.
     */
    String companyId = "";//商家的companyId
    @Bind(R.id.qualityListView)
    ListView listView;

    @Bind(R.id.qualityLayout)
    RelativeLayout qualityLayout;
    //下拉扫一扫的查询品牌
    @Bind(R.id.find_brand_scan)
    ImageButton findBrandScan;
    /**
     * topTabViews and tabIndicators are parallel: tabIndicators[i] is the underline for
     * topTabViews[i]. selectTab relies on both being built in the same order.
     */
    List<View> topTabViews;
    List<ImageView> tabIndicators;

    @Bind(R.id.rootView)
    LinearLayout mainRootView;  //主布局
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.scrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.gridView)
    GridView gridView;

    @Bind(R.id.all_bus_announcement_textView1)
    AutoVerticalScrollTextView all_bus_announcement_textView1;
    BrandPopDialog brandPopDialog;
    @Bind(R.id.home_layout)
    View homeLayout;
    @Bind(R.id.all_bus_layout)
    View allBusLayout;
    @Bind(R.id.new_bus_layout)
    View newBusLayout;

    @Bind(R.id.homeTv)
    TextView homeTv;
    @Bind(R.id.home_layout_select)
    ImageView homeLayoutSelect;
    @Bind(R.id.all_bus_select)
    ImageView allBusSelect;
    @Bind(R.id.new_bus_select)
    ImageView newBusSelect;

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.collection_tv)
    TextView collectionTv;
    @Bind(R.id.service_message)
    TextView service_Message;


    @Bind(R.id.icon)
    MyImageView icon;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.provingTv)
    TextView provingTv;
    @Bind(R.id.icon_bg)
    MyImageView iconBg;
    /**
     * Created on the first tap of the quality tab while sortType is already 5, then reused to
     * toggle between showing and hidden.
     */
    SupplierSortPopup2 qualityPopup;

    @Bind(R.id.people_collect)
    TextView peopleCollect;
    @Bind(R.id.coupon_Imv)
    ImageView couponImv;

    @Bind(R.id.all_bus_announcement)
    RelativeLayout all_bus_announcement;

    @Bind(R.id.sevenday_Layout)
    LinearLayout sevendayLayout;
    @Bind(R.id.business_full_reduction_rl)
    RelativeLayout businessFullReduction;
    @Bind(R.id.business_full_reduction_tv)
    TextView businessReductionTv;
    @Bind(R.id.bontomLayout)
    LinearLayout bontomLayout;
    @Bind(R.id.summary_layout)
    TextView summaryLayout;
    @Bind(R.id.gridViewTabLayout)
    LinearLayout gridViewTabLayout;
    @Bind(R.id.multiple_tv)
    TextView multipleTv;

    @Bind(R.id.sell_tv)
    TextView sellTv;
    @Bind(R.id.pic_tv)
    TextView picTv;

    @Bind(R.id.all_bus_announcement_textView)
    TextView all_bus_announcement_textView;
    @Bind(R.id.pic_click_layout)
    LinearLayout picClickLayout;


    @Bind(R.id.all_num_tv)
    TextView allNumTv;
    @Bind(R.id.all_num_tv_cn)
    TextView allNumTvCn;

    @Bind(R.id.new_num_tv)
    TextView newNumTv;
    @Bind(R.id.new_num_tv_cn)
    TextView newNumTvCn;

    @Bind(R.id.change_btn_tv)
    TextView changeBtnTv;
    @Bind(R.id.change_btn_layout)
    LinearLayout changeBtnLayout;
    @Bind(R.id.quality_tv)
    TextView qualityTv;

    private LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper();
    @OnClick(R.id.btn_back)
    void clickBtnBack(View v){
        onBackPressed();
    }


    @OnClick(R.id.search_btn)
    void onClickSearchBtn(){
        startActivity(new Intent(context, SearchActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//显示跳转动画

    }

    /**
     * Reacts only when logged in. onCreate shows this button only for userType "1".
     */
    @OnClick(R.id.service_message)
    void clickServiceMessage(View v){
        if(UserPreferences.isLoggedIn(context)){//检测登录状态
            PermissionHelper.checkCustomerServicePermission((Activity) context, null);
        }
    }
    /**
     * Passes the loaded BusinessHome as an extra keyed by its runtime class name, so the profile
     * screen has to read it back under that same key.
     */
    @OnClick(R.id.summary_layout)
    void clickSummaryLayout(View clickedView){     //商家简介
        Intent intent = new Intent();
        intent.setClass(context, BusinessHome_Company_ProfileActivity.class);
        intent.putExtra(home.getClass().getName(),home);
        startActivity(intent);
    }


    /**
     * The selected state and label flip before the server answers, and updateCollection flips them
     * back on error. Example: not collected, tap, so selected becomes true, the label becomes the
     * collected text and the collect endpoint is called.
     */
    @OnClick(R.id.collection_tv)
    void clickCollectionTv(View clickedView){     //收藏

        collectionTv.setSelected(!collectionTv.isSelected());
        collectionTv.setText(collectionTv.isSelected() ? collectedText: uncollectedText);
        ToastUtils.show( collectionTv.isSelected() ? "收藏成功" : "已取消收藏");
        updateCollection(companyId,collectionTv.isSelected());
    }
    //首页，全部商品，新品的监听
    @OnClick({R.id.home_layout, R.id.all_bus_layout, R.id.new_bus_layout,R.id.all_bus_announcement,R.id.scanBtn})
    void clickTopTabs(View clickedView){
        switch (clickedView.getId()){
            case R.id.home_layout:      //首页
                summaryLayout.setVisibility(View.VISIBLE);
                gridViewTabLayout.setVisibility(View.VISIBLE);
                sevendayLayout.setVisibility(View.GONE);
                selectTab(currentTabId == R.id.new_bus_layout, clickedView.getId());
                break;
            case R.id.all_bus_layout:   //全部商品
                gridViewTabLayout.setVisibility(View.VISIBLE);
                sevendayLayout.setVisibility(View.GONE);
                selectTab(currentTabId == R.id.new_bus_layout, clickedView.getId());
                break;
            case R.id.new_bus_layout:   //新品
                gridViewTabLayout.setVisibility(View.GONE);
                sevendayLayout.setVisibility(View.VISIBLE);
                // Entering new goods always reloads and forces two columns. The adapter built here
                // is replaced by onGoodsLoaded's None branch once data arrives.
                changeBtnTv.setText("小图");
                columnCount = 2;
                gridView.setNumColumns(columnCount);
                goodsAdapter = new GoodsAdapter2(context, R.layout.gridview_item_homerecommend, columnCount, goodsList);
                selectTab(true, clickedView.getId());
                break;
            case R.id.scanBtn:           //扫描

                startActivity(new Intent(getApplication(), Scan_QR_CodeActivity.class));
                break;
            case R.id.all_bus_announcement:
                Logger.logDebug("dsaadsdadsdsasd",announcementScroller.currentIndex);
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity","BusinessHomeActivity");
                // Opens the notice at the carousel's current index. That index matches
                // companyNoticeDTOs because loadBrandInfo builds the carousel lines from that list
                // in the same order.
                intent.putExtra("AnnouncementInformation", home.companyNoticeDTOs.get(announcementScroller.currentIndex).noticeId);
                startActivity(intent);

                break;
        }
    }


    @OnClick({R.id.sell_tv, R.id.multiple_tv, R.id.pic_click_layout,R.id.qualityLayout,R.id.change_btn_layout})
    void clickPageViewTabs(View clickedView){
        switch (clickedView.getId()){
            //销量最高
            case R.id.sell_tv:
                //防止重复点击
                if(sortType==3){
                    return;
                }
                sortType = 3;
                break;
            case R.id.multiple_tv://综合
                //防止重复点击
                if(sortType==1){
                    return;
                }
                sortType = 1;
                break;

             //价格筛选可以升序、降序
            case R.id.pic_click_layout:
                // The first tap on price keeps sortOrder as it is; only a tap while price is
                // already active (sortType 2 or 4) flips it. Example: sortType 1 with Ascending
                // gives sortType 2; the next tap gives Descending and sortType 4.
                if(sortType==2||sortType==4){
                    if(sortOrder.equals("Descending")){//降序
                        sortOrder = "Ascending";
                    }else{
                        sortOrder = "Descending";
                    }
                }
                int drawableId;
                if(sortOrder.equals("Descending")) {
                    drawableId = R.mipmap.price_px_mr3;
                    sortType = 4;
                } else {
                    drawableId = R.mipmap.price_px_mr2;
                    sortType = 2;
                }
                picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(drawableId), null);
                break;
            case R.id.qualityLayout://质检报告筛选
                // The first tap only switches to sortType 5 and reloads with the current
                // qualityId. Later taps while sortType is 5 open or close the popup, and the tail
                // still reloads page 1.
                if (sortType!=5){
                    qualityTv.setSelected(true);
                    sortType = 5;
                }else {
                    if(qualityPopup==null){
                        String url = AppConstants.baseUrl + "goodsQuality/getQualityList";
                        qualityPopup = new SupplierSortPopup2(context, url);
                    }
                    if(qualityPopup.isShowing()){
                        qualityPopup.dismissPopup();
                    }else {
                        qualityPopup.showAt(gridViewTabLayout);
                        qualityTv.setSelected(true);
                        // Stays disabled while the popup is up; onEvent enables it again.
                        qualityTv.setEnabled(false);
                    }
                }
                break;


            case R.id.change_btn_layout://切换：小图变成大图
                // Selected means two columns. The new adapter is set at once on the existing
                // goodsList, and the tail still reloads page 1.
                changeBtnLayout.setSelected(!changeBtnLayout.isSelected());
                if(changeBtnLayout.isSelected()){
                    changeBtnTv.setText("小图");
                    columnCount = 2;
                    gridView.setNumColumns(columnCount);
                    goodsAdapter = new GoodsAdapter2(context, R.layout.gridview_item_homerecommend, columnCount, goodsList);
                }else{
                    changeBtnTv.setText("大图");
                    columnCount = 1;
                    gridView.setNumColumns(columnCount);
                    goodsAdapter = new GoodsAdapter2(context, R.layout.gridview_item_listgoods, columnCount, goodsList);
                }
                gridView.setAdapter(goodsAdapter);
                break;
        }
        //价格筛选
        if(clickedView.getId()!=R.id.pic_click_layout & clickedView.getId()!=R.id.change_btn_layout){
            picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_px_mr1), null);
        }

        //切换需求，不要设置为SeLect
        if(clickedView.getId()!=R.id.change_btn_layout){
            //清理状态
            for (int i=0; i<sortTabViews.size(); i++ )
            {
                View sortTabView = sortTabViews.get(i);
                sortTabView.setSelected(sortTabView==clickedView);
            }

        }
        //质检报告筛选
        if (sortType!=5){
            qualityTv.setSelected(false);
        }

        // Every path reaching here restarts paging with an empty list and sortKey None, so
        // onGoodsLoaded rebuilds the adapter.
        pageNumber=1;
        goodsList.clear();
        loadGoods("None");
    }



    //获取信息
    public void loadGoods(final String sortKey)
    {
        gridView.setVisibility(View.VISIBLE);
        //首页与全部商品使用同一个请求
        switch (currentTabId){
            case R.id.all_bus_layout: //全部商品
            case R.id.home_layout:    //首页
                // Example: companyId 12, pageNumber 2, sortType 4 and qualityId 0 give
                // esSearch/company?companyUserId=12&pageCount=2&pageSize=20&sortType=4&uid=
                // followed by the app uid, with no qualityId.
                String url = AppConstants.baseUrl + "esSearch/company";
                StringBuilder builder = new StringBuilder();
                builder.append(url);
                builder.append("?companyUserId=");
                builder.append(companyId);
                builder.append("&pageCount=");
                builder.append(pageNumber);
                builder.append("&pageSize=");
                builder.append(20);
                builder.append("&sortType=");
                builder.append(sortType);

                builder.append("&uid=");
                builder.append(ImageLoaderApplication.getUid());

                if (qualityId > 0) {
                    builder.append("&qualityId=");
                    builder.append(qualityId);
                }

                OkHttpUtils.get(builder.toString()).execute(new DialogApiListCallback<Goods>(context, Goods.class) {
                    @Override
                    public void onSuccess(List<Goods> goods, Call call, Response response) {
                        // A null list skips onGoodsLoaded, so the grid and refresh state are left
                        // unchanged.
                        if (goods == null)
                            return;
                        onGoodsLoaded(sortKey, goods);
                    }
                });
                break;

            case R.id.new_bus_layout: //新品
                // New goods are neither paged nor sorted. One request returns the seven-day and
                // thirty-day groups, which are joined with the seven-day items first.
                String urlNew = AppConstants.baseUrl + "esSearch/companyNew?companyUserId="+companyId;
                OkHttpUtils.get(urlNew).execute(new DialogApiBeanCallback<CompanyNewBean>(context,CompanyNewBean.class) {
                    @Override
                    public void onSuccess(CompanyNewBean companyNewBean, Call call, Response response) {
                        Logger.logDebug("newnew",companyNewBean.seven.size()+"----7----"+companyNewBean.thirty.size()+"----30----");
                        List<Goods> listNew = new ArrayList<>();
                        listNew.addAll(companyNewBean.seven);
                        listNew.addAll(companyNewBean.thirty);
                        onGoodsLoaded(sortKey,listNew);
                    }
                });
                break;
        }
        String url = currentTabId+"----";
    }
    //首页，全部商品，新品的切换
    private void selectTab(boolean needReload, int tabId){
        currentTabId = tabId;
        for (int i=0; i<topTabViews.size(); i++ )
        {
            View topTabView = topTabViews.get(i);
            topTabView.setSelected(tabId == topTabView.getId());
            if(tabId == topTabView.getId()) {
                tabIndicators.get(i).setVisibility(View.VISIBLE);
            }
            else
            {
                tabIndicators.get(i).setVisibility(View.INVISIBLE);
            }
        }
        if (needReload) {
            pageNumber = 1;
            goodsList.clear();
            loadGoods("None");
        }
    }
    //当商家信息加载完获取商品列表
    private void loadBrandInfo(final String brandId)
    {
        String url = AppConstants.baseUrl + "found/showBrandInfo2?supplierId=" + brandId;
        // brandId is sent as supplierId. Goods are fetched only from this success callback, so the
        // grid stays empty until the seller info arrives.
        OkHttpUtils.get(url).execute(new DialogApiBeanCallback<BusinessHome>(context, BusinessHome.class) {
            @Override
            public void onSuccess(BusinessHome brand2, Call call, Response response) {
                if (brand2 == null){
                    return;
                }
                bindHomeInfo(brand2);
                home = brand2;
                brands = brand2.brands;
                contentView.setVisibility(View.VISIBLE);

                //优惠满减
                String fullReduction = brand2.actFullInfo;
                // The row is shown only for a non-empty actFullInfo; null or empty hides it.
                if(fullReduction != null && !fullReduction.isEmpty() && !brand2.actFullInfo.equals("")) {
                    //显示
                    businessFullReduction.setVisibility(View.VISIBLE);
                    businessReductionTv.setText(brand2.actFullInfo);
                }
                else {
                    businessFullReduction.setVisibility(View.GONE);
                }

                if(brand2.companyNoticeDTOs != null && brand2.companyNoticeDTOs.size() > 0 ) {
                    all_bus_announcement.setVisibility(View.VISIBLE);
                }
                else {
                    all_bus_announcement.setVisibility(View.GONE);
                }
                //公告信息滚动
                if (brand2.companyNoticeDTOs != null) {
                    for (int i=0;i<brand2.companyNoticeDTOs.size();i++) {
                        announcements.add(brand2.companyNoticeDTOs.get(i).title+"");
                    }
                }
                //滚动事实下一个广告
                announcementScroller = new TextCarousel(all_bus_announcement_textView1, announcements);
                announcementScroller.setInterval(5000L);
                announcementScroller.setTextColor(getResources().getColor(R.color.white));
                announcementScroller.setTextSize(14.0F);
                announcementScroller.start();
                loadGoods("None");
            }
        });
    }
    //当菜单获取商家传过来的companyId时,获取他的收藏状态
    private void loadCollectionState(String contentId)
    {
        String url = AppConstants.baseUrl + "usercollect/brandAndCompanyCollectNY";
        HashMap<String,String> Map = new HashMap<>();
        Map.put("userId",userId);
        Map.put("type","3");
        Map.put("contentId",contentId);
        BaseRequest request2 = OkHttpUtils.get(url);
        request2.params(Map);
        ((GetRequest) request2).execute(new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String isCollected = s == null ? "false" : s;
                collectionTv.setVisibility(View.VISIBLE);
                if (isCollected.trim().equals("true")) {
                    collectionTv.setSelected(true);
                }
                else {
                    collectionTv.setSelected(false);
                }
                collectionTv.setText(collectionTv.isSelected() ? collectedText: uncollectedText);
            }
        });
    }

    /**
     * Appends the batch to goodsList, then acts on sortKey. None builds and sets a new adapter for
     * the current columnCount. Down and Up only notify the existing adapter and end the refresh
     * gesture, so they need goodsAdapter to exist already.
     */
    private void onGoodsLoaded(String sortKey, List<Goods> goods) {
        //数据转化成集合进行筛选显示
        goodsList.addAll(goods);
        switch (sortKey) {
            case "None":
                // Checks the whole list rather than only this batch.
                if (goodsList.size() == 0) {
                    ToastUtils.show(context, "暂无相关商品!");
                }
                //一行显示多少列
                if (columnCount == 2) {
                    gridView.setNumColumns(columnCount);
                    goodsAdapter = new GoodsAdapter2(context, R.layout.gridview_item_homerecommend, columnCount, goodsList);
                }else if (columnCount == 1){
                    gridView.setNumColumns(columnCount);
                    goodsAdapter = new GoodsAdapter2(context, R.layout.gridview_item_listgoods, columnCount, goodsList);
                }

                gridView.setAdapter(goodsAdapter);
                break;
            case "Down":
                goodsAdapter.notifyDataSetChanged();
                pullToRefreshScrollView.onRefreshComplete();
                if (announcementScroller != null) {
                    announcementScroller.start();
                }
                break;
            case "Up":
                // Checks only the new batch, so an empty next page shows the no-more toast.
                if (goods == null || goods.size() == 0) {
                    ToastUtils.show(context, "没有更多数据！");
                }
                goodsAdapter.notifyDataSetChanged();
                pullToRefreshScrollView.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_home);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        context=this;
        contentView = contentLayout;


        // Finishes every activity held in ImageLoaderApplication.activityList before this screen
        // sets up.
        for (Activity ac : ImageLoaderApplication.activityList){//退出首页上面的带的Activity
            Logger.logDebug("dsasaads","Dasdsdsadsad");
            ac.finish();
        }

        // The launching intent must carry extras; companyId identifies the seller for every
        // request on this screen.
        companyId = getIntent().getExtras().getString("companyId");
        String brandiD =getIntent().getExtras().getString("brandId");
        Logger.logDebug("qiso",companyId);
        SharedPreferences sp = getSharedPreferences("shareData", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        userType = sp.getString("userType", "");

        // The customer-service entry is shown only when the stored userType is "1"; a missing
        // value reads as empty and hides it.
        if(userType.equals("1")){
            service_Message.setVisibility(View.VISIBLE);
        }
        else {
            service_Message.setVisibility(View.GONE);
        }

        setupViews();
        businessFullReduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCouponsActivity.launchCoupons(context,"BusinessHomeActivity","",home.companyUserId,null);
            }
        });

        loadBrandInfo(companyId);

        // Collection state is fetched only when the stored userLoading flag is true.
        boolean loaded = sp.getBoolean("userLoading",false);
        if(loaded) {
            loadCollectionState(companyId);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //质检报告界面跳转过来刷新店铺
    public void onEvent(NewGoodsEvent event) {
        qualityTv.setEnabled(true);
        qualityId = event.qualityIdEvent;
        pageNumber = 1;
        sortType=5;
        goodsList.clear();
        loadGoods("None");
    }

    /**
     * Sets currentTabId to home so the first loadGoods uses the paged query.
     */
    private void setupViews() {
        homeTv.setSelected(true);
        pullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshScrollView.setEnabled(true);
        gridView.setHorizontalSpacing(10);
        gridView.setVerticalSpacing(10);


        ScrollView refreshableView = pullToRefreshScrollView.getRefreshableView();
        refreshableView.setVerticalFadingEdgeEnabled(false); // 去掉顶部渐变阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(currentTabId == R.id.new_bus_layout) { //新品
                    pullToRefreshScrollView.onRefreshComplete();
                    ToastUtils.show(context, "没有更多数据！");
                }
                else {  //全部商品
                    //请求数目大于已加载数目
                    if (pageNumber * 20 > goodsList.size()) {
                        pullToRefreshScrollView.onRefreshComplete();
                        ToastUtils.show(context, "没有更多数据！");
                    }
                    else {
                        pageNumber++;
                        loadGoods("Up");
                    }
                }


            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //首页刷新商品数据
                if(goodsAdapter!=null){
                    pageNumber = 1;
                    goodsList.clear();
                    //停止公告滚动
                    if(announcementScroller != null) {
                        announcementScroller.stop();
                    }
                    loadGoods("Down");
                }else{
                    pullToRefreshScrollView.onRefreshComplete();
                }

            }
        });
        refreshableView.smoothScrollBy(0,0);

        //价格综合筛选
        sortTabViews = Arrays.asList(
                multipleTv, sellTv,picClickLayout
        );
        // The combined tab starts selected to match the initial sortType 1.
        sortTabViews.get(0).setSelected(true);

        goodsList = new ArrayList<>();
        // A selected layout switch means two columns, matching the initial columnCount 2.
        changeBtnLayout.setSelected(true);

        //首页，全部商品，新品
        topTabViews = Arrays.asList(
                homeLayout, allBusLayout, newBusLayout
        );
        // The home tab starts selected, matching currentTabId set below.
        topTabViews.get(0).setSelected(true);
        tabIndicators = Arrays.asList(
                homeLayoutSelect, allBusSelect, newBusSelect
        );
        currentTabId = homeLayout.getId();

    }

    /**
     * Fills the header texts and logo from the response. The coupon icon is shown, and gets its
     * click handler, only when ifhasTicket is non-zero.
     */
    private void bindHomeInfo(final BusinessHome businessHome) {
        ImageLoader2.loadImage(businessHome.storeImg, icon);
        nameTv.setText(businessHome.companyName);
        peopleCollect.setText(businessHome.collectedNum+"人已收藏");
        provingTv.setSelected(true);
        provingTv.setText("官方认证");
        allNumTv.setText("" + businessHome.goodsQuantity);
        newNumTv.setText("" + businessHome.recentGoods);

        //是否有优惠券
        if(businessHome.ifhasTicket != 0) {
            couponImv.setVisibility(View.VISIBLE);

            couponImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetCouponsActivity.launchCoupons(context,"1","2",businessHome.companyUserId,null);
                }
            });
        }
        else {
            couponImv.setVisibility(View.GONE);
        }
    }


    /**
     * Picks the collect or uncollect endpoint from isCollect and sends the same params as
     * loadCollectionState. The UI was already flipped by clickCollectionTv: success leaves it as
     * is, and an error flips the selection and label back and shows a failure toast.
     */
    private void updateCollection(String brandIdValue, final boolean isCollect)
    {
        String url;
        if (isCollect) {
            url = AppConstants.baseUrl + "usercollect/brandAndCompanyCollect";
        } else {
            url = AppConstants.baseUrl + "usercollect/brandAndCompanyNoCollect";
        }
        HashMap<String,String> Map = new HashMap<>();
        Map.put("userId",userId);
        Map.put("type","3");
        Map.put("contentId",brandIdValue);
        BaseRequest request2 = OkHttpUtils.get(url);
        request2.params(Map);
        ((GetRequest) request2).execute(new DialogStringCallback(context) {
             @Override
            public void onSuccess(String s, Call call, Response response) {

             }
             @Override
             public void onError(Call call, Response response, Exception e) {
                 super.onError(call, response, e);
                 collectionTv.setSelected(!collectionTv.isSelected());
                 collectionTv.setText(collectionTv.isSelected() ? collectedText: uncollectedText);
                 ToastUtils.show(context,isCollect ? "收藏失败" : "取消收藏失败");
             }
        });
    }
    @OnClick(R.id.find_brand_scan)
    public void onClick() {
        // The dialog is created on the first tap and reused, so its showing state can be checked.
        if (brandPopDialog == null) {
            brandPopDialog = new BrandPopDialog(context);
        }
        // A tap while the dialog is showing closes it instead of showing it again.
        if(brandPopDialog.isPopupShowing()){
            brandPopDialog.dismissPopup();
        }else {
            brandPopDialog.show(findBrandScan);
        }
    }

}
