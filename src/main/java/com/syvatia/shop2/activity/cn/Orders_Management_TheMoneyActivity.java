/*
 * Shows the refund messages for one order in a pull-to-refresh list. onCreate sets up the list and
 * calls loadRefundMessage. That method posts the stored account phone and the "orderId" extra to
 * the order/showrefundMess endpoint and, on success, binds the returned MoneyGo list through a new
 * MoneyGoAdapter. A pull updates the last-updated label and starts RefreshTask, which only closes
 * the refresh indicator after a short wait without fetching again. The back button finishes the
 * screen.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.MoneyGoAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.MoneyGo;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Orders_Management_TheMoneyActivity extends ActivityBase implements View.OnClickListener {

    private PullToRefreshListView refreshList;
    private ListView listView;
    private MoneyGoAdapter adapter;
    /**
     * Captured at construction and used by the callback and the adapter where the outer this would
     * otherwise be needed.
     */
    private Context context = this;
    public Orders_Management_TheMoneyActivity(){
        new LoadingDialogHelper();
    }


    /**
     * Must run after listView is assigned, since onSuccess binds to it; a missing stored account
     * falls back to an empty loginphone.
     */
    private void loadRefundMessage() {
        Map<String, String> map = new HashMap<>();
        SharedPreferences sharedPreferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        map.put("loginphone", sharedPreferences.getString("userAccount", ""));
        // getStringExtra yields null when the extra is absent.
        String OrderId = getIntent().getStringExtra("orderId");
        map.put("orderId", OrderId);
        Logger.logError("orderId", getIntent().getStringExtra("orderId"));

        BaseRequest b_ = OkHttpUtils.post(AppConstants.baseUrl + "order/showrefundMess");
        b_.params(map);
        PostRequest postRequest = (PostRequest) b_;
        // DialogApiListCallback parses the response into MoneyGo items; only onSuccess is
        // overridden here, so failures get the base callback's handling.
        postRequest.execute(new DialogApiListCallback<MoneyGo>(context, MoneyGo.class) {
            @Override
            public void onSuccess(final List<MoneyGo> moneyGo, Call call, Response response) {
                Log.e("xx", response.toString());
                // Each success builds a fresh adapter instead of updating an existing one.
                adapter = new MoneyGoAdapter(context, moneyGo);
                listView.setAdapter(adapter);
            }

        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.the_money_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @TargetApi(9)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_money);
        refreshList = (PullToRefreshListView) findViewById(R.id.the_money_pull_refresh_list);
        refreshList.setScrollingWhileRefreshingEnabled(true);
        refreshList.setEnabled(true);
        // Rows and the adapter live on the inner ListView, not on the pull-to-refresh wrapper.
        listView = refreshList.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        registerForContextMenu(listView);
        // Called only after listView is set so the async success handler can bind to it.
        loadRefundMessage();
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // The label shows the abbreviated date and time of the moment the pull began.
                String label = DateUtils.formatDateTime(context,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);

                // A new task for each pull, since an AsyncTask instance can run only once.
                new RefreshTask().execute();
            }

        });

        // Registers a no-op, so reaching the last row loads nothing more.
        refreshList
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {

                    }
                });
    }



    /**
     * Waits about 1000 ms off the main thread, then calls refreshList.onRefreshComplete() on the main thread. An
     * interrupted sleep just ends the wait early.
     */
    private class RefreshTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // The null result is not used by onPostExecute beyond passing it to super.
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            refreshList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
