/*
 * Message centre screen that shows a fixed list of message categories in a pull-to-refresh list.
 * onCreate sets the layout and calls initView, which fills dataList from the icon and title arrays
 * in AppConstants, attaches MessageEntryAdapter and links the settings icon to
 * User_Set_MessageActivity. A pull-down writes the current time into the refresh header and runs
 * RefreshTask, which waits about one second and then ends the refresh without changing the list.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvatia.shop2.adapter.cn.MessageEntryAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息界面 得到消息
 */

public class MessageActivity extends ActivityBase implements View.OnClickListener{


    /**
     * The pull-to-refresh wrapper; the plain ListView inside it is kept separately in listView.
     */
    private PullToRefreshListView refreshListView;
    ListView listView;
    private List<Map<String, Object>> dataList;

    private Context activityContext =  this;

    private LoadingDialogHelper  loadingDialog = new LoadingDialogHelper();
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void initView() {

            refreshListView = (PullToRefreshListView) findViewById(R.id.message_pull_refresh_list);
        // 可以下拉刷新的标志
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        // Scrolling stays possible while a refresh is running.
        refreshListView.setEnabled(true);
        // 跳转 到 消息中心设置界面
        ((ImageView) findViewById(R.id.message_setting)).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activityContext,User_Set_MessageActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        // The adapter, the fading-edge and over-scroll settings and the context menu are all
        // applied to the inner ListView, not to the wrapper.
        listView = refreshListView.getRefreshableView();
        // 取消列表边缘渐隐效果
        listView.setVerticalFadingEdgeEnabled(false);
        // OVER_SCROLL_NEVER：从不In no case

        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // Long-pressing a row will request a context menu for the list.
        registerForContextMenu(listView);

        // The list must exist before getData runs, because getData appends to it instead of
        // creating it.
        dataList = new ArrayList<>();
        this.getData();
        // The adapter is given the same list instance, so later changes to dataList are what it
        // shows.
        MessageEntryAdapter entryAdapter = new MessageEntryAdapter(activityContext, R.layout.listview_item_message, dataList);
        listView.setAdapter(entryAdapter);

        // 下拉刷新
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Formats the current time as an abbreviated date and time for the last-updated
                // label in the refresh header.
                final String label = DateUtils.formatDateTime(activityContext,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label);

                // Every pull starts a new RefreshTask; the list data is not reloaded.
                new RefreshTask().execute();

            }
        });

        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });

    }


    /**
     * Adds one map per entry of messageIcons, pairing icon i with messageTypes[i], so messageTypes
     * must be at least as long; each call appends another full set of entries instead of replacing
     * them.
     */
    public List<Map<String, Object>> getData()  {
        for (int i = 0; i < AppConstants.messageIcons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", AppConstants.messageIcons[i]);
            map.put("title", AppConstants.messageTypes[i]);
            dataList.add(map);
        }
        return dataList;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.message_back:  // 返回
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * Background task whose only effect is a delay before the refresh indicator is dismissed.
     */
    private class RefreshTask extends AsyncTask<Void, Void, String[]> {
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
            // onRefreshComplete runs on the main thread after the delay and hides the refresh
            // header; the null result is not used.
            refreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        initView();
    }


}
