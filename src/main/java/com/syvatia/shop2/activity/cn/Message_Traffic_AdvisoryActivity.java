/*
 * Shows activity advisories in a pull-to-refresh list, fetched by a GET to message/messPublish
 * with the stored userId and messageClassification=2. onCreate reads the preference store and runs
 * initListView, which configures the list, shows the placeholder and registers the pull-down
 * listener. onCreate then calls getData for the first load. Each pull-down starts a new list and
 * calls getData again. The callbacks stop the refresh spinner and then show either the
 * placeholder, for an error or an empty result, or the list; each success binds a new adapter.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.MessageDateAdapter3;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.TrafficAdvisory;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p/>
 * 活动咨询
 */

public class Message_Traffic_AdvisoryActivity extends ActivityBase implements View.OnClickListener {

    private PullToRefreshListView mListView;
    private MessageDateAdapter3 adapter;
    /**
     * Replaced by each pull-down and by each response; the list the adapter receives comes from
     * the response.
     */
    private List<TrafficAdvisory> advisories;
    private Context context = this;
    private SharedPreferences preferences;

    public Message_Traffic_AdvisoryActivity() {
        new LoadingDialogHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_all);
        // getData reads userId from this store on every request, so it must be assigned before
        // initListView registers the refresh listener.
        preferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);

        // initListView assigns mListView, which getData's callbacks use, so it runs before the
        // first request.
        initListView();
        getData();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //完成当前页
        if (v.getId() == R.id.message_back) {
            // Only the back control finishes the screen, and every click is still reported to the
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
        advisories = new ArrayList<TrafficAdvisory>();

        //显示无数据提示
        showEmptyLayout();

        // 下拉刷新事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(
                    final PullToRefreshBase<ListView> refreshView) {

                // Current time with the date and abbreviated names, shown as the last-updated
                // label in the pull-down header.
                final String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // 更新下拉Label的刷新时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Starts a fresh list and leaves the one the current adapter holds untouched.
                // onSuccess replaces the field and binds a new adapter.
                advisories = new ArrayList<TrafficAdvisory>();
                getData();
            }
        });

        // 滚动事件
        // 添加滚动到底部的监听
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            // Left empty: reaching the bottom loads nothing more, and the request has no page
            // parameter.
            @Override
            public void onLastItemVisible() {

            }
        });
    }

    //显示无数据提示
    public void showEmptyLayout() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // The list is hidden on every call, including the call from initListView before any data
        // has arrived.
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
        // FILL_PARENT in both directions with centered gravity lets the placeholder take the space
        // of the hidden list.
        list_layout.addView(msg_layout, param);
        TextView textView = ((TextView) this.findViewById(R.id.none_text));
        textView.setText("暂无活动咨询!");
    }

    public void getData(){
        // Example: a stored userId of 42 gives GET baseUrl +
        // message/messPublish?userId=42&messageClassification=2, and a missing userId sends an
        // empty value. onSuccess receives a List of TrafficAdvisory.
        OkHttpUtils.get(AppConstants.baseUrl+"message/messPublish?userId="+preferences.getString("userId","")+"&messageClassification=2").execute(new DialogApiListCallback<TrafficAdvisory>(context,TrafficAdvisory.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stops the spinner for both refreshes and the first load, then shows the
                // placeholder; any earlier adapter stays on the hidden list.
                mListView.onRefreshComplete();
                showEmptyLayout();
            }

            @Override
            public void onSuccess(List<TrafficAdvisory> list, Call call, Response response) {
                mListView.onRefreshComplete();
                // The response list becomes the field, and an empty list still gets an adapter
                // bound, behind the placeholder.
                advisories = list;
                if (advisories.size()==0){
                    showEmptyLayout();
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    View none = findViewById(R.id.none_layout);
                    if (none != null) {
                        // The placeholder is only hidden here; the next showEmptyLayout removes it
                        // and adds a fresh, visible one.
                        none.setVisibility(View.GONE);
                    }
                }
                //实例化Adapter对象，并且为ListView提供数据
                adapter = new MessageDateAdapter3(context, advisories);
                //将adapter与listView绑定
                mListView.setAdapter(adapter);
            }
        });
    }
}
