/*
 * Shows a fixed menu of message types inside a pull-to-refresh list, plus a settings icon that
 * opens message settings. onCreateView inflates rootView first and then calls initViews, which
 * finds every view from it. The rows come from buildItems, which pairs the icon and type arrays in
 * AppConstants. A pull-down stamps the current time on the refresh header and starts a
 * RefreshTask, which waits one second off the UI thread and then ends the refresh animation. The
 * rows themselves are not rebuilt on refresh. The lifecycle overrides only report to the analytics
 * SDKs.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.User_Set_MessageActivity;
import com.syvatia.shop2.adapter.cn.MessageEntryAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MessageFragment extends Fragment {
    /**
     * Each row is a map with an "image" key holding the icon and a "title" key holding the type.
     * MessageEntryAdapter reads these maps.
     */
    private List<Map<String, Object>> mDatas;
    private PullToRefreshListView mRefreshListView;
    private View rootView;
    ListView listView;

    /**
     * 初始化控件
     */
    @TargetApi(9)
    private void initViews() {
        mRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.message_pull_refresh_list);
        // The list can still be scrolled while the refresh header is showing.
        mRefreshListView.setScrollingWhileRefreshingEnabled(true);//刷新时允许滚动
        mRefreshListView.setEnabled(true);
        ImageView message_setting= (ImageView) rootView.findViewById(R.id.message_setting);
        //跳转到信息管理
        message_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), User_Set_MessageActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The plain ListView wrapped by the pull-to-refresh view; rows and adapter go on it.
        listView = mRefreshListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);// 去滑动掉边缘渐变色
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 建议使用OVER_SCROLL_NEVER模式，如果关闭所有滚动指示器意义不大了
        registerForContextMenu(listView);
        //初始化messageType数据源
        mDatas = new ArrayList<Map<String, Object>>();
        // mDatas must exist before this call, because buildItems appends to it. A second call
        // would duplicate every row.
        this.buildItems();
        MessageEntryAdapter adapter = new MessageEntryAdapter(getActivity(), R.layout.listview_item_message, mDatas);
        listView.setAdapter(adapter);
        // 下拉刷新
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Produces an abbreviated date and time for the header label.
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // A new task is created on each pull, because an AsyncTask instance can be
                // executed only once.
                new RefreshTask().execute();
            }
        });
        // 滑动到最后一项
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
    }
public List<Map<String, Object>> buildItems() {
        // The loop runs to the length of messageIcons and indexes messageTypes with the same i, so
        // messageTypes must be at least as long.
        for (int i = 0; i < AppConstants.messageIcons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", AppConstants.messageIcons[i]);
            map.put("title", AppConstants.messageTypes[i]);
            mDatas.add(map);
        }
        return mDatas;
    }

    private class RefreshTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // The one-second wait runs on a background thread. An interrupt just ends it
                // early, and the result is always null.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Runs on the UI thread and returns the list from its refreshing state.
            mRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        this.initViews();
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");//普通页面统计
    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
