/*
 * Shows one of three coupon lists chosen by a type number: 0 requests ticketType 2, 1 requests
 * ticketType 1, and any other value requests ticketType 3. onCreateView shows a loading dialog,
 * binds the pull-to-refresh list in initViews, then calls loadCoupons in "None" mode. That mode
 * clears the list for the type, posts the request and, on success, fills the list and sets a new
 * adapter. A pull-down calls loadCoupons in "Down" mode, which refills the same list, notifies the
 * bound adapter and ends the refresh. The type survives recreation through the saved state bundle.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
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
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.CouponListAdapter;
import com.syvatia.shop2.adapter.cn.CouponAdapter5;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.model.cn.TileItemType;
import com.syvatia.shop2.model.cn.ViewTypeItem;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CouponFragment extends Fragment {
    /**
     * List for type 0, shown by CouponListAdapter. The index constructor creates only the list its
     * type needs; onCreate after a restore creates all three.
     */
    private List<ViewTypeItem> expiredListFirst;
    private List<ViewTypeItem> unusedList;
    private List<ViewTypeItem> usedList;
    private View rootView;
    private int couponType;//0代表现金券
    private ListView listView;
    private PullToRefreshListView couponListView;
    private CouponAdapter5 couponAdapter;
    private CouponListAdapter campaignAdapter;
    private LayoutInflater inflater;
    public static String TAG = "CouponFragment";
    private LoadingDialogHelper timeHelper = new LoadingDialogHelper();//loading

    public CouponFragment() {

    }

    /**
     * Creates only the list this type will fill: 0 the cash-coupon list, 1 the unused list,
     * anything else the used list.
     */
    public CouponFragment(int type) {
        this.couponType = type;
        if (type == 0) {
            expiredListFirst = new ArrayList<>();

        } else if (type == 1) {
            unusedList = new ArrayList<>();
        } else {
            usedList = new ArrayList<>();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the system rebuilt the fragment through the empty constructor, so no list
        // exists yet. The type comes back from the key written in onSaveInstanceState, and all
        // three lists are created so loadCoupons finds whichever one that type uses.
        if (savedInstanceState != null && expiredListFirst == null && unusedList == null && usedList == null) {
            couponType = savedInstanceState.getInt("couponType");
            expiredListFirst = new ArrayList<>();
            unusedList = new ArrayList<>();
            usedList = new ArrayList<>();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate.
        outState.putInt("couponType", couponType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        this.inflater = inflater;
        timeHelper.show(getActivity());
        // Has to run before loadCoupons, because the request callback uses listView and
        // couponListView, which are set here.
        initViews(rootView);
        // "None" makes the success callback create and set a new adapter instead of only notifying
        // an existing one.
        loadCoupons(couponType, "None");

        Logger.logError(TAG, couponType + "-------");
        return rootView;
    }

    /**
     * Umeng page timing: onResume starts and onPause ends the page named MainScreen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    //显示无数据
    public void showEmptyView() {
        // Hides the list and adds the none_thing layout, filling its parent and centred, into the
        // layout container.
        couponListView.setVisibility(View.GONE);
        LinearLayout empty = (LinearLayout) rootView.findViewById(R.id.layout);
        LinearLayout fragmentLayout = (LinearLayout) inflater.inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER;
        empty.addView(fragmentLayout, params);
        // none_text is found through rootView only because the inflated layout was added to the
        // container just above.
        TextView textView = (TextView) rootView.findViewById(R.id.none_text);
        if (couponType == 0) {
            textView.setText(" 暂无现金券！");
        } else {
            textView.setText("暂无优惠券！");
        }
    }

    /**
     * The list for the type is cleared and its adapter notified before the request, so the screen
     * shows an empty list while it waits. For example, type 1 sends ticketType "1" and later fills
     * unusedList. In refresh mode the same list object is refilled, so the bound adapter only
     * needs a notify.
     */
    private void loadCoupons(final int type, final String loadMode) {
        String url = AppConstants.BASE_URL + "ticket/getUserTicketList";//优惠券信息
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            expiredListFirst.clear();
            if (campaignAdapter != null) campaignAdapter.notifyDataSetChanged();
            params.put("ticketType", "2");
        } else if (type == 1) {
            unusedList.clear();
            if (couponAdapter != null) couponAdapter.notifyDataSetChanged();
            params.put("ticketType", "1");

        } else {
            usedList.clear();
            if (couponAdapter != null) couponAdapter.notifyDataSetChanged();
            params.put("ticketType", "3");

        }
        Logger.logError(TAG, loadMode + "\'\'\'-------");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<Campaign_Act_lb>(getActivity(), Campaign_Act_lb.class) {
            @Override
            public void onSuccess(List<Campaign_Act_lb> list, Call call, Response response) {
                // Splits the reply by view type: items with 0 keep their order at the top, and any
                // other value goes to the expired group. A reply with view types 0, 1, 0 becomes
                // item 1, item 3, a title row, then item 2.
                List<ViewTypeItem> normalList = new ArrayList<>();
                List<ViewTypeItem> alreadyExpiredTicketList = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Campaign_Act_lb item = list.get(i);
                    if (item.getViewType() == 0) {
                        normalList.add(item);
                    } else {
                        alreadyExpiredTicketList.add(item);
                    }
                }
                if (size > 0) {
                    if (type == 0) {
                        expiredListFirst.addAll(normalList);
                        // The title row is added only when at least one expired item exists, so a
                        // reply with none has no heading.
                        if (alreadyExpiredTicketList.size() > 0) {
                            TileItemType tileItem = new TileItemType();
                            tileItem.setTitle("已失效的券");
                            expiredListFirst.add(tileItem);
                            expiredListFirst.addAll(alreadyExpiredTicketList);
                        }

                    } else if (type == 1) {
                        unusedList.addAll(normalList);
                        if (alreadyExpiredTicketList.size() > 0) {
                            TileItemType tileItem = new TileItemType();
                            tileItem.setTitle("已失效的券");
                            unusedList.add(tileItem);
                            unusedList.addAll(alreadyExpiredTicketList);
                        }
                    } else {
                        usedList.addAll(normalList);
                        if (alreadyExpiredTicketList.size() > 0) {
                            TileItemType tileItem = new TileItemType();
                            tileItem.setTitle("已失效的券");
                            usedList.add(tileItem);
                            usedList.addAll(alreadyExpiredTicketList);
                        }
                    }
                }
                if (loadMode.equals("None")) {
                    if (type == 0) {
                        campaignAdapter = new CouponListAdapter(getActivity(), expiredListFirst);
                        listView.setAdapter(campaignAdapter);
                    } else if (type == 1) {
                        couponAdapter = new CouponAdapter5(getActivity(), unusedList);
                        listView.setAdapter(couponAdapter);
                    } else {
                        couponAdapter = new CouponAdapter5(getActivity(), usedList);
                        listView.setAdapter(couponAdapter);
                    }
                } else {
                    // Any mode other than "None" lands here; the list was refilled in place, so
                    // notifying the adapter that is already bound is enough before ending the
                    // pull-to-refresh.
                    if (type == 0) {
                        campaignAdapter.notifyDataSetChanged();
                    } else {
                        couponAdapter.notifyDataSetChanged();
                    }
                    couponListView.onRefreshComplete();
                }

                // An empty reply swaps in the no-data view after the adapter work, in either mode.
                if (size == 0) {
                    showEmptyView();
                }

            }
        });
    }

    private void initViews(View v) {
        couponListView = (PullToRefreshListView) v.findViewById(R.id.coupon_list);
        couponListView.setScrollingWhileRefreshingEnabled(true);
        couponListView.setEnabled(true);
        // Adapters are set on this inner ListView, while refresh completion is reported to the
        // pull-to-refresh wrapper.
        listView = couponListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        // 去掉滑动底部的阴影条
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        registerForContextMenu(listView);
        // 设置刷新的监听
        couponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Time and date of this pull, abbreviated, shown as the last-updated label in the
                // pull header.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示当前刷新的日期
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 先清空数据,再刷新
                if (couponAdapter != null || campaignAdapter != null) {
                    // Runs only after a first reply has set an adapter, so a pull before then
                    // starts no second load.
                    Logger.logError(TAG, couponType + "----DDDDDD-------");
                    loadCoupons(couponType, "Down");
                }
            }

        });

    }


    /**
     * These overrides call the superclass first and then report the lifecycle event to the Sensors
     * Analytics helper.
     */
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
