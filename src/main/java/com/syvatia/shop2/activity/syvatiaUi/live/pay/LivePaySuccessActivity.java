/*
 * Shows a payment-success screen with the amount paid and a paged grid of recommended goods.
 * onCreate reads the type and amount extras, binds the views, and starts the first recommendation
 * load, which creates the adapter. Pulling up fetches the next page and pulling down resets to
 * page one, both through loadRecommendations, whose load type decides how a result is applied.
 * pageNumber, merchandiseList and adapter are shared by the request callbacks, the pull handlers
 * and the item click handler. Back navigation closes a number of screens chosen by the isLiveType
 * extra.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.pay;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.MerchandiseAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 支付成功页面
 */
public class LivePaySuccessActivity extends ActivityBase {

    /**
     * 是从哪里过来的
     */
    public String isLiveType;
    /**
     * Taken from the "money" extra and shown after the currency sign exactly as passed.
     */
    public String money;


    @Bind(R.id.liveSuccessBackIm)
    ImageView liveSuccessBackIm;
    @Bind(R.id.liveSuccessIm)
    ImageView liveSuccessIm;
    @Bind(R.id.liveSuccessPayType)
    TextView liveSuccessPayType;
    @Bind(R.id.liveSuccessReturnHome)
    TextView liveSuccessReturnHome;
    @Bind(R.id.liveSuccessOrder)
    TextView liveSuccessOrder;
    @Bind(R.id.recommendTitle)
    TextView recommendTitle;
    @Bind(R.id.recommendTitleLayout)
    LinearLayout recommendTitleLayout;
    @Bind(R.id.liveCustomGridView)
    Custom_gridView gridView;
    @Bind(R.id.rootView)
    PullToRefreshScrollView pullToRefreshScrollView;
    //设置分页加载
    int pageNumber = 1;
    /**
     * Null until a "None" load succeeds; the pull handlers and the "Up"/"Down" branches test for
     * it.
     */
    private MerchandiseAdapter adapter;
    /**
     * Successful loads append here, and grid clicks index into it by position.
     */
    private ArrayList<MerchandiseBean> merchandiseList;

    /**
     * 获取推荐商品
     */
    public void loadRecommendations(final String type) {
        // Requests the page in pageNumber and appends the result to merchandiseList. The type
        // ("None", "Middle", "Up", "Down") then selects whether to build the adapter or just
        // refresh it, and whether to end the pull animation.
        Map<String, String> params = new HashMap<>();
        params.put("ifRecommend", "7");
        // Sends the current pageNumber as text, so callers must set pageNumber before calling.
        params.put("pageCount", pageNumber + "");
        ApiRequest.postWithParams("esSearch/indexRecommend", params, new ApiListCallback<MerchandiseBean>(MerchandiseBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a pull-up increments the page before loading, so only it is rolled back: if
                // page 2 fails, pageNumber returns to 1 and the next pull-up asks for page 2
                // again.
                if ("Up".equals(type)) {
                    pageNumber--;
                }
                // Ends the refresh indicator on every failure, whatever the type.
                pullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onSuccess(List<MerchandiseBean> object, Call call, Response response) {
                // Items are appended before the switch, so they stay in the list even when a
                // branch below returns early.
                merchandiseList.addAll(object);
                switch (type) {
                    case "None":
                        // Builds the adapter over the shared list; the trailing 2 is passed to
                        // MerchandiseAdapter unchanged.
                        adapter = new MerchandiseAdapter(context, R.layout.item_goods, merchandiseList, 2);
                        gridView.setAdapter(adapter);
                        break;
                    // Refreshes the grid only and leaves the refresh indicator untouched.
                    case "Middle":
                        adapter.notifyDataSetChanged();
                        break;
                    // "Up" and any unlisted type share this branch. Without an adapter it returns
                    // before ending the refresh.
                    case "Up":
                    default:
                        if (adapter == null) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        pullToRefreshScrollView.onRefreshComplete();
                        break;
                    case "Down":
                        if (adapter == null) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        pullToRefreshScrollView.onRefreshComplete();
                        break;
                }
            }
        }, null);

    }


    @Override
    public void onBackPressed() {
        Logger.logError("Dsassdsaddsaasd", isLiveType);
        // Each type closes a fixed number of top screens: liveGift 5, live or liveGiftPurchase 4,
        // liveCollagen 3. Any other value, null included, does nothing here, since
        // super.onBackPressed is not called.
        if ("liveGift".equals(isLiveType)) {
            ActivityManager2.finishTop(5);
        } else if ("live".equals(isLiveType) || "liveGiftPurchase".equals(isLiveType)) {
            ActivityManager2.finishTop(4);
        } else if ("liveCollagen".equals(isLiveType)) {
            ActivityManager2.finishTop(3);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //4.4版本以上设置半透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtils.setTranslucentStatusBar(this);
        }
        setContentView(R.layout.activity_live_payment_successful);
        ButterKnife.bind(this);
        // Shows the recommendation title with the character 喜 drawn in color_bd9f68.
        HighlightText highlightText = new HighlightText(context, "猜你喜欢", "喜", R.color.color_bd9f68);
        recommendTitle.setText(highlightText.getSpannable());
        // Both extras are supplied by start and read only once, here.
        isLiveType = getIntent().getStringExtra("isLiveType");
        money = getIntent().getStringExtra("money");
        merchandiseList = new ArrayList<>();
        liveSuccessPayType.setText("实付款：￥" + money);
        pullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshScrollView.setEnabled(true);
        /* 开放上拉和下拉刷新方式 */
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // This first load creates the adapter (a pull-down repeats it if it failed); both pull
        // handlers test for it.
        loadRecommendations("None");
        ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
        //去掉滑动阴影
        scrollView.setVerticalFadingEdgeEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        int margins = ScreenUtils.dp2px(context, 10.0F);
        //设置间距
        gridView.setVerticalSpacing(margins);
        gridView.setHorizontalSpacing(margins);
        gridView.setPadding(margins, 0, margins, 0);
        gridView.setBackgroundResource(R.color.white);
        merchandiseList = new ArrayList<>();
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Treats a full page as 20 items. With page 1 and 20 items loaded, 20 > 20 is
                // false, so page 2 is requested. With 15 items, 20 > 15 is true, so no request is
                // made and the task ends the pull with a message.
                if (pageNumber * 20 > merchandiseList.size()) {
                    new NoMoreDataTask().execute();
                } else {
                    // Incremented before the request so pageCount carries the new page; onError
                    // undoes this.
                    pageNumber++;
                    loadRecommendations("Up");
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Before the first load has built the adapter, a pull-down ends the animation and
                // repeats the first load. Otherwise it resets to page 1 and empties the list before reloading.
                if (adapter != null) {
                    pageNumber = 1;
                    merchandiseList.clear();
                    // Notifies right after clearing so the grid empties before the fresh page
                    // arrives.
                    adapter.notifyDataSetChanged();
                    loadRecommendations("Down");
                } else {
                    pullToRefreshScrollView.onRefreshComplete();
                    loadRecommendations("None");
                }
            }
        });
        scrollView.smoothScrollBy(0, 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The position indexes merchandiseList directly, so the list and the adapter's
                // data must stay in the same order.
                MerchandiseBean merchandiseBean = merchandiseList.get(position);
                ActivityJumper.getInstance().openLiveProduct(context, merchandiseBean.getSupplyType(), merchandiseBean.getGoodsId(), merchandiseBean.getObjectId(), "", "", "", "0");
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @OnClick({R.id.liveSuccessBackIm, R.id.liveSuccessOrder, R.id.liveSuccessReturnHome})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Handles the three views bound to this method.
        switch (view.getId()) {
            case R.id.liveSuccessBackIm:
                // The back image behaves like the system back key, including its screen-count
                // rules.
                onBackPressed();
                break;
            case R.id.liveSuccessOrder:
                // Opens the orders screen with "liveBack" as its isLiveType, alongside the kind
                // and sign extras.
                Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                intent.putExtra("kind", "Franchisee");
                intent.putExtra("sign", 0);
                intent.putExtra("isLiveType", "liveBack");
                startActivity(intent);
                break;
            case R.id.liveSuccessReturnHome:
                startActivity(new Intent(this, ThemeActivity.class));
                // Posts MainOpenEvient(1) on the default EventBus right after starting
                // ThemeActivity.
                EventBus.getDefault().post(new MainOpenEvient(1));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Launches this screen with the two extras that onCreate reads.
     */
    public static void start(Context context,String isLiveType,String money) {
        Intent i = new Intent(context, LivePaySuccessActivity.class);
        i.putExtra("money",money);
        i.putExtra("isLiveType",isLiveType);
        context.startActivity(i);
    }

    /**
     * Sleeps one second on a background thread, then on the main thread ends the pull-up and shows
     * "没有更多数据！". The delay lets the pull indicator be seen before it closes. An interrupt just
     * ends the wait early.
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
            pullToRefreshScrollView.onRefreshComplete();
            ImageLoaderHelper.showToast("没有更多数据！");
            super.onPostExecute(result);
        }
    }

}
