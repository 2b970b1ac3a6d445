/*
 * Builds the account screen: a header with the stored account phone, coupon counts, wallet
 * balance, an order-status grid and a function-module grid. onCreateView finds the views, then
 * setupHeader picks terminal or supplier mode from the stored "userType" and calls loadUserData.
 * loadUserData posts to that mode's order endpoint and, on success, refills both grids. The static
 * isTerminalUser flag is read by the click handlers, the broadcast receiver and the response
 * handler, so it chooses the endpoint, the labels and which screens may open. Reloads also come
 * from "update" broadcasts and from MoneyBagEvent code 3, which replays the last state string.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.activity.cn.MyCouponActivity;
import com.syvatia.shop2.activity.cn.MyWalletProperty_Activity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.cn.User_SetActivity;
import com.syvatia.shop2.adapter.cn.UserMenuAdapter;
import com.syvatia.shop2.adapter.cn.UserCenterOrderAdapter;
import com.syvatia.shop2.customview.cn.CircularImage;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.cn.UserTop;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NotificationUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe:我的Fragment
 */
@SuppressLint("ValidFragment")
public class UserFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares one mode. True selects the terminal
     * endpoint, labels and screens; false selects the supplier ones.
     */
    public static Boolean isTerminalUser = true;
    private View rootView;
    private CircularImage headImage;
    private List<Map<String, Object>> topItems;
    private List<Map<String, Object>> moduleList;
    private UserCenterOrderAdapter topAdapter;
    private UserMenuAdapter moduleAdapter;
    private BroadcastReceiver updateReceiver;
    /**
     * Last state passed to loadUserData, "None" or "Change". It stays null until the first load,
     * and MoneyBagEvent replays it.
     */
    public String userState;
    LinearLayout cashCouponLayout;
    /**
     * Response beans, stored only in terminal mode. buildModules(1) reads the address status of
     * the first bean from here.
     */
    List<UserTop> userTopList;
    SharedPreferences prefs = ImageLoaderApplication.getSharedPreferences();
    public TextView totalShouldPayText;
    private Custom_gridView topGridView;
    private Custom_gridView moduleGridView;

    /**
     * Header setup that also starts the first data load. It assigns cashCouponLayout and
     * moduleList, and bindClickListeners and the response handler later depend on both. A
     * "userType" other than "0", "1" or "3" matches neither branch, so no load starts and
     * isTerminalUser keeps its previous value.
     */
    private void setupHeader() {
        if (prefs == null) {
            return;
        }
        String phoneStr = prefs.getString("userAccount", "");
        TextView phoneText = (TextView) rootView.findViewById(R.id.text_welcome);
        cashCouponLayout = (LinearLayout) rootView.findViewById(R.id.usre_cash_coupon);
        phoneText.setText(phoneStr);
        RelativeLayout backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.user_toplayout);
        final LinearLayout backgroundImageTop = (LinearLayout) rootView.findViewById(R.id.backgound_imv);
        final Button switchButton = (Button) rootView.findViewById(R.id.head_text);
        final LinearLayout rebateLayout = (LinearLayout) rootView.findViewById(R.id.user_my_rebate);
        moduleGridView = (Custom_gridView) rootView.findViewById(R.id.user_gridview_modular);
        totalShouldPayText = (TextView) rootView.findViewById(R.id.total_should_also);
        final TextView creditLimitText = (TextView) rootView.findViewById(R.id.line_of_credit);

        moduleList = new ArrayList<Map<String, Object>>();

        // Types "0" and "3" both select supplier mode: the rebate row is hidden and the two amount
        // labels are relabelled as credit figures.
        if (prefs.getString("userType", "").equals("0")
                || prefs.getString("userType", "").equals("3")) {
            switchButton.setText("切换至终端商");
            switchButton.setVisibility(View.GONE);
            backgroundImageTop.setBackgroundResource(R.mipmap.my_top_gysbg_nor);
            rebateLayout.setVisibility(View.GONE);
            isTerminalUser = false; // 非终端商

            creditLimitText.setText("总授信额度");
            totalShouldPayText.setText("剩余额度");

            loadUserData("None"); // 切换至非终端商

        } else if (prefs.getString("userType", "").equals("1")) {
            switchButton.setText("切换至供应商");
            backgroundImageTop.setBackgroundResource(R.mipmap.my_gys_bg_nor);
            switchButton.setVisibility(View.GONE);
            rebateLayout.setVisibility(View.VISIBLE);

            isTerminalUser = true;
            loadUserData("Change"); // 切换至终端商

        }

        // Each tap flips the mode and reloads with the matching state string, so the endpoint and
        // the module grid change together. The button is set to GONE in both branches above.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                if (isTerminalUser) {
                    switchButton.setText("切换至终端商");
                    backgroundImageTop.setBackgroundResource(R.mipmap.my_top_gysbg_nor);
                    rebateLayout.setVisibility(View.GONE);
                    isTerminalUser = false;

                    loadUserData("None");

                } else {
                    switchButton.setText("切换至供应商");
                    rebateLayout.setVisibility(View.VISIBLE);
                    isTerminalUser = true;
                    loadUserData("Change");

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Must run before setupHeader, because the load started there fills topItems and writes into
     * headImage and topGridView from its callback.
     */
    private void initHeadAndTopGrid() {
        headImage = (CircularImage) rootView.findViewById(R.id.head_image);
        topGridView = (Custom_gridView) rootView.findViewById(R.id.user_gridview_toptitle);

        topItems = new ArrayList<Map<String, Object>>();
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so a second onCreateView leaves
     * only one receiver listening for "update".
     */
    private void registerUpdateReceiver() {
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clears the order-status items, then reloads in the current mode. Any exception
                // is caught and printed, so a failing reload never escapes onReceive.
                try {
                    topItems.clear();
                    if (intent.getBooleanExtra("photo", false)) {
                        if (isTerminalUser) {
                            loadUserData("Change");
                        } else {
                            loadUserData("None");
                        }
                        Logger.logError("tttop", "None-------------");
                        Logger.logError("tttop", isTerminalUser);
                    } else {
                        if (isTerminalUser)
                        {
                            loadUserData("Change");
                        } else {
                            loadUserData("None");
                        }
                        Logger.logError("tttop", "Change-------------");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("update");
        // 注册广播
        getActivity().registerReceiver(updateReceiver, myIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The isRegistered check stops a second registration when the view is recreated while the
        // fragment itself survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = inflater.inflate(R.layout.fragment_usernew, container, false);
        Logger.logError("ffgfdgffd", ImageLoaderApplication.getAppContext());
        // Call order matters: lists and views first, then setupHeader (which starts loading and
        // sets cashCouponLayout), then the listeners that use cashCouponLayout, then the receiver.
        initHeadAndTopGrid();
        setupHeader();
        bindClickListeners();
        registerUpdateReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    /**
     * EventBus handler. Code 1 loads the image at action.imageUrl into the round head image, and
     * any other code is ignored.
     */
    public void onEvent(UserSettingAction action) {

        if (action == null) {
            return;
        }

        if (action.code == 1) {
            ImageLoader2.loadImage(action.imageUrl, headImage);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen"); // 统计页面
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); // 统计页面
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView unreadMessageText = (TextView) view.findViewById(R.id.unread_msg_number);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * The state string picks the module set ("None" gives buildModules(2), anything else gives
     * buildModules(1)). The endpoint is chosen by isTerminalUser instead. The account is read from
     * the "shareData" preferences, not from prefs.
     */
    private void loadUserData(final String state) {
        /*
         * 加载用户数据
         */

        userState = state;

        final TextView CashCouponText = (TextView) rootView.findViewById(R.id.user_cash_coupon);
        final TextView voucherText = (TextView) rootView.findViewById(R.id.user_my_voucher);
        final TextView ticketText = (TextView) rootView.findViewById(R.id.user_my_tick);

        final TextView walletText = (TextView) rootView.findViewById(R.id.user_cash_wallets);

        String TermianlURL = "";
        if (isTerminalUser) { // 终端商模式
            TermianlURL = AppConstants.baseUrl + "order/v41/getuserordermess";
        } else { // 供应商
            TermianlURL = AppConstants.baseUrl + "order/getSupplierOrderMess";
        }

        // 接入自己的API进行网络请求

        Map<String, String> orderParams = new HashMap<String, String>();
        SharedPreferences sp = getActivity().getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userAccount = sp.getString("userAccount", "");
        orderParams.put("loginphone", userAccount); // 获取用户账号

        BaseRequest request = OkHttpUtils.post(TermianlURL);
        request.params(orderParams);

        ((PostRequest) request).execute(new DialogApiListCallback<UserTop>(getActivity(), UserTop.class) {
            @Override
            public void onSuccess(List<UserTop> beans, Call call, Response response) {
                // A response arriving after the screen was left (the fragment detached) is dropped.
                if (null == getActivity()) {
                    return;
                }
                topItems.clear();
                moduleList.clear();
                // Only the first bean is used. A null count is shown as "0" so the text never
                // reads "null".
                if (beans.get(0).getDiscountCoumponNum() == null) {
                    voucherText.setText("0");
                } else {
                    voucherText.setText(beans.get(0).getDiscountCoumponNum()); // 优惠券获取
                }

                if (beans.get(0).getDiscountCashNum() == null) {
                    CashCouponText.setText("0");
                } else {
                    CashCouponText.setText(beans.get(0).getDiscountCashNum());// 现金券
                }

                if (beans.get(0).getTicketFullNum() == null) {
                    ticketText.setText("0");
                } else {
                    ticketText.setText(beans.get(0).getTicketFullNum());// 满减券
                }

                walletText.setText(beans.get(0).walletBalance); // 钱包余额
                Logger.logError("cddfdfdfdff", beans.get(0).getTicketFullNum());
                Logger.logError("cddfdfdfdff", beans.get(0).walletBalance);
                // Five counts in this order: unpaid, undelivered, unreceived, then unreviewed
                // (terminal) or finished (supplier), then refunds. Index i lines up with the label
                // and icon arrays below.
                List<String> list = new ArrayList<String>();

                list.add(beans.get(0).getNotPay());
                list.add(beans.get(0).getNotDelivery());
                list.add(beans.get(0).getNotReceive());

                if (isTerminalUser) {
                    list.add(beans.get(0).getNotComment());
                    // Stored before buildModules runs a few lines down, so the first terminal load
                    // already attaches the address status to the menu items.
                    userTopList = beans;
                } else {
                    list.add(beans.get(0).getFinishOrder());
                }

                list.add(beans.get(0).getNotRefund());

                String userImageStr = beans.get(0).getUserImg();
                // An empty image string leaves the current head image in place.
                if (!userImageStr.equals("")) {
                    ImageLoader2.loadImage(userImageStr, headImage);
                }

                if (state.equals("None")) {
                    buildModules(2);
                } else {
                    buildModules(1);
                }

                // Example: in supplier mode the finished-orders count is at index 3, so it gets
                // the mysupplierevaluat3 icon in place of mySupplierIcons[3]. The counts go into
                // "text1", and labels and icons go into "text" and "number".
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    if (isTerminalUser) {
                        item.put("text", AppConstants.pendingPayStatuses[i]);
                        item.put("number", AppConstants.mySupplierIcons[i]);
                    } else {
                        item.put("text", AppConstants.unpaidStatuses[i]);
                        if (i == 3) {
                            item.put("number", R.mipmap.mysupplierevaluat3);
                        } else {
                            item.put("number", AppConstants.mySupplierIcons[i]);
                        }
                    }

                    item.put("text1", list.get(i));

                    topItems.add(item);
                    Logger.logError("fddfffd", topItems.size());
                }
                // New adapters are built on every load over the lists cleared above, so repeated
                // loads replace the grid contents and never add to them.
                topAdapter = new UserCenterOrderAdapter(getActivity(), R.layout.gridview_item_usertop, topItems);
                topGridView.setAdapter(topAdapter);

                moduleAdapter = new UserMenuAdapter(getActivity(), R.layout.gridview_item_home_lonadanew,
                        moduleList);
                moduleGridView.setAdapter(moduleAdapter);

            }
        });
    }

    /**
     * Wires the header and shortcut taps. Several of them check isTerminalUser at tap time, so
     * they follow the mode the toggle last set.
     */
    private void bindClickListeners() {
        final TextView messageBtn = (TextView) rootView.findViewById(R.id.home_message_btn);
        final ImageView newMessageIcon = (ImageView) rootView.findViewById(R.id.new_message_icon);
        TextView editBtn = (TextView) rootView.findViewById(R.id.edit_text); // 设置

        RelativeLayout settlementLayout = (RelativeLayout) rootView.findViewById(R.id.user_my_property); // 我的结算
        RelativeLayout managementLayout = (RelativeLayout) rootView.findViewById(R.id.user_order_management); // 订单管理
        LinearLayout voucherLayout = (LinearLayout) rootView.findViewById(R.id.my_voucher);// 优惠券
        LinearLayout tickLayout = (LinearLayout) rootView.findViewById(R.id.my_tick); // 满减券

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), User_SetActivity.class));

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        messageBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With "userLoading" true, the tap only hides the new-message icon and cancels the
                // notification. Otherwise it opens the login screen.
                if (prefs.getBoolean("userLoading", false)) {
                    newMessageIcon.setVisibility(View.GONE);
                    NotificationUtils.cancelNotification(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), Member_Login_Activity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 我的结算
        managementLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // In supplier mode this tap does nothing apart from tracking.
                if (isTerminalUser) { // 终端商可进行此操作

                    startActivity(new Intent(getActivity(), MyWalletProperty_Activity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cashCouponLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Cash coupons (type 1) open only in terminal mode. The voucher and full-reduction
                // taps below open in either mode.
                if (isTerminalUser) {
                    MyCouponActivity.launch(getActivity(), 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 优惠券
        voucherLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // type 1-现金券 2-优惠券 3-满减券
                MyCouponActivity.launch(getActivity(), 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 满减券
        tickLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MyCouponActivity.launch(getActivity(), 3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 订单管理
        settlementLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // The "kind" extra tells the orders screen which party's orders to show, and
                // "sign" 0 is passed with it.
                Intent intent = new Intent(getContext(), Orders_Management_NewActivity.class);
                if (isTerminalUser) {
                    intent.putExtra("kind", "Franchisee");
                } else {
                    intent.putExtra("kind", "Suppliers");
                }
                intent.putExtra("sign", 0);
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Appends to moduleList and does not replace it, so the caller clears the list first. State 1
     * pairs myMenuIcons with userCenterItems by index, and state 2 pairs myMenuIconsAlt with
     * merchantItems and an empty address status. Any other state adds nothing. The shared list
     * itself is returned.
     */
    public List<Map<String, Object>> buildModules(int state) {// 加载功能模块

        if (state == 1) {
            for (int i = 0; i < AppConstants.myMenuIcons.length; i++) {

                Map<String, Object> item = new HashMap<String, Object>();
                item.put("image", AppConstants.myMenuIcons[i]);
                item.put("text", AppConstants.userCenterItems[i]);
                // Before any terminal response has been stored, the items have no
                // "userAddressStatus" key at all.
                if (userTopList != null) {// 判断地址是否为空
                    item.put("userAddressStatus",
                            userTopList.get(0).getUserAddressStatus());
                }

                moduleList.add(item);
            }
        } else if (state == 2) {
            for (int i = 0; i < AppConstants.myMenuIconsAlt.length; i++) {

                Map<String, Object> item = new HashMap<String, Object>();
                item.put("image", AppConstants.myMenuIconsAlt[i]);
                item.put("text", AppConstants.merchantItems[i]);
                item.put("userAddressStatus", "");
                moduleList.add(item);
            }
        }

        return moduleList;
    }

    /**
     * Code 3 reloads with the last state, for example "Change" reloads terminal data and menus.
     * Before the first load userState is null and nothing happens.
     */
    public void onEvent(MoneyBagEvent event) {

        if (event == null) {
            return;
        }
        if (event.getCode() == 3) {

            if (userState != null) {
                loadUserData(userState);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
