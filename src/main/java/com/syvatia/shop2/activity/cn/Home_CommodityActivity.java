/*
 * Shows a pull-to-refresh list of commodities fetched from the "adRelease/adReleaseList" endpoint.
 * onCreate sets up the list, shows the loading dialog and makes the first load with type "None". A
 * pull-down clears the shared commodities list and reloads with type "Down". The network callback
 * fills that same list and either builds the adapter or notifies it. Reaching the last item does
 * nothing, so there is no paging.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.CommodityAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.model.cn.Commodity;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品活動
 */
public class Home_CommodityActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Outer pull-to-refresh wrapper; listView is the inner ListView taken from it in onCreate and
     * is where the adapter is set.
     */
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private CommodityAdapter adapter;
    private Context context = this;
    /**
     * Filled by every successful load and emptied only by the pull-down handler before it reloads.
     */
    private List<Commodity> commodities = new ArrayList<>();
    private LoadingDialogHelper helper = new LoadingDialogHelper();

    /**
     * Results are appended to commodities, never replaced, so a full reload must clear the list
     * first. Type "None" marks the first load; any other type reuses the adapter that load
     * created, or builds it if that load did not.
     */
    private void loadCommodities(final String type) {
        // The request carries no parameters, so each load asks for the same whole list.
        OkHttpUtils.get(AppConstants.baseUrl + "adRelease/adReleaseList")
                .execute(new DialogApiListCallback<Commodity>(context,Commodity.class) {
                    @Override
                    public void onSuccess(List<Commodity> shops, Call call, Response response) {
                        for (int i = 0; i < shops.size(); i++) {
                            commodities.add(shops.get(i));
                        }
                        // Only the first successful load builds the adapter and binds it to the
                        // list. Later loads change the same list object in place and just notify.
                        if (type.equals("None")) {//第一次加载时
                            adapter = new CommodityAdapter(context, commodities);
                            listView.setAdapter(adapter);
                        } else {
                            // Only non-first loads come from a pull-down, so only they have a
                            // refresh animation to end.
                            refreshListView.onRefreshComplete();
                            // Covers a pull-down made after the first load failed and left no
                            // adapter.
                            if (adapter == null) {
                                adapter = new CommodityAdapter(context, commodities);
                                listView.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }

                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back button closes the screen; every click, back or not, is still passed to the
        // tracking helper afterwards.
        if (v.getId() == R.id.event_commodity_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_page);
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.event_commodity_listView);
        // Lets the user keep scrolling the list while the refresh header is showing.
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);  //当数据不满一个页面是去掉最下面上有的模糊部分

        this.registerForContextMenu(listView);
        // The loading dialog is shown before the first request is sent.
        helper.show(context);
        loadCommodities("None");
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)//向下拉时刷新数据
            {
                // Current date and time in abbreviated form, shown in the pull header as the
                // last-update time.
                String label = DateUtils.formatDateTime(context,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing before the reload makes the response replace the old items instead of
                // adding to them; the notify below empties the list on screen at once.
                commodities.clear();//删除全部数据
                loadCommodities("Down");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The empty callback means reaching the end of the list starts no extra load.
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });

    }


}
