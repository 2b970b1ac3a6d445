/*
 * Shows one sale event: a header web page, a countdown to its end, and a paged grid of its goods
 * that can be sorted, filtered by quality and switched between two columns and one. onCreate reads
 * the event id from the intent and, only when it is non-empty, calls loadActivityTitles for the
 * title, header, countdown and product-screen ids, and loadGoods for the first page. Tab taps go
 * to clickPageViewTabs, which updates sortType and sortOrder, clears goodsList and reloads page 1.
 * Pulls reload page 1 or append the next page. goodsList is shared by the adapter, the item clicks
 * and every load.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.FactoryGoodsAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.customview.cn.SupplierSortPopup2;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.model.cn.Campaign_Act;
import com.syvatia.shop2.model.cn.EventShopBottom;
import com.syvatia.shop2.model.cn.FactoryGoods;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CountdownTextUpdater;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, so none of them may be touched
 * before that call.
 */
public class HomeEventShopNewActivity extends ActivityBase {
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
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

    /**
     * Created only when the event still has time left, so it stays null otherwise.
     */
    private CountdownTextUpdater countDownTimer;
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
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.scrollView)
    PullToRefreshScrollView scrollView;

    /**
     * activityId is the id from the intent, or an empty string when none was given, and it is sent
     * with every request. activitiesId and activityType come from the title response and stay null
     * until that request succeeds.
     */
    private String activityId;
    private String activitiesId, activityType;
    @Bind(R.id.qualityListView)
    Home_todaylistview qualityListView;
    /**
     * Sent as the qualityId parameter only when sortType is 5. This class never assigns it, so it
     * stays at 0 unless code outside the class sets it.
     */
    public long qualityId = 0;//品质选择

    private ArrayList<FactoryGoods> goodsList = new ArrayList<>();
    /**
     * 1-based page number sent as pageCount. It is reset to 1 before every fresh load and only
     * grows through pull-up paging.
     */
    int pageIndex = 1;
    /**
     * 1 belongs to the multiple_tv tab and 3 to the sell_tv tab. 2 and 4 are the price tab in
     * ascending and descending order, and 5 is the quality tab.
     */
    private int sortType = 1;
    /**
     * Holds only "Ascending" or "Descending". Only repeated price-tab taps flip it, and other tabs
     * leave it as it is.
     */
    private String sortOrder = "Ascending";

    /**
     * Either 2 or 1. It is passed to loadGoods to pick the item layout for a new adapter.
     */
    private int columnCount = 2;
    //品质popup
    SupplierSortPopup2 qualityPopup;

    /**
     * Null until the first non-empty "None" load or the first layout toggle. The pull handlers and
     * the page-finished callback check for null before using it.
     */
    private FactoryGoodsAdapter goodsAdapter;

    /**
     * Sends a GET for the event header through a dialog-showing callback bound to this activity's
     * context. On success it loads the header page, sets the title, starts the countdown and
     * stores the ids used by item clicks.
     */
    public void loadActivityTitles() {
        String url = AppConstants.baseUrl + "activityToday/showActivitiesTodayListTitle";
        final Map<String, String> params = new HashMap<>();
        params.put("activitiesId", activityId);
        Logger.logError("SADasdasasdsd", activityId);
        BaseRequest request = OkHttpUtils.get(url);
        request.params(params);
        ((GetRequest) request).execute(new DialogApiBeanCallback<Campaign_Act>(context, Campaign_Act.class) {

            @Override
            public void onSuccess(Campaign_Act act, Call call, Response response) {
                loadHeadWebView(act.headUrl);
                // Both time strings must match this pattern. A parse failure, or a null string,
                // lands in the catch below, so no countdown starts.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nowTime = act.getNowTimeStr();
                String endTime = act.activitiesEndsStr;
                initTitleBar(act.getActivitiesTitle());
                try {
                    // Gives the gap in whole seconds, cut down by integer division. If the end is
                    // 2 hours and 30.5 seconds after now, this gives 7230. An end at or before now
                    // gives 0 or less, so no timer starts.
                    long seconds = (df.parse(endTime).getTime() - df.parse(nowTime).getTime()) / 1000;
                    if (seconds > 0) {
                        countDownTimer = new CountdownTextUpdater(seconds, dayTime, hourTime, minuteTime, secondTime);
                        countDownTimer.start("dayAct");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These are stored even when the countdown fails. Until they are set, item taps in
                // the grid do nothing.
                activitiesId = act.getActivitiesId();
                activityType = act.getActivitiesType();
            }
        });
    }

    /**
     * Holds only the three sort tabs that show selection. It is set in onCreate and stays null
     * when no activityId was given, which the null check in clickPageViewTabs covers.
     */
    List<View> tabViews;

    /**
     * Tapping the default tab or the sales tab again, while it is already active, returns early
     * with no reload. Every other path reaches the reset and reload at the end, including quality
     * and layout taps.
     */
    @OnClick({R.id.multiple_tv, R.id.sell_tv, R.id.pic_click_layout, R.id.change_btn_layout, R.id.qualityLayout})
    void clickPageViewTabs(View view) {
        switch (view.getId()) {
            case R.id.multiple_tv:
                if (sortType != 1) {
                    sortType = 1;
                } else {
                    return;
                }
                break;
            case R.id.sell_tv:
                if (sortType != 3) {
                    sortType = 3;
                } else {
                    return;
                }
                break;
            // Only a repeat tap flips the order. From sortType 1 with Ascending, the first tap
            // sets 2, the next flips to Descending and sets 4, and the next sets 2 again. Coming
            // from tab 3 while the order is Descending goes straight to 4.
            case R.id.pic_click_layout:
                if (sortType == 2 || sortType == 4) {
                    if (sortOrder.equals("Descending")) {
                        sortOrder = "Ascending";
                    } else {
                        sortOrder = "Descending";
                    }
                }
                if (sortOrder.equals("Descending")) {
                    sortType = 4;
                    picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                            .getResources().getDrawable(R.mipmap.price_px_mr3), null);
                } else {
                    sortType = 2;
                    picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                            .getResources().getDrawable(R.mipmap.price_px_mr2), null);
                }
                break;
            // The first tap selects quality sorting. A tap while already on 5 creates the popup
            // once from the quality list URL and then toggles it, disabling qualityTv when showing
            // it. Both cases still reload the goods.
            case R.id.qualityLayout:
                if (sortType != 5) {
                    qualityTv.setSelected(true);
                    sortType = 5;
                } else {
                    if (qualityPopup == null) {
                        String urlQuality = AppConstants.baseUrl + "goodsQuality/getQualityList";
                        qualityPopup = new SupplierSortPopup2(context, urlQuality);
                    }
                    if (qualityPopup.isShowing()) {
                        qualityPopup.dismissPopup();
                    } else {
                        qualityPopup.showAt(gridViewTabLayout);
                        qualityTv.setSelected(true);
                        qualityTv.setEnabled(false);
                    }
                }

                break;
            case R.id.change_btn_layout:
                // Each tap flips the selected state. Selected means two columns with the recommend
                // item layout; unselected means one column with the list layout. A new adapter
                // over the same goodsList is set at once, before the reload below.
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
            default:
                break;
        }
        // The price tab and the layout toggle keep the price icon they have. Any other tab resets
        // it to price_px_mr1.
        if (view.getId() != R.id.pic_click_layout && view.getId() !=
                R.id.change_btn_layout) {
            picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                    .getResources().getDrawable(R.mipmap.price_px_mr1), null);
        }
        // The layout toggle leaves tab highlighting alone. Other taps select only the tapped view;
        // qualityLayout is not in tabViews, so a quality tap clears all three tabs.
        if (view.getId() != R.id.change_btn_layout && tabViews != null) {
            for (int i = 0; i < tabViews.size(); i++) {
                View tab = tabViews.get(i);
                tab.setSelected(tab == view);
            }
        }
        // qualityTv stays highlighted only while sortType is 5.
        if (sortType != 5) {
            qualityTv.setSelected(false);
        }
        // The list is cleared here, before the response arrives, so pages loaded under the old
        // sort never mix with the new one.
        pageIndex = 1;
        goodsList.clear();
        loadGoods("None", columnCount);
    }

    /**
     * An empty headUrl hides the header. Otherwise headUrl is treated as a path appended to
     * AppConstants.baseUrl. A null headUrl is not checked here.
     */
    public void loadHeadWebView(final String headUrl) {
        if (headUrl.equals("")) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();

            if (Build.VERSION.SDK_INT >= 21) {
                // This setter exists only from API 21, hence the version check.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            settings.setJavaScriptEnabled(true); // 设置支持Javascript
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
            Logger.logError("dffddffddfdf", AppConstants.baseUrl + headUrl);
            ActivityWebChromeClient chromeClient = new ActivityWebChromeClient();
            webView.setWebChromeClient(chromeClient);

            ActivityWebViewClient webViewClient = new ActivityWebViewClient();
            webView.setWebViewClient(webViewClient);
            String newUrl = AppConstants.baseUrl + headUrl;
            webView.getSettings().setDomStorageEnabled(true); //启用数据缓存
            webView.loadUrl(newUrl);
        }
    }

    private class ActivityWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * When the header page finishes loading, this shows the web view and asks the grid adapter, if
     * one exists, to redraw its items.
     */
    private class ActivityWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.setVisibility(View.VISIBLE);
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * EventBus registration is paired with the unregister call in onDestroy. ButterKnife.bind must
     * come after setContentView so that the layout's views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_event_shop);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // A missing or empty activityId leaves it as an empty string and skips all loading and
        // listener setup. Tab taps are still bound, though, and would send the empty id.
        if (getIntent().getStringExtra("activityId") != null && !getIntent().getStringExtra("activityId").isEmpty()) {
            activityId = getIntent().getStringExtra("activityId");

            loadActivityTitles();

            loadGoods("None", columnCount);
            // Arrays.asList gives a fixed-size list. Selecting the first tab matches the starting
            // sortType of 1.
            tabViews = Arrays.asList(multipleTv, sellTv, picClickLayout);
            tabViews.get(0).setSelected(true);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Until the title request has stored activitiesId, a tap opens nothing but is
                    // still reported to SensorsData.
                    if (activitiesId == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, ProductActivity.class);
                    // position indexes goodsList directly, which works because the adapter is
                    // built over this same list.
                    intent.putExtra("Good_Id", goodsList.get(position).goodsId);
                    intent.putExtra("ActivitysId", activitiesId);
                    intent.putExtra("AcType", activityType);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });


            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                    // 20 goods per page: a short last page means nothing more to load
                    if (pageIndex * 20 > goodsList.size()) {
                        // With pageIndex 2 and 35 goods, 40 exceeds 35, so no request is sent and
                        // NoMoreDataTask only closes the indicator. With exactly 40 goods, page 3
                        // is requested instead.
                        new NoMoreDataTask().execute();
                    } else {
                        pageIndex++;
                        loadGoods("Up", columnCount);
                    }
                }

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                    // With no adapter yet, this only closes the indicator, because the Down branch
                    // of loadGoods would return without closing it.
                    if (goodsAdapter != null) {
                        pageIndex = 1;
                        goodsList.clear();
                        loadGoods("Down", columnCount);
                    } else {
                        scrollView.onRefreshComplete();
                    }
                }
            });
        } else {
            activityId = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches page pageIndex with the current sort and appends it to goodsList. Callers reset
     * pageIndex and clear the list for a fresh load. mode "None" builds a new adapter for the
     * column count. "Down" and "Up" (the default branch) refresh the adapter and end the pull
     * indicator. If the accumulated list is still empty, an existing adapter is only refreshed,
     * and the indicator is left as it is.
     */
    public void loadGoods(final String mode, final int column) {
        Logger.logError("dsfdddfdfsfd", getIntent().getStringExtra("activityId"));
        Logger.logError("fasfaasafs", getIntent().getStringExtra("activityId"));
        // The parameters are read from fields at call time, so callers must set pageIndex,
        // sortType and qualityId before calling.
        String url = AppConstants.baseUrl + "activityToday/v12/showActivitiesTodayGoodsList";
        Map<String, String> params = new HashMap<>();
        params.put("activitiesId", activityId);
        params.put("pageCount", "" + pageIndex);
        params.put("sortType", "" + sortType);//1综合 2价格 3销量
        if (sortType == 5) {
            params.put("qualityId", "" + qualityId);
        }
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<FactoryGoods>((Type) EventShopBottom.class) {
            @Override
            public void onSuccess(List<FactoryGoods> eventShopBottoms, Call call, Response response) {
                // Responses are appended in order, so each page extends the same list the grid
                // already shows.
                for (int i = 0; i < eventShopBottoms.size(); i++) {
                    goodsList.add(eventShopBottoms.get(i));
                }
                if (goodsList.size() > 0) {
                    switch (mode) {
                        case "None":
                            // Column 2 picks the recommend item layout and any other value picks
                            // the list layout, matching the layout toggle in clickPageViewTabs.
                            if (column == 2) {
                                goodsAdapter = new FactoryGoodsAdapter(R.layout.gridview_item_homerecommend, column, goodsList);
                            } else {
                                goodsAdapter = new FactoryGoodsAdapter(R.layout.gridview_item_listgoods, column, goodsList);
                            }
                            gridView.setAdapter(goodsAdapter);
                            break;
                        case "Middle":
                            goodsAdapter.notifyDataSetChanged();
                            break;
                        case "Down":
                            // A Down or Up response that arrives before any adapter exists returns
                            // here without closing the pull indicator.
                            if (goodsAdapter == null) {
                                return;
                            }
                            goodsAdapter.notifyDataSetChanged();
                            scrollView.onRefreshComplete();
                            break;
                        default:
                            if (goodsAdapter == null) {
                                return;
                            }
                            goodsAdapter.notifyDataSetChanged();
                            scrollView.onRefreshComplete();
                            break;
                    }
                } else if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The background step only sleeps for about a second. onPostExecute then runs on the UI
     * thread, closes the pull indicator and shows a toast.
     */
    private class NoMoreDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Call onRefreshComplete when the list has been refreshed.
            scrollView.onRefreshComplete();
            ImageLoaderHelper.showToast(context,
                    "没有更多数据！");
            super.onPostExecute(result);
        }
    }

}
