/*
 * Shows a searchable, paged list of orders, filtered by the "order_list" intent extra, in a
 * ListView inside a pull-to-refresh frame, ten orders per page. A search key or a pull-down resets
 * to page 1 and replaces the list; a pull-up moves to the next page and appends, stepping the page
 * back when that load fails or comes back empty. A broadcast receiver, listening on an action
 * suffixed with the list type, applies delete, receipt, cancel and pay actions to orders found by
 * adapter position. Pay actions open MyOrderpayActivity, either directly or after a presale lookup
 * request. onCreate registers the receiver and the EventBus subscription, and onDestroy releases
 * them.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.NewOrdersManagmentListAdapter;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.model.cn.NewOrdersManagmentList2;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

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
 * 各订单列表
 */
public class OrderListInquireActivity extends ActivityBase implements View.OnClickListener {
    @Bind(R.id.back_find)
    ImageButton backFind;
    @Bind(R.id.autoText)
    EditText autoText;
    /**
     * Not bound by ButterKnife; onCreate looks it up by hand so the ListView can show it while its
     * adapter has no items.
     */
    ViewGroup emptyView;
    @Bind(R.id.order_list_sale_recyclerView)
    ListView orderListSaleRecyclerView;
    @Bind(R.id.order_list_classicFrameLayout)
    PtrClassicFrameLayout orderListClassicFrameLayout;

    /**
     * Both are overwritten from the "payment" and "down" extras of every action broadcast that
     * gets past the receipt step.
     */
    public int paymentType;
    public int downStatus;
    public String sourceId;
    public String orderPresell;
    public String orderSource;
    /**
     * Read from the "order_list" extra, defaulting to 0. It chooses the status parameters sent in
     * loadOrders and forms the suffix of the broadcast action this screen listens on.
     */
    public int orderListType;
    public String payAmount;
    private String selectedSourceIds;
    /**
     * Set by the pay branches: 1 for a full payment, 2 for a presale deposit, 22 for a presale
     * balance.
     */
    private    int payKind;
    /**
     * Static, so every instance shares these flags, and the last pay action taken on any instance
     * decides their values.
     */
    public static boolean isPresalePay;
    public static boolean isFinalPayStage;
    private BroadcastReceiver actionReceiver;

    /**
     * One-based page sent to the server. The pull handlers change it before loading, and the load
     * callbacks undo a failed or empty load-more.
     */
    private int pageNumber = 1;
    LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper();
    private NewOrdersManagmentListAdapter ordersAdapter;
    /**
     * The same list object is handed to the adapter's constructor, so clearing and adding to it
     * here is what a later notifyDataSetChanged reflects.
     */
    private List<NewOrdersManagmentList2> orders = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list_inquire);
        // Has to run before the listener is attached, because backFind is null until the binder
        // fills it.
        ButterKnife.bind(this);
        backFind.setOnClickListener(this);
        // Subscribes onEvent(OderManageEvent). onDestroy unregisters it, so the subscription lasts
        // as long as the screen.
        EventBus.getDefault().register(this);

        emptyView = (ViewGroup) findViewById(R.id.order_list_emptyView);
        orderListSaleRecyclerView.setEmptyView(emptyView);

        orderListType = this.getIntent().getIntExtra("order_list", 0);

        // After one second on the timer's own thread, this toggles the soft keyboard for the
        // search box. The timer cancels itself first so its thread does not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) autoText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 1000);

        initSearchAction();
        // The header is installed both as the header view and as a UI handler, so it gets the
        // pull-progress callbacks that draw its state.
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        orderListClassicFrameLayout.setHeaderView(header);
        orderListClassicFrameLayout.addPtrUIHandler(header);
        // Must follow the read of orderListType, because the receiver's action name is built from
        // that value.
        registerActionReceiver();
        initRefreshHandler();
    }

    /**
     * keyboard search
     */
    private void initSearchAction() {
        autoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a fresh page-1 query. Returning false leaves
                // the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNumber = 1;
                    loadOrders(true);
                }
                return false;
            }
        });
    }

    /**
     * drop refresh
     */
    private void initRefreshHandler() {
        orderListClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The page is advanced before the request. If the load fails or returns nothing,
                // the callbacks step it back, so the next pull asks for the same page again.
                pageNumber++;
                loadOrders(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Both checks test the ListView itself rather than the content view the frame
                // passes in.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, orderListSaleRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageNumber = 1;
                loadOrders(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, orderListSaleRecyclerView, header);
            }
        });
    }

    /**
     * With pullToRefresh true the result replaces the list; with false it is appended as the next
     * page. No initial load happens in onCreate, so the list stays empty until a search, a pull or
     * an event.
     */
    private void loadOrders(boolean pullToRefresh) {
        final String url = AppConstants.baseUrl + "order/v41/getOrderList";
        Map<String, String> params = new HashMap<>();
        params.put("userId", ImageLoaderApplication.getUid());
        Logger.logError("userId***********", ImageLoaderApplication.getUid());
        params.put("page", String.valueOf(pageNumber));
        params.put("pageSize", "10");
        params.put("searchText", autoText.getText().toString());
        // The list type picks the filter. Type 3 sends orderStatus "3"; types 1 and 2 send their
        // own number; type 0 sends orderStatus2 "12" together with orderStatus1 "0". Any other
        // value sends no status filter at all.
        if (orderListType == 3) {
            params.put("orderStatus", "3");
        } else if (orderListType > 0 && orderListType < 3) {
            params.put("orderStatus", orderListType + "");
            Logger.logError("123", "---------------------  " + orderListType + "  ---------------------");
        } else if (orderListType == 0) {
            params.put("orderStatus2", "12");
            params.put("orderStatus1", orderListType + "");
            Logger.logError("123", "---------------------代付款 " + orderListType + "  ---------------------");
        }
        Logger.logError("aaa119", params.toString());


        Logger.logError("123", "urllllllllllllllll");
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<NewOrdersManagmentList2>(NewOrdersManagmentList2.class) {
            @Override
            public void onAfter(List<NewOrdersManagmentList2> response, Exception e) {
                super.onAfter(response, e);
                if (e != null && !pullToRefresh) {
                    pageNumber--;
                }
                orderListClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onSuccess(List<NewOrdersManagmentList2> response, Call call,
                                  Response response2) {
                // An empty or null load-more result undoes the increment, shows a toast and
                // returns, leaving the list and the pull mode unchanged.
                if (!pullToRefresh) {
                    if (response == null || response.isEmpty()) {
                        pageNumber--;
                        ToastUtils.show("已经到底部了");
                        return;
                    }
                } else {
                    orders.clear();
                    pageNumber = 1;
                }
                // The loop variable shadows the orders field. Each newly received item gets its
                // date field stamped with getDate() before it is added.
                for (NewOrdersManagmentList2 orders :
                        response) {
                    orders.date = getDate();
                }
                orders.addAll(response);
                // A full page of 10 leaves pull-up loading on; a shorter page, for example 7
                // items, is taken as the last page and switches the frame to Mode.NONE.
                if (response.size() >= 10) {
                    orderListClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
                } else {
                    orderListClassicFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                }
                // The first successful load creates the adapter. Later loads rebuild its display
                // items from the shared list before notifying. Broadcast positions index those
                // display items, not the orders list.
                if (ordersAdapter == null) {
                    if (orderListSaleRecyclerView != null) {
                        ordersAdapter = new NewOrdersManagmentListAdapter(orders, OrderListInquireActivity.this.context, orderListType + "", "1");
                        orderListSaleRecyclerView.setAdapter(ordersAdapter);
                    }
                } else {
                    ordersAdapter.buildDisplayItems();
                    ordersAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Listens for order action broadcasts (delete, receipt, cancel, pay) for this list type.
     */
    public void registerActionReceiver() {
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sets the static reload flag on the management screen whenever any action
                // broadcast arrives.
                Orders_Management_NewActivity.reloadNeeded = true;
                Logger.logValue("position", orderListType + "");

                // A delete removes the parent order from the shared list and installs a new
                // adapter instead of notifying the old one. Any "return" in these branches exits
                // onReceive entirely, so the later flags on the same intent are skipped.
                if (intent.getBooleanExtra("Delete", false)) {
                    int position = intent.getExtras().getInt("position");
                    NewOrdersManagmentList2 item = orderAt(position);
                    if (item == null) return;
                    Logger.logError("gffggffgsfd", position);
                    orders.remove(item);
                    if (ordersAdapter == null) return;
                    ordersAdapter = new NewOrdersManagmentListAdapter(orders, OrderListInquireActivity.this.context, orderListType + "", "1");
                    orderListSaleRecyclerView.setAdapter(ordersAdapter);
                }
                // A receipt marks the order with status "3" in place.
                if (intent.getBooleanExtra("Receipt", false)) {
                    int position = intent.getExtras().getInt("position");
                    NewOrdersManagmentList2 item = orderAt(position);
                    if (item == null) return;
                    item.setOrderStatus("3");
                    Logger.logError("gssdfd", "fgfdgffg");
                    if (ordersAdapter == null) return;
                    ordersAdapter.notifyDataSetChanged();
                }
                // getExtras() is dereferenced here with no null check, so every broadcast this
                // receiver handles is expected to carry extras.
                paymentType = intent.getExtras().getInt("payment");
                downStatus = intent.getExtras().getInt("down");

                // A cancel marks the order with status "5" in place.
                if (intent.getBooleanExtra("Cancel", false)) {
                    int position = intent.getExtras().getInt("position");
                    NewOrdersManagmentList2 item = orderAt(position);
                    if (item == null) return;
                    item.setOrderStatus("5");
                    if (ordersAdapter == null) return;
                    ordersAdapter.notifyDataSetChanged();
                }
                // Pay and Pay_PreSale are exclusive because of the else-if; the earlier flags are
                // each checked on their own.
                if (intent.getBooleanExtra("Pay", false)) {
                    int position = intent.getExtras().getInt("position");
                    NewOrdersManagmentList2 parent = orderAt(position);
                    if (parent == null) return;
                    sourceId = parent.sourceId;
                    orderPresell = parent.getOrderPresell();
                    orderSource = parent.orderSource;
                    // Presell code "2" pays the deposit (earnestMoney) with kind "Prl". Every
                    // other code pays sourceOrderPayMent and passes the presell code through as
                    // the kind; code "7" additionally sets isFinalPayStage.
                    if (parent.getOrderPresell().equals("2")) {
                        payKind = 2;
                        payAmount = parent.earnestMoney;
                        isPresalePay = true;
                        startPayment(-1, parent.sourceId, payAmount, "Prl");
                    } else {
                        payKind = 1;
                        payAmount = parent.sourceOrderPayMent;
                        if (parent.getOrderPresell().equals("7")) {
                            isFinalPayStage = true;
                        } else {
                            isFinalPayStage = false;
                        }
                        isPresalePay = false;
                        startPayment(-1, parent.sourceId, payAmount, parent.getOrderPresell());
                    }

                } else if (intent.getBooleanExtra("Pay_PreSale", false)) {
                    // A presale balance payment first asks the server about the first product of
                    // the order. Payment starts only in that request's success callback, using
                    // balancePayment as the amount.
                    int position = intent.getExtras().getInt("position");
                    NewOrdersManagmentList2 parent = orderAt(position);
                    if (parent == null) return;
                    isFinalPayStage = false;
                    Logger.logError("asdsdsaas", intent.getExtras().getInt("position"));
                    orderSource = parent.orderSource;
                    isPresalePay = false;
                    payAmount = parent.balancePayment;
                    requestPresellPayment(parent.orderProductlist.get(0).productId, parent.orderId, parent.sourceId, payAmount);
                    payKind = 22;
                }
            }
        };
        // For list type 2 the action is "OrderListInquireActivity2", so each screen receives only
        // broadcasts addressed to its own list type.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OrderListInquireActivity" + orderListType);
        // From API 33 on, a runtime-registered receiver has to declare an export flag;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, intentFilter);
        }
        // Posts a CartEvent with code 2 once, at the moment the receiver is registered.
        EventBus.getDefault().post(new CartEvent(2));
    }

    /**
     * Maps an adapter display position to its parent order. It returns null when there is no
     * adapter or item list yet, or when the position falls outside the list; for example, position
     * 5 with 5 items gives null.
     */
    private NewOrdersManagmentList2 orderAt(int position) {
        if (ordersAdapter == null || ordersAdapter.getItems() == null
                || position < 0 || position >= ordersAdapter.getItems().size()) {
            return null;
        }
        return ordersAdapter.getItems().get(position).parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Finishes the screen and then posts an OderManageEvent carrying code 2 and this list
        // type.
        if (v.getId() == R.id.back_find) {
            finish();
            EventBus.getDefault().post(new OderManageEvent(2, orderListType));
        }

        // Runs for every click, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only set once onCreate has registered it, so the check avoids
        // unregistering something that was never registered.
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(OderManageEvent event) {
        if (event == null) {
            return;
        }
        Intent intent = new Intent();
        // Only code 1 clears the list and reloads from page 1; every other code does nothing here.
        if (event.code == 1) {
            orders.clear();
            pageNumber = 1;
            loadOrders(true);
        }
    }

    /**
     * Opens the payment screen for one order; for "more" collects the selected order ids instead.
     */
    public void startPayment(int payKind, String sourceId, String amount, String orderPreSale) {

        // The "more" path joins the ids of the selected orders with a trailing dash each, for
        // example "A-B-". It only stores that string, without opening the payment screen, and
        // shows a toast when nothing is selected.
        if (sourceId.equals("more")) {
            String orderIds = "";
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).isSelect_order()) {
                    orderIds += orders.get(i).orderId + "-";
                }
            }
            if (orderIds.length() > 0) {
                selectedSourceIds = orderIds;
                Logger.logError("qiso1111", selectedSourceIds);
            } else {
                ToastUtils.show(this, "没有选中订单");
            }
        } else {
            // A single order opens MyOrderpayActivity with the id under "sourceId", the amount
            // under "orderMy" and the kind under "kind".
            selectedSourceIds = sourceId;
            Intent intent = new Intent(this, MyOrderpayActivity.class);
            intent.putExtra("sourceId", selectedSourceIds);
            intent.putExtra("orderMy", amount);
            intent.putExtra("kind", orderPreSale);
            startActivity(intent);
        }
    }

    /**
     * Posts only the orderId. On success the response body is not read: payment starts for the
     * captured sourceId and amount with kind "Prl".
     */
    private void requestPresellPayment(String productId, String orderId, final String sourceId, final String orderAmount) {
        Map<String, String> params = new HashMap<>();
        String url = AppConstants.baseUrl + "goods/v3/selectGoodsPresell";
        Logger.logError("123456dfdsfdf", orderId);
        params.put("orderId", orderId);
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(OrderListInquireActivity.this.context, String.class) {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // Sets payKind again because this callback runs later than the assignment made
                // right after the request in the receiver.
                payKind = 22;
                startPayment(0, sourceId, orderAmount, "Prl");

            }
        });
    }


}
