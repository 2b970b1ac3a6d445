/*
 * Shows one tab of the seller's goods management screen, each tab tied to one goods status, and
 * handles delete, take-down and put-up actions for it. Tab 0 loads status "6", tab 1 loads status
 * "5" and tab 2 loads status "2", each into its own list. loadData runs once the view exists and
 * the fragment is visible. It registers a per-tab broadcast receiver, guarded by a static counter
 * on Commodity_ManagementActivity so each tab registers only once. Broadcasts carry a row position
 * and an action. changeGoodsStatus sends the matching server request and removes the row on
 * success. Pull-to-refresh clears the tab's list and reloads it.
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
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Commodity_ManagementActivity;
import com.syvatia.shop2.adapter.cn.GoodsManageAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The lint suppression covers the constructor that takes SharedPreferences, which newInstance uses
 * to hand in the preferences.
 */
@SuppressLint("ValidFragment")
public class Commodity_ManagementFragment extends MyBaesFragment {
    private int tabIndex;   //当前的选项卡的位置
    private SharedPreferences preferences;
    private View rootView;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private LayoutInflater inflater;


    /**
     * Set once the layout and list exist; loadData returns early until then, because it touches
     * pullRefreshList and rootView.
     */
    private boolean viewReady;



    /**
     * Only the list for this instance's tab is created and filled: tab 0 uses the status-6 list,
     * tab 1 the status-5 list and tab 2 the status-2 list. The other two stay null.
     */
    private List<Goods> goodsListStatus6, goodsListStatus5, goodsListStatus2;

    /**
     * Kept so onDestroy can unregister it, and so onDestroy can tell whether this instance
     * registered one at all.
     */
    private BroadcastReceiver receiver;

    /**
     * Replaced with a new adapter on every initial load ("None"). Refreshes and status changes
     * only notify it.
     */
    private GoodsManageAdapter goodsAdapter;


    public Commodity_ManagementFragment(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private void registerStatusReceiver() {
        // The extras choose the action: "Delete" is checked first, then "SoldOut", then "Shelves".
        // "position" is the row index in this tab's list.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent intent) {
                int position = 0;
                String orderId = "";
                if (intent.getBooleanExtra("Delete", false)) {
                    position = intent.getExtras().getInt("position");
                    // On tabs 0 and 1, a delete broadcast sends "Delete". On tab 2 it sends
                    // "ShenHe", which changeGoodsStatus turns into a status update to 1 rather
                    // than a delete request.
                    if (tabIndex == 0) {

                        if (goodsListStatus6 != null) {
                            orderId = goodsListStatus6.get(position).getGoodsId();
                            changeGoodsStatus(orderId, position, "Delete");
                        }

                    } else if (tabIndex == 1) {
                        if (goodsListStatus5 != null) {
                            orderId = goodsListStatus5.get(position).getGoodsId();
                            changeGoodsStatus(orderId, position, "Delete");
                        }

                    } else if (tabIndex == 2) {
                        if (goodsListStatus2 != null) {
                            orderId = goodsListStatus2.get(position).getGoodsId();
                            changeGoodsStatus(orderId, position, "ShenHe");

                        }
                    }

                    // This notify runs before the request finishes; the row itself is removed
                    // later, in changeGoodsStatus's success callback.
                    goodsAdapter.notifyDataSetChanged();
                } else if (intent.getBooleanExtra("SoldOut", false)) {
                    position = intent.getExtras().getInt("position");
                    // Take-down is handled only on tab 0; the same broadcast on another tab does
                    // nothing.
                    if (tabIndex == 0) {

                        if (goodsListStatus6 != null) {

                            orderId = goodsListStatus6.get(position).getGoodsId();
                            changeGoodsStatus(orderId, position, "SoldOut");
                        }

                    }

                } else if (intent.getBooleanExtra("Shelves", false)) {
                    position = intent.getExtras().getInt("position");
                    // Put-up is handled only on tab 1.
                    if (tabIndex == 1) {

                        if (goodsListStatus5 != null) {

                            orderId = goodsListStatus5.get(position).getGoodsId();
                            changeGoodsStatus(orderId, position, "Shelves");
                        }

                    }

                }

            }
        };

        IntentFilter filter = new IntentFilter();
        // Each tab listens only to its own action name, so a broadcast for one tab's list never
        // reaches another tab's receiver.
        if (tabIndex == 0) {
            filter.addAction("update_commodity_management_fragment_status6");
        } else if (tabIndex == 1) {
            filter.addAction("update_commodity_management_fragment_status5");
        } else if (tabIndex == 2) {
            filter.addAction("update_commodity_management_fragment_status2");
        }
        // From Android 13, a receiver registered at run time must state whether it is exported.
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    /* 使用“没有相关内容”布局填充下拉刷新列表 */
    public void showEmptyView() {
        // The list is hidden and a "nothing here" layout is added in its place. loadData later
        // finds that layout by its none_layout id and removes it before reloading.
        pullRefreshList.setVisibility(View.GONE);
        LinearLayout nothingLayout;
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.fragment_orders_management);
        View contentView = inflater.inflate(R.layout.none_thing, null);
        nothingLayout = (LinearLayout) contentView
                .findViewById(R.id.none_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Each call adds another copy of the layout, so the removal at the start of loadData is
        // what stops copies piling up across reloads.
        layout.addView(nothingLayout, params);

        TextView tip = (TextView) rootView.findViewById(R.id.none_text);
        tip.setText("暂无相关的商品！");
    }


    public static Commodity_ManagementFragment newInstance(int tabIndex, SharedPreferences preferences) {
        Commodity_ManagementFragment fragment = new Commodity_ManagementFragment(preferences);
        Bundle args = new Bundle();
        // The tab index is stored in the arguments under "position" and read back in onCreate, so
        // it is still there when the system recreates the fragment from its arguments.
        args.putInt("position", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This no-argument constructor sets no preferences; loadGoods reads preferences to build its
     * URL.
     */
    public Commodity_ManagementFragment() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate assumes arguments are present, as newInstance always sets them.
        tabIndex = getArguments().getInt("position");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls reuse the cached rootView, so the
        // data is not loaded again just because the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_orders_management_suppliers, container,
                    false);
            this.inflater = inflater;
            pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.suppliers_pull_refresh_list);
            listView = pullRefreshList.getRefreshableView();
            listView.setVerticalFadingEdgeEnabled(false);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The list is registered for a context menu, but this class defines no context-menu
            // handling of its own.
            registerForContextMenu(listView);
            // 为ListView设置下拉刷新的监听
            pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    String label = DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    pullToRefreshBase.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    // Before the first successful load there is no adapter, so the refresh is
                    // simply ended. Otherwise the tab's list is cleared and refilled with "Down",
                    // which notifies the existing adapter rather than making a new one.
                    if (goodsAdapter != null) {

                        if (tabIndex == 0) {

                            goodsListStatus6.clear();
                            loadGoods("Down", "6");

                        } else if (tabIndex == 1) {

                            goodsListStatus5.clear();
                            loadGoods("Down", "5");
                        } else if (tabIndex == 2) {
                            goodsListStatus2.clear();
                            loadGoods("Down", "2");
                        }
                    } else {
                        pullRefreshList.onRefreshComplete();
                    }
                }
            });
            pullRefreshList
                    .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                        @Override
                        public void onLastItemVisible() {
                        }
                    });
            // The flag is set before loadData, because loadData returns early while it is false.
            viewReady = true;
            loadData();
        }
        // A reused rootView may still be attached to the container it was last given. It is
        // detached first, because a view with a parent cannot be returned and added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /*销毁时注销消息接收器*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only instances that registered a receiver reset the offsets. Only this tab's offset is
        // cleared, so this tab registers again when created afterwards.
        if (null != receiver) {
            getActivity().unregisterReceiver(receiver);
            if (tabIndex == 0) {
                Commodity_ManagementActivity.firstTabOffset = 0;
            } else if (tabIndex == 1) {
                Commodity_ManagementActivity.secondTabOffset = 0;
            } else if (tabIndex == 2) {
                Commodity_ManagementActivity.thirdTabOffset = 0;
            }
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

    /**
     * Fetches this user's goods with the given status, using the "userAccount" preference as
     * loginphone. The results are appended to this tab's list. loadType "None" is the first load
     * and installs a fresh adapter; "Down" is a pull-to-refresh and ends the refresh animation.
     */
    public void loadGoods(final String loadType, String status) {
        String url = AppConstants.baseUrl + "goods/v2/getGoodsByLoginphoneAndStatus?loginphone=" + preferences.getString("userAccount", "") + "&status=" + status;
        OkHttpUtils.get(url).execute(new ApiListCallback<Goods>(Goods.class) {
            @Override
            public void onSuccess(List<Goods> list, Call call, Response response) {
                loadingHelper.dismiss();
                // Items are appended, not replacing what is there; the callers empty the list
                // beforehand, loadData by making a new list and refresh by clearing it.
                for (int i = 0; i < list.size(); i++) {
                    if (tabIndex == 0) {
                        goodsListStatus6.add(list.get(i));
                    } else if (tabIndex == 1) {
                        goodsListStatus5.add(list.get(i));
                    } else if (tabIndex == 2) {
                        goodsListStatus2.add(list.get(i));
                    }
                }

                // On the first load, the old adapter (if any) is notified and the empty layout is
                // shown when nothing came back. Then a new adapter over this tab's list is set on
                // the list view.
                if (loadType.equals("None")) {
                    if (tabIndex == 0) {

                        if (goodsAdapter != null) {
                            goodsAdapter.notifyDataSetChanged();
                        }
                        if (goodsListStatus6.size() == 0) {
                            showEmptyView();
                        }

                        goodsAdapter = new GoodsManageAdapter(getActivity(), goodsListStatus6);
                        listView.setAdapter(goodsAdapter);

                    } else if (tabIndex == 1) {

                        if (goodsAdapter != null) {
                            goodsAdapter.notifyDataSetChanged();
                        }
                        if (goodsListStatus5.size() == 0) {
                            showEmptyView();
                        }

                        goodsAdapter = new GoodsManageAdapter(getActivity(), goodsListStatus5);
                        listView.setAdapter(goodsAdapter);

                    } else if (tabIndex == 2) {


                        if (goodsAdapter != null) {
                            goodsAdapter.notifyDataSetChanged();
                        }
                        if (goodsListStatus2.size() == 0) {
                            showEmptyView();
                        }

                        goodsAdapter = new GoodsManageAdapter(getActivity(), goodsListStatus2);
                        listView.setAdapter(goodsAdapter);

                    }
                } else if (loadType.equals("Down")) {
                    // A refresh keeps the adapter set on the first load, which is already built
                    // over the same list object that was just refilled.
                    goodsAdapter.notifyDataSetChanged();
                    pullRefreshList.onRefreshComplete();
                }


            }
        });
    }

    @Override
    protected void loadData() {
        // Data loads only once the view exists and the fragment is visible. Each call that gets
        // past this check reloads the tab from scratch.
        if (!viewReady || !visibleToUser) {
            return;
        }
        loadingHelper.show(getActivity());

        pullRefreshList.setVisibility(View.VISIBLE);
        View emptyView = rootView.findViewById(R.id.none_layout);
        // Removes an empty-state layout left by an earlier showEmptyView, so the list can show the
        // new results.
        if (emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }

        if (tabIndex == 0) {
            // The static counter on the activity lets only one instance per tab register a
            // receiver. For example, if firstTabOffset is already 1, a new tab-0 instance skips
            // registration until onDestroy of the registered instance resets the counter to 0.
            if (Commodity_ManagementActivity.firstTabOffset < 1) {
                Commodity_ManagementActivity.firstTabOffset++;
                registerStatusReceiver();
            }
            // A new list is created before loading, so the list from a previous load is dropped
            // rather than appended to.
            goodsListStatus6 = new ArrayList<>();

            loadGoods("None", "6");


        } else if (tabIndex == 1) {
            if (Commodity_ManagementActivity.secondTabOffset < 1) {
                Commodity_ManagementActivity.secondTabOffset++;
                registerStatusReceiver();
            }
            goodsListStatus5 = new ArrayList<>();
            loadGoods("None", "5");

        } else if (tabIndex == 2) {
            if (Commodity_ManagementActivity.thirdTabOffset < 1) {
                Commodity_ManagementActivity.thirdTabOffset++;
                registerStatusReceiver();
            }
            goodsListStatus2 = new ArrayList<>();
            loadGoods("None", "2");

        }

    }

    /**
     * Turns an action name into a server request for one goods id. "Delete" calls the delete
     * endpoint. "SoldOut", "Shelves" and "ShenHe" call the update endpoint with goodStatus 4, 6
     * and 1. On success, the row at position is removed from this tab's list.
     */
    public void changeGoodsStatus(final String orderId, final int position, final String action) {
        int statuscode = 0;
        String s = "";
        // The action string is first mapped to an internal code 0 to 3, and that code chooses the
        // URL. The same mapping is repeated in the callback to choose which list to remove from.
        switch (action) {
            case "ShenHe":
                statuscode = 3;
                break;
            case "Shelves":
                statuscode = 2;
                break;
            case "SoldOut":
                statuscode = 1;
                break;
            case "Delete":
                statuscode = 0;
                break;
            default:
                statuscode = -1;
                break;

        }
        switch (statuscode) {
            case 0:
                s = AppConstants.baseUrl + "goods/v13/deleteGoodsStatus?goodsId=" + orderId;
                break;
            case 1:
                s = AppConstants.baseUrl + "goods/v13/updateGoodsStatus?&goodStatus=" + 4 + "&goodsId=" + orderId;
                break;
            case 2:
                s = AppConstants.baseUrl + "goods/v13/updateGoodsStatus?&goodStatus=" + 6 + "&goodsId=" + orderId;
                break;
            case 3:
                s = AppConstants.baseUrl + "goods/v13/updateGoodsStatus?&goodStatus=" + 1 + "&goodsId=" + orderId;
                break;

        }
        // The callback shows a dialog while the request is running, and it needs the fragment's
        // activity.
        OkHttpUtils.get(s).execute(new DialogStringCallback(getActivity()) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The reply is read for return_code and return_msg only.
                Information_Date_Top data = new Gson().fromJson(s, Information_Date_Top.class);
                int statuscodes = 0;
                switch (action) {
                    case "ShenHe":
                        statuscodes = 3;
                        break;
                    case "Shelves":
                        statuscodes = 2;
                        break;
                    case "SoldOut":
                        statuscodes = 1;
                        break;
                    case "Delete":
                        statuscodes = 0;
                        break;
                    default:
                        statuscodes = -1;
                        break;

                }
                // The item is removed from the list its action came from. Each action removes it
                // only when return_code is "SUCCESS" and otherwise shows return_msg.
                switch (statuscodes) {
                    case 0:
                        // A delete removes from the status-6 list on tab 0 and the status-5 list
                        // on tab 1. Tab 2 sends "ShenHe" rather than "Delete", so it does not
                        // reach this case.
                        if (data.getReturn_code().equals("SUCCESS")) {
                            if (tabIndex == 0) {
                                goodsListStatus6.remove(position);

                            } else if (tabIndex == 1) {
                                goodsListStatus5.remove(position);
                            }
                        } else {
                            ToastUtils.show(data.getReturn_msg());
                        }

                        break;
                    case 1:

                        // "SoldOut" is only sent from tab 0, so it removes from that tab's
                        // status-6 list.
                        if (data.getReturn_code().equals("SUCCESS")) {
                            goodsListStatus6.remove(position);
                        } else {
                            ToastUtils.show(data.getReturn_msg());
                        }

                        break;
                    case 2:
                        // "Shelves" is only sent from tab 1, so it removes from the status-5 list.
                        if (data.getReturn_code().equals("SUCCESS")) {
                            goodsListStatus5.remove(position);
                        } else {
                            ToastUtils.show(data.getReturn_msg());
                        }
                        break;
                    case 3:
                        // "ShenHe" is only sent from tab 2, so it removes from the status-2 list.
                        if (data.getReturn_code().equals("SUCCESS")) {
                            goodsListStatus2.remove(position);
                        } else {
                            ToastUtils.show(data.getReturn_msg());
                        }
                        break;

                }


                // The adapter is notified after every reply, including failed ones where nothing
                // was removed.
                goodsAdapter.notifyDataSetChanged();

            }
        });
    }


}
