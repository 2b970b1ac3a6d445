/*
 * Drives the personal page. onCreateView binds the views, registers with EventBus and calls
 * updateLoginViews and loadData; onDestroyView undoes the binding and the registration. loadData
 * fills the live grid at once, fetches the ad image, and starts a request chain:
 * loadHonourPkStatus, then loadSignPage and loadMyStoreHead when logged in, or showDefaultData
 * when not. Both ends of that chain call setupServiceItems, which reads pkStatus, user and
 * pendingGuide as set by earlier steps. One onClick handles every clickable view, and two onEvent
 * methods react to settings changes and guide requests posted on the bus.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.collection.PersonalOrderAdapter;
import com.syvatia.shop2.activity.cn.MyCouponActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.message.CenterMessageActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.BrowsingHistoryActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.MyCollectionActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.qincaoview.AddScrollChangeListenerScrollView;
import com.syvatia.shop2.customview.qincaoview.RatioRelativeLayout;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.event.GuideEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyPicAdBean;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.Personal.PersonalMyOrder;
import com.syvatia.shop2.model.syvatiaBean.Personal.PersonalServiceType;
import com.syvatia.shop2.model.syvatiaBean.collagen.SignPage;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UnreadMessagePresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SelectionListener;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.FloatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * context and setupTopView are not declared here and come from BaseFragment. State shared between
 * callbacks lives in the fields below, and view fields become null after onDestroyView.
 */
public class PersonalFragment extends BaseFragment {

    /**
     * Order-count cells for the top grid. Both showDefaultData and loadMyStoreHead replace and
     * refill this list, and loadData also replaces it before each reload.
     */
    public List<PersonalMyOrder> orderList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each setupServiceItems call, so entries never accumulate across
     * reloads.
     */
    public List<PersonalMyOrder> serviceList = new ArrayList<>();
    /**
     * setupLiveServices rebuilds this with the same four fixed entries each time.
     */
    public List<PersonalMyOrder> liveList = new ArrayList<>();

    @Bind(R.id.iv_live_introduction)
    ImageView iv_live_introduction;
    /**
     * showDefaultData, loadMyStoreHead, setupLiveServices and setupServiceItems all reassign this,
     * so it refers to whichever grid's adapter was created last. Each RecyclerView keeps its own
     * adapter reference regardless.
     */
    public PersonalOrderAdapter serviceAdapter;
    private StaggeredGridLayoutManager orderLayoutManager;
    /**
     * Reused for both the live grid and the service grid. Each setup call creates a fresh 4-column
     * manager and stores it here.
     */
    public GridLayoutManager liveLayoutManager;
    /**
     * Opened on the shareData file in onCreateView and written by the success path of
     * loadMyStoreHead.
     */
    private SharedPreferences prefs;
    /**
     * The last successful store-head response. It is set in loadMyStoreHead and never cleared, and
     * setupServiceItems adds the sign-in entry only when it is non-null.
     */
    private MyUser user;
    /**
     * Created lazily on the first refreshUnreadCount call and reused afterwards.
     */
    private UnreadMessagePresenter unreadPresenter;
    @Bind(R.id.mScrollView)
    AddScrollChangeListenerScrollView mScrollView;
    /**
     * shareTitle, shareImgUrl and wholesaleType come from the store-head response and feed the
     * invite share dialog in onClick.
     */
    public String shareTitle;
    @Bind(R.id.personalAgentMark)
    ImageView personalAgentMark;
    @Bind(R.id.personal_attention_ly)
    LinearLayout personalAttentionLy;
    @Bind(R.id.personal_attention_tv)
    TextView personalAttentionTv;
    @Bind(R.id.personal_avatar_image)
    CircleImageView personalAvatarImage;
    @Bind(R.id.personal_avatar_white_image)
    CircleImageView personalAvatarWhiteImage;
    @Bind(R.id.personal_back_image)
    ImageView personalBackImage;
    @Bind(R.id.personal_browsing_balance_of)
    LinearLayout personalBrowsingBalanceOf;
    @Bind(R.id.personal_browsing_balance_textView)
    TextView personalBrowsingBalanceTextView;
    @Bind(R.id.personal_browsing_history_textView)
    TextView personalBrowsingHistoryTextView;
    @Bind(R.id.personal_browsing_linearLayout)
    LinearLayout personalBrowsingLinearLayout;
    @Bind(R.id.personal_certification_image)
    ImageView personalCertificationImage;
    @Bind(R.id.personal_certification_textView)
    TextView personalCertificationTextView;
    @Bind(R.id.personal_coins_linearLayout)
    LinearLayout personalCoinsLinearLayout;
    @Bind(R.id.personal_coins_textView)
    TextView personalCoinsTextView;
    @Bind(R.id.personal_collection_linearLayout)
    LinearLayout personalCollectionLinearLayout;
    @Bind(R.id.personal_combined_image)
    ImageView personalCombinedImage;
    @Bind(R.id.personal_copy)
    TextView personalCopy;
    @Bind(R.id.personal_coupons_linearLayout)
    LinearLayout personalCouponsLinearLayout;
    @Bind(R.id.personal_coupons_textView)
    TextView personalCouponsTextView;
    @Bind(R.id.personal_fans_ly)
    LinearLayout personalFansLy;
    @Bind(R.id.personal_fans_tv)
    TextView personalFansTv;
    @Bind(R.id.personal_grade_image)
    ImageView personalGradeImage;
    @Bind(R.id.personal_invite_agents)
    TextView personalInviteAgents;
    @Bind(R.id.personal_is_login_textView)
    TextView personalIsLoginTextView;
    @Bind(R.id.personalLiveRecyclerView)
    RecyclerView personalLiveRecyclerView;
    @Bind(R.id.personal_logo)
    ImageView personalLogo;
    /**
     * Set by loadMyPic only when the response carries a non-empty URL. onClick reads its type and
     * jump object.
     */
    private MyPicAdBean myPic;
    @Bind(R.id.personal_members_image)
    ImageView personalMembersImage;
    @Bind(R.id.personal_message_image)
    ImageView personalMessageImage;
    @Bind(R.id.personal_my_collection_textView)
    TextView personalMyCollectionTextView;
    @Bind(R.id.personal_my_order_recyclerView)
    RecyclerView personalMyOrderRecyclerView;
    @Bind(R.id.personal_my_order_relativeLayout)
    RelativeLayout personalMyOrderRelativeLayout;
    @Bind(R.id.personal_my_service_recyclerView)
    RecyclerView personalMyServiceRecyclerView;
    @Bind(R.id.personal_notes_ly)
    LinearLayout personalNotesLy;
    @Bind(R.id.personal_notes_tv)
    TextView personalNotesTv;
    @Bind(R.id.personal_pic_iv)
    SelectableRoundedImageView personalPicIv;
    @Bind(R.id.personal_pic_rl)
    RatioRelativeLayout personalPicRl;
    @Bind(R.id.personal_service_image)
    ImageView personalServiceImage;
    @Bind(R.id.personal_user_name_textView)
    TextView personalUserNameTextView;
    @Bind(R.id.personal_user_relativeLayout)
    RelativeLayout personalUserRelativeLayout;
    @Bind(R.id.personal_inviteCode)
    TextView personal_inviteCode;

    /**
     * Set when a sign-in guide was due but the page was not visible, so a later setupServiceItems
     * call shows the guide. Cleared once the guide event is posted.
     */
    private boolean pendingGuide = false;
    /**
     * Parsed from the PK-status response. setupServiceItems adds the PK entry only when this
     * equals 1, and an empty response leaves the previous value in place.
     */
    private int pkStatus = 0;
    /**
     * True from onCreateView onward. Outside callers change it through setVisibleToUser or
     * setTabVisible, and the guide logic checks it both before and after its delay.
     */
    private boolean visibleToUser = false;

    /*
    *  查询荣耀云PK状态
    * */
    private void loadHonourPkStatus() {
        // First step of the reload chain. The next request is started from onAfter, which receives
        // both a result and an exception, rather than in parallel; this keeps the PK check ahead
        // of setupServiceItems, which reads pkStatus.
        ApiRequest.getWithoutParams("honour/checkHonourPkStatus", new ApiBeanCallback<String>(String.class) {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (!TextUtils.isEmpty(result)) {
                    // An empty body leaves pkStatus unchanged. A non-numeric one makes
                    // Integer.parseInt throw NumberFormatException.
                    pkStatus = Integer.parseInt(result);
                }
            }

            @Override
            public void onAfter(String result, Exception e) {
                super.onAfter(result, e);
                // Logged in: continue to loadSignPage and then loadMyStoreHead, whose callbacks do
                // their own bound-view check. Logged out: fill placeholders, but only while the
                // views are still bound.
                if (UserPreferences.isLoggedIn()) {
                    loadSignPage();
                } else if (personalMyOrderRecyclerView != null)
                    showDefaultData();
            }


        }, null);
    }

    /*
    *   拉取个人主页广告位图片
    * */
    public void loadMyPic() {
        // Runs alongside the PK chain and touches only the ad views and myPic.
        String url = "index/getMyImg";

        ApiRequest.getWithoutParams(url, new ApiBeanCallback<MyPicAdBean>(MyPicAdBean.class) {
            @Override
            public void onSuccess(MyPicAdBean result, Call call, Response response) {
                // The view is null once ButterKnife.unbind has run, so a response that arrives
                // after onDestroyView is dropped.
                if (personalPicIv == null) {
                    return;
                }
                if (result != null) {
                    String url = result.getUrl();//获取图片链接

                    // A null result or an empty URL hides both the image and its
                    // RatioRelativeLayout container. In those cases myPic keeps whatever value it
                    // had before.
                    if (TextUtils.isEmpty(url)) {
                        personalPicIv.setVisibility(View.GONE);
                        personalPicRl.setVisibility(View.GONE);
                    } else {
                        personalPicIv.setVisibility(View.VISIBLE);
                        personalPicRl.setVisibility(View.VISIBLE);
                        // This is the only place myPic is stored, so the ad click can act only
                        // after an image has been shown.
                        myPic = result;
                        ImageLoader2.loadImage(result.getUrl(), personalPicIv);
                    }
                } else {
                    personalPicIv.setVisibility(View.GONE);
                    personalPicRl.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        }, null);
    }

    /**
     * Alias of reload.
     */
    public void refreshData() { reload(); }

    /**
     * Refreshes the login-dependent views and the unread badge, then restarts every data load. The
     * views must be bound when this is called.
     */
    public void reload() {
        updateLoginViews();
        loadData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Both header views go through setupTopView before binding.
        View header_view = view.findViewById(R.id.topView);
        View header_view2 = view.findViewById(R.id.topWhiteView);
        setupTopView(header_view);
        setupTopView(header_view2);
        // Binding has to follow inflation and precede updateLoginViews and loadData, because both
        // read @Bind fields immediately.
        ButterKnife.bind(this, view);
        // Registration here pairs with unregister in onDestroyView, so the onEvent handlers run
        // only while the view exists.
        EventBus.getDefault().register(this);
        // Set before loadData so that setupServiceItems, at the end of the load chain, treats the
        // page as visible unless setVisibleToUser changes it first.
        visibleToUser = true;
        updateLoginViews();
        loadData();
        // prefs is written only in the success callback of loadMyStoreHead.
        prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        return view;
    }

    /**
     * Alias of refreshUnreadCount.
     */
    public void updateMessageCount() { refreshUnreadCount(); }

    /*
    * 刷新未读消息数量
    * */
    public void refreshUnreadCount() {
        // The presenter and its listener are built once. Later calls only ask it for a fresh
        // count.
        if (unreadPresenter == null) {
            unreadPresenter = new UnreadMessagePresenter(context, new SelectionListener() {

                @Override
                public void onRangeSelected(int start, int end) {
                    // The two counts are summed into one badge value. For example, 60 and 45 give
                    // 105, shown as 99+, while 3 and 4 give 7. A sum of 0 or less hides both
                    // badges.
                    int systemMsg = start + end;
                    if (systemMsg > 0) {
                        unread_msg_number.setVisibility(View.VISIBLE);
                        unread_msg_white_number.setVisibility(View.VISIBLE);

                        if (systemMsg > 99) {
                            unread_msg_number.setText("99+");
                            unread_msg_white_number.setText("99+");
                        } else {
                            unread_msg_number.setText(systemMsg + "");
                            unread_msg_white_number.setText(systemMsg + "");
                        }


                    } else {
                        unread_msg_number.setVisibility(View.GONE);
                        unread_msg_white_number.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSelected(int count) {
                    if (count > 0) {
                        unread_msg_number.setVisibility(View.VISIBLE);
                        unread_msg_white_number.setVisibility(View.VISIBLE);
                    } else {
                        unread_msg_number.setVisibility(View.GONE);
                        unread_msg_white_number.setVisibility(View.GONE);
                    }
                }
            });
        }
        unreadPresenter.loadUnreadCount();

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every @Bind field, which the async callbacks check before touching
        // views. Unregistering stops the onEvent handlers from reaching those nulled views.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void updateLoginViews() {
        // Chooses between the login prompt and the user block from UserPreferences, refreshes the
        // unread badge, then installs the scroll listener on mScrollView.
        if (UserPreferences.isLoggedIn()) {
            personalIsLoginTextView.setVisibility(View.GONE);
            personalUserRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            personalIsLoginTextView.setVisibility(View.VISIBLE);
            personalUserRelativeLayout.setVisibility(View.GONE);
        }
        refreshUnreadCount();
        mScrollView.setOnScrollListener(new AddScrollChangeListenerScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                // The threshold is topView's height plus dp2px(context, 20). For example, with a
                // 300px topView and dp2px returning 60, a scrollY of 360 shows the header and 359
                // hides it.
                boolean use = scrollY >= (topView.getHeight() + ScreenUtils.dp2px(context, 20));
                if (use) {
                    // The visibility checks make the header and status bar change only when the
                    // threshold is crossed, not on every scroll event.
                    if (scroll_headLayout.getVisibility() == View.GONE) {
                        scroll_headLayout.setVisibility(View.VISIBLE);
                        applyStatusBarStyle(false);
                    }
                } else {
                    if (scroll_headLayout.getVisibility() == View.VISIBLE) {
                        scroll_headLayout.setVisibility(View.GONE);
                        applyStatusBarStyle(true);
                    }
                }
            }

            @Override
            public void onScrollToTop() {
                scroll_headLayout.setVisibility(View.GONE);
                applyStatusBarStyle(true);
            }
        });
    }

    /**
     * Starts a fresh orderList, then the PK chain and the ad fetch, which report back through
     * callbacks. The live grid is built synchronously before this method returns.
     */
    public void loadData() {
        orderList = new ArrayList<>();
        orderList.clear();

        loadHonourPkStatus();
        loadMyPic();
        setupLiveServices();
    }


    /**
     * These are the ids the binder wires to this method, and each one reaches the switch below
     * through view.getId().
     */
    @OnClick({R.id.personal_members_image,
            R.id.personal_avatar_image,
            R.id.personal_user_relativeLayout, R.id.personal_coins_linearLayout,
            R.id.personal_coupons_linearLayout, R.id.personal_collection_linearLayout,
            R.id.personal_browsing_linearLayout, R.id.personal_invite_agents, R.id.personal_is_login_textView,
            R.id.personal_service_image,
            R.id.personal_message_image,
            R.id.personal_service_white_image,
            R.id.personal_message_white_image,
            R.id.personal_copy, R.id.personal_fans_tv, R.id.personal_notes_tv,
            R.id.personal_attention_tv, R.id.personal_fans_ly, R.id.personal_notes_ly, R.id.personal_attention_ly,
            R.id.personal_my_order_relativeLayout, R.id.personal_browsing_balance_of,R.id.iv_live_introduction, R.id.personal_pic_iv})

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Shared by the avatar, user-block and message cases.
        Intent intent = null;

        // Most cases call UserPreferences.ensureLogin first and go no further when it returns
        // false. The ad image, live introduction, members, login, message, invite and copy cases
        // skip that check.
        switch (view.getId()) {
            // Follow, fans and notes all open FunHomePageActivity for the current user's id.
            case R.id.personal_attention_tv://关注
            case R.id.personal_attention_ly://关注
                if (UserPreferences.ensureLogin(context)) {
                    FunHomePageActivity.start(context, UserPreferences.getUserId());
                }
                break;
            case R.id.personal_fans_ly://粉丝
            case R.id.personal_fans_tv://粉丝
                if (UserPreferences.ensureLogin(context)) {
                    FunHomePageActivity.start(context, UserPreferences.getUserId());
                }
                break;
            case R.id.personal_notes_ly://笔记
            case R.id.personal_notes_tv://笔记
                if (UserPreferences.ensureLogin(context)) {
                    FunHomePageActivity.start(context, UserPreferences.getUserId());
                }
                break;
            case R.id.personal_pic_iv:// 广告位图片
                // Does nothing until loadMyPic has stored an ad. Type 7 also resets the module
                // source before the jump.
                if (myPic != null) {
                    int type = myPic.getType();
                    if (type == 7) {
                        ProductEvents.getInstance().setModuleSource("");
                    }
                    JumpHelper.getInstance().jumpWithContent(context,
                            new ContentJumpBean(myPic.getJumpObject(), myPic.getType(), ""));
                }
                break;
            case R.id.iv_live_introduction://直播介绍
                // Opens the live introduction H5 page with the title bar turned off.
                String mUrl= AppConstants.h5Url +"strategyList?opType=1";
                Intent intent1 = new Intent(context, WebViewActivity.class);
                intent1.putExtra("URL", mUrl);
                intent1.putExtra("titlebar", false);
                context.startActivity(intent1);
                break;
            case R.id.personal_browsing_balance_of://账户余额

                if (UserPreferences.ensureLogin(context)) {
                    // commit writes synchronously, so the jumptype and jump flags are stored
                    // before the wallet page starts.
                    SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                    editor.putString("jumptype", "2");
                    editor.putBoolean("jump", true);
                    editor.commit();

                    Intent intent2 = new Intent(context, WebViewActivity.class);
                    intent2.putExtra("URL", AppConstants.h5Url + "wallet?opType=1");
                    startActivity(intent2);

                }
                break;
            case R.id.personal_my_order_relativeLayout://我的订单
                if (UserPreferences.ensureLogin(context)) {

                    @SuppressLint("WrongConstant") Intent intent2 = new Intent(getContext(), Orders_Management_NewActivity.class);
                    intent2.putExtra("kind", "Franchisee");
                    intent2.putExtra("sign", 0);
                    getContext().startActivity(intent2);
                }
                break;
            case R.id.personal_avatar_image://头像
            case R.id.personal_user_relativeLayout:
                if (UserPreferences.ensureLogin(context)) {
                    intent = new Intent(context, UserSettingActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.personal_members_image://会员
                // Needs no login. After starting ThemeActivity it posts MainOpenEvient(3) on the
                // bus.
                ThemeActivity.start(context);
                EventBus.getDefault().post(new MainOpenEvient(3));
                break;
            case R.id.personal_coins_linearLayout://我的金币
                if (UserPreferences.ensureLogin(context)) {
                    // For logged-in users this case only shows a toast.
                    ImageLoaderHelper.showToast("敬请期待");
                }
                break;
            case R.id.personal_coupons_linearLayout://我的优惠券
                if (UserPreferences.ensureLogin(context)) {
                    MyCouponActivity.launch(getActivity(), 1);
                }
                break;
            case R.id.personal_collection_linearLayout://我的收藏
                if (UserPreferences.ensureLogin(context)) {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }
                break;
            case R.id.personal_browsing_linearLayout://浏览足迹
                if (UserPreferences.ensureLogin(context)) {
                    startActivity(new Intent(getActivity(), BrowsingHistoryActivity.class));
                }
                break;
            case R.id.personal_is_login_textView://登录
                new LoginJumpHelper().navigateWithLoginCheck(context, 1);
                break;
            case R.id.personal_service_image:
            case R.id.personal_service_white_image:
                if (UserPreferences.ensureLogin(context)) {
                    // The cast requires the fragment's context to be an Activity; any other
                    // Context throws ClassCastException here.
                    PermissionHelper.checkCustomerServicePermission((Activity) context, null);
                }
                break;
            case R.id.personal_message_image:
            case R.id.personal_message_white_image:
                intent = new Intent(context, CenterMessageActivity.class);
                context.startActivity(intent);
                break;
            case R.id.personal_invite_agents: //邀请代理
                // activityUrl is rebuilt only for wholesaleType 2 or 3, the only types for which
                // loadMyStoreHead shows this button. For any other type it keeps its last value,
                // which is null before the first assignment. Example: type 3 with uid 42 gives
                // activity/pages/authorization/authorization?supplyUserId=42.
                int type = wholesaleType;
                if (type == 2) {
                    activityUrl = "activity/pages/purchasing/purchasing?supplyUserId=" + ImageLoaderApplication.getUid();
                } else if (type == 3) {
                    activityUrl = "activity/pages/authorization/authorization?supplyUserId=" + ImageLoaderApplication.getUid();
                }
                DialogHelper.showShareListDialog(getActivity(), activityUrl, shareTitle, shareImgUrl);
                break;

            case R.id.personal_copy:
                // Copies the invite code through the android.content ClipboardManager and confirms
                // with a toast.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(UserPreferences.getInviteCode());
                ImageLoaderHelper.showToast("复制成功");
                break;
            default:
                break;
        }
        // Runs after every case, including default, so each click is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * EventBus delivers UserSettingAction posts to this method by its onEvent name while the
     * fragment is registered. Code 1 refreshes the avatar and name from UserPreferences without a
     * network call; codes 2 and 3 rerun the full reload; other codes are ignored.
     */
    public void onEvent(UserSettingAction action) {

        if (action == null) {
            return;
        }

        int code = action.code;
        if (code == 1) {//头像、昵称更新
            ImageLoader2.loadCircleImage(UserPreferences.getAvatarUrl(), personalAvatarImage);
            ImageLoader2.loadCircleImage(UserPreferences.getAvatarUrl(), personalAvatarWhiteImage);

            personalUserNameTextView.setText(UserPreferences.getUserName());

        } else if (code == 3 || code == 2) {
            updateLoginViews();
            loadData();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, this reapplies the status bar style that matches
        // scroll_headLayout, because the style is set on the activity's window rather than on this
        // fragment.
        if (!hidden) {
            if (scroll_headLayout.getVisibility() == View.VISIBLE) {
                applyStatusBarStyle(false);
            } else {
                applyStatusBarStyle(true);
            }
        }
    }


    /**
     * Filled from the store-head response. activityUrl is built in onClick from wholesaleType.
     */
    public String shareImgUrl, activityUrl;
    public int wholesaleType;

    /**
     * The floating header, shown once the page has scrolled past topView.
     */
    @Bind(R.id.scroll_head)
    LinearLayout scroll_headLayout;
    @Bind(R.id.topView)
    View topView;
    @Bind(R.id.unread_msg_number)
    TextView unread_msg_number;
    @Bind(R.id.unread_msg_white_number)
    TextView unread_msg_white_number;


    public void loadMyStoreHead() {
        // Last step of the logged-in reload chain. On success it caches share data and fills the
        // order grid, counters, badges and service grid. On error it falls back to placeholders
        // and the stored cpStatus.
        String url = "user/queryMyStoreHead";
        ApiRequest.getWithoutParams(url, new DialogApiBeanCallback<MyUser>(context, MyUser.class) {
            @Override
            public void onSuccess(MyUser result, Call call, Response response) {
                // The views are gone after onDestroyView, so a late response is ignored.
                if (personalMyOrderRecyclerView == null) {
                    return;
                }
                shareTitle = result.miniShareTitle;
                shareImgUrl = result.miniImgUrl;
                wholesaleType = result.wholesaleType;
                // user has to be assigned before setupServiceItems at the end, which adds the
                // sign-in entry only when user is non-null.
                user = result;
                // Holds the five order counts in the same order as the status cells. The loop
                // below reads list.get(i) for each status, so pendingPayStatuses may have at most
                // five entries and mySupplierIcons at least as many. Each count must also be a
                // String or null for the cast to succeed.
                List list = new ArrayList();
                list.add(result.notPay);
                list.add(result.notGroupBuy);
                list.add(result.notDelivery);
                list.add(result.notReceive);
                list.add(result.notRefund);
                // Cached profile fields go into the shareData preferences, and commit writes them
                // synchronously.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("is_vip", result.gradeCode);
                editor.putString("userName", result.userName);
                editor.putString("is_auth", result.realName);
                editor.putString("headImgUrl", result.userImg);
                editor.putString("cpStatus", result.cpStatus);
                editor.commit();
                // wholesaleType selects the badge and the invite button. 0 hides both. 1 shows
                // only the store_logo mark. 2 shows the mark and the 邀请门店 label. 3 shows the 邀请代理
                // label without the mark. Any other value hides both.
                if (result.wholesaleType == 0) {
                    personalInviteAgents.setVisibility(View.GONE);
                    personalAgentMark.setVisibility(View.GONE);
                } else if (result.wholesaleType == 1) {
                    personalInviteAgents.setVisibility(View.GONE);
                    personalAgentMark.setVisibility(View.VISIBLE);
                    personalAgentMark.setBackgroundResource(R.mipmap.store_logo);
                } else if (result.wholesaleType == 2 || result.wholesaleType == 3) {
                    personalInviteAgents.setVisibility(View.VISIBLE);
                    if (result.wholesaleType == 3) {
                        personalInviteAgents.setText("邀请代理");
                        personalAgentMark.setVisibility(View.GONE);
                    } else {
                        personalAgentMark.setVisibility(View.VISIBLE);
                        personalInviteAgents.setText("邀请门店");
                    }
                    // Types 2 and 3 both set the agent_mark background, though type 3 keeps the
                    // mark hidden.
                    personalAgentMark.setBackgroundResource(R.mipmap.agent_mark);
                } else {
                    personalInviteAgents.setVisibility(View.GONE);
                    personalAgentMark.setVisibility(View.GONE);
                }
                // Rebuilds the order cells with the real counts, one cell per status, in a
                // five-column staggered grid.
                orderList = new ArrayList<>();
                for (int i = 0; i < AppConstants.pendingPayStatuses.length; i++) {
                    tempOrder = new PersonalMyOrder();
                    tempOrder.paymentStatus = AppConstants.pendingPayStatuses[i];
                    tempOrder.paymentPicture = AppConstants.mySupplierIcons[i];
                    tempOrder.orderNumber = (String) list.get(i);
                    Logger.logError("dssdsdasda", list.get(i));
                    orderList.add(tempOrder);
                }
                serviceAdapter = new PersonalOrderAdapter(context, R.layout.gridview_item_usertop, orderList, "1");
                orderLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
                personalMyOrderRecyclerView.setLayoutManager(orderLayoutManager);
                personalMyOrderRecyclerView.setAdapter(serviceAdapter);
                // Examples of the balance display. An empty string counts as 0 and prints 0. 800
                // prints 800. 523.5 goes through formatMoney with the 0.00 pattern. From 10000 up,
                // value_2 / 10000 is shown followed by W, or by W+ when
                // FloatUtils.isIntegerValue(value / 10000) is false; so 20000 shows 2 and 12345
                // shows 1 before the suffix. A non-numeric string makes parseFloat throw.
                String beandata = result.historyMoney;//浏览余额
                if (TextUtils.isEmpty(beandata)) {
                    beandata = "0";
                }
                float value = Float.parseFloat(beandata);
                // Comparing the float with its truncated int tells whole values from fractional
                // ones. Both branches treat values of 10000 or more the same way.
                int value_2 = (int) value;
                if (value_2 == value) {
                    if (value >= 10000) {
                        int wvalue_2 = value_2 / 10000;

                        if (FloatUtils.isIntegerValue(value / 10000)) {
                            personalBrowsingBalanceTextView.setText(wvalue_2 + "W");
                        } else {
                            personalBrowsingBalanceTextView.setText(wvalue_2 + "W+");
                        }
                    } else {
                        personalBrowsingBalanceTextView.setText(value_2 + "");
                    }
                } else {
                    if (value >= 10000) {
                        int wvalue_2 = value_2 / 10000;

                        if (FloatUtils.isIntegerValue(value / 10000)) {
                            personalBrowsingBalanceTextView.setText(wvalue_2 + "W");
                        } else {
                            personalBrowsingBalanceTextView.setText(wvalue_2 + "W+");
                        }
                    } else {
                        personalBrowsingBalanceTextView.setText(FormatUtils.formatMoney(value, "0.00"));
                    }
                }

                personalNotesTv.setText(result.infoNum);
                personalAttentionTv.setText(result.starNum);
                personalFansTv.setText(result.fansNum);
                personalCoinsTextView.setText(result.currency);
                personalCouponsTextView.setText(result.discountNum);
                personalMyCollectionTextView.setText(result.collectNum);
                personalBrowsingHistoryTextView.setText(result.browseNum);
                personalUserNameTextView.setText(result.userName);
                ImageLoader2.loadCircleImage(result.userImg, personalAvatarImage);
                ImageLoader2.loadCircleImage(result.userImg, personalAvatarWhiteImage);
                // The invite code comes from UserPreferences, not from this response.
                personal_inviteCode.setText("邀请码：" + UserPreferences.getInviteCode());

                // A non-empty gradeCode other than none counts as graded, and hides the members
                // entry.
                if (!TextUtils.isEmpty(result.gradeCode) && !result.gradeCode.equals("none")) {
                    personalGradeImage.setBackgroundResource(R.drawable.personal_grade_avatar);
                    personalMembersImage.setVisibility(View.GONE);
                } else {
                    personalGradeImage.setBackgroundResource(R.drawable.personal_grade_avatar_no);
                    personalMembersImage.setVisibility(View.VISIBLE);
                }

                // Any non-empty realName marks the account as verified.
                if (result.realName != null && !result.realName.equals("")) {
                    personalCertificationImage.setBackgroundResource(R.drawable.personal_certification_avatar);
                    personalCertificationTextView.setText("已实名认证");
                } else {
                    personalCertificationImage.setBackgroundResource(R.drawable.personal_certification_avatar_no);
                    personalCertificationTextView.setText("未实名认证");
                }


                setupServiceItems(result.cpStatus);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the superclass handling, placeholders are shown if the views still exist.
                // showDefaultData builds the service grid with cpStatus 0, and the next line
                // rebuilds it with the stored cpStatus, so the sign-in entry can still appear when
                // user is set from an earlier success.
                super.onError(call, response, e);
                if (personalMyOrderRecyclerView == null) {
                    return;
                }
                showDefaultData();
                setupServiceItems(UserPreferences.getCpStatus());
            }

        }, null);
    }


    /**
     * Scratch reference reused by both order-building loops; it holds the last cell created.
     */
    PersonalMyOrder tempOrder;

    public void setupLiveServices() {
        // Builds four fixed live entries in a 4-column grid, so they fill a single row. It passes
        // mode 3 to PersonalOrderAdapter, while the order and service grids pass 1 and 2.
        liveList = new ArrayList<>();
        PersonalMyOrder order = new PersonalMyOrder("创建直播", R.drawable.personal_create_live, PersonalServiceType.CREATE_LIVE);
        PersonalMyOrder order1 = new PersonalMyOrder("直播预告", R.drawable.personal_live_preview, PersonalServiceType.LIVE_PREVIEW);
        PersonalMyOrder order2 = new PersonalMyOrder("直播间设置", R.drawable.personal_studio_settings, PersonalServiceType.STUDIO_SETTINGS);
        PersonalMyOrder order3 = new PersonalMyOrder("直播信息卡", R.drawable.personal_feed_card, PersonalServiceType.LIVE_FEED_CARD);
        liveList.add(order);
        liveList.add(order1);
        liveList.add(order2);
        liveList.add(order3);
        Logger.logError("DSadada", liveList);
        serviceAdapter = new PersonalOrderAdapter(context, R.layout.item_personal_gridview_service, liveList, "3");
        liveLayoutManager = new GridLayoutManager(context, 4);
        personalLiveRecyclerView.setLayoutManager(liveLayoutManager);
        personalLiveRecyclerView.setAdapter(serviceAdapter);
        // With nested scrolling off, all scrolling is handed to the enclosing scroll view.
        // setFocusable(false) keeps the grid from taking focus.
        personalLiveRecyclerView.setNestedScrollingEnabled(false);
        personalLiveRecyclerView.setHasFixedSize(true);
        personalLiveRecyclerView.setFocusable(false);
    }

    /*
    * 未登录或拉取用户数据失败时显示的默认数据
    * */
    public void showDefaultData() {
        // Fills blank order counts under each status label. Used when logged out or when the
        // store head fails.
        orderList = new ArrayList<>();
        for (int i = 0; i < AppConstants.pendingPayStatuses.length; i++) {
            tempOrder = new PersonalMyOrder();
            tempOrder.paymentStatus = AppConstants.pendingPayStatuses[i];
            tempOrder.paymentPicture = AppConstants.mySupplierIcons[i];
            tempOrder.orderNumber = "";
            orderList.add(tempOrder);
        }

        // Counters read 0 and the members entry is shown, matching the ungraded case of
        // loadMyStoreHead.
        personalBrowsingBalanceTextView.setText("0");
        personalCoinsTextView.setText("0");
        personalCouponsTextView.setText("0");
        personalMyCollectionTextView.setText("0");
        personalBrowsingHistoryTextView.setText("0");
        personalNotesTv.setText("0");
        personalAttentionTv.setText("0");
        personalFansTv.setText("0");
        personalMembersImage.setVisibility(View.VISIBLE);
        // Same five-column staggered layout as loadMyStoreHead, so the grid keeps its shape with
        // blank counts.
        serviceAdapter = new PersonalOrderAdapter(context, R.layout.gridview_item_usertop, orderList, "1");
        orderLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        personalMyOrderRecyclerView.setLayoutManager(orderLayoutManager);
        personalMyOrderRecyclerView.setAdapter(serviceAdapter);
        personalMyOrderRecyclerView.setNestedScrollingEnabled(false);
        personalMyOrderRecyclerView.setHasFixedSize(true);
        personalMyOrderRecyclerView.setFocusable(false);
        personalAvatarImage.setImageResource(R.drawable.personal_default_avatar);
        personalAvatarWhiteImage.setImageResource(R.drawable.personal_default_avatar);
        // Hides the invite button and the agent mark, as wholesaleType 0 does.
        personalInviteAgents.setVisibility(View.GONE);
        personalAgentMark.setVisibility(View.GONE);
        // cpStatus 0 is neither 1 nor 2, so the service grid gets no sign-in entry and
        // personalLogo is hidden.
        setupServiceItems("0");
    }

    // 根据悬浮头部是否显示切换状态栏样式
    private void applyStatusBarStyle(boolean isSolidMode) {
        // true hands the bar to StatusBarUtils with mode 0 while the header is hidden. false, on
        // API 23 and up, sets LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN on the decor view, replacing
        // any other system UI flags; below API 23, false changes nothing. getActivity() is
        // dereferenced, so this must run while the fragment is attached.
        if (isSolidMode) {
            StatusBarUtils.setStatusBarMode(getActivity(), 0);
        } else {
            if (android.os.Build.VERSION.SDK_INT >=
                    android.os.Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Rebuilds the service grid from cpStatus, user and pkStatus. The sign-in entry and
     * personalLogo appear only when cpStatus is 1 or 2 and user is non-null. The PK entry follows
     * when pkStatus is 1, and seven fixed entries close the list. Example: cpStatus 1, user set
     * and pkStatus 1 give nine entries, which fill two rows of the 4-column grid and one cell of a
     * third.
     */
    public void setupServiceItems(String cpStatus) {
        serviceList = new ArrayList<PersonalMyOrder>();

        boolean hasCPStatus = "1".equals(cpStatus) || "2".equals(cpStatus);

        if (hasCPStatus && user != null) {
            personalLogo.setVisibility(View.VISIBLE);

            // The guide runs when the response asks for it, or when an earlier attempt was
            // deferred.
            boolean isShowGuileView = user.isShowGuidePop == 1;
            PersonalMyOrder casalOrder = new PersonalMyOrder("签到资格", R.drawable.personal_logon, PersonalServiceType.SIGN_ACTIVITY);
            serviceList.add(casalOrder);
            if (isShowGuileView || pendingGuide) {
                if (visibleToUser) {
                    // 延迟滚动后按服务列表位置发出签到引导事件
                    personalMyServiceRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed during the 500 ms delay. unbind
                            // nulls mScrollView together with the recycler view used next.
                            if (mScrollView == null) {
                                return;
                            }
                            // Scrolling to y 400 first means the screen position measured next
                            // reflects the scrolled page.
                            mScrollView.scrollTo(0, 400);
                            int[] location = new int[2];
                            personalMyServiceRecyclerView.getLocationOnScreen(location);
                            // The guide anchor sits dp2px(6) from the left and dp2px(7) below the
                            // grid's top on screen; 70 - 63 evaluates to 7 before conversion.
                            int x = ScreenUtils.dp2px(context, 6);
                            int y = location[1] + ScreenUtils.dp2px(context, 70 - 63);
                            // Visibility is checked again because it may have changed during the
                            // delay. If the page is hidden now, the guide is deferred.
                            if (visibleToUser) {
                                GuideEvent event = new GuideEvent("showCollagenGuide", x, y);
                                EventBus.getDefault().post(event);
                                pendingGuide = false;
                            } else {
                                pendingGuide = true;
                            }
                        }
                    }, 500);

                } else {
                    // Not visible: defer the guide until a later setupServiceItems call, such as
                    // the one in the next reload.
                    pendingGuide = true;
                }
            }
        } else {
            personalLogo.setVisibility(View.GONE);
        }

        //判断 荣耀云pk 状态
        if (pkStatus == 1) {
            PersonalMyOrder cloudPkOrder = new PersonalMyOrder("荣耀云PK", R.drawable.personal_service_glory_cloud_pk, PersonalServiceType.GLORY_CLOUD_PK, false);
            serviceList.add(cloudPkOrder);
        }


        // Seven fixed entries, always appended after the conditional ones.
        PersonalMyOrder order4 = new PersonalMyOrder("邀请好友", R.drawable.personal_service_invite_friends, PersonalServiceType.INVITE_FRIEND);
        PersonalMyOrder order5 = new PersonalMyOrder("签到赚钱", R.drawable.personal_service_invite_package, PersonalServiceType.SIGN_MAKE_MONEY);
        PersonalMyOrder order7 = new PersonalMyOrder("帮助与客服", R.drawable.personal_service_help_service, PersonalServiceType.HELP);
        PersonalMyOrder order8 = new PersonalMyOrder("意见反馈", R.drawable.personal_service_comments_feedback, PersonalServiceType.SUGGESTION);
        PersonalMyOrder order9 = new PersonalMyOrder("收货地址", R.drawable.personal_service_shipping_address, PersonalServiceType.ADDRESS);
        PersonalMyOrder order10 = new PersonalMyOrder("浏览记录", R.drawable.my_service_browse, PersonalServiceType.BROWSE);
        PersonalMyOrder order11 = new PersonalMyOrder("设置", R.drawable.personal_service_set, PersonalServiceType.SETTING);
        serviceList.add(order4);
        serviceList.add(order5);
        serviceList.add(order7);
        serviceList.add(order8);
        serviceList.add(order9);
        serviceList.add(order10);
        serviceList.add(order11);

        // The service grid passes mode 2 to the adapter and uses a fresh 4-column manager.
        serviceAdapter = new PersonalOrderAdapter(context, R.layout.item_personal_gridview_service, serviceList, "2");
        liveLayoutManager = new GridLayoutManager(context, 4);
        personalMyServiceRecyclerView.setLayoutManager(liveLayoutManager);
        personalMyServiceRecyclerView.setAdapter(serviceAdapter);
        personalMyServiceRecyclerView.setNestedScrollingEnabled(false);
        personalMyServiceRecyclerView.setHasFixedSize(true);
        personalMyServiceRecyclerView.setFocusable(false);
    }

    /**
     * Alias of setVisibleToUser.
     */
    public void setTabVisible(boolean visible) { setVisibleToUser(visible); }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    public void loadSignPage() {
        // Middle step of the logged-in chain. On success it stores target and cpActivityId in the
        // application preferences. It continues to loadMyStoreHead from onAfter, so a null result
        // only skips the preference write.
        String url = "cp/user/sign/checkUserSignPage";
        ApiRequest.getWithoutParams(url, new ApiBeanCallback<SignPage>(SignPage.class) {
            @Override
            public void onSuccess(SignPage result, Call call, Response response) {
                if (result != null) {
                    String target = result.getTarget();
                    String id = result.getCpActivityId();
                    SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                    editor.putString("target", target);
                    editor.putString("cpActivityId", id);
                    editor.commit();
                }
            }

            @Override
            public void onAfter(SignPage result, Exception e) {
                super.onAfter(result, e);
                loadMyStoreHead();
            }
        }, null);
    }

    /**
     * Also receives the showCollagenGuide events this fragment posts, which fall through because
     * only the jumpCollagen key is handled. Target 1 opens the signInDesk page for the stored
     * activity id; target 2 opens the purchaseQualifying page; both show the title bar. Other
     * targets and a null sign page do nothing.
     */
    public void onEvent(GuideEvent event) {
        if (event == null) {
            return;
        }

        if ("jumpCollagen".equals(event.key)) {
            SignPage signPage = UserPreferences.getSignPage();
            if (signPage != null) {
                if ("1".equals(signPage.getTarget())) {
                    String url = AppConstants.h5Url + "signInDesk?opType=3&cpid=" + signPage.getCpActivityId();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("titlebar", true);
                    context.startActivity(intent);
                } else if ("2".equals(signPage.getTarget())) {
                    String url = AppConstants.h5Url + "purchaseQualifying?opType=3";

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("titlebar", true);
                    context.startActivity(intent);
                }
            }
        }
    }
}
