/*
 * Shows a paged list of weekly deal goods for one of three statuses (2, 1 or 3), chosen by three
 * title tabs, and opens a product page when a listed good is tapped. loadData posts the current
 * secondsStatus and pageIndex to the server and appends each page to the shared goods list. Its
 * refresh tag then decides what follows: the first load creates the adapter, pull-up and pull-down
 * finish the refresh spinner, and a tab switch may swap the list for an empty view. Pull-down,
 * reload and tab switches reset to page 1 and clear goods before loading, because onSuccess only
 * ever appends.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.SecKillAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.SecKillGoods;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SecKillActivity extends ActivityBase implements View.OnClickListener{
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    /**
     * Loading dialog shown on the first load and on every tab reload.
     */
    private LoadingDialogHelper cacheHelper;
    private Context activityContext;
    /**
     * Stays null until the first successful "None" load, and reload and pull-down do nothing while
     * it is null.
     */
    private SecKillAdapter adapter;
    /**
     * One-based page sent as PageCount, advanced only by pull-up and reset to 1 by pull-down and
     * reload.
     */
    private int pageIndex;
    private TextView hotTitle, titleLog1, titleLog2, titleLog3, title1, title2, title3;
    private LinearLayout listLayout;
    /**
     * Every page of the current tab, in arrival order, and the same list that is handed to the
     * adapter.
     */
    private List<SecKillGoods> goods;
    /**
     * Status code sent to the server; the three tabs map to 2, 1 and 3 in onClick.
     */
    private int secondsStatus;
    private SimpleDateFormat dateFormat;
    public SecKillActivity(){
        cacheHelper = new LoadingDialogHelper();
        activityContext = this;
        pageIndex = 1;
        // Starts at 2, the status of the first tab (seconds_title1), so the first load matches the
        // default tab.
        secondsStatus = 2;
    }

    @TargetApi(9)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);
        TextView title = findViewById(R.id.title);
        title.setText("每周特惠");
        pullRefreshList = findViewById(R.id.seckillList);
        pullRefreshList.setScrollingWhileRefreshingEnabled(true);
        pullRefreshList.setEnabled(true);

        listLayout = findViewById(R.id.lisView_layout);
        listView = pullRefreshList.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        initViews();

        cacheHelper.show(activityContext);//加载框

        goods = new ArrayList<>();
        // Used both to format the current time and to parse the server's begin and end times, so
        // both sides of each difference have whole-second precision.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // "None" marks the first load, the only path that creates the adapter.
        loadData("None");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Formatting now and parsing it back drops the milliseconds, so a good ending at
                // 12:00:30 tapped at 12:00:29.900 gives secondsToEnd = 1 rather than 0.
                String timeNow = dateFormat.format(new Date());//当前系统时间
                try {
                    // With an empty list there is nothing to open, so no time is parsed.
                    if(goods.size() > 0) {
                        // List positions run one ahead of goods indices, so the item is
                        // goods.get(position - 1). For example, if a good ends 90 seconds from
                        // now, secondsToEnd is 90.
                        long secondsToEnd = (dateFormat.parse(goods.get(position - 1).getEndTime()).getTime() - dateFormat.parse(timeNow).getTime()) / 1000;//结束时间与当前时间差值
                        long secondsSinceBegin = (dateFormat.parse(timeNow).getTime() - dateFormat.parse(goods.get(position - 1).getBeginTime()).getTime()) / 1000;//当前时间与开始时间差值
                        // Opens the product if the good has started and not ended, or has not
                        // started yet (secondsSinceBegin < 0). Once it has ended, or exactly at the begin
                        // second (secondsSinceBegin == 0), the tap does nothing.
                        if ((secondsSinceBegin > 0 && secondsToEnd > 0) || secondsSinceBegin < 0) {
                            Intent intent = new Intent(activityContext, ProductActivity.class);
                            intent.putExtra("SecondsId", goods.get(position - 1).getSecondsId());
                            intent.putExtra("Good_Id", goods.get(position - 1).getSecondsGoodId());
                            startActivity(intent);
                        }
                    }
                } catch (ParseException e) {
                    // A begin or end time that does not match the pattern only skips navigation;
                    // the tap is still tracked below.
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);

            }
        });
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Treats a short page as the last one, for pages of 20. Page 1 holding 20 goods
                // gives 20 > 20 = false, so page 2 is requested; holding 15 gives 20 > 15, so no
                // request is made. With no goods yet this always ends in NoMoreDataTask, so "Up"
                // never runs before the adapter exists.
                if (pageIndex * 20 > goods.size()) {
                    new NoMoreDataTask().execute();
                } else {
                    pageIndex = pageIndex + 1;
                    loadData("Up");
                }
            }
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before the first load has built the adapter, pull-down only stops the spinner
                // and sends no request.
                if (adapter != null) {
                    pageIndex = 1;
                    // Cleared before the request because onSuccess appends; without this the
                    // refreshed page 1 would follow the old rows.
                    goods.clear();
                    adapter.notifyDataSetChanged();
                    loadData("Down");
                } else {
                    pullRefreshList.onRefreshComplete();
                }
            }
        });
    }

    private void initViews(){
        //定义控件
        hotTitle = findViewById(R.id.seconds_title_hot);
        titleLog1 = findViewById(R.id.seconds_title1_log1);
        titleLog2 = findViewById(R.id.seconds_title1_log2);
        titleLog3 = findViewById(R.id.seconds_title1_log3);
        title1 = findViewById(R.id.seconds_title1);
        title2 = findViewById(R.id.seconds_title2);
        title3 = findViewById(R.id.seconds_title3);
    }

    //重新加载数据
    private void reload(int status){
        // Returns before any state changes if the first load has not finished, so secondsStatus
        // keeps its old value.
        if (adapter == null) return;
        cacheHelper.show(activityContext);
        goods.clear();
        adapter.notifyDataSetChanged();
        if (pullRefreshList.getVisibility() != View.VISIBLE)pullRefreshList.setVisibility(View.VISIBLE);//pullRefreshList 可见
        View nullView = listLayout.findViewById(R.id.none_layout);
        // Removes the empty view that showEmptyLayout may have added for the previous tab, so it
        // cannot stay on screen or stack up.
        if (nullView != null) listLayout.removeView(nullView);
        if (pageIndex != 1){
            pageIndex = 1;
        }
        // Set before loadData so the request carries the newly chosen tab's status.
        secondsStatus = status;
        loadData("OnClick");
    }

    //无数据显示
    public void showEmptyLayout(){
        pullRefreshList.setVisibility(View.GONE);
        // Inflated without a parent and then added to listLayout filling it, centered, in place of
        // the hidden list.
        LinearLayout nullLayout = (LinearLayout) LayoutInflater.from(activityContext).inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity= Gravity.CENTER;
        listLayout.addView(nullLayout, params);
        // Looked up after addView so the activity's view tree already contains the inflated
        // none_text.
        TextView nullText = (TextView) findViewById(R.id.none_text);
        nullText.setText("暂无特惠商品!");
    }

    public void loadData(final String refresh){//refresh 区分首次加载、上拉加载、下拉刷新与切换分类后的加载
        String url = AppConstants.BASE_URL + "SecondsList/v2/findSecondslists";
        Map<String, String> params = new HashMap<>();
        // Both values go as strings, for example secondsStatus "2" and PageCount "3" for the third
        // page of the first tab.
        params.put("secondsStatus", secondsStatus + "");
        params.put("PageCount", pageIndex + "");
        PostRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((BaseRequest) request).execute(new DialogApiListCallback<SecKillGoods>(context, SecKillGoods.class) {
            @Override
            public void onSuccess(List<SecKillGoods> beans, Call call, Response response) {

                // A null result changes nothing: no rows, no adapter and no empty view.
                if (beans == null) return;

                // Appends rather than replaces; the callers that need a fresh list clear goods
                // before calling.
                for (int i = 0; i < beans.size(); i++) {
                    goods.add(beans.get(i));
                }

                switch (refresh) {
                    case "None": {//初始化
                        // An empty first page swaps in the empty view, but the adapter is still
                        // created so later refreshes and tab switches can run.
                        if (goods.size() == 0){
                            showEmptyLayout();
                        }
                        adapter = new SecKillAdapter(activityContext, goods);
                        listView.setAdapter(adapter);
                    }
                    break;
                    case "Up": {//上拉加载更多
                        // An empty page leaves pageIndex one past the last page that held data.
                        if (beans.size() == 0) {
                            ImageLoaderHelper.showToast(activityContext, "没有更多数据！");
                        }
                        adapter.notifyDataSetChanged();
                        pullRefreshList.onRefreshComplete();
                    }
                    break;
                    case "Down": {//如果下拉刷新。那么直接刷新所有数据行
                        adapter.notifyDataSetChanged();
                        pullRefreshList.onRefreshComplete();
                    }
                    break;
                    case "OnClick": {//切换分类后刷新列表
                        // A tab with no goods shows the empty view; reload already removed any
                        // earlier one and made the list visible again.
                        if (goods.size() == 0){
                            showEmptyLayout();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }

        });
    }

    /**
     * Used when pull-up finds no further page: it waits one second off the UI thread, so the
     * spinner stays briefly, then ends the refresh and shows the toast on the UI thread.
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
            pullRefreshList.onRefreshComplete();
            ImageLoaderHelper.showToast(activityContext, "没有更多数据！");
            super.onPostExecute(result);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn: {//返回按钮
                finish();
            }
            break;
            case R.id.seconds_title1: {
                // Each tab reloads and restyles only when it is not already selected, so tapping
                // the current tab sends no request.
                if(secondsStatus != 2) {
                    reload(2);
                    titleLog1.setVisibility(View.VISIBLE);
                    titleLog2.setVisibility(View.GONE);
                    titleLog3.setVisibility(View.GONE);
                    title1.setBackgroundResource(R.color.second_red);
                    title2.setBackgroundResource(R.color.second_black);
                    title3.setBackgroundResource(R.color.second_black);
                    hotTitle.setText("限时限量 每周特惠");
                }
            }
            break;
            case R.id.seconds_title2: {
                if(secondsStatus != 1) {
                    reload(1);
                    titleLog1.setVisibility(View.GONE);
                    titleLog2.setVisibility(View.VISIBLE);
                    titleLog3.setVisibility(View.GONE);
                    title1.setBackgroundResource(R.color.second_black);
                    title2.setBackgroundResource(R.color.second_red);
                    title3.setBackgroundResource(R.color.second_black);
                    hotTitle.setText("提前准备不错过");
                }
            }
            break;
            case R.id.seconds_title3: {
                if(secondsStatus != 3){
                    reload(3);
                    titleLog1.setVisibility(View.GONE);
                    titleLog2.setVisibility(View.GONE);
                    titleLog3.setVisibility(View.VISIBLE);
                    title1.setBackgroundResource(R.color.second_black);
                    title2.setBackgroundResource(R.color.second_black);
                    title3.setBackgroundResource(R.color.second_red);
                    hotTitle.setText("明天一波踏浪来袭");
                }
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
