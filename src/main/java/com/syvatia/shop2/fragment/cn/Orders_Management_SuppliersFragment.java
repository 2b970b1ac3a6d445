/*
 * Shows one status tab of a supplier's orders in a pull-to-refresh list, loading pages from the
 * server and patching the shown orders when other screens send broadcasts. onCreateView builds the
 * view once. loadData then resets the page and the tab's list and calls requestOrders, whose
 * success callback passes the response through dispatchOrders to bindOrders, which appends it and
 * creates or refreshes the adapter. The tab number given to newInstance selects which of the eight
 * lists is used, which status filter is posted and which broadcast action is received. Pull-down
 * refetches page 1 into a cleared list and pull-up fetches the next page, while the reloading flag
 * makes bindOrders keep the existing adapter. Each request's onAfter sends message 1 so
 * RefreshHandler stops the refresh indicator.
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
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.adapter.cn.Orders_management_suppliers_listviewAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each instance holds the state of one tab only, so every tab needs its own instance from
 * newInstance.
 */
@Deprecated()
@SuppressLint("ValidFragment")
@TargetApi(11)
public class Orders_Management_SuppliersFragment
        extends MyBaesFragment{
    /**
     * Set in onCreateView just before the first loadData; until then loadData does nothing,
     * because it touches pullRefreshList.
     */
    private boolean viewReady;
    /**
     * Read once in onCreate. A value outside -1 to 6 matches no branch anywhere, so no list is
     * created and getOrderCount returns 0.
     */
    private int orderStatus;

    /**
     * Cached across onCreateView calls, so the list setup, first load, receiver and refresh
     * listener happen once per instance.
     */
    private View rootView;
    private ListView listView;
    private PullToRefreshListView pullRefreshList;
    private Handler handler;
    private Orders_management_suppliers_listviewAdapter adapter;
    private LayoutInflater layoutInflater;
    /**
     * Every page request, from any tab, is posted to this one endpoint; the tab only changes the
     * status parameters.
     */
    public String orderListUrl = AppConstants.BASE_URL + "order/v41/getSupplierOrderList";

    /**
     * One-based page number sent as pageCount. loadData, pull-down and Freight broadcasts reset it
     * to 1, and pull-up raises it before requesting.
     */
    int pageNumber = 1;
    /**
     * True while a pull refresh is waiting for its response. bindOrders reads and clears it, and
     * while it is true the adapter is kept and rebuilt rather than replaced.
     */
    private boolean reloading = false;

    /**
     * One list per tab, but loadData creates only the list for orderStatus, so the others stay
     * null in this instance. The adapter is built on that same list object, so clearing, adding to
     * or removing from it changes what the adapter holds.
     */
    private ArrayList<OrdersManagmentListNew> allOrders;
    private ArrayList<OrdersManagmentListNew> pendingOrders;
    private ArrayList<OrdersManagmentListNew> paidOrders;
    private ArrayList<OrdersManagmentListNew> shippedOrders;
    private ArrayList<OrdersManagmentListNew> receivedOrders;
    private ArrayList<OrdersManagmentListNew> refundOrders;
    private ArrayList<OrdersManagmentListNew> cancelledOrders;
    private ArrayList<OrdersManagmentListNew> otherOrders;



    /**
     * Shown by loadData and dismissed in the request's onAfter, so only the first load of a tab
     * shows the dialog, not pull refreshes.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    /**
     * status is the tab: -1 for all orders, 0 to 6 for the others. It is kept in the arguments, so
     * a fragment the system recreates keeps its tab.
     */
    public static Orders_Management_SuppliersFragment newInstance(int status) {
        Orders_Management_SuppliersFragment fragment = new Orders_Management_SuppliersFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; getArguments() returns null for a fragment built
        // any other way.
        orderStatus = getArguments().getInt("status");
    }

    /**
     * Hides the list and adds the none_thing layout, filling and centered, to the
     * fragment_orders_management container with a no-orders message. bindOrders calls it when the
     * tab still has no orders after a response is added.
     */
    public void showEmptyView() {
        pullRefreshList.setVisibility(View.GONE);
        LinearLayout lin = (LinearLayout) rootView.findViewById(R.id.fragment_orders_management);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(
                R.layout.none_thing, null).findViewById(R.id.none_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lin.addView(layout, lp);
        // Looked up through rootView because the inflated layout now sits inside it.
        TextView none_text = (TextView) rootView.findViewById(R.id.none_text);
        none_text.setText("暂无相关订单!");
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds anything. Later calls return the same rootView, so loading,
        // receiver registration and the refresh listener are not repeated.
        if (null == rootView) {
            rootView = inflater.inflate(
                    R.layout.fragment_orders_management_suppliers, container,
                    false);
            layoutInflater = inflater;
            pullRefreshList = (PullToRefreshListView) rootView
                    .findViewById(R.id.suppliers_pull_refresh_list);
            pullRefreshList.setScrollingWhileRefreshingEnabled(true);
            pullRefreshList.setEnabled(true);
            pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
            // 下拉可刷新，上拉还可以加载
            handler = new RefreshHandler(pullRefreshList);
            listView = pullRefreshList.getRefreshableView();
            listView.setVerticalFadingEdgeEnabled(false);// 设置竖直渐变
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Long presses on rows raise context-menu callbacks on this fragment.
            registerForContextMenu(listView);// listView绑定上下文菜单
            // viewReady must be true before loadData runs. The handler above must also exist
            // before any response arrives, since onAfter sends messages to it.
            viewReady = true;
            loadData();
            // Registered inside the one-time block, so each instance has one receiver, which
            // onDestroy unregisters.
            registerRefreshReceiver();
            getActivity().getSharedPreferences(
                    "shareData", 0);

            pullRefreshList
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                        @Override
                        public void onPullUpToRefresh(
                                PullToRefreshBase<ListView> refreshView) {
                            // The server is taken to return at most 20 orders a page, so a short
                            // page means the end. With 15 orders after page 1, 20 > 15 stops here.
                            // With 20 orders, 20 > 20 is false and page 2 is requested.
                            if (pageNumber * 20 > getOrderCount()) {
                                // Message 1 makes RefreshHandler call onRefreshComplete() on the
                                // list here, because no request is sent to do it in onAfter.
                                handler.sendEmptyMessage(1);
                                ToastUtils.show(getActivity(), "没有更多订单了");
                            } else {
                                // The page is raised before the request so requestOrders sends the
                                // next one, and reloading makes bindOrders append to the list the
                                // adapter already holds.
                                ++pageNumber;
                                reloading = true;
                                requestOrders(orderStatus);
                            }
                        }

                        @Override
                        public void onPullDownToRefresh(
                                PullToRefreshBase<ListView> refreshView) {
                            // The tab's list is cleared in place rather than replaced, so the
                            // adapter keeps pointing at it while page 1 is fetched again.
                            pageNumber = 1;
                            //开始刷新，重新从第一页获取数据
                            if (orderStatus == -1) {
                                allOrders.clear();
                            } else if (orderStatus == 0) {
                                pendingOrders.clear();
                            } else if (orderStatus == 1) {
                                paidOrders.clear();
                            } else if (orderStatus == 2) {
                                shippedOrders.clear();
                            } else if (orderStatus == 3) {
                                receivedOrders.clear();
                            } else if (orderStatus == 4) {
                                refundOrders.clear();
                            } else if (orderStatus == 5) {
                                cancelledOrders.clear();
                            }
                            else if (orderStatus == 6) {
                                otherOrders.clear();
                            }
                            // With reloading set, bindOrders rebuilds the existing adapter's items
                            // instead of creating a new adapter.
                            reloading = true;
                            requestOrders(orderStatus);
                        }
                    });
        }
        // Set on every onCreateView call and does nothing; paging is driven only by pull-up.
        pullRefreshList
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                    }
                });
        // A view with a parent cannot be added to another parent; the framework throws
        // IllegalStateException. The cached rootView is therefore detached from the container it
        // was last returned to.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Created and registered by registerRefreshReceiver; stays null if that never ran, which
     * onDestroy checks.
     */
    private BroadcastReceiver refreshReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != refreshReceiver) {
            // Unregistered on the same activity it was registered on in registerRefreshReceiver.
            getActivity().unregisterReceiver(refreshReceiver);
        }
        // Drops pending messages so onRefreshComplete() is not called after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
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
     * Counts orders, not product rows, held for the current tab; a tab outside -1 to 6 gives 0.
     * The tab's list must already exist, so loadData must have run first.
     */
    public int getOrderCount() {
        int count = 0;
        switch (orderStatus) {
            case -1:
                count = allOrders.size();
                break;
            case 0:
                count = pendingOrders.size();
                break;
            case 1:
                count = paidOrders.size();
                break;
            case 2:
                count = shippedOrders.size();
                break;
            case 3:
                count = receivedOrders.size();
                break;
            case 4:
                count = refundOrders.size();
                break;
            case 5:
                count = cancelledOrders.size();
                break;
            case 6:
                count = otherOrders.size();
                break;
        }
        return count;
    }

    /**
     * Listens on an action ending in the tab number, so tab 3 receives only
     * "update_orders_management_suppliers_fragment3" and each tab can be updated on its own.
     */
    public void registerRefreshReceiver() {
        refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logError("12345", "" + orderStatus);
                // Set on every broadcast, whatever its extras, before any extra is checked.
                Orders_Management_NewActivity.reloadNeeded = true;
                if (orderStatus == -1) {
                    // For the all-orders tab the extras are checked one after another, so one
                    // intent carrying several flags applies each of them. A missing position
                    // defaults to 0, the first entry.
                    boolean tag = intent.getBooleanExtra("Close", false);
                    if (tag) {
                        // Close indexes adapter.getItems(), the adapter's item list, not
                        // allOrders. It changes the order through the bean's parent link, which
                        // bindOrders sets, to status "5".
                        int position = intent.getIntExtra("position", 0);
                        if (null == adapter || !isValidIndex(adapter.getItems(), position)) {
                            return;
                        }
                        OrdersManagmentListNew.OrderProductlistBean orderProductlistBean =
                                adapter.getItems().get(position);
                        orderProductlistBean.parent.setOrderStatus("5");
                        adapter.notifyDataSetChanged();
                    }
                    boolean delete = intent.getBooleanExtra("Delete", false);
                    if (delete) {
                        int position = intent.getIntExtra("position", 0);
                        // Delete, Refund and Refuse use position as an index into allOrders. An
                        // out-of-range index is ignored.
                        if (isValidIndex(allOrders, position)) {
                            allOrders.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // 操作成功退款
                    boolean refund = intent.getBooleanExtra("Refund", false);
                    if (refund) {
                        int position = intent.getIntExtra("position", 0);
                        if (isValidIndex(allOrders, position)) {
                            allOrders.get(position).setOrderStatus("5");
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // 拒绝成功
                    boolean refuse = intent.getBooleanExtra("Refuse", false);
                    if (refuse) {
                        int position = intent.getIntExtra("position", 0);
                        if (isValidIndex(allOrders, position)) {
                            allOrders.get(position).setOrderStatus("3");
                            adapter.notifyDataSetChanged();
                        }
                    }
                    boolean freightTag = intent.getBooleanExtra("Freight", false);
                    if (freightTag) {
                        // Freight reloads from page 1. reloading stays false here, so bindOrders
                        // builds a new adapter on the refilled list.
                        allOrders.clear();
                        pageNumber = 1;
                        requestOrders(-1);
                    }
                } else {
                    //重新拉一次
                    boolean freightTag = intent.getBooleanExtra("Freight", false);
                    // On any other tab, Freight clears pendingOrders, resets to page 1 and posts
                    // the tab-0 status filter.
                    if (freightTag) {
                        pendingOrders.clear();
                        pageNumber = 1;
                        requestOrders(0);
                    } else {
                        // Without Freight, the order at position is removed from this tab's list.
                        // An empty list or a bad position fails isValidIndex and nothing changes.
                        int position = intent.getIntExtra("position", 0);
                        switch (orderStatus) {
                            case 0:
                                if (isValidIndex(pendingOrders, position)) {
                                    pendingOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 1:
                                if (isValidIndex(paidOrders, position)) {
                                    paidOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 2:
                                if (isValidIndex(shippedOrders, position)) {
                                    shippedOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 3:
                                if (isValidIndex(receivedOrders, position)) {
                                    receivedOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 4:
                                if (isValidIndex(refundOrders, position)) {
                                    refundOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 5:
                                if (isValidIndex(cancelledOrders, position)) {
                                    cancelledOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 6:
                                if (isValidIndex(otherOrders, position)) {
                                    otherOrders.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_orders_management_suppliers_fragment" + orderStatus);
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Null-safe bounds check used before every access by broadcast position. With a size of 3,
     * positions 0 to 2 pass, while 3 and -1 fail.
     */
    private static boolean isValidIndex(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }

    /**
     * Builds the form from the "shareData" preferences and the current pageNumber, then posts it.
     * The tab is mapped to status fields, and only the success path hands data on, to
     * dispatchOrders.
     */
    private void requestOrders(final int orderStatusTag) {
        Map<String, String> param = new HashMap<String, String>();
        SharedPreferences settings = getActivity().getSharedPreferences(
                "shareData", 0);
        // Account, user id and channel come from shared preferences; a missing key is sent as an
        // empty string.
        param.put("loginphone",
                settings.getString("userAccount", ""));
        param.put("pageCount", "" + pageNumber);
        Logger.logError("ingtest", "" + orderStatusTag);
        param.put("uid", settings.getString("userId", ""));
        param.put("channelId",
                settings.getString("channelId", ""));
        Logger.logError("ingtestPageStart",
                settings.getString("userAccount",""));
        Logger.logError("ingtestloginPhone",
                settings.getString("userAccount", ""));
        Logger.logError("uid", settings.getString("userId", ""));
        Logger.logError("channelId", settings.getString("channelId", ""));

        // Tab to filter mapping. Tab 5 sends only orderStatus2=4. Tab 4 sends orderStatus1=3. Tab
        // 0 sends orderStatus1=0 and orderStatus2=12. Tab 1 sends orderStatus1=13. Tabs 2, 3 and 6
        // fall to the last branch and send their number minus one, for example tab 6 sends 5. Tab
        // -1 sends no status field.
        if (orderStatusTag == 5) {
            param.put("orderStatus2", String.valueOf(4));
            Logger.logError("ingtest", "xxxx");

        } else if (orderStatusTag == 4) {
            param.put("orderStatus1", String.valueOf(3));
        } else if (orderStatusTag == 0) {
            param.put("orderStatus1", String.valueOf(0));
            param.put("orderStatus2", String.valueOf(12));
            Logger.logError("ingtest", "77889999");
        } else if (orderStatusTag == 1) {
            param.put("orderStatus1", String.valueOf(13));
        } else if (orderStatusTag != -1) {
            param.put("orderStatus1", String.valueOf(orderStatusTag - 1));
            Logger.logError("ingtest", "xxxx");
        }
        String orderurl = "orderurl=" + orderListUrl;
        // The callback is given OrdersManagmentListNew.class, which it uses to parse the response
        // into a list of orders.
        BaseRequest request = OkHttpUtils.post(orderListUrl);
        request.params(param);
        ((PostRequest) request).execute(new ApiListCallback<OrdersManagmentListNew>(OrdersManagmentListNew.class) {


            @Override
            public void onAfter(List<OrdersManagmentListNew> objects, Exception e) {
                super.onAfter(objects, e);
                // Dismisses the dialog shown in loadData, whether the request succeeded or not.
                loadingHelper.dismiss();
                // Message 1 has RefreshHandler call onRefreshComplete() on the list once the
                // callback finishes.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(List<OrdersManagmentListNew> ordersMLists, Call call, Response response) {
                Logger.logError("position", "" + orderStatus);
                // Files the response under the field orderStatus, this fragment's tab, not the
                // orderStatusTag argument, whatever filter was posted.
                dispatchOrders(orderStatus, ordersMLists);
            }
        });
    }

    @Override
    protected void loadData() {
        // visibleToUser comes from the base class. Both flags must be true, so a tab that is built
        // but not yet visible sends no request.
        if (viewReady && visibleToUser) {
            // Starts a fresh load: page 1, dialog shown and the list made visible again.
            pageNumber = 1;
            loadingHelper.show(getActivity());
            pullRefreshList.setVisibility(View.VISIBLE);
            if (orderStatus == -1) {
                // A new list replaces the old one. Since reloading is false here, the response
                // makes bindOrders create a new adapter on this list.
                allOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 0) {
                pendingOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 1) {
                paidOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 2) {
                shippedOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 3) {
                receivedOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 4) {
                refundOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 5) {
                cancelledOrders = new ArrayList<OrdersManagmentListNew>();
            } else if (orderStatus == 6) {
                otherOrders = new ArrayList<OrdersManagmentListNew>();
            }
            requestOrders(orderStatus);
            Logger.logError("12345", "" + orderStatus);
        }
    }

    /**
     * Routes a response to the current tab's list. A status outside -1 to 6 matches no case and
     * the response is dropped.
     */
    private void dispatchOrders(int status, List<OrdersManagmentListNew> ordersML) {
        switch (status) {
            case -1:
                bindOrders(ordersML, allOrders, status);
                break;
            case 0:
                bindOrders(ordersML, pendingOrders, status);
                break;
            case 1:
                bindOrders(ordersML, paidOrders, status);
                break;
            case 2:
                bindOrders(ordersML, shippedOrders, status);
                break;
            case 3:
                bindOrders(ordersML, receivedOrders, status);
                break;
            case 4:
                bindOrders(ordersML, refundOrders, status);
                break;
            case 5:
                bindOrders(ordersML, cancelledOrders, status);
                break;
            case 6:
                bindOrders(ordersML, otherOrders, status);
                break;
        }
    }

    /**
     * 绑定订单
     */
    private void bindOrders(List<OrdersManagmentListNew> ordersML, ArrayList<OrdersManagmentListNew> target, int status) {
        // Responses are appended, so pages add up: a 20-order page 1 followed by a 20-order page 2
        // leaves 40, which pull-up then compares against 2 * 20.
        target.addAll(ordersML);
        // Checked after appending, so an empty later page does not show the empty view while
        // earlier orders are held.
        if (target.size() == 0) {
            showEmptyView();
        }
        ArrayList<OrdersManagmentListNew.OrderProductlistBean> orderProductlistBeanList = new ArrayList<>();
        // Walks every order held, not only the new page, and links each product to its order
        // through parent, which the Close broadcast relies on. Each order's orderProductlist must
        // be non-null here.
        for (int i = 0; i < target.size(); i++) {
            OrdersManagmentListNew ml = target.get(i);
            List<OrdersManagmentListNew.OrderProductlistBean> pds =
                    ml.orderProductlist;
            for (OrdersManagmentListNew.OrderProductlistBean bean : pds) {
                orderProductlistBeanList.add(bean);
                bean.parent = ml;
            }
        }
        // Pull refresh path: the adapter already wraps target, so its items only need rebuilding
        // before the redraw.
        if (reloading) {
            reloading = false;
            // No adapter yet means the first response never built one, so there is nothing to
            // rebuild.
            if (null == adapter) {
                return;
            }
            adapter.rebuildItems();
            adapter.notifyDataSetChanged();
        } else {
            // A detached fragment has no activity to build an adapter with, so the response is
            // dropped.
            if (null == getActivity()) {
                return;
            }
            // The adapter gets the tab's list itself plus the tab number, and later changes to
            // that list reach the adapter after notifyDataSetChanged.
            adapter = new Orders_management_suppliers_listviewAdapter(getChildFragmentManager(),
                    target, getActivity(), status);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Every message, whatever its what value, calls onRefreshComplete() on the list.
     */
    private class RefreshHandler extends Handler {
        /**
         * Handler's no-argument constructor binds to the looper of the creating thread. It is
         * built in onCreateView on the main thread, so onRefreshComplete always runs on the UI
         * thread.
         */
        private final PullToRefreshListView refreshListView;

        public RefreshHandler(PullToRefreshListView listview) {
            refreshListView = listview;
        }

        @Override
        public void handleMessage(Message msg) {
            refreshListView.onRefreshComplete();
        }
    }


}
