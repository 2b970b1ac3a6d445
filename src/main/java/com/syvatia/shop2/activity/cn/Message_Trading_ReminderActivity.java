/*
 * Shows trade reminders in a pull-to-refresh list, fetched by a form POST to message/messPublish
 * with userId and messageClassification=3. onCreate sets the title, lets initListView configure
 * the list and show the empty-state placeholder, and then calls getData for the first load. Each
 * pull-down empties the current list in place and calls getData again. The response callbacks
 * switch between the list and the placeholder, and every success, empty or not, binds a new
 * adapter. A Handler that redraws the current adapter has its pending messages cleared when the
 * screen is destroyed.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.MessageDateAdapter2;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.TradeRemind;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * 交易提醒
 */

public class Message_Trading_ReminderActivity extends ActivityBase implements View.OnClickListener {

    private PullToRefreshListView mListView;
    private MessageDateAdapter2 adapter;
    /**
     * Holds the object last passed to the adapter, so the pull-down's clear() empties that same
     * object in place.
     */
    private List<TradeRemind> reminders;
    private Context context = this;

    public Message_Trading_ReminderActivity() {
        new LoadingDialogHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_all);
        //设置标题
        TextView view = (TextView) findViewById(R.id.message_title);
        view.setText("交易提醒");

        // initListView must run first, because getData's callbacks use mListView and initListView
        // is where it is assigned.
        initListView();
        getData();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //完成当前页
        if (v.getId() == R.id.message_back) {
            // Only the back control finishes the screen, and every click is still passed to the
            // analytics helper.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //初始化下拉刷新列表
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.message_listView);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setEnabled(true);

        ListView actualListView = mListView.getRefreshableView();
        actualListView.setVerticalFadingEdgeEnabled(false);
        // 隐藏ListViews的滑动光晕
        actualListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        // 注册上下文菜单
        registerForContextMenu(actualListView);

        // 实例化ArrayList对象
        reminders = new ArrayList<TradeRemind>();

        //显示无数据提示
        showEmptyLayout();


        // 下拉刷新事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(
                    final PullToRefreshBase<ListView> refreshView) {

                // Current time with the date and abbreviated names, shown as the pull-down
                // header's last-updated label.
                final String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // 更新下拉Label的刷新时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The list is emptied in place, and once an adapter has been bound it is asked to
                // redraw before the new request goes out.
                reminders.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });

        // 滚动事件
        // 添加滚动到底部的监听
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            // Left empty: reaching the bottom triggers nothing, and the request carries no paging
            // value.
            @Override
            public void onLastItemVisible() {

            }
        });
    }

    //显示无数据提示
    public void showEmptyLayout() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // The list is hidden on every call, including the call from initListView before any data
        // arrives.
        mListView.setVisibility(View.GONE);
        LinearLayout list_layout = (LinearLayout) this.findViewById(R.id.list_layout);
        // Every call inflates and appends a placeholder. An earlier one is removed first.
        View old = list_layout.findViewById(R.id.none_layout);
        if (old != null) {
            list_layout.removeView(old);
        }
        View pager = mLayoutInflater.inflate(R.layout.none_thing, null);
        LinearLayout msg_layout = (LinearLayout) pager.findViewById(R.id.none_layout);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        param.gravity = Gravity.CENTER;
        // FILL_PARENT in both directions with centered gravity lets the placeholder fill the area
        // of the hidden list.
        list_layout.addView(msg_layout, param);
        TextView textView = ((TextView) this.findViewById(R.id.none_text));
        textView.setText("暂无提醒消息!");
    }

    public void getData(){
        // Both values are sent as form parameters, and a missing userId goes as an empty string.
        // Example: userId 42 gives userId=42 and messageClassification=3.
        Map<String,String> map = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("shareData",Context.MODE_PRIVATE);
        map.put("userId",preferences.getString("userId",""));
        map.put("messageClassification","3");

        // post is held as a BaseRequest here, so it is cast back to PostRequest to call execute.
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl+"message/messPublish");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<TradeRemind>(context,TradeRemind.class) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Ends the spinner for both refreshes and the first load; after an error the
                // placeholder is shown and the old adapter stays on the hidden list.
                mListView.onRefreshComplete();
                showEmptyLayout();
            }

            @Override
            public void onSuccess(List<TradeRemind> list, Call call, Response response) {
                mListView.onRefreshComplete();
                // The response list replaces the field outright, so the next pull-down clears this
                // list object.
                reminders = list;
                if (reminders.size()==0){
                    showEmptyLayout();
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    View none = findViewById(R.id.none_layout);
                    if (none != null) {
                        // The placeholder is only hidden here, not removed; the next
                        // showEmptyLayout removes it and adds a fresh, visible one.
                        none.setVisibility(View.GONE);
                    }
                }
                    //实例化Adapter对象，并且为ListView提供数据
                    adapter = new MessageDateAdapter2(context, reminders);
                    //将adapter与listView绑定
                    mListView.setAdapter(adapter);

            }
        });
    }



    /**
     * Any message, whatever its what value, only makes the current adapter redraw; if no adapter
     * is bound yet it does nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending callback and message of this handler, so none is
        // delivered after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
