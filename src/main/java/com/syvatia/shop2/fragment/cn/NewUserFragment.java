/*
 * Builds the user-centre screen. It inflates one layout, binds its views, fills a header row of
 * order counts from a server call, fills a menu grid or list from constant arrays, and sends taps
 * to other activities. A static storeMode flag chooses between a store and a supplier
 * presentation: applyUserType sets it from the stored userType, the headText button flips it, and
 * loadTopData and buildMenu read it to pick the query URL, labels and menu. onCreateView must bind
 * views and create topItems and menuItems before applyUserType runs, and onDestroyView undoes its
 * EventBus, view-binding and broadcast registrations. onResume and an "update" broadcast each
 * reload the header.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.activity.cn.MyCouponActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.cn.SignInActivity;
import com.syvatia.shop2.activity.cn.UserCollectionActivity;
import com.syvatia.shop2.activity.cn.User_AboutActivity;
import com.syvatia.shop2.activity.cn.User_SetActivity;
import com.syvatia.shop2.activity.cn.User_Set_FeedbackActivity;
import com.syvatia.shop2.adapter.cn.ImageGridAdapter;
import com.syvatia.shop2.adapter.cn.UserCenterOrderAdapter;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.CircularImage;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.cn.UserTop;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NotificationUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：个人中心
 */

@SuppressLint("ValidFragment")
public class NewUserFragment extends BaseFragment {
    /**
     * Every bound field is set by ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView; package-private access lets the binder assign them.
     */
    @Bind(R.id.head_image)
    CircularImage headImage;
    @Bind(R.id.text_welcome)
    TextView textWelcome;
    @Bind(R.id.userImg)
    RelativeLayout userImg;
    @Bind(R.id.home_message_btn)
    ImageView homeMessageBtn;
    @Bind(R.id.edit_text)
    ImageView editText;
    @Bind(R.id.user_name_member_grade)
    ImageView userNameMemberGrade;
    @Bind(R.id.user_member_grade_tv)
    TextView userMemberGradeTv;
    @Bind(R.id.vip_relayout)
    RelativeLayout vipRelayout;
    @Bind(R.id.head_text)
    Button headText;
    @Bind(R.id.user_toplayout)
    RelativeLayout userToplayout;
    @Bind(R.id.backgound_imv)
    RelativeLayout backgoundImv;
    @Bind(R.id.user_noload_property)
    ImageView userNoloadProperty;
    @Bind(R.id.user_noload_property_text)
    TextView userNoloadPropertyText;
    @Bind(R.id.user_noload_property_text1)
    TextView userNoloadPropertyText1;
    @Bind(R.id.user_my_property)
    RelativeLayout userMyProperty;
    @Bind(R.id.user_gridview_toptitle)
    Custom_gridView userGridviewToptitle;
    @Bind(R.id.gridView_layout)
    LinearLayout gridViewLayout;
    @Bind(R.id.text_welcome_lo)
    TextView text_welcome_lo;
    @Bind(R.id.user_auxiliary_function_text)
    TextView userAuxiliaryFunctionText;
    @Bind(R.id.user_auxiliary_function)
    RelativeLayout userAuxiliaryFunction;
    @Bind(R.id.user_my_rebate)
    LinearLayout userMyRebate;
    @Bind(R.id.user_gridview_modular_list)
    Home_todaylistview userGridviewModularList;
    @Bind(R.id.user_gridview_modular_grid)
    Custom_gridView userGridviewModularGrid;
    @Bind(R.id.new_message_icon)
    ImageView new_message_icon;
    @Bind(R.id.unread_msg_number)
    TextView unread_msg_number;

    @Bind(R.id.mysign_text)
    TextView mysignText;
    @Bind(R.id.mycollect_text)
    TextView mycollectText;
    @Bind(R.id.mygift_text)
    TextView mygiftText;
    @Bind(R.id.OpinionLayout)
    RelativeLayout opinionLayout;
    @Bind(R.id.aboutLayout)
    RelativeLayout aboutLayout;
    @Bind(R.id.my_terminals_layout)
    LinearLayout my_terminals_layout;
    @Bind(R.id.userFragment)
    RelativeLayout userFragment;

    private View rootView;
    private BroadcastReceiver updateReceiver;
    /**
     * Static, so one value is shared by every instance and outlives any single view. True selects
     * the store presentation: grid menu, terminals row visible, and count texts refreshed. False
     * selects the supplier one. applyUserType overwrites the initial value on every view creation.
     */
    public static Boolean storeMode = true;
    /**
     * Rewritten on each loadTopData call from the storeMode value current at that moment.
     */
    public String queryUrl;
    /**
     * Rows of the header grid, each a map with keys text, number and text1; rebuilt from scratch
     * by every successful header response.
     */
    private List<Map<String, Object>> topItems;
    /**
     * Rows of the menu grid or list, each with keys image and text; buildMenu only appends, so
     * callers must clear it first.
     */
    private List<Map<String, Object>> menuItems;
    /**
     * Source of the userLoading, storeName, userAccount and userType values read by this fragment.
     */
    SharedPreferences prefs;

    /**
     * A null argument falls back to the application-wide preferences, so later reads never meet a
     * null field. This constructor with an argument is what the ValidFragment lint suppression on
     * the class covers.
     */
    public NewUserFragment(SharedPreferences prefs) {
        if (prefs == null) {
            this.prefs = ImageLoaderApplication.getSharedPreferences();
        } else {
            this.prefs = prefs;
        }
    }

    /**
     * Each listener starts its action and then reports the click through
     * SensorsDataAutoTrackHelper. This must run after ButterKnife.bind, because every listener is
     * set on a bound field.
     */
    private void setClickListeners() {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), User_SetActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        homeMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The stored flag decides whether a tap clears the unread marker or asks the user
                // to log in first; it defaults to false, so a missing key opens the login screen.
                if (prefs.getBoolean("userLoading", false)) {
                    new_message_icon.setVisibility(View.GONE);
                    NotificationUtils.cancelNotification(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), Member_Login_Activity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mysignText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SignInActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mycollectText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserCollectionActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mygiftText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MyCouponActivity.launch(getActivity(), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        opinionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), User_Set_FeedbackActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), User_AboutActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        userMyProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Orders_Management_NewActivity.class);
                // The kind extra follows the current mode: Franchisee while storeMode is true,
                // Suppliers otherwise; sign is always 0.
                if (storeMode) {
                    intent.putExtra("kind", "Franchisee");
                } else {
                  //供应商场景
                    intent.putExtra("kind", "Suppliers");
                }


                intent.putExtra("sign", 0);
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        headText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Mirrors the two branches of applyUserType, but first clears menuItems, because
                // buildMenu appends. storeMode is changed before loadTopData, so the new request
                // already uses the other URL. Example: tapping in store mode sets storeMode to
                // false, queries queryMySupplierHead, and shows the myMenuIconsAlt menu in the
                // list view.
                if (storeMode) {
                    headText.setText("切换至终端商");

                    my_terminals_layout.setVisibility(View.GONE);

                    backgoundImv.setBackgroundResource(R.mipmap.supplier_bg);
                    storeMode = false;
                    loadTopData();
                    menuItems.clear();
                    buildMenu(2);
                    userGridviewModularGrid.setVisibility(View.GONE);
                    userGridviewModularList.setVisibility(View.VISIBLE);
                    ImageGridAdapter adapter = new ImageGridAdapter(
                            getActivity(), R.layout.user_listview_item_lonadanew,
                            menuItems);
                    userGridviewModularList.setAdapter(adapter);
                } else {
                    headText.setText("切换至供应商");
                    my_terminals_layout.setVisibility(View.VISIBLE);
                    backgoundImv.setBackgroundResource(R.mipmap.my_retailer_bg);
                    storeMode = true;
                    loadTopData();
                    menuItems.clear();
                    buildMenu(1);
                    // The store branch hides the list and sets the grid's adapter before making
                    // the grid visible; the supplier branch does the same in the opposite
                    // direction.
                    userGridviewModularList.setVisibility(View.GONE);
                    ImageGridAdapter adapter = new ImageGridAdapter(
                            getActivity(), R.layout.user_listview_item_lonadanew,
                            menuItems);
                    userGridviewModularGrid.setAdapter(adapter);
                    userGridviewModularGrid.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void registerUpdateReceiver() {
        // Empties the header rows on every broadcast. A photo extra reloads the header; a name
        // extra only copies storeName into the welcome text; anything else reloads too. Exceptions
        // are caught and printed, so a failure never leaves onReceive.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    topItems.clear();
                    if (intent.getBooleanExtra("photo", false)) {
                        loadTopData();
                        Logger.logError("tttop", "None-------------");
                        Logger.logError("tttop", storeMode);
                    } else if (intent.getBooleanExtra("name", false)) {
                        String userName = prefs.getString("storeName", "");
                        textWelcome.setText(userName);
                    } else {
                        loadTopData();
                        Logger.logError("tttop", "Change-------------");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update");
        // Registered on the hosting activity, so onDestroyView must unregister it from that same
        // activity.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Chooses the endpoint from storeMode at call time and posts the account as loginphone.
     * DialogApiBeanCallback parses the reply into a UserTop and hands it to onSuccess.
     */
    private void loadTopData() {
        topItems.clear();
        if (storeMode) {
            queryUrl = AppConstants.baseUrl + "users/queryMyStoreHead";

        } else {
            queryUrl = AppConstants.baseUrl + "users/queryMySupplierHead";
        }

        // The account is read from the activity's shareData preferences, not from the prefs field
        // given to the constructor; a missing key sends an empty loginphone.
        SharedPreferences preferences = getActivity().getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userId = preferences.getString("userAccount", "");

        Map<String, String> params = new HashMap<String, String>();
        params.put("loginphone", userId);
        PostRequest request = OkHttpUtils.post(queryUrl);
        request.params(params);
        ((BaseRequest) request).execute(new DialogApiBeanCallback<UserTop>(getActivity(), UserTop.class) {
            @Override
            public void onSuccess(UserTop userTop, Call call, Response response) {
                // The screen was left while the request ran: unbind has cleared the bound views.
                if (headImage == null) {
                    return;
                }

                // Requests can overlap: applyUserType in onCreateView and then onResume each start
                // one, so two responses may arrive. Clearing here keeps exactly one set of five
                // rows instead of ten.
                topItems.clear();

                // Only store mode refreshes the three count texts. A null count leaves the label
                // with its trailing space, and a signNum of "3" gives the sign-in label followed
                // by 3.
                if (storeMode) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("签到 ");
                    if (userTop.signNum != null) {
                        stringBuilder.append(userTop.signNum);
                    }
                    mysignText.setText(stringBuilder.toString());

                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append("收藏 ");
                    if (userTop.collectNum != null) {
                        stringBuilder1.append(userTop.collectNum);
                    }
                    mycollectText.setText(stringBuilder1.toString());

                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("礼券 ");
                    if (userTop.discountNum != null) {
                        stringBuilder2.append(userTop.discountNum);
                    }

                    mygiftText.setText(stringBuilder2.toString());


                }
                Logger.logError("cddfdfdfdff",userTop.getTicketFullNum());
                Logger.logError("cddfdfdfdff",userTop.walletBalance);
                // Five values in a fixed order: not paid, group buy (null becomes "0"), not
                // delivered, not received, refund. Row i reads the same index in the label and
                // icon arrays, so those arrays need at least five entries.
                List<String> propertyList = new ArrayList();
                propertyList.add(userTop.getNotPay());
                if(userTop.notGroupBuy == null){
                    propertyList.add("0");
                }else {
                    propertyList.add(userTop.notGroupBuy);
                }
                propertyList.add(userTop.getNotDelivery());
                propertyList.add(userTop.getNotReceive());
                propertyList.add(userTop.getNotRefund());

                String imgUrl = userTop.getUserImg();
                // An empty URL skips loading and leaves whatever image headImage already shows.
                if (!imgUrl.equals(""))
                    ImageLoader2.loadImage(imgUrl, headImage);

                // Example: in store mode, row 0 gets pendingPayStatuses[0] as text,
                // mySupplierIcons[0] under number, and getNotPay() as text1; in supplier mode,
                // only the text comes from unpaidStatuses instead.
                for (int i = 0; i < propertyList.size(); i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    if (storeMode) {
                        map.put("text", AppConstants.pendingPayStatuses[i]);
                        map.put("number", AppConstants.mySupplierIcons[i]);
                    } else {
                        map.put("text", AppConstants.unpaidStatuses[i]);
                        map.put("number", AppConstants.mySupplierIcons[i]);
                    }
                    map.put("text1", propertyList.get(i));
                    topItems.add(map);
                    Logger.logError("dssdad", topItems);
                }
                // A new adapter is built for each response over the same topItems list.
                UserCenterOrderAdapter asr = new UserCenterOrderAdapter(
                        getActivity(), R.layout.gridview_item_usertop, topItems);
                userGridviewToptitle.setAdapter(asr);
            }
        });
    }


    /**
     * Fills the welcome text from storeName, or a fixed prompt when storeName is empty, then picks
     * the mode from userType. A userType of "0" or "3" selects supplier mode; any other value,
     * including a missing key, selects store mode.
     */
    private void applyUserType() {
        String userName = prefs.getString("userAccount", "");
        String userName1 = prefs.getString("storeName", "");
        if (userName1.equals("")) {
            textWelcome.setText("您没设置昵称");
        } else {
            textWelcome.setText(userName1);
        }
        // Masks the account as its first three characters, four asterisks, and everything from
        // index 7 on, so "abcdefghijk" shows as "abc****hijk" and a seven-character account ends
        // after the asterisks. Any account shorter than seven characters makes substring throw;
        // the exception is swallowed and text_welcome_lo keeps its previous text.
        try {
            StringBuilder stringBuilder = new StringBuilder()
                    .append(userName.substring(0, 3))
                    .append("****")
                    .append(userName.substring(7, userName.length()));
            text_welcome_lo.setText(stringBuilder.toString());
        } catch (Exception e) {

        }
        if (prefs.getString("userType", "").equals("0") || prefs.getString("userType", "").equals("3")) {
            headText.setText("切换至终端商");
            my_terminals_layout.setVisibility(View.GONE);

            backgoundImv.setBackgroundResource(R.mipmap.supplier_bg);
            storeMode = false;
            loadTopData();

            // menuItems is not cleared here. The callers guarantee it is empty: onCreateView
            // creates a fresh list and refresh clears it. Calling this method from anywhere else
            // would duplicate the menu rows.
            buildMenu(2);
            userGridviewModularGrid.setVisibility(View.GONE);
            userGridviewModularList.setVisibility(View.VISIBLE);
            ImageGridAdapter adapter = new ImageGridAdapter(
                    getActivity(), R.layout.user_listview_item_lonadanew,
                    menuItems);
            userGridviewModularList.setAdapter(adapter);
        } else {
            headText.setText("切换至供应商");
            my_terminals_layout.setVisibility(View.VISIBLE);
            backgoundImv.setBackgroundResource(R.mipmap.my_retailer_bg);
            storeMode = true;
            loadTopData();
            buildMenu(1);
            userGridviewModularList.setVisibility(View.GONE);
            ImageGridAdapter adapter = new ImageGridAdapter(
                    getActivity(), R.layout.user_listview_item_lonadanew,
                    menuItems);
            userGridviewModularGrid.setAdapter(adapter);

            userGridviewModularGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one map per icon, keys image and text. The text array is indexed by the icon array's
     * length, so it must be at least as long. Any sign other than 1 or 2 adds nothing. The
     * returned list is menuItems itself, which the callers ignore.
     */
    public List<Map<String, Object>> buildMenu(int sign) {
              if (sign == 1) {
                  for (int i = 0; i < AppConstants.myMenuIcons.length; i++) {
                      Map<String, Object> map = new HashMap<String, Object>();
                      map.put("image", AppConstants.myMenuIcons[i]);
                      map.put("text", AppConstants.userCenterItems[i]);
                      menuItems.add(map);
                  }
              } else if (sign == 2) {
                  //读取数据
                  for (int i = 0; i < AppConstants.myMenuIconsAlt.length; i++) {
                      Map<String, Object> map = new HashMap<String, Object>();
                      map.put("image", AppConstants.myMenuIconsAlt[i]);
                      map.put("text", AppConstants.merchantItems[i]);
                      menuItems.add(map);
                  }
              }
        return menuItems;
    }


    /**
     * Besides rebuilding the menu, this restarts the header request and resets storeMode from
     * userType, so any manual toggle made with headText is discarded.
     */
    public void refresh() {
        menuItems.clear();
        applyUserType();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so onEvent is delivered only while this
        // view exists.
        EventBus.getDefault().register(this);

        View mView = inflater.inflate(R.layout.my_fragment,container, false);
        rootView = mView;
        // Binding comes first, because applyUserType and setClickListeners both use the bound
        // fields.
        ButterKnife.bind(this, rootView);
        registerUpdateReceiver();
        // Both lists must exist before applyUserType, since loadTopData clears topItems and
        // buildMenu appends to menuItems. The receiver registered above only touches topItems when
        // a broadcast arrives later.
        topItems = new ArrayList<>();
        menuItems = new ArrayList<>();
        Logger.logError("DASdsaads", "-----onCreateView-----");
        applyUserType();
        setClickListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        Logger.logError("DASdsaads", "-----onDestroyView-----");
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Unbinding nulls the view fields, which makes any header response still in flight return
        // early instead of writing to dead views. The null check skips unregistering when no
        // receiver was created.
        ButterKnife.unbind(this);
        if (updateReceiver != null)
            getActivity().unregisterReceiver(updateReceiver);
    }

    /**
     * EventBus finds this method by its name and parameter type on the registered subscriber. Only
     * code 1 is handled, loading the new avatar URL into headImage; other codes are ignored.
     */
    public void onEvent(UserSettingAction action){
        if (action == null) return;
        if (action.code == 1){
            ImageLoader2.loadImage(action.imageUrl,headImage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logError("DASdsaads", "-----onPause-----");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logError("DASdsaads", "-----onResume-----");

        // The header is fetched again on every resume. On first display this request comes in
        // addition to the one started by applyUserType.
        loadTopData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logError("DASdsaads", "-----onResume-----");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only logs; all view setup has already happened in onCreateView before this callback.
        super.onViewCreated(view, savedInstanceState);
        Logger.logError("DASdsaads", "-----onViewCreated-----");
    }
}
