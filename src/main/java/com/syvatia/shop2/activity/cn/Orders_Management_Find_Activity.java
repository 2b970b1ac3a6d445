/*
 * Runs an order search screen with paged results. The search box, the pull-down gesture and the
 * pull-up gesture each set pageCount and call loadOrders, which posts the query to the order-list
 * endpoint. The success callback hands the page to handleOrdersResult. That method appends it to
 * orders when orderType is -1 or to franchiseeOrders when it is 0, then calls refreshAdapter.
 * refreshAdapter either swaps data into the existing adapter, when needReload is set, or builds a
 * new adapter. A broadcast receiver, registered for an action suffixed with orderType, edits list
 * entries after delete, receipt, cancel and pay broadcasts, and starts payments through goPay and
 * checkPresell.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.OrdersManagementAdapter2;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.event.OrderEvent;
import com.syvatia.shop2.model.cn.NewOrdersManagmentList2;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Orders_Management_Find_Activity extends ActivityBase {
    private Context context;
    private ListView listView;
    private PullToRefreshListView refreshListView;
    private OrdersManagementAdapter2 adapter;
    private LayoutInflater inflater;
    private View contentView;
    private RefreshHandler refreshHandler;
    /**
     * Accumulates every loaded page when orderType is 0. Searching and pull-down clear it, so the
     * next results replace the old ones instead of following them.
     */
    private ArrayList<NewOrdersManagmentList2> franchiseeOrders;
    /**
     * Accumulates pages when orderType is -1. goPay also scans it for selected orders, and several
     * broadcasts empty it.
     */
    private ArrayList<NewOrdersManagmentList2> orders;
    /**
     * Set to true when the receiver starts a payment from the all-orders branch. It is static, so
     * every instance of the class shares one value.
     */
    public static boolean sourcePayPending;
    /**
     * Set to true when the receiver starts a payment from the orderType 0 branch. Like
     * sourcePayPending, it is static and shared.
     */
    public static boolean franchiseePayPending;

    /**
     * Copied from the "payment" extra of each broadcast handled in the all-orders branch.
     */
    public int paymentType;
    public int downType;
    /**
     * Page number starting at 1. Pull-up adds one, while searching and pull-down reset it to 1.
     */
    private int pageCount = 1;
    public String title;
    private EditText searchEdit;
    /**
     * Chooses both the status filter sent by loadOrders and the list that results go to. Its value
     * at registration time also becomes part of the receiver's action name.
     */
    private int orderType;
    /**
     * Set to 2 for an order whose presell flag is "2", to 1 for other orders, and to 22 on the
     * presale path. It reaches the pay-kind screen as ORDER_KIND_EXTRA and is reset to 0 in
     * onDestroy.
     */
    private int payMode = 0;
    /**
     * Holds either a single sourceId or hyphen-joined selected ids. For example, two selected
     * orders A and B give "A-B-".
     */
    private String orderIds;
    /**
     * Tells refreshAdapter to reuse the current adapter instead of building a new one. Refresh
     * gestures set it, and the first refreshAdapter call after that clears it.
     */
    private boolean needReload = false;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private ImageButton backButton;

    public Orders_Management_Find_Activity() {
        ArrayList<NewOrdersManagmentList2> orderses = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_orders_management_find);
        context = this;
        // context is this activity, so this registration matches the
        // EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(context);
        inflater = LayoutInflater.from(this);
        franchiseeOrders = new ArrayList<>();
        orders = new ArrayList();
        ViewGroup rootView = (ViewGroup) this.findViewById(R.id.rootView);
        // The decor view is kept so that showEmptyLayout can look up its container and text views
        // from the whole window.
        contentView = getWindow().getDecorView();

        Button btn_paid = (Button) this.findViewById(R.id.orders_management_btn_paid);
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.franchisee_pull_refresh_list);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setEnabled(true);
        // The list shows this view by itself whenever its adapter holds no rows.
        refreshListView.setEmptyView(this.findViewById(R.id.emtryView));
        refreshHandler = new RefreshHandler(refreshListView);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        //搜索框的操作
        searchEdit = (EditText) this.findViewById(R.id.autoText);
        // A search restarts at page 1 and clears both lists, so the new results are not appended
        // to the previous query's results.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // that action to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = "onEditorAction=" + searchEdit.getText().toString().trim();
                    pageCount = 1;
                    orders.clear();
                    franchiseeOrders.clear();
                    loadOrders(orderType);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the token of the currently focused view.
                    imm.hideSoftInputFromWindow(Orders_Management_Find_Activity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        backButton = (ImageButton) this.findViewById(R.id.back_find);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        context.getSharedPreferences("shareData", Context.MODE_PRIVATE);

        // The action name is built from orderType at this moment, so a later change to orderType
        // does not change which broadcasts arrive.
        registerOrderReceiver();


        // Each callback sets pageCount and needReload and then starts loadOrders, whose
        // refreshAdapter reads the flag.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载更多
                // The lists are not cleared here, so the next page is appended after the rows
                // already loaded.
                pageCount++;
                needReload = true;
                Logger.logError("change", "change");
                loadOrders(orderType);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                // Pull-down restarts at page 1 and empties the list being reloaded, so the result
                // replaces it instead of being appended.
                pageCount = 1;
                // Only the all-orders list depends on orderType here; franchiseeOrders is emptied
                // in every case.
                if (orderType == -1) {
                    orders.clear();
                }
                franchiseeOrders.clear();
                // Notifying right away stops the list from drawing rows that were just cleared
                // while the new request is still pending.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                needReload = true;
                loadOrders(orderType);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate through registerOrderReceiver, so it has to be
        // unregistered here or the context keeps it after destroy.
        if (orderReceiver != null) {
            context.unregisterReceiver(orderReceiver);
            payMode = 0;
        }
        // Drops any queued RefreshHandler messages so they do not touch the list view after the
        // activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        Logger.logError("qiso", "烧毁");
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the event code is 1 and this is the all-orders list, the backing list is emptied
     * without notifying the adapter.
     */
    public void onEvent(OderManageEvent event) {
        if (event == null)
            return;
        Intent intent = new Intent();
        if (event.code == 1) {
            if (orderType == -1)
                orders.clear();
        }
    }

    public void onEventMainThread(OrderEvent event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        event.getMsg().equals("notify");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the status filter from the argument. 3 sends orderStatus "3", and 1 or 2 send
     * orderStatus equal to the value. 0 sends orderStatus1 "0" plus orderStatus2 "12", and any
     * other value, such as -1, sends no status filter. The page size is fixed at 10.
     */
    private void loadOrders(int orderType) {
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // The user id comes from the "shareData" preferences and is an empty string when nothing
        // is stored.
        params.put("userId", preferences.getString("userId", ""));
        Logger.logError("userId***********", preferences.getString("userId", ""));
        params.put("pageCount", "" + pageCount);
        params.put("pageSize", "10");
        params.put("searchText", searchEdit.getText().toString().trim());
        params.put("myTitle", title);
        if (orderType == 3) {
            params.put("orderStatus", "3");
        } else if (orderType > 0 && orderType < 3) {
            params.put("orderStatus", orderType + "");
            Logger.logError("123", "---------------------  " + orderType + "  ---------------------");
        } else if (orderType == 0) {
            params.put("orderStatus2", "12" + "");
            params.put("orderStatus1", orderType + "");
            Logger.logError("123", "---------------------代付款 " + orderType + "  ---------------------");
        }

        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "order/v41/getOrderList");
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<NewOrdersManagmentList2>(NewOrdersManagmentList2.class) {
            @Override
            public void onSuccess(List<NewOrdersManagmentList2> ordersManagmentList, Call call, Response response) {
                loadingHelper.dismiss();
                String value = ("ordersManagment.date=" + ordersManagmentList);
                for (NewOrdersManagmentList2 ordersManagment : ordersManagmentList) {
                    // Each returned order's date is replaced with getDate() before the list is
                    // handed on.
                    ordersManagment.date = getDate();
                    String dateValue = "ordersManagment" + "timefind" + ordersManagment.date;
                }
                // The field orderType is read here rather than the parameter; every call in this
                // class passes the field, so the two match.
                handleOrdersResult(Orders_Management_Find_Activity.this.orderType, ordersManagmentList);
            }

            @Override
            public void onAfter(List<NewOrdersManagmentList2> t, Exception e) {
                super.onAfter(t, e);
                // onAfter runs after both success and failure, so the refresh indicator always
                // stops.
                refreshListView.onRefreshComplete();
            }
        });

    }

    /**
     * Hides the pull-to-refresh list and inflates the none_thing layout. It then adds that
     * layout's none_layout into the fragment_orders_management container, centred and filling it,
     * and sets the no-orders text.
     */
    public void showEmptyLayout() {
        refreshListView.setVisibility(View.GONE);
        LinearLayout activity_orders_management_linearlayout = (LinearLayout) contentView.findViewById(R.id.fragment_orders_management);
        View noneView = inflater.inflate(R.layout.none_thing, null);
        LinearLayout none_layout = (LinearLayout) noneView.findViewById(R.id.none_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        activity_orders_management_linearlayout.addView(none_layout, layoutParams);
        TextView none_text = (TextView) contentView.findViewById(R.id.none_text);
        none_text.setText("暂无相关订单!");
    }

    private BroadcastReceiver orderReceiver;


    /**
     * It is a static nested class holding only the list view, not the activity. Any message it
     * receives ends the refresh animation.
     */
    private static class RefreshHandler extends Handler {

        private final PullToRefreshListView refreshView;

        public RefreshHandler(PullToRefreshListView refreshListView) {
            refreshView = refreshListView;
        }

        @Override
        public void handleMessage(Message msg) {
            refreshView.onRefreshComplete();
        }
    }



    //注册广播
    public void registerOrderReceiver() {
        orderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every broadcast, of whatever kind, marks the other management screen's static
                // reloadNeeded flag.
                Orders_Management_NewActivity.reloadNeeded = true;
                Logger.logValue("position", "" + orderType);
                if (orderType == -1) {
                    //全部
                    if (intent.getBooleanExtra("Delete", false)) {//如果删除订单为真
                        // position indexes adapter.getOrders(). The element found there is then
                        // removed from orders with ArrayList.remove(Object), which matches it by
                        // equals.
                        int position = intent.getExtras().getInt("position");//获取删除的位置
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);
                        orders.remove(newOrdersManagmentList);
                        if (adapter == null)
                            return;
                        // Unless needReload is still set, this call builds a fresh adapter over
                        // the shortened orders list.
                        refreshAdapter(orders, orderType);
                    }
                    if (intent.getBooleanExtra("Receipt", false)) {//确认收货，标志为真
                        int position = intent.getExtras().getInt("position");
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);
                        // A confirmed receipt rewrites the row's status to "3" in place, and the
                        // list is then redrawn.
                        newOrdersManagmentList.setOrderStatus("3");


                        Logger.logError("gssdfd", "*********");
                        if (adapter == null)
                            return;
                        adapter.notifyDataSetChanged();

                    }

                    // These extras are read on every broadcast handled in this branch. If an extra
                    // is absent, Bundle.getInt gives 0.
                    paymentType = intent.getExtras().getInt("payment");
                    downType = intent.getExtras().getInt("down");
                    if (intent.getBooleanExtra("Cancel", false)) {//如果取消订单
                        int position = intent.getExtras().getInt("position");
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);
                        // A cancellation rewrites the row's status to "5" in place rather than
                        // removing the row.
                        newOrdersManagmentList.setOrderStatus("5");

                        if (adapter == null)
                            return;
                        adapter.notifyDataSetChanged();

                    }
                    if (intent.getBooleanExtra("Pay", false)) {//如果付款
                        int position = intent.getExtras().getInt("position");
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);

                        // A presell value of "2" chooses payMode 2, and anything else chooses 1.
                        // Both cases call goPay with the sourceId taken from orders at the same
                        // position.
                        if (newOrdersManagmentList.getOrderPresell().equals("2")) {
                            payMode = 2;
                            goPay(-1, orders.get(position).sourceId);
                        } else {
                            payMode = 1;
                            goPay(-1, orders.get(position).sourceId);
                        }
                        sourcePayPending = true;
                    } else if (intent.getBooleanExtra("Pay_PreSale", false)) {
                        int position = intent.getExtras().getInt("position");
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);
                        sourcePayPending = true;
                        // On the presale path, only the first product's entry is looked up and the
                        // order id is sent to checkPresell. Its success callback then calls goPay.
                        // payMode is set to 22 right after the request starts.
                        checkPresell(newOrdersManagmentList.orderProductlist.get(0).productId, newOrdersManagmentList.orderId, newOrdersManagmentList.sourceId);
                        payMode = 22;
                    }

                    // A payment-result broadcast, whether of either kind, empties the all-orders
                    // list without starting a reload.
                    if (intent.getBooleanExtra("Payresults", false)) {//如果付款方式结果
                        orders.clear();
                    } else if (intent.getBooleanExtra("WXPayResult", false)) {
                        orders.clear();
                    }





                } else if (orderType == 0) {


                    if (intent.getBooleanExtra("Pay", false)) {//如果付款
                        int position = intent.getExtras().getInt("position");
                        // Stores the tapped row so selectedPosition still holds it after the
                        // payment screen opens.
                        selectedPosition = position;
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);

                        if (newOrdersManagmentList.getOrderPresell().equals("2")) {
                            payMode = 2;
                            goPay(0, newOrdersManagmentList.sourceId);
                        } else {//非预售

                            payMode = 1;
                            goPay(0, newOrdersManagmentList.sourceId);
                        }
                        franchiseePayPending = true;
                        // Returning here skips the deletion handling further down.
                        return;
                    } else if (intent.getBooleanExtra("Pay_PreSale", false)) {
                        int position = intent.getExtras().getInt("position");
                        NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);
                        checkPresell(newOrdersManagmentList.orderProductlist.get(0).productId, newOrdersManagmentList.orderId, newOrdersManagmentList.sourceId);
                        payMode = 22;
                        franchiseePayPending = true;
                        return;
                    } else if (!intent.getBooleanExtra("Payresults", false)) {//不是付款方式结果
                        if (intent.getBooleanExtra("WXPayResult", false)) {
                            orders.clear();
                        } else {
                            int position = intent.getExtras().getInt("position");//获取删除的位置
                            NewOrdersManagmentList2 newOrdersManagmentList = adapter.getOrders().get(position);
                            franchiseeOrders.remove(newOrdersManagmentList);
                            if (adapter == null)
                                return;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }

                } else if (orderType == 2) {

                        // The position is read before the Receipt check, so it is read on every
                        // broadcast in this branch.
                        int position = intent.getExtras().getInt("position");
                    if (intent.getBooleanExtra("Receipt", false)) {
                        int size = 0;
                        if(orders !=null){
                            size = orders.size();
                        }
                        try {
                            // Removes the entry just before position, for example index 0 for
                            // position 1. An out-of-range index is caught and printed.
                            orders.remove(position - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The whole list is then cleared and the adapter rebuilt, so after a
                        // receipt this list ends up empty until the next load.
                        orders.clear();
                        refreshAdapter(orders, orderType);
                            adapter.notifyDataSetChanged();

                    }

                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // For example, when orderType is 0 the action is
        // "update_orders_management_franchisee_fragment0".
        intentFilter.addAction("update_orders_management_franchisee_fragment" + orderType);
        Logger.logValue("actionName", "update_orders_management_franchisee_fragment" + orderType);
        // On API 33 and later the flag overload is used. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(orderReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(orderReceiver, intentFilter);
        }
        // Posts CartEvent(2) on the EventBus each time the receiver is registered.
        EventBus.getDefault().post(new CartEvent(2));

    }

    int selectedPosition;

    /**
     * Only types -1 and 0 are handled; pages for any other type are dropped without display. The
     * empty check counts the accumulated list, so showEmptyLayout runs only when every loaded page
     * so far was empty.
     */
    private void handleOrdersResult(int orderType, List<NewOrdersManagmentList2> ordersManagmentList) {
        switch (orderType) {
            case -1://全部
                orders.addAll(ordersManagmentList);
                if (orders.size() == 0) {//此时没有订单
                    showEmptyLayout();
                }
                refreshAdapter(orders, orderType);
                break;
            case 0://待付款
                franchiseeOrders.addAll(ordersManagmentList);
                refreshAdapter(franchiseeOrders, orderType);
                if (franchiseeOrders.size() == 0) {
                    showEmptyLayout();
                }
                break;
        }
    }

    /**
     * 待付款的跳转页面
     *
     * @param kind
     */
    public void goPay(int kind, String sourceId) {

        // "more" means paying for several orders. The selected orderIds from orders are joined
        // with a trailing "-" after each and sent to the pay-kind screen. With nothing selected, a
        // toast is shown and nothing opens.
        if (sourceId.equals("more")) {//点击多的时候
            String selectedIds = "";
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).isSelect_order()) {
                    selectedIds = selectedIds + orders.get(i).orderId + "-";
                }
            }
            if (selectedIds.length() > 0) {
                this.orderIds = selectedIds;

                Logger.logError("qiso1111", orderIds);

                openPayKind(orderIds);
            } else {
                ImageLoaderHelper.showToast(context, "没有选中订单");

            }
            return;
        }
        // A single order passes its sourceId straight to the wallet pay screen, using request code
        // 1011.
        orderIds = sourceId;

        Intent intent = new Intent(context, MyMoneyBag_Orderpay_Activity.class);

        intent.putExtra("sourceId", orderIds);
        startActivityForResult(intent, 1011);


    }

    /**
     * Opens the pay-kind screen with the id string and the current payMode, using the same request
     * code 1011 as goPay.
     */
    private void openPayKind(String orderIds) {
        Intent intent = new Intent(context, Orders_management_PayKindActivity.class);
        intent.putExtra(Orders_management_PayKindActivity.ORDER_IDS_EXTRA, orderIds);
        intent.putExtra(Orders_management_PayKindActivity.ORDER_KIND_EXTRA, payMode);
        intent.putExtra("MANAGEMENTPAYKIND", "3");
        startActivityForResult(intent, 1011);
    }

    /**
     * With needReload set, the new list is pushed into the current adapter. Otherwise a new
     * adapter is built with type as a string and attached to the list view.
     */
    private void refreshAdapter(ArrayList<NewOrdersManagmentList2> ordersManagments, int type) {
        if (needReload) {
            needReload = false;
            // If no adapter exists yet, the flag is still cleared and nothing is bound. The next
            // call then takes the other branch and builds the adapter.
            if (adapter == null)
                return;

            adapter.setOrders(ordersManagments);
        } else {


            adapter = new OrdersManagementAdapter2(ordersManagments, context, type + "");

            listView.setAdapter(adapter);
        }
    }

    /*
    * 预售
    * */
    private void checkPresell(String productId, final String orderId, final String sourceId) {
        Map<String, String> params = new HashMap<>();
        String urlSelect = AppConstants.baseUrl + "goods/v3/selectGoodsPresell";
        Logger.logError("123456dfdsfdf", orderId);
        params.put("orderId", orderId);
        BaseRequest request = OkHttpUtils.post(urlSelect);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                payMode = 22;
                goPay(0, sourceId);
            }
        });
    }

}
