/*
 * Shows one campaign: a header web page, a countdown to the campaign's end, and a paged, sortable
 * grid of its goods. onCreate reads activityId from the intent. Only when it is non-empty does
 * onCreate prepare the list, send the title and first goods requests, and install the item-click
 * and pull-to-refresh handlers. Every goods reload goes through loadGoodsList, which appends a
 * server page to goodsList and then builds or refreshes the adapter. clickPageViewTabs, the
 * refresh handlers and onEvent adjust sortType, sortOrder, qualityId and pageIndex before calling
 * it.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.FactoryGoodsAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.model.cn.Campaign_Act;
import com.syvatia.shop2.model.cn.FactoryGoods;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CountdownTextUpdater;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Home_EventShopActivity extends ActivityBase {
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.dayTime)
    TextView dayTime;
    @Bind(R.id.hourTime)
    TextView hourTime;
    @Bind(R.id.minuteTime)
    TextView minuteTime;
    @Bind(R.id.secondTime)
    TextView secondTime;
    @Bind(R.id.time_Text)
    TextView timeText;
    @Bind(R.id.timeLyout)
    LinearLayout timeLyout;

    @Bind(R.id.Layout_ll)
    LinearLayout LayoutLl;
    @Bind(R.id.multiple_tv)
    TextView multipleTv;
    @Bind(R.id.sell_tv)
    TextView sellTv;
    @Bind(R.id.pic_tv)
    TextView picTv;
    @Bind(R.id.pic_click_layout)
    LinearLayout picClickLayout;
    @Bind(R.id.quality_tv)
    TextView qualityTv;
    @Bind(R.id.qualityLayout)
    RelativeLayout qualityLayout;
    @Bind(R.id.change_btn_tv)
    TextView changeBtnTv;
    @Bind(R.id.change_btn_layout)
    LinearLayout changeBtnLayout;
    @Bind(R.id.gridViewTabLayout)
    LinearLayout gridViewTabLayout;

    @Bind(R.id.gridView)
    Custom_gridView gridView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.qualityListView)
    Home_todaylistview qualityListView;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.scrollView)
    PullToRefreshScrollView scrollView;


    /**
     * Campaign id taken from the intent extra and sent as activitiesId in both requests. It is
     * left empty when the extra is missing, and in that case nothing is loaded.
     */
    private String activityId;
    /**
     * activitiesId and activityType are set only by the title response. Item clicks open a product
     * only once activitiesId is non-null, so earlier taps reach just the analytics call.
     */
    private String activitiesId;
    private String activityType;
    SupplierSortPopup2 qualityPopup;

    private FactoryGoodsAdapter goodsAdapter;
    /**
     * The three views treated as mutually exclusive sort tabs. It is null when no activityId was
     * given, which makes clickPageViewTabs return at once.
     */
    List<View> tabViews;
    /**
     * Quality filter, sent as qualityId only while sortType is 5. It is set from NewGoodsEvent and
     * stays 0 until one arrives.
     */
    public long qualityId = 0;
    /**
     * 1-based page number, sent as pageCount. Every sort or filter change resets it to 1 and
     * clears goodsList.
     */
    int pageIndex = 1;
    private ArrayList<FactoryGoods> goodsList;
    /**
     * Sort codes: 1 is the multiple tab, 3 the sell tab, 2 and 4 the price tab in ascending and
     * descending order, and 5 the quality tab.
     */
    private int sortType = 1;
    /**
     * Keeps the price direction across clicks, so returning to the price tab from another tab
     * keeps the last direction.
     */
    private String sortOrder = "Ascending";
    private CountdownTextUpdater countDownTimer;

    /**
     * A value of 2 pairs with the recommend item layout and 1 with the list item layout. The
     * selected state of changeBtnLayout follows which one is active.
     */
    private int columnCount = 2;

    // Loads the activity's title, header page and countdown.
    public void loadActivityTitles() {
        String url = AppConstants.baseUrl + "activityToday/showActivitiesTodayListTitle";
        Map<String, String> params = new HashMap<>();
        params.put("activitiesId", activityId);
        Logger.logError("SADasdasasdsd", activityId);
        BaseRequest request = OkHttpUtils.get(url);
        request.params(params);
        ((GetRequest) request).execute(new DialogApiBeanCallback<Campaign_Act>(context, Campaign_Act.class) {
            @Override
            public void onSuccess(Campaign_Act model, Call call, Response response) {
                loadHeadUrl(model.headUrl);
                SimpleDateFormat beginTimeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nowTimeStr = model.getNowTimeStr();
                String itemendTime = model.activitiesEndsStr;
                initTitleBar(model.getActivitiesTitle());
                // If either time string fails to parse, the catch skips only the countdown. The
                // title and header have already been applied, and activitiesId and activityType
                // below are still stored.
                try {
                    Date endDate = beginTimeSdf.parse(itemendTime);
                    Date curDate = beginTimeSdf.parse(nowTimeStr);
                    // Both times use the same pattern, so diff is the end time minus the server's
                    // own current time, in milliseconds. For example, 5,400,000 ms gives endTime
                    // 5400 seconds; any diff under 1000 ms gives 0, and then no countdown starts.
                    long diff = endDate.getTime() - curDate.getTime();
                    long endTime = diff / 1000;

                    if (endTime > 0) {
                        countDownTimer = new CountdownTextUpdater(endTime, dayTime,
                                hourTime, minuteTime, secondTime);
                        countDownTimer.start("dayAct");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activitiesId = model.getActivitiesId();
                activityType = model.getActivitiesType();

            }

        });
    }


    /**
     * Handles all five header controls. It updates the sort or the column layout, fixes the price
     * icon, tab and quality selection, then resets to page 1, clears goodsList and reloads in
     * "None" mode, which rebuilds the adapter. The only exception is the early returns below.
     */
    @OnClick({R.id.change_btn_layout, R.id.sell_tv, R.id.multiple_tv, R.id.pic_click_layout, R.id.qualityLayout})
    void clickPageViewTabs(View v) {
        if (tabViews == null) return;
        switch (v.getId()) {
            case R.id.multiple_tv:
                // Clicking the multiple or sell tab when it is already the active sort returns
                // before any reload.
                if (sortType == 1) return;
                else sortType = 1;
                break;
            case R.id.sell_tv:
                if (sortType == 3) return;
                else sortType = 3;
                break;
            case R.id.pic_click_layout:
                // Coming from another sort, the first price click keeps the remembered direction:
                // Ascending gives sortType 2. A second click flips to Descending and sortType 4,
                // and the arrow icon changes to match.
                if (sortType == 2 || sortType == 4) {
                    if (sortOrder.equals("Descending")) sortOrder = "Ascending";
                    else sortOrder = "Descending";
                }
                int drawableId;
                if (sortOrder.equals("Descending")) {
                    sortType = 4;
                    drawableId = R.mipmap.price_px_mr3;
                } else {
                    sortType = 2;
                    drawableId = R.mipmap.price_px_mr2;
                }
                Drawable alpDrawable = context.getResources().getDrawable(drawableId);
                picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, alpDrawable, null);
                break;
            case R.id.qualityLayout:
                // The first click only switches to quality sort (5). A further click while
                // sortType is 5 opens or closes the quality popup, and the list still reloads
                // afterwards.
                if (sortType == 5) {
                    if (qualityPopup == null) {
                        String url = AppConstants.baseUrl + "goodsQuality/getQualityList";
                        qualityPopup = new SupplierSortPopup2(context, url);
                    }
                    if (qualityPopup.isShowing()) qualityPopup.dismissPopup();
                    else {
                        // Opening the popup disables qualityTv, and onEvent enables it again.
                        qualityPopup.showAt(gridViewTabLayout);
                        qualityTv.setSelected(true);
                        qualityTv.setEnabled(false);
                    }
                } else {
                    qualityTv.setSelected(true);
                    sortType = 5;
                }
                break;
            case R.id.change_btn_layout:
                // Selected means 2 columns with the recommend item layout; unselected means 1
                // column with the list item layout. The adapter is replaced because the item
                // layout is passed to its constructor.
                changeBtnLayout.setSelected(!changeBtnLayout.isSelected());
                if (changeBtnLayout.isSelected()) {
                    changeBtnTv.setText("小图");
                    columnCount = 2;
                    gridView.setNumColumns(columnCount);
                    goodsAdapter = new FactoryGoodsAdapter(R.layout.gridview_item_homerecommend, columnCount, goodsList, "1");

                } else {
                    changeBtnTv.setText("大图");
                    columnCount = 1;
                    gridView.setNumColumns(columnCount);
                    goodsAdapter = new FactoryGoodsAdapter(R.layout.gridview_item_listgoods, columnCount, goodsList, "1");

                }
                gridView.setAdapter(goodsAdapter);

                break;
        }
        // Price and layout clicks keep the current price icon. Every other click resets it to the
        // price_px_mr1 image.
        if (v.getId() != R.id.pic_click_layout && v.getId() != R.id.change_btn_layout) {
            Drawable alpDrawable = context.getResources().getDrawable(R.mipmap.price_px_mr1);
            picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, alpDrawable, null);
        }

        // qualityLayout is not in tabViews, so a quality click deselects all three tabs. The
        // layout toggle leaves tab selection unchanged.
        if (v.getId() != R.id.change_btn_layout) {
            for (int i = 0; i < tabViews.size(); i++) {
                View a = tabViews.get(i);
                if (a == v) {
                    a.setSelected(true);
                } else {
                    a.setSelected(false);
                }
            }
        }

        if (sortType != 5) {
            qualityTv.setSelected(false);
        }
        pageIndex = 1;
        goodsList.clear();
        loadGoodsList("None", columnCount);
    }


    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    public void loadHeadUrl(String headUrl) {

        // headUrl is appended to baseUrl, so it is a path relative to the API base. For example,
        // "a/b.html" loads baseUrl + "a/b.html".
        if (headUrl.equals("")) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            Logger.logError("dffddffddfdf", AppConstants.baseUrl + headUrl);
            ProgressChromeClient progresschromeClient = new ProgressChromeClient();
            webView.setWebChromeClient(progresschromeClient);
            UrlWebViewClient mWebViewClient = new UrlWebViewClient();
            webView.setWebViewClient(mWebViewClient);
            String loadUrl = AppConstants.baseUrl + headUrl;
            webView.loadUrl(loadUrl);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_event_shop);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // A missing or empty activityId leaves the screen with its bound views but without
        // goodsList, tabViews, any requests or any listeners.
        if (getIntent().getStringExtra("activityId") == null || getIntent().getStringExtra("activityId").isEmpty()) {
            activityId = "";

        } else {
            activityId = getIntent().getStringExtra("activityId");
            Logger.logError("SAdsadsadsda", activityId);
            // Arrays.asList gives a fixed-size list. The multiple tab starts selected to match the
            // initial sortType 1, and changeBtnLayout starts selected to match columnCount 2.
            tabViews = Arrays.asList(multipleTv, sellTv, picClickLayout);
            tabViews.get(0).setSelected(true);
            changeBtnLayout.setSelected(true);
            goodsList = new ArrayList<>();
            scrollView.setScrollingWhileRefreshingEnabled(true);
            scrollView.setEnabled(true);
            gridView.setHorizontalSpacing(10);
            gridView.setVerticalSpacing(10);
            scrollView.setMode(PullToRefreshBase.Mode.BOTH); //是否开启上下拉
            ScrollView refreshableView = scrollView.getRefreshableView();
            refreshableView.setVerticalFadingEdgeEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            // The title and goods requests are sent one after the other without waiting, so their
            // callbacks may arrive in either order.
            loadActivityTitles();
            loadGoodsList("None", columnCount);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // ProductActivity opens only once activitiesId is non-null, which happens only
                    // through the title response. The analytics call below runs either way.
                    if (activitiesId != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, ProductActivity.class);
                        intent.putExtra("Good_Id", goodsList.get(i).goodsId);
                        intent.putExtra("ActivitysId", goodsList.get(i).actId);
                        Logger.logError("dsadssadddd", goodsList.get(i).actId);
                        intent.putExtra("AcType", activityType);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                }
            });
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                // Pull up: load the next page, or report that there is none.
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // Treats 20 as the page size. With pageIndex 1 and 15 goods, 20 > 15 means
                    // there is no next page. With exactly 20 goods, page 2 is requested; if it
                    // adds none, 40 > 20 stops the following pull.
                    if (pageIndex * 20 > goodsList.size()) {
                        new NoMoreDataTask().execute();
                    } else {
                        pageIndex = pageIndex + 1;
                        loadGoodsList("Up", columnCount);
                    }
                }

                // Pull down: reload from the first page.
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // Without an adapter there is nothing to refresh, so the spinner closes at
                    // once and no request is sent.
                    if (goodsAdapter != null) {
                        pageIndex = 1;
                        goodsList.clear();
                        loadGoodsList("Down", columnCount);

                    } else {
                        scrollView.onRefreshComplete();
                    }
                }
            });

            refreshableView.smoothScrollBy(0, 0);
        }
    }


    /**
     * Ends a pull-up when no page is left. doInBackground sleeps about one second off the main
     * thread and returns null, then onPostExecute closes the spinner and shows a toast on the main
     * thread.
     */
    private class NoMoreDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            scrollView.onRefreshComplete();
            ImageLoaderHelper.showToast(context, "没有更多数据！");
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy(). The page is blanked, history is cleared, and the
        // view is detached and destroyed; the field is then nulled so that nothing touches the
        // destroyed view.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //事件监听WebView访问过程Url
    private class UrlWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every navigated URL is loaded into this same webView and true is returned, so links open
         * inside the header area instead of being handed elsewhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(url);
            return true;
        }


    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * EventBus delivers NewGoodsEvent here through the onEvent method name. This stores the chosen
     * quality, forces sortType 5 and reloads page 1 in "Middle" mode, which refreshes the existing
     * adapter without building a new one.
     */
    public void onEvent(NewGoodsEvent event) {
        qualityTv.setEnabled(true);
        qualityId = event.qualityIdEvent;
        pageIndex = 1;
        sortType = 5;
        goodsList.clear();
        loadGoodsList("Middle", columnCount);
    }

    /**
     * Mode decides what follows the append: "None" builds a new adapter, "Middle" only refreshes,
     * and "Down" or anything else (e.g. "Up") refreshes and calls scrollView.onRefreshComplete().
     */
    public void loadGoodsList(final String Mode, final int columns) {
        Logger.logError("dsfdddfdfsfd",getIntent().getStringExtra("activityId"));
        Logger.logError("fasfaasafs", getIntent().getStringExtra("activityId"));
        String url = AppConstants.baseUrl + "activityToday/v12/showActivitiesTodayGoodsList";
        Map<String, String> params = new HashMap<>();
        params.put("activitiesId", activityId);
        params.put("pageCount", pageIndex + "");
        params.put("sortType", sortType + "");
        // qualityId is sent only for quality sort, so other sorts ignore a quality chosen earlier
        // while the field keeps its value.
        if (sortType == 5) {
            params.put("qualityId", qualityId + "");
        }
        Logger.logError("DSAadssadasd",params);

        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<FactoryGoods>(FactoryGoods.class) {
            @Override
            public void onSuccess(List<FactoryGoods> list, Call call, Response response) {
                // Results are appended, not replaced. Callers that want a fresh list clear
                // goodsList and reset pageIndex first.
                for (int i = 0; i< list.size();i++){
                    goodsList.add(list.get(i));
                }

                switch (Mode) {
                    case "None":
                        // The item layout follows the columnCount field, so the rebuilt adapter
                        // matches the current layout toggle.
                        if (columnCount == 2)
                            goodsAdapter = new FactoryGoodsAdapter(R.layout.gridview_item_homerecommend, columnCount, goodsList, "1");
                        else goodsAdapter = new FactoryGoodsAdapter(R.layout.gridview_item_listgoods, columnCount, goodsList, "1");
                        gridView.setAdapter(goodsAdapter);
                        break;
                    case "Middle":
                        goodsAdapter.notifyDataSetChanged();
                        break;

                    case "Down":
                        // With no adapter yet there is nothing to refresh, and scrollView.onRefreshComplete() is
                        // skipped too.
                        if (goodsAdapter == null) return;
                        goodsAdapter.notifyDataSetChanged();
                        scrollView.onRefreshComplete();
                        break;

                    default:
                        if (goodsAdapter == null) return;
                        goodsAdapter.notifyDataSetChanged();
                        scrollView.onRefreshComplete();
                        break;
                }

            }

        });
    }
}
