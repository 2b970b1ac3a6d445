/*
 * Lists the user's after-sale orders in a pull-to-refresh list. loadOrders posts the user id from
 * shared preferences, the page, the title and three fixed order status codes. It stamps each
 * returned order with getDate() and hands the list to showOrders, which flattens orders into
 * product rows. Pulling the list down updates the last-updated label and calls loadOrders again.
 * The refreshing flag decides whether results update the existing adapter or build a new one.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.OrdersManagementAdapter3;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在售后处理
 */
public class RefundAfterActivity extends ActivityBase implements View.OnClickListener {
    Context context;
    private ImageButton backButton;
    private PullToRefreshListView refreshList;
    private ListView listView;
    private OrdersManagementAdapter3 adapter;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * When true, showOrders updates the existing adapter instead of creating one, and the flag is
     * reset to false as soon as a result arrives.
     */
    private boolean refreshing = false;
    private int page = 1;
    private boolean showDivider = true;
    /**
     * Sent as the myTitle parameter; it is not assigned in this class, so it is null unless set
     * from outside.
     */
    public String title;


    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_after);
        context = this;
        initView();
        loadOrders();
    }

    private void initView() {
        refreshList = (PullToRefreshListView) findViewById(R.id.franchisee_pull_refresh_list);
        refreshList.setVisibility(View.VISIBLE);

        // Lets the list keep scrolling while a refresh is running.
        refreshList.setScrollingWhileRefreshingEnabled(true);
        refreshList.setEnabled(true);
        listView = refreshList.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        backButton = (ImageButton) findViewById(R.id.refund_after_sale_back);
        backButton.setOnClickListener(this);

        //下拉刷新处理
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Formats the current time as an abbreviated date-and-time string for the
                // last-updated label.
                String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                loadOrders();//加载数据
            }
        });


    }

    /**
     * Every product row gets a parent reference to its order, so rows from one order share the
     * same parent. For two orders with three and one products, list holds four rows in that order.
     * In refresh mode, a missing adapter means the result is dropped.
     */
    private void showOrders(List<OrdersManagmentListNew> mList) {
        ArrayList<OrdersManagmentListNew.OrderProductlistBean> list = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            OrdersManagmentListNew bean = mList.get(i);
            for (OrdersManagmentListNew.OrderProductlistBean OrderProductlistBean : bean.orderProductlist) {
                list.add(OrderProductlistBean);
                OrderProductlistBean.parent = bean;
            }
        }
        if (refreshing) {
            refreshing = false;
            if (adapter == null) return;
            adapter.updateOrders(list);
        } else {
            // The adapter receives a fixed "1" as its third argument, and showDivider stays true
            // here.
            adapter = new OrdersManagementAdapter3(list, context, "1",showDivider);
            listView.setAdapter(adapter);
        }
    }

    //获取我的订单列表信息
    public void loadOrders() {
        // The dialog shown here is dismissed in onAfter, which runs after success or failure and
        // also ends the pull-to-refresh animation.
        loadingHelper.show(context);
            String url=AppConstants.baseUrl+"order/v3/getOrderList";
        BaseRequest post=OkHttpUtils.post(url);
        Map<String, String> reportMap = new HashMap<String, String>();
        // A missing userId is sent as an empty string.
        SharedPreferences preferences = context.getSharedPreferences("shareData", MODE_PRIVATE);
        reportMap.put("userId", preferences.getString("userId", ""));
        Logger.logError("userId***********", preferences.getString("userId", ""));
        reportMap.put("page", page + "");
        reportMap.put("myTitle", title);
        reportMap.put("orderStatus", "6");
        reportMap.put("orderStatus1", "7");
        reportMap.put("orderStatus2", "8");

        post.params(reportMap);
        ((PostRequest) post).execute(new ApiListCallback<OrdersManagmentListNew>(OrdersManagmentListNew.class) {
            @Override
            public void onAfter(List<OrdersManagmentListNew> result, Exception e) {
                super.onAfter(result, e);
                loadingHelper.dismiss();
                refreshList.onRefreshComplete();
            }

            @Override
            public void onSuccess(List<OrdersManagmentListNew> result, Call call, Response response) {
                loadingHelper.dismiss();
                // Every order in the response gets its own getDate() call before display.
                for (OrdersManagmentListNew Mmanagementproduct : result) {
                    Mmanagementproduct.date = getDate();
                }
                showOrders(result);

            }

        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id=view.getId();

        if (id == R.id.refund_after_sale_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
