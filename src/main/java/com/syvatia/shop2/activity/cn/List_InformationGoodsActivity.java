/*
 * Shows one brand's header and a paged, sortable grid of its goods, with the brand id taken from
 * the intent extra "Kind_Id". onCreate registers with EventBus, loads the saved-collect state when
 * the user is logged in, then requests the first goods page and the brand info. switchSortTab,
 * loadGoods and the NewGoodsEvent handler share pageIndex, sortType, qualityId and goodsList; each
 * sort change resets the page and clears the list before reloading. Every GoodsAdapter2 is built
 * over the same goodsList. A touch listener and scrollHandler poll the scroll position until it
 * stops moving, then hide popLayout while the content sits above scrollThreshold.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.adapter.cn.GoodsAdapter2;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.BrandPopDialog;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.model.cn.BrandCorner_ListGoods;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class List_InformationGoodsActivity extends ActivityBase implements View.OnClickListener {

    /**
     * 1 selects the single-column list item layout and 2 the two-column large-image layout;
     * loadGoods and switchSortTab choose the adapter's item layout from this value.
     */
    private int columnCount = 2;
    /**
     * Hidden whenever the settled scroll position is above scrollThreshold, and used as the anchor
     * for the quality popup unless the tap came from layout5.
     */
    private LinearLayout popLayout;
    /**
     * Set by a price tap; the next tap on overall, sales or quality restores the default price
     * arrow and resets sortOrder to "Ascending".
     */
    private boolean priceSelected;
    /**
     * Holds the direction of the next price tap. "Ascending" makes the next tap send sortType 2,
     * and "Descending" makes it send sortType 4.
     */
    private String sortOrder;
    /**
     * pageIndex is sent as "pageCount" and grows by one after each successful load. sortType is 1
     * for overall, 3 for sales, 2 or 4 for price and 5 for quality.
     */
    private int pageIndex = 1, sortType = 1;
    /**
     * Only ever 0 or 1, so scrollThreshold is measured in loadGoods on the first successful goods
     * response and not again.
     */
    private int loadCount;
    private ScrollView scrollView;
    private PullToRefreshScrollView refreshScrollView;
    /**
     * Last sampled scroll offset; the polling code treats an unchanged value between two samples
     * as "scrolling has stopped".
     */
    private int lastScrollY = 0;
    /**
     * Vertical distance in window pixels from the brand header to the middle layout, measured at
     * runtime and replaced by 445 when it is zero or negative.
     */
    private int scrollThreshold;
    /**
     * Message code that marks scroll-polling messages, so scrollHandler handles only its own
     * messages.
     */
    private int scrollMessageWhat = -9983761;
    /**
     * The same list object is passed to every GoodsAdapter2, so clearing or appending here changes
     * what the grid shows once the adapter is notified or replaced.
     */
    private ArrayList<Goods> goodsList;

    BrandPopDialog brandPopDialog;

    private Context context = this;
    private Custom_gridView goodsGridView;
    private GoodsAdapter2 goodsAdapter;
    /**
     * Null until loadBrandInfo succeeds; the profile, shop and service clicks check it and show a
     * busy toast while it is missing.
     */
    private BrandCorner_ListGoods.Analysis brandAnalysis;
    private RelativeLayout brandLayout;
    private LinearLayout midLayout;
    /**
     * Recorded on every click so switchSortTab can choose which view the quality popup is anchored
     * to.
     */
    private int lastClickedId;
    private ImageButton scanButton;
    private TextView collectText;
    private TextView tab3Text;
    private TextView tab3;
    private SharedPreferences preferences;
    /**
     * Mirrors the server's saved-collect state. toggleCollect uses it to choose the endpoint and
     * flips it only when the server reports success.
     */
    private boolean collected;
    SupplierSortPopup2 tabLineHelper;
    /**
     * Quality filter id; 0 or less means loadGoods leaves "qualityId" out of the request.
     */
    public long qualityId = 0;
    Intent intent;

    /**
     * Requests the brand header for the "Kind_Id" brand and fills in the logo, name, collect count
     * and certification badge. It also measures scrollThreshold, because by then the header views
     * are laid out.
     */
    public void loadBrandInfo() {
        OkHttpUtils.post(AppConstants.baseUrl + "found/showBrandInfo?brandCompanyId=" + getIntent().getStringExtra("Kind_Id"))
                .execute(new DialogApiBeanCallback<BrandCorner_ListGoods.Analysis>(context,
                        BrandCorner_ListGoods.Analysis.class) {
                    @Override
                    public void onSuccess(BrandCorner_ListGoods.Analysis analysis, Call call, Response response) {
                        brandAnalysis = analysis;
                        // Example: midLayout at window y 900 and brandLayout at y 300 give a
                        // threshold of 600.
                        int[] midLocation = new int[2];
                        int[] titleLocation = new int[2];
                        midLayout.getLocationInWindow(midLocation);

                        brandLayout.getLocationInWindow(titleLocation);
                        scrollThreshold = midLocation[1] - titleLocation[1];

                        // A zero or negative distance means the views were not positioned yet, so
                        // a fixed fallback is used.
                        if (scrollThreshold <= 0) {
                            scrollThreshold = 445;
                        }
                        MyImageView cnimgImv = (MyImageView) findViewById(R.id.cnimg_imv);
                        TextView name = (TextView) findViewById(R.id.name);
                        TextView attestationText = (TextView) findViewById(R.id.attestation_text);

                        TextView peopleCollect = (TextView) findViewById(R.id.people_collect);

                        // The parsed body may be null, so the views are only filled when brand
                        // data arrived.
                        if (brandAnalysis != null) {
                            ImageLoader2.loadImage(brandAnalysis.getLogoImg(),
                                    cnimgImv);
                            name.setText(brandAnalysis.getBrandName());
                            // The collect count is placed in front of a fixed Chinese suffix that
                            // reads "people have collected".
                            peopleCollect.setText(brandAnalysis.collectedNum + "人已收藏");
                            Drawable identify;
                            // Approval comes back as a string, and only the exact text "true"
                            // shows the certified badge and label.
                            if (brandAnalysis.getApprove().equals("true")) {
                                identify = context.getResources().getDrawable(R
                                        .mipmap.brandlsauthenimg);
                                attestationText.setText("官方认证");
                            } else {
                                identify = context.getResources().getDrawable(R
                                        .mipmap.commoditydetailimg);
                                attestationText.setText("官方未认证");
                            }
                            // setCompoundDrawables draws a drawable only when its bounds are set;
                            // adding 8 makes the badge 8 px wider and taller than its minimum
                            // size.
                            identify.setBounds(0, 0, identify.getMinimumWidth() + 8, identify.getMinimumHeight
                                    () + 8);

                            attestationText.setCompoundDrawables(identify, null, null, null);
                            attestationText.setCompoundDrawablePadding(3);
                        }
                    }
                });
    }



    /**
     * Posts a collect or uncollect request for this brand, choosing the endpoint from the current
     * collected flag. The local flag, selected state and label change only when the server's
     * return code is "SUCCESS"; any other code shows a failure toast and leaves the state
     * unchanged.
     */
    public void toggleCollect() {
        String url;
        Map<String, String> params = new HashMap<>();

        if (collected) {
            url = AppConstants.baseUrl + "usercollect/brandAndCompanyNoCollect";//取消收藏
        } else {
            url = AppConstants.baseUrl + "usercollect/brandAndCompanyCollect";//收藏
        }

        // An empty userId is sent when the preference is missing. Type "2" and contentId match the
        // values loadCollectState sends for the same brand.
        params.put("userId", preferences.getString("userId", ""));
        params.put("type", "2");
        params.put("contentId", getIntent().getStringExtra("Kind_Id"));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(activity) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        // The body is parsed into Information_Date_Top only to read its return
                        // code.
                        Information_Date_Top returns = new Gson().fromJson(s, Information_Date_Top.class);
                        if (returns.getReturn_code().equals("SUCCESS")) {
                            if (collected) {
                                collectText.setSelected(false);
                                collected = false;
                                ImageLoaderHelper.showToast(context, "取消收藏成功");
                            } else {
                                collectText.setSelected(true);
                                collected = true;
                                ImageLoaderHelper.showToast(context, "收藏成功");

                            }
                            // The label follows the selected state just set, so the text and the
                            // collected flag stay in step.
                            collectText.setText(collectText.isSelected() ? "已收藏" : "收藏");
                        } else if (collected) {

                            ImageLoaderHelper.showToast(context, "取消收藏失败");
                        } else {

                            ImageLoaderHelper.showToast(context, "收藏失败");
                        }
                    }
                });
    }

    /**
     * Asks the server whether the user has already collected this brand. A return code of exactly
     * "true" marks it collected, and anything else marks it not collected.
     */
    public void loadCollectState() {
        Map<String, String> params = new HashMap<>();

        String url = AppConstants.baseUrl + "usercollect/brandAndCompanyCollectNY";

        params.put("userId", preferences.getString("userId", ""));
        params.put("type", "2");
        params.put("contentId", getIntent().getStringExtra("Kind_Id"));

        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(activity) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        Information_Date_Top returns = new Gson().fromJson(s, Information_Date_Top.class);
                        if (returns.getReturn_code().equals("true")) {
                            collectText.setSelected(true);
                            collected = true;
                        } else {
                            collectText.setSelected(false);
                            collected = false;
                        }
                        // The collect button stays hidden until this first answer arrives, so it
                        // never shows a state that is not yet known.
                        collectText.setVisibility(View.VISIBLE);
                        collectText.setText(collectText.isSelected() ? "已收藏" : "收藏");
                    }
                });
    }

    /**
     * Routes every click in the screen by view id. Each sort tab and layout switch has two ids
     * that lead to the same switchSortTab title.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Stored before dispatching so switchSortTab, which runs inside this call, sees the id of
        // the tab just tapped.
        lastClickedId = view.getId();
        int i = view.getId();
        if (i == R.id.synopsis_rel) {
            intent = new Intent();
            // Opening the company profile needs brand info to have loaded, although the intent
            // itself only carries the "Kind_Id" extra.
            if (brandAnalysis != null) {
                intent.setClass(this, Company_ProfileActivity.class);
                intent.putExtra("Kind_IfBrand", "brandCompanyId");
                intent.putExtra("Kind_Id", getIntent().getStringExtra("Kind_Id"));
                startActivity(intent);
            } else {
                ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
            }
        } else if (i == R.id.entry_vender) {
            intent = new Intent();
            if (brandAnalysis != null) {
                intent.setClass(activity, BusinessHomeActivity.class);
                Bundle bundle = new Bundle();
                // The shop screen is keyed by the companyId from the brand response, which is why
                // brandAnalysis must be present.
                bundle.putString("companyId", brandAnalysis.companyId);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
            }
        } else if (i == R.id.find_brand_scan) {
            // The BrandPopDialog is built on the first tap of the scan button and reused after.
            if (brandPopDialog == null) {
                brandPopDialog = new BrandPopDialog(activity);
            }
            if (brandPopDialog.isPopupShowing()) {
                brandPopDialog.dismissPopup();
            } else {
                brandPopDialog.show(scanButton);
            }
        } else if (i == R.id.chang_text1 || i == R.id.information_goods_chang_text1) {
            switchSortTab("列表");
        } else if (i == R.id.chang_text2 || i == R.id.information_goods_chang_text2) {
            switchSortTab("大图");
        } else if (i == R.id.layout1 || i == R.id.shop_layout1) {
            switchSortTab("综合");
        } else if (i == R.id.layout2 || i == R.id.shop_layout2) {
            switchSortTab("销量");
        } else if (i == R.id.layout3 || i == R.id.shop_layout3) {
            switchSortTab("价格");
        } else if (i == R.id.layout5 || i == R.id.shop_layout5) {
            switchSortTab("品质");
        } else if (i == R.id.collect_tv) {
            toggleCollect();
        } else if (i == R.id.finder_brand_top_guideButton) {
            finish();
        } else if (i == R.id.service_message) {
            if (brandAnalysis == null) {
                ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
            }
        }
        // Reached after every branch, so each click is reported to the analytics helper whichever
        // branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {


        // Sets up views, preferences and the first requests. The refresh listener and scroll touch
        // listener are attached after the first loads are started.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_information_goods);
        // Subscribes the onEvent handlers; onDestroy unregisters this instance.
        EventBus.getDefault().register(this);
        // The "shareData" preferences supply userId for the collect requests and the "userLoading"
        // flag that gates loadCollectState.
        preferences = this.getSharedPreferences("shareData",
                Context.MODE_PRIVATE);
        popLayout = (LinearLayout) findViewById(R.id.pop_shopLayout);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.list_goods_scrollview);
        refreshScrollView.setScrollingWhileRefreshingEnabled(true);
        refreshScrollView.setEnabled(true);
        LinearLayout bt = (LinearLayout) findViewById(R.id.bontomLayout);
        collectText = (TextView) this.findViewById(R.id.collect_tv);
        goodsGridView = (Custom_gridView) findViewById(R.id.list_goods_gridview_info);

        scrollView = refreshScrollView.getRefreshableView();
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        tab3Text = (TextView) findViewById(R.id.information_tab3_text);
        tab3 = (TextView) findViewById(R.id.information_tab3);

        // Sets the default price arrow on both price tab views; switchSortTab swaps in other
        // arrows when the price order changes.
        Drawable b = getResources().getDrawable(R.mipmap.price_px_mr1);
        b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
        tab3Text.setCompoundDrawables(null, null, b, null);
        tab3.setCompoundDrawables(null, null, b, null);
        tab3Text.setCompoundDrawablePadding(8);
        tab3.setCompoundDrawablePadding(8);

        // The quality popup gets the quality-list endpoint; switchSortTab shows it when the
        // quality tab is chosen.
        String url = AppConstants.baseUrl + "goodsQuality/getQualityList";
        tabLineHelper =
                new SupplierSortPopup2(activity, url);
        // Starting at "Ascending" means the first price tap sends sortType 2.
        sortOrder = "Ascending";
        goodsList = new ArrayList<>();

        // The collect state is fetched only when the stored flag says a user is logged in.
        if (preferences.getBoolean("userLoading", false)) {
            loadCollectState();
        }
        // The "None" path of loadGoods creates the first adapter, which the pull-down handler
        // checks for.
        loadGoods("None");
        loadBrandInfo();
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the page at the current pageIndex and appends it to goodsList, because
                // pageIndex was advanced by the previous success.
                loadGoods("Up");
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts at page 1. It clears the shared list and notifies before
                // reloading, so stale items vanish at once. Brand info is refreshed too. With no
                // adapter yet, it only calls onRefreshComplete() on the refresh view.
                if (goodsAdapter != null) {
                    pageIndex = 1;
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    loadGoods("Down");
                    loadBrandInfo();
                } else {
                    refreshScrollView.onRefreshComplete();
                }
            }
        });


        scrollView.smoothScrollBy(0, 0);
        scrollView.setOnTouchListener(new
                                              ScrollTouchListener());
        midLayout = (LinearLayout) findViewById(R.id.information_mid_layout);
        brandLayout = (RelativeLayout) findViewById(R.id.brand_rl);

        TextView entryVender = (TextView) findViewById(R.id.entry_vender);
        TextView synopsisRel = (TextView) findViewById(R.id.synopsis_rel);
        TextView tvData = (TextView) findViewById(R.id.service_message);
        entryVender.setOnClickListener(this);
        synopsisRel.setOnClickListener(this);
        tvData.setOnClickListener(this);
        // The service message entry is shown only when the stored userType is exactly "1".
        if (ImageLoaderApplication.getSharedPreferences().getString("userType", "").equals("1")) {
            tvData.setVisibility(View.VISIBLE);
        } else {
            tvData.setVisibility(View.GONE);
        }
        scanButton = (ImageButton) findViewById(R.id.find_brand_scan);
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Pending scroll-poll messages are removed so the handler no longer touches this
        // activity's views after it is destroyed.
        super.onDestroy();
        scrollHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only code 4 reloads the collect state; null events and other codes are ignored.
     */
    public void onEvent(MoneyBagEvent event) {
        if (event == null) return;
        if (event.getCode() == 4) {
            loadCollectState();
            Log.e("skfnk", "111111111");
        }
    }

    /**
     * Applies a tab tapped in either tab bar. Overall and sales reload only when that sort is not
     * already active, while price and quality reload on every tap. List and large-image swap the
     * adapter over the existing goodsList without a new request. Every branch updates the colours,
     * underline views and arrows for its title.
     */
    public void switchSortTab(String title) {
        TextView tab1Text = (TextView) findViewById(R.id.information_tab1_text);
        TextView tab2Text = (TextView) findViewById(R.id.information_tab2_text);
        TextView changText1 = (TextView) findViewById(R.id.information_goods_chang_text1);
        TextView changText2 = (TextView) findViewById(R.id.information_goods_chang_text2);
        TextView tab5Text = (TextView) findViewById(R.id.information_tab5_text);
        TextView line1 = (TextView) findViewById(R.id.line1);
        TextView line2 = (TextView) findViewById(R.id.line2);
        TextView line3 = (TextView) findViewById(R.id.line3);
        TextView line5 = (TextView) findViewById(R.id.line5);
        TextView tab1 = (TextView) findViewById(R.id.information_tab1);
        TextView tab2 = (TextView) findViewById(R.id.information_tab2);
        TextView tab5 = (TextView) findViewById(R.id.information_tab5);
        TextView l1 = (TextView) findViewById(R.id.chang_text1);
        TextView l2 = (TextView) findViewById(R.id.chang_text2);
        TextView l3 = (TextView) findViewById(R.id.l1);
        TextView l5 = (TextView) findViewById(R.id.l2);
        TextView ll3 = (TextView) findViewById(R.id.l3);
        TextView ll5 = (TextView) findViewById(R.id.l5);
        // A repeated tap on overall while sortType is already 1 changes nothing. Otherwise the
        // page is reset and the list cleared before loading, so the new sort starts at page 1 with
        // no old items.
        if (title.equals("综合") && sortType != 1) {
            pageIndex = 1;
            sortType = 1;
            goodsList.clear();
            loadGoods("None");
            tab1Text.setTextColor(getResources().getColor(R.color.red));
            tab1.setTextColor(getResources().getColor(R.color.red));
            tab2Text.setTextColor(getResources().getColor(R.color.top_title));
            tab2.setTextColor(getResources().getColor(R.color.top_title));
            tab3Text.setTextColor(getResources().getColor(R.color.top_title));
            tab3.setTextColor(getResources().getColor(R.color.top_title));
            line1.setVisibility(View.VISIBLE);
            l3.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            tab5Text.setTextColor(getResources().getColor(R.color.top_title));
            tab5.setTextColor(getResources().getColor(R.color.top_title));
            line5.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
            // Leaving the price sort puts back the default arrow and resets the order, so the next
            // price tap starts again at sortType 2.
            if (priceSelected) {
                Drawable b = getResources().getDrawable(R.mipmap.price_px_mr1);
                b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                tab3Text.setCompoundDrawables(null, null, b, null);
                tab3Text.setCompoundDrawablePadding(8);
                tab3.setCompoundDrawables(null, null, b, null);
                tab3.setCompoundDrawablePadding(8);
                sortOrder = "Ascending";
                priceSelected = false;
            }
        }

        // The same guard as overall, keyed on sortType 3.
        if (title.equals("销量") && sortType != 3) {
            pageIndex = 1;
            sortType = 3;
            goodsList.clear();

            loadGoods("None");
            tab2Text.setTextColor(getResources().getColor(R.color.red));
            tab1Text.setTextColor(getResources().getColor(R.color.top_title));
            tab3Text.setTextColor(getResources().getColor(R.color.top_title));
            line2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            tab2.setTextColor(getResources().getColor(R.color.red));
            tab1.setTextColor(getResources().getColor(R.color.top_title));
            tab3.setTextColor(getResources().getColor(R.color.top_title));
            l5.setVisibility(View.VISIBLE);
            l3.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            tab5Text.setTextColor(getResources().getColor(R.color.top_title));
            tab5.setTextColor(getResources().getColor(R.color.top_title));
            line5.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
            if (priceSelected) {
                Drawable b = getResources().getDrawable(R.mipmap.price_px_mr1);
                b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                tab3Text.setCompoundDrawables(null, null, b, null);
                tab3Text.setCompoundDrawablePadding(8);
                tab3.setCompoundDrawables(null, null, b, null);
                tab3.setCompoundDrawablePadding(8);
                sortOrder = "Ascending";
                priceSelected = false;
            }
        }

        // Each tap flips the order. First tap: sortOrder "Ascending" gives sortType 2, arrow mr2
        // and order "Descending". Second tap gives sortType 4, arrow mr3 and order back to
        // "Ascending".
        if (title.equals("价格")) {
            priceSelected = true;
            if (sortOrder.equals("Ascending")) {
                sortType = 2;
                sortOrder = "Descending";
                Drawable b = getResources().getDrawable(R.mipmap.price_px_mr2);
                b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                tab3Text.setCompoundDrawables(null, null, b, null);
                tab3.setCompoundDrawables(null, null, b, null);
            } else if (sortOrder.equals("Descending")) {
                sortType = 4;
                sortOrder = "Ascending";
                Drawable b = getResources().getDrawable(R.mipmap.price_px_mr3);
                b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                tab3Text.setCompoundDrawables(null, null, b, null);
                tab3.setCompoundDrawables(null, null, b, null);
            }
            // Unlike overall and sales, price always reloads, because every tap changes sortType.
            pageIndex = 1;
            goodsList.clear();
            loadGoods("None");
            tab3Text.setTextColor(getResources().getColor(R.color.red));
            tab1Text.setTextColor(getResources().getColor(R.color.top_title));
            tab2Text.setTextColor(getResources().getColor(R.color.top_title));
            line3.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
            l3.setVisibility(View.GONE);
            tab3Text.setCompoundDrawablePadding(8);
            tab3.setTextColor(getResources().getColor(R.color.red));
            tab1.setTextColor(getResources().getColor(R.color.top_title));
            tab2.setTextColor(getResources().getColor(R.color.top_title));
            tab3.setCompoundDrawablePadding(8);
            tab5Text.setTextColor(getResources().getColor(R.color.top_title));
            tab5.setTextColor(getResources().getColor(R.color.top_title));
            line5.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        }

        // Quality always reloads with sortType 5 and then opens the quality popup. Choosing a
        // quality in that popup arrives through the NewGoodsEvent handler.
        if (title.equals("品质")) {
            pageIndex = 1;
            sortType = 5;
            goodsList.clear();
            loadGoods("None");
            tab5Text.setTextColor(getResources().getColor(R.color.red));
            tab5.setTextColor(getResources().getColor(R.color.red));
            tab1Text.setTextColor(getResources().getColor(R.color.top_title));
            tab1.setTextColor(getResources().getColor(R.color.top_title));
            tab2Text.setTextColor(getResources().getColor(R.color.top_title));
            tab2.setTextColor(getResources().getColor(R.color.top_title));
            tab3Text.setTextColor(getResources().getColor(R.color.top_title));
            tab3.setTextColor(getResources().getColor(R.color.top_title));
            line5.setVisibility(View.VISIBLE);
            ll5.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
            l3.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
            if (priceSelected) {
                Drawable b = getResources().getDrawable(R.mipmap.price_px_mr1);
                b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
                tab3Text.setCompoundDrawables(null, null, b, null);
                tab3Text.setCompoundDrawablePadding(8);
                tab3.setCompoundDrawables(null, null, b, null);
                tab3.setCompoundDrawablePadding(8);
                sortOrder = "Ascending";
                priceSelected = false;
            }
            // The popup is anchored to midLayout when the in-content quality tab (layout5) was
            // tapped, and to popLayout otherwise.
            if (lastClickedId == R.id.layout5) {
                tabLineHelper.showAt(midLayout);
            } else {
                tabLineHelper.showAt(popLayout);
            }
            // The quality tab views stay disabled until a NewGoodsEvent re-enables them.
            tab5Text.setEnabled(false);
            tab5.setEnabled(false);
            tab5.setSelected(true);
            tab5Text.setSelected(true);
        } else {
            tab5.setSelected(false);
            tab5Text.setSelected(false);
        }

        // A new adapter over the same goodsList applies the new item layout at once, without
        // fetching again.
        if (title.equals("列表")) {
            columnCount = 1;
            goodsGridView.setNumColumns(columnCount);
            goodsAdapter = new GoodsAdapter2(context,
                    R.layout.gridview_item_listgoods, columnCount,
                    goodsList);
            goodsGridView.setAdapter(goodsAdapter);
            changText1.setVisibility(View.GONE);
            changText2.setVisibility(View.VISIBLE);
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.VISIBLE);
        }

        if (title.equals("大图")) {
            columnCount = 2;
            goodsGridView.setNumColumns(columnCount);
            goodsAdapter = new GoodsAdapter2(context,
                    R.layout.gridview_item_homerecommend, columnCount,
                    goodsList);
            goodsGridView.setAdapter(goodsAdapter);
            changText1.setVisibility(View.VISIBLE);
            changText2.setVisibility(View.GONE);
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.GONE);
        }

    }


    /**
     * Posts one page request for the brand with the current pageIndex, sortType and optional
     * qualityId, and appends the result to goodsList. "None" rebuilds the adapter and checks the
     * scroll position. "Up" reports an empty page and notifies the adapter. "Down" only notifies.
     * "Up" and "Down" also end the pull-to-refresh animation.
     */
    public void loadGoods(final String pullType) {
        goodsGridView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        String url = AppConstants.baseUrl + "esSearch/brand";
        params.put("brandCompanyId", getIntent().getStringExtra("Kind_Id"));

        // pageIndex is read when the request is built, so callers that reset it to 1 must do so
        // before calling.
        params.put("pageCount", pageIndex + "");

        params.put("sortType", sortType + "");

        // A quality filter is added only after a quality was chosen, since qualityId starts at 0.
        if (qualityId > 0) {//加载品质
            params.put("qualityId", qualityId + "");
        }

        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<Goods>(activity, Goods.class) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The refresh animation is stopped on failure too, so a failed pull does
                        // not leave the spinner running.
                        super.onError(call, response, e);
                        refreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(List<Goods> list, Call call, Response response) {
                        // Measured once, on the first successful goods response, with the same 445
                        // fallback as loadBrandInfo.
                        if (loadCount == 0) {
                            int[] midLocation = new int[2];
                            int[] titleLocation = new int[2];
                            midLayout.getLocationInWindow(midLocation);
                            brandLayout.getLocationInWindow(titleLocation);
                            scrollThreshold = midLocation[1] - titleLocation[1];
                            if (scrollThreshold <= 0) {
                                scrollThreshold = 445;
                            }
                            loadCount++;
                        }
                        // Example: a success at page 1 appends its items and sets pageIndex to 2,
                        // so the next pull-up requests page 2.
                        goodsList.addAll(list);
                        pageIndex++;

                        switch (pullType) {
                            case "None":
                                // This checks the whole accumulated list, so the toast appears
                                // only when nothing at all has been loaded.
                                if (goodsList.size() == 0) {
                                    ImageLoaderHelper.showToast(context, "暂无相关品牌商品!");
                                }

                                // A fresh adapter is built on each "None" load so its item layout
                                // matches the current columnCount.
                                if (columnCount == 2) {
                                    goodsGridView.setNumColumns(columnCount);
                                    goodsAdapter = new GoodsAdapter2(context,
                                            R.layout.gridview_item_homerecommend, columnCount,
                                            goodsList);
                                } else if (columnCount == 1) {
                                    goodsGridView.setNumColumns(columnCount);
                                    goodsAdapter = new GoodsAdapter2(context,
                                            R.layout.gridview_item_listgoods, columnCount,
                                            goodsList);
                                }
                                goodsGridView.setAdapter(goodsAdapter);
                                // Same settle test as scrollHandler. If the offset has not moved
                                // since the last sample, popLayout is hidden when above the
                                // threshold; otherwise polling starts with a 5 ms delay.
                                if (lastScrollY == scrollView.getScrollY()) {
                                    if (lastScrollY < scrollThreshold) {
                                        popLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, scrollView), 5);
                                    lastScrollY = scrollView.getScrollY();
                                }
                                break;
                            case "Up":
                                if (list.size() == 0) {
                                    ImageLoaderHelper.showToast(context, "没有更多数据！");
                                }
                                // An adapter is created here if none exists yet, so the notify
                                // below has something to act on.
                                if (goodsAdapter == null) {
                                    goodsGridView.setNumColumns(columnCount);
                                    goodsAdapter = new GoodsAdapter2(context, columnCount == 1
                                            ? R.layout.gridview_item_listgoods : R.layout.gridview_item_homerecommend,
                                            columnCount, goodsList);
                                    goodsGridView.setAdapter(goodsAdapter);
                                }
                                goodsAdapter.notifyDataSetChanged();
                                refreshScrollView.onRefreshComplete();
                                break;
                            // Only pull-down calls this path, and it does so only when
                            // goodsAdapter already exists.
                            case "Down":
                                goodsAdapter.notifyDataSetChanged();
                                refreshScrollView.onRefreshComplete();
                                break;
                        }
                    }
                });
    }

    /**
     * A quality chosen in the popup re-enables the quality tab, stores the new qualityId and
     * reloads through the "None" path, so the filter is sent from then on.
     */
    public void onEvent(NewGoodsEvent event) {
        TextView tab5Text = (TextView) findViewById(R.id.information_tab5_text);
        TextView tab5 = (TextView) findViewById(R.id.information_tab5);
        tab5Text.setEnabled(true);
        tab5.setEnabled(true);
        qualityId = event.qualityIdEvent;
        goodsList.clear();
        loadGoods("None");
    }

    /**
     * Watches raw touches on the scroll view so popLayout can be hidden while dragging and once a
     * fling ends.
     */
    private class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                // The view can keep scrolling after the finger lifts, so a poll is posted 20 ms
                // later and continues until the offset stops changing.
                case MotionEvent.ACTION_UP: {
                    if (scrollThreshold <= 0) {
                        scrollThreshold = 445;
                    }
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, view), 20);
                    break;
                }
                // While dragging, popLayout is hidden as soon as the offset is above the
                // threshold; nothing here makes it visible.
                case MotionEvent.ACTION_MOVE: {

                    int scrollY = view.getScrollY();
                    Logger.logError("YYY", scrollThreshold + "--------");
                    Logger.logError("YYY", scrollY + "--------滑动");
                    if (scrollThreshold <= 0) {
                        scrollThreshold = 445;
                    }
                    if (scrollY < scrollThreshold) {
                        popLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
            // normally.
            return false;
        }
    }

    /**
     * Polls the scroll offset every 5 ms until it settles. Example with a threshold of 600:
     * lastScrollY is 500, the next sample reads 560, so 560 is stored and another poll is posted.
     * The following sample also reads 560, so scrolling has stopped, and because 560 is below 600
     * popLayout is hidden.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scrollview = (View) msg.obj;
            // Only polling messages are handled; the view to sample travels in msg.obj.
            if (msg.what == scrollMessageWhat) {
                if (lastScrollY == scrollview.getScrollY()) {
                    if (lastScrollY < scrollThreshold) {
                        popLayout.setVisibility(View.GONE);
                    }
                } else {
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, scrollview),
                            5);
                    lastScrollY = scrollview.getScrollY();
                }
            }
        }
    };
}
