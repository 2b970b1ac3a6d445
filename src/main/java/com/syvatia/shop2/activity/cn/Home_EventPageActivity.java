/*
 * Shows a paged pull-to-refresh list of today's activities from
 * "activityToday/getActivityTodayList", with pageIndex as the shared page counter. The first load
 * runs from onCreate with type "None". A pull-up asks for the next page, and a pull-down resets to
 * page 1 and clears the list. Each response is appended to events in loadEvents. When the pull-up
 * check finds no more pages, RefreshDelayTask holds the refresh animation for a second and then
 * ends it.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.CampaignAdapter2;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.Campaign_Act;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Home_EventPageActivity extends ActivityBase implements View.OnClickListener {
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private CampaignAdapter2 adapter;
    private Context context = this;
    private List<Campaign_Act> events = new ArrayList<>();
    private LoadingDialogHelper helper = new LoadingDialogHelper();
    /**
     * 1-based page number sent as "pageCount"; raised by pull-up and reset to 1 by pull-down.
     */
    private int pageIndex = 1;

    private void loadEvents(final String type) {
        String ActvitiesUrl = AppConstants.baseUrl + "activityToday/getActivityTodayList";
        Map<String, String> params = new HashMap<>();
        params.put("flag", "all");
        params.put("pageCount", pageIndex + "");
        BaseRequest request = OkHttpUtils.post(ActvitiesUrl);
        request.params(params);
        ((PostRequest) request)
                .execute(new DialogApiListCallback<Campaign_Act>(context, Campaign_Act.class) {
                    @Override
                    public void onSuccess(List<Campaign_Act> goods, Call call, Response response) {
                        // An empty page adds nothing, but the code below still runs, so the
                        // refresh ends and the adapter is built or notified.
                        if (goods.size() > 0) {
                            for (int i = 0; i < goods.size(); i++) {
                                events.add(goods.get(i));
                            }
                        }
                        // Every refresh is completed, and the adapter is built on the first load
                        // even while the list is still empty.
                        if (!type.equals("None")) {
                            refreshListView.onRefreshComplete();
                        }
                        // Skips only a "None" load when an adapter already exists. A "None" load
                        // with no adapter builds it, and every other type builds it or notifies
                        // it.
                        if (adapter == null || !type.equals("None")) {
                            if (adapter == null) {//第一次加载时
                                adapter = new CampaignAdapter2(context,R.layout.listview_home_todaytheme_more, events);
                                listView.setAdapter(adapter);
                            } else {
                                // Only a pull-up that returns an empty page shows the "no more
                                // activities" toast.
                                if (type.equals("Up") && goods.size() <= 0) {
                                    ToastUtils.show(context, "没有更多活动了");
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.event_page_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_page);
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.event_page_listView);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);  //当数据不满一个页面是去掉最下面上有的模糊部分

        this.registerForContextMenu(listView);
        helper.show(context);
        loadEvents("None");
//加载更多数据
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Assumes 20 items per page: holding fewer than pageIndex*20 means the last page
                // was partial. Example: pageIndex 2 with 35 events gives 40 > 35, so there are no
                // more. With exactly 40, page 3 is requested.
                if(pageIndex*20>events.size()){
                    ToastUtils.show(context, "没有更多活动了");
                    // The refresh is ended later by the task instead of at once, so the pull
                    // animation shows briefly.
                    new RefreshDelayTask().execute();
                }else{
                    pageIndex++;
                    loadEvents("Up");
                    // The request is asynchronous, so this notify runs before the new page
                    // arrives; the callback notifies again when it does.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 is requested first and events cleared after the call, but the
                // asynchronous response is appended later, so the old items are still gone before
                // the new ones are added.
                pageIndex = 1;
                loadEvents("Down");
                events.clear();//删除全部数据
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 模拟刷新等待效果
     */
    private class RefreshDelayTask extends AsyncTask<Void, Void, String[]> {
        /**
         * Sleeps one second off the UI thread; an interrupt just ends the wait early.
         */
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
            // onPostExecute runs on the UI thread, so the refresh view is ended there.
            refreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
