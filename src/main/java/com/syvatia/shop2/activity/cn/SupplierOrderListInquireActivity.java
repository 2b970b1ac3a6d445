/*
 * Shows a supplier's order list, filtered by an order type taken from the launching intent and by
 * free text in a search field. A search key press or a pull-down reloads page 1, and a pull-up
 * asks for the next page. All three paths go through loadOrders, which posts the filters plus the
 * page number and merges the returned orders into one list. The page index and the pull-to-refresh
 * mode are shared state: the index moves before a request and is corrected afterward, and the mode
 * decides whether pull-up is offered at all.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.Orders_management_suppliers_listviewAdapter;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Name:管理订单查询界面
 */
public class SupplierOrderListInquireActivity extends ActivityBase implements View.OnClickListener {

    @Bind(R.id.autoText)
    EditText autoText;
    @Bind(R.id.order_list_sale_recyclerView)
    ListView orderListSaleRecyclerView;
    /**
     * The list view shows this group in place of rows whenever its adapter is absent or has no
     * items.
     */
    ViewGroup emptyView;
    private Orders_management_suppliers_listviewAdapter adapter;
    /**
     * Read from the "order_list" extra in onCreate, defaulting to 0; it picks the status filters
     * in loadOrders and is also handed to the adapter.
     */
    public int orderType;
    /**
     * One-based page number sent as pageCount: it is 1 on a search or refresh and goes up by one
     * per load-more.
     */
    private int pageIndex = 1;
    private List<OrdersManagmentListNew> orders = new ArrayList<>();
    @Bind(R.id.order_list_classicFrameLayout)
    PtrClassicFrameLayout orderListClassicFrameLayout;

    /**
     * 设置搜索事件
     */
    private void initSearchAction() {
        // Only the search IME action resets to page 1 and reloads; returning false leaves the
        // event unconsumed, so default handling still runs.
        autoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    loadOrders(true);// 搜索
                }
                return false;
            }
        });
    }

    /**
     * load refresh and more listener
     * 加载刷新监听
     */
    private void initRefreshHandler() {
        // Both pull checks test the order list view itself rather than the content view passed in,
        // so whether a pull starts depends on that list's scroll position.
        orderListClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The index is advanced before the request so the new value is the one sent; for
                // example, 2 becomes 3 and pageCount is "3".
                pageIndex++;
                loadOrders(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, orderListSaleRecyclerView, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageIndex = 1;
                loadOrders(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, orderListSaleRecyclerView, header);
            }
        });
    }

    /**
     * 搜索发送请求
     *
     * @param refresh 是否刷新
     */
    private void loadOrders(final boolean refresh) {
        // Filters by order type: 4 sends orderStatus1=4; 5 sends 5 with orderStatus2=8; 3 sends 3;
        // 0 sends 0 with orderStatus2=12; -1 sends no status; any other value is sent as
        // orderStatus1 unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("loginphone", ImageLoaderApplication.getLoginPhone());
        params.put("pageCount", String.valueOf(pageIndex + ""));
        params.put("uid", ImageLoaderApplication.getUid());
        params.put("channelId", ImageLoaderApplication.getChannelId());
        params.put("searchText", autoText.getText().toString());
        //根据不同状态发起不一样的请求
        if (orderType == 4) {
            params.put("orderStatus1", String.valueOf(4));
            Logger.logError("ingtest", "xxxx");
        } else if (orderType == 5) {
            params.put("orderStatus1", String.valueOf(5));
            params.put("orderStatus2", String.valueOf(8));
        } else if (orderType == 3) {
            params.put("orderStatus1", String.valueOf(3));
        } else if (orderType == 0) {
            params.put("orderStatus1", String.valueOf(0));
            params.put("orderStatus2", String.valueOf(12));
            Logger.logError("ingtest", "77889999");
        } else if (orderType == -1) // all
        {

        } else {
            params.put("orderStatus1", String.valueOf(orderType));
            Logger.logError("ingtest", "xxxx");
        }

        //发送网络请求
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "order/v41/getSupplierOrderList");
        request.params(params);

        ((PostRequest) request).execute(new ApiListCallback<OrdersManagmentListNew>(OrdersManagmentListNew.class) {
            @Override
            public void onAfter(List<OrdersManagmentListNew> response, Exception e) {
                // This callback receives both the list and an exception. The layout call below runs
                // on every call, and a failed load-more steps the page index back.
                super.onAfter(response, e);
                if (e != null && !refresh) {
                    pageIndex--;
                }
                orderListClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onSuccess(List<OrdersManagmentListNew> list, Call call, Response response) {
                // A refresh empties the list and pins the page to 1 before adding results. A
                // load-more with no results shows the bottom-of-list toast and returns before the
                // list, mode or adapter changes.
                if (refresh) {
                    orders.clear();
                    pageIndex = 1;
                } else {
                    if (list == null || list.isEmpty()) {
                        ImageLoaderHelper.showToast("已经到底部了");
                        return;
                    }
                }

                // Each order in the page gets its date field set from getDate() before it is
                // added.
                for (OrdersManagmentListNew n:list) {
                    n.date = getDate();
                }
                orders.addAll(list);

                // Load-more stays on only when a page holds at least 20 orders. A full page of 20
                // keeps it on, while a page of fewer turns it off.
                if (list.size() >= 20) {
                    orderListClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
                } else {
                    orderListClassicFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                }

                // The adapter is built once, on the first successful load while the list view
                // exists, and receives the orders list and the order type; later loads call
                // rebuildItems before notifying.
                if (adapter == null) {
                    if (orderListSaleRecyclerView != null) {
                        adapter = new Orders_management_suppliers_listviewAdapter(getSupportFragmentManager(), orders, context, orderType);
                        orderListSaleRecyclerView.setAdapter(adapter);
                    }
                } else {
                    adapter.rebuildItems();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back_find view closes the activity, but every click is still reported to the
        // analytics tracker.
        if (v.getId() == R.id.back_find) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list_inquire);
        ButterKnife.bind(this);
        emptyView = (ViewGroup) findViewById(R.id.order_list_emptyView);
        orderListSaleRecyclerView.setEmptyView(emptyView);
        orderType = getIntent().getIntExtra("order_list", 0);

        // A one-shot timer toggles the soft keyboard about one second after creation; cancelling
        // inside run stops the timer once that single task has started.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) autoText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 1000);
        initSearchAction();
        // The custom header is both the drawn view and a UI handler, so it follows pull progress.
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        orderListClassicFrameLayout.setHeaderView(header);
        orderListClassicFrameLayout.addPtrUIHandler(header);
        // Load-more stays off until a result with at least 20 orders turns it on.
        orderListClassicFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        // onCreate makes no request, so the list stays empty until a search or a pull starts
        // loadOrders.
        initRefreshHandler();
    }
}
