/*
 * Shows one tab of supplier orders as a paged ListView with pull-down refresh and pull-up
 * load-more. onCreateView inflates and caches the root view. onViewCreated installs the refresh
 * header, schedules an automatic refresh, registers a broadcast receiver for this tab and attaches
 * the pull handler. A refresh resets pageIndex to 1 and replaces the shared orders list through
 * loadOrders(true), while load-more advances pageIndex and appends. The receiver edits that same
 * list in place, or reloads it, and then tells the adapter to redraw.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.adapter.cn.Orders_management_suppliers_listviewAdapter;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class New_Orders_Management_SuppliersFragment extends BaseFragment {
    public Orders_management_suppliers_listviewAdapter ordersAdapter;
    public ArrayList<OrdersManagmentListNew> orders = new ArrayList<OrdersManagmentListNew>();
    /**
     * Endpoint that loadOrders posts to for every page.
     */
    public String orderListUrl = AppConstants.baseUrl + "order/v41/getSupplierOrderList";
    /**
     * Tab code that picks the status filter sent by loadOrders and the broadcast action suffix. A
     * value of -1 sends no status filter and turns on per-flag handling in the receiver.
     */
    public int orderTab;
    public View rootView;
    public BroadcastReceiver refreshReceiver;
    /**
     * One-based page number sent as pageCount. onLoadMoreBegin raises it before a load-more, and
     * onAfter lowers it again if that request fails.
     */
    int pageIndex = 1;
    private ListView ordersListView;
    private PtrClassicFrameLayout pullToRefreshLayout;
    private ViewGroup emptyView;
    public String label;

    public New_Orders_Management_SuppliersFragment() {
        new LoadingDialogHelper();
    }

    /**
     * Keeps the tab code that later drives both the request filter and the receiver's action name.
     */
    public New_Orders_Management_SuppliersFragment(int status) {
        new LoadingDialogHelper();
        orderTab = status;
    }

    /**
     * Load orders from server.
     */
    private void loadOrders(final boolean refresh) {
        // Missing preference values are sent as empty strings, not left out of the request.
        Map<String, String> map = new HashMap<>();
        SharedPreferences shared = getActivity().getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userAccount = shared.getString("userAccount", "");
        map.put("loginphone", userAccount);
        map.put("pageCount", pageIndex + "");
        String userId = shared.getString("userId", "");
        map.put("uid", userId);
        map.put("channelId", shared.getString("channelId", ""));
        Logger.logError("GetPostMapPosition", orderTab + "");
        Logger.logError("GetPostMap", map);
        // Tab to filter mapping: 5 sends orderStatus2=4; 4 sends orderStatus1=3; 0 sends
        // orderStatus1=0 and orderStatus2=12; 1 sends orderStatus1=13. Any other tab except -1
        // sends orderStatus1 as tab minus one, so tab 3 sends 2.
        if(orderTab==5){
            map.put("orderStatus2", String.valueOf(4));
            Logger.logError("ingtest", "xxxx");
        }else if(orderTab ==4 ){
            map.put("orderStatus1", String.valueOf(3));
        }else if (orderTab==0){

            map.put("orderStatus1", String.valueOf(0));
            map.put("orderStatus2", String.valueOf(12));
            Logger.logError("ingtest", "77889999");
        }else  if (orderTab==1){

            map.put("orderStatus1", String.valueOf(13));
        }
        else if (orderTab!=-1){
            map.put("orderStatus1", String.valueOf(orderTab-1));
            Logger.logError("ingtest", "xxxx");
        }
        PostRequest postRequest = OkHttpUtils.post(orderListUrl);
        postRequest.params(map);
        ((BaseRequest) postRequest).execute(new ApiListCallback<OrdersManagmentListNew>(OrdersManagmentListNew.class) {
            @Override
            public void onAfter(List<OrdersManagmentListNew> orders, Exception e) {
                super.onAfter(orders, e);
                // Only a failed load-more undoes the increment from onLoadMoreBegin, so the next
                // pull-up asks for the same page again. A failed refresh leaves pageIndex at 1.
                if (e != null && !refresh) {
                    pageIndex--;
                }
                // Runs on success and failure alike, so the pull indicator always stops.
                if (pullToRefreshLayout != null){
                    pullToRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onSuccess(List<OrdersManagmentListNew> data, Call call, Response response) {
                // A refresh clears the list before appending, so an empty refresh leaves no rows
                // and the list view's empty view shows. An empty load-more only shows a toast and
                // keeps the current rows.
                if(refresh) {
                    orders.clear();
                    pageIndex =1;
                }
                else if(data == null || data.isEmpty()) {
                    ImageLoaderHelper.showToast("已经到底部了");
                    return;
                }
                // Stamps each incoming order with the callback's getDate() value before it is
                // added.
                for (OrdersManagmentListNew order : data) {
                    order.date = this.getDate();
                }
                orders.addAll(data);

                // The adapter is created on the first successful response once the list view
                // exists. It holds the same orders list, so later loads only need rebuildItems and
                // notifyDataSetChanged.
                if(ordersAdapter == null) {
                    if(ordersListView != null){
                        ordersAdapter = new Orders_management_suppliers_listviewAdapter(getChildFragmentManager(), orders, New_Orders_Management_SuppliersFragment.this.context, orderTab);
                        ordersListView.setAdapter(ordersAdapter);
                    }

                } else {
                    ordersAdapter.rebuildItems();
                    ordersAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void setupPullToRefresh() {
        pullToRefreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                loadOrders(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load-more can start only when the list cannot scroll further up, that is, when
                // its end is reached.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, ordersListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadOrders(true);
            }



            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, ordersListView, header);
            }
        });
    }

    /**
     * Checks that a position taken from a broadcast is a valid index into orders before it is
     * used.
     */
    private boolean isOrderIndex(int position) {
        return position >= 0 && position < orders.size();
    }

    public void registerRefreshReceiver () {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logError("12345",orderTab+"");
                // Sets the activity's static flag before any handling, whatever the intent
                // contains.
                Orders_Management_NewActivity.reloadNeeded=true;
                // On tab -1 each extra is checked separately, so one intent can trigger several of
                // the actions below.
                if (orderTab==-1){
                    if (intent.getBooleanExtra("Close",false)) {

                        // Close indexes the adapter's item list, not orders. A product row found
                        // there has its parent order's status set to "5".
                        int position = intent.getIntExtra("position", 0);

                        if (ordersAdapter==null)return;
                        if (position >= 0 && position < ordersAdapter.getItems().size()) {
                            Object item = ordersAdapter.getItems().get(position);
                            if (item instanceof OrdersManagmentListNew.OrderProductlistBean) {
                                ((OrdersManagmentListNew.OrderProductlistBean) item).parent.setOrderStatus("5");
                            }
                        }
                        ordersAdapter.notifyDataSetChanged();

                    }
                    if (intent.getBooleanExtra("Delete",false)) {

                        // Delete removes the order and then rebuilds the adapter's items, because
                        // those items are derived from orders.
                        int position = intent.getIntExtra("position", 0);

                        if (isOrderIndex(position)) {
                            orders.remove(position);
                            if (ordersAdapter != null) {
                                ordersAdapter.rebuildItems();
                                ordersAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    // Refund sets the status to "5" and Refuse below sets it to "3". The row count
                    // does not change, so a notify is enough.
                    if (intent.getBooleanExtra("Refund",false)) {

                        int position = intent.getIntExtra("position", 0);

                        if (isOrderIndex(position)) {
                            orders.get(position).setOrderStatus("5");
                            if (ordersAdapter != null) {
                                ordersAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                    if (intent.getBooleanExtra("Refuse",false)) {

                        int position = intent.getIntExtra("position", 0);

                        if (isOrderIndex(position)) {
                            orders.get(position).setOrderStatus("3");
                            if (ordersAdapter != null) {
                                ordersAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                    // Freight drops all rows and reloads from page 1.
                    if (intent.getBooleanExtra("Freight",false)) {

                        orders.clear();
                        pageIndex = 1;
                        loadOrders(true);
                    }

                }
                else{
                        // On every other tab, Freight reloads from page 1. Any other broadcast
                        // removes the order at the given position.
                        if (intent.getBooleanExtra("Freight",false)) {

                            orders.clear();
                            pageIndex = 1;
                            loadOrders(true);

                        }else {
                            int position = intent.getIntExtra("position", 0);

                            if (isOrderIndex(position)) {
                                orders.remove(position);

                                if (ordersAdapter != null) {
                                    ordersAdapter.rebuildItems();
                                    ordersAdapter.notifyDataSetChanged();
                                }
                            }

                        }


                }
            }
        };


        IntentFilter intentFilter = new IntentFilter();
        // The action ends with the tab code, so each tab's fragment receives only its own
        // broadcasts; tab 3 listens for the action ending in "fragment3".
        intentFilter.addAction("update_orders_management_suppliers_fragment" + orderTab);

        // Registered on the host activity and unregistered there in onDestroy.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup parent;
        // The cached view is reused and first detached from its old parent, because a view cannot
        // be added to a second parent while it still has one.
        if (rootView != null) {
            parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_mansgement_after_sale, container, false);

        ordersListView = (ListView) rootView.findViewById(R.id.refundAfter_Sale_recyclerView);



        pullToRefreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refundAfter_Sale_ClassicFrameLayout);

        emptyView = (ViewGroup) rootView.findViewById(R.id.emptyView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(refreshReceiver != null){
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {

        super.onResume();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        PullToRefreshHeader header = new PullToRefreshHeader(this.context);
        pullToRefreshLayout.setHeaderView(header);
        pullToRefreshLayout.addPtrUIHandler(header);
        // After 200 ms, autoRefresh fires onRefreshBegin and so loadOrders(true).
        // setupPullToRefresh runs later in this method but before the delayed task, so the handler
        // is already set when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.autoRefresh();
            }
        }, 200);

        ordersListView.setEmptyView(emptyView);
        // The null check keeps onViewCreated from registering a second receiver for the same
        // fragment instance.
        if (refreshReceiver == null) registerRefreshReceiver();


        setupPullToRefresh();
    }
    /**
     * Posts to the main looper, so it can be called from any thread; the pull-down starts after
     * 500 ms.
     */
    public void  refresh(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.autoRefresh();
            }
        }, 500);
    }

}
