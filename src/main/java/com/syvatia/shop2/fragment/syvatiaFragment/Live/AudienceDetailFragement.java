/*
 * Runs one audience page of a vertically paged live room: it loads the room, plays the stream,
 * joins the room's IM group and reacts to the group's custom messages. The host must call setDate
 * and setViewPager before the view is created, because setupView reads both to decide whether this
 * page loads right away or waits for lazyLoad. getLiveInfo fetches the room and routes it by
 * delete flag and status: a room that is not live yet joins only the IM group and shows a
 * countdown, a live room goes through bindRoom and enterRoom, and every other case opens the
 * finish screen. After that, onRecvQcRoomCustomMsg updates the shared state (roomInfo, userRole,
 * heartCount, viewCount, the message list), while uiHandler runs the timed banners and the
 * periodic count sync. onDestroy flushes pending counts, leaves the room and stops every pending
 * handler message.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.qc.liteav.demo.beauty.BeautyDefaults;
import com.qc.liteav.demo.beauty.BeautyPanel;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.live.adapter.LiveMessageAdapter;
import com.syvatia.shop2.activity.cn.base.LazyFragment;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveNoticeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.LiveFinishActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.live.audience.LiveUserDialog;
import com.syvatia.shop2.live.audience.OnlineUserDialog;
import com.syvatia.shop2.live.dialog.LiveAnchorMenuDialog;
import com.syvatia.shop2.live.dialog.LiveGoodsDialog;
import com.syvatia.shop2.feature.live.audience.dialog.LiveShareDialog;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.VerticalViewPager;
import com.syvatia.shop2.customview.qincaoview.live.ChooseListDialog;
import com.syvatia.shop2.customview.qincaoview.live.CreateLiveCategoriesCreditCardDialog;
import com.syvatia.shop2.customview.qincaoview.live.LiveCouponDialog;
import com.syvatia.shop2.customview.qincaoview.live.LiveGoodsManagerDialog;
import com.syvatia.shop2.customview.qincaoview.live.LivecouponsDialog;
import com.syvatia.shop2.event.live.LiveAudienceEvent;
import com.syvatia.shop2.model.syvatiaBean.live.CreditCard;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAudienceGoodBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveMessageCouponBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNewUserTicketBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.model.syvatiaBean.live.UpdateLiveStatisticBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.AudienceGoodsView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.ImMessageTypeUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveActionView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveAttionView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveHeadView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMessageUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LivePhoneMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveShoppingView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveThemeView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.NoticeMessageView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.PublicMessageView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.IMLVBLiveRoomListener;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AnchorInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AudienceInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.netWorkUtil.NetWorkChangReceiver;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.audience.TCFrequeControl;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.msg.TCSimpleUserInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.report.TCELKReportMgr;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.ui.ErrorDialogFragment;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.utils.TCUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.danmaku.TCDanmuMgr;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.like.TCHeartLayout;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video.TCVideoView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video.TCVideoViewMgr;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.login.TCUserMgr;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.DateUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 观众视图
 */
public class AudienceDetailFragement extends LazyFragment implements IMLVBLiveRoomListener ,View.OnClickListener,LiveHeadView.onLiveHeadBack,OnlineUserDialog.UserIconListener,LiveUserDialog.LiveUserListener,LiveAnchorMenuDialog.AnchorMenuListener,LiveShoppingView.liveShoppingViewBack,LiveCouponDialog.CouponActionListener,NetWorkChangReceiver.netWorkChangeBack,AudienceGoodsView.ShoppingDetailBack,LivePhoneMangerUtil.telephonyBack{

    static final String TAG = AudienceDetailFragement.class.getSimpleName();
    /**
     * The what-codes that uiHandler dispatches on; they only need to differ from each other. A
     * show message schedules its matching hide message, and MSG_SYNC_COUNT keeps itself going
     * through syncCountByAudience.
     */
    public static int MSG_SHOW_ATTENTION = 3254;
    public static int MSG_HIDE_ATTENTION = 3253;
    public static int MSG_SYNC_COUNT = 3258;
    public static int MSG_SHOW_SHOPPING = 3255;
    public static int MSG_HIDE_SHOPPING = 3256;
    /**
     * userId, nickname and avatarUrl are copied from TCUserMgr in setDate. When nickname is empty,
     * setupView falls back to userId, and bindRoom sends both as the self profile.
     */
    private String userId = "";
    private String presenterId = "";
    private String nickname = "";
    private String avatarUrl = "";
    private String pusherId;
    /**
     * showToast and cancelToastAndTimer share these two fields: the timer re-shows the one toast
     * every 3000 ms until both are cancelled and set back to null.
     */
    private Timer toastTimer;
    private Toast toast;
    /**
     * This fragment's position in the outer vertical pager. Comparing it with
     * viewPager.getCurrentItem() decides whether this page is the visible one that should load and
     * react to bus events.
     */
    private int pageIndex;
    /**
     * The inner pager holds three views in this order: emptyPageView, audiencePageView,
     * emptyPageView2. Item 1, the audience page, is selected in initViews and again in
     * resetToLive.
     */
    private View emptyPageView;
    /**
     * Created only after the new-user ticket reply; it shows couponPopup after a 10-second delay
     * and is cancelled in dismissDialogs and onDestroy.
     */
    private CountdownTask countdownTask;
    private View emptyPageView2;
    private View audiencePageView;
    private List<View> pageViews;
    /**
     * setDate resets this to true. If setupView loads the room itself, the flag stays true so the
     * first lazyLoad call is skipped. If this page was not current, setupView clears it so the
     * next lazyLoad loads the room.
     */
    private boolean isFirstLoad = true;
    private String coverUrl = "";
    private String liveInfoId = "";
    /**
     * Only the first network callback shows the cellular-data tip unconditionally; later callbacks
     * show it only through the connected branch.
     */
    private boolean isFirstNetCheck = true;
    private VerticalViewPager viewPager;
    private RelativeLayout payLayout;
    private ImageView backgroundImage;
    private RelativeLayout loadingLayout;
    private TextView networkTipView;
    private ImageView logoView;
    private RecyclerView avatarRecyclerView;
    /**
     * 0 for a plain viewer and 2 for a manager, set by bindRoom from the user type and changed by
     * the manager messages. Value 1 is also checked wherever presenter-level rights are tested.
     */
    private int userRole;
    /**
     * The room's IM group id, taken from the room info; every outgoing custom message is built
     * with it.
     */
    private String groupId = "";
    private TCUserAvatarListAdapter avatarAdapter;
    private View rootView;
    private ListView msgListView;
    private TXCloudVideoView anchorVideoView;
    private TextView moreMsgView;
    private RelativeLayout messageHeightLayout;
    private RelativeLayout numberLayout;
    private TextView numberView;
    private Button btnBack;
    private ImageView btnMessageInput;
    private ImageView btnShare;
    private ImageView btnLog;
    /**
     * Both throttles are created lazily with init(2, 1). likeFrequencyControl limits this user's
     * counted likes, and receivedLikeFrequencyControl limits heart animations for incoming likes.
     */
    private TCFrequeControl likeFrequencyControl;
    private TCFrequeControl receivedLikeFrequencyControl;
    /**
     * The like total shown on the heat view and the head view. It starts from the room info, is
     * replaced by each sync message, and is increased by local and received likes.
     */
    private long heartCount;
    /**
     * Messages that arrived while the list was scrolled away from the bottom. The scroll listener
     * sets it back to 0 when the bottom is reached.
     */
    private int newMsgCount = 0;
    /**
     * Created without an explicit looper, so it binds to the thread that constructs the fragment.
     * The banner show and hide calls and the sync request all run from it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The attention banner hides itself 8000 ms after showing unless a follow action
            // removes the pending messages first.
            if (msg.what == MSG_SHOW_ATTENTION) {
                attentionView.showAnimator();
                uiHandler.sendEmptyMessageDelayed(MSG_HIDE_ATTENTION, 8000);
            } else if (msg.what == MSG_HIDE_ATTENTION) {
                attentionView.hideAnimator();
            }
            // This check is a separate if, so a shopping show message also falls through to the
            // hide-or-sync test below; that test simply matches nothing for it.
            if (msg.what == MSG_SHOW_SHOPPING) {
                shoppingView.showAnimator();
                uiHandler.sendEmptyMessageDelayed(MSG_HIDE_SHOPPING, 10000);
            }
            // MSG_SYNC_COUNT is reached only through this else branch. It works because the
            // what-codes are distinct, so a sync message never matches MSG_HIDE_SHOPPING.
            if (msg.what == MSG_HIDE_SHOPPING) {
                shoppingView.hideAnimator();
            }else if(msg.what == MSG_SYNC_COUNT){
                syncCountByAudience();
            }

        }
    };
    /**
     * Bound to the main looper so that addMessage can be called from IM callbacks on any thread
     * and still touch the list and views on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout toolBarLayout;
    private LiveHeadView headView;
    private ImageView btnLike;
    private RelativeLayout heatLayout;
    private TextView heatView;
    private LiveRoomInfo roomInfo;
    /**
     * Counts consecutive IM login attempts. loginIm retries on its own until the third failure,
     * then shows a refresh dialog and resets the count.
     */
    public int loginRetryCount = 0;
    private LiveAttionView attentionView;
    /**
     * Set in enterRoom as soon as the enter request is sent, and cleared by exitRoom and by a
     * network loss. It stops a second enter and decides whether exitRoom sends a leave message.
     */
    boolean isInRoom = false;
    private LiveShoppingView shoppingView;
    private RelativeLayout shoppingLayout;
    private TextView shoppingNumberView;
    /**
     * Guards unregisterReceiver in onDestroy; it becomes true in setupView right after
     * registerReceiver.
     */
    private boolean isReceiverRegistered = false;
    private NetWorkChangReceiver netWorkReceiver;
    /**
     * Interval in milliseconds between count syncs. The default is 10000, and bindRoom replaces it
     * with audienceLikeLimit × 1000, so a limit of 5 gives 5000 ms.
     */
    private int attentionDelay = 10000;
    /**
     * Likes and shares made while the room is not live (status other than 1) are counted here
     * instead of being sent over IM. syncCountByAudience posts them and zeroes them on success.
     */
    private int pendingLikeCount = 0;
    private int pendingShareCount = 0;
    /**
     * Set when the network drops. While it is set, player errors raise no dialog, and the next
     * connected callback rebuilds the room.
     */
    private boolean isNetworkError = false;
    private ImageView btnRecord;
    private ImageView btnCloseRecord;
    private ImageView btnRetryRecord;
    private ImageView btnLiveMore;
    private ImageView btnHeat;
    private ImageView btnManager;
    private RelativeLayout managerMenuLayout;
    private LiveActionView liveActionView;
    private LinearLayout menuLayout;
    private LivecouponsDialog couponsDialog;//观看30分钟粉丝共享溢价卡
    private LiveThemeView themeView;
    private LiveAnchorMenuDialog anchorMenuDialog;
    private LiveGoodsManagerDialog goodsManagerDialog;
    private LiveGoodsDialog goodsDialog;
    private LiveShareDialog shareDialog;
    private OnlineUserDialog onlineUserDialog;
    private BeautyPanel beautyPanel;
    private BaseDialog couponPopup ;
    private CustomPriceView couponPriceView;
    private ImageView activityImage;
    /**
     * true means the new-user ticket request has not been made yet. requestNewUserTicket clears it
     * on its first run, so later bindRoom calls do not ask again.
     */
    private boolean isTicketRequested = true;
    private RelativeLayout sendMessageLayout;
    private boolean isLogShown;
    private boolean isLinkMic;
    private IDanmakuView danmakuView;
    private TCDanmuMgr danmuMgr;
    private Button linkMicButton;
    private Button switchCamButton;
    private MLVBLiveRoom liveRoom;
    private TCHeartLayout heartLayout;
    public LinearLayout noticeLayout;
    private TextView noticeTitleText;
    private TextView noticeTimeText;
    private TextView attentionText;
    private CountdownView countdownNoticeTime;
    private List<AnchorInfo> anchorInfos = new ArrayList<>();
    /**
     * The current upward shift of the inner pager in pixels, applied by showUIAnimator; 0 means
     * the pager is in its normal place.
     */
    private int controlOffset = 0;
    private ViewPager pagerView;
    /**
     * A full copy of the ticket list from the last successful reply. newUserTickets shrinks as
     * tickets expire, but this copy stays whole for reportUnGetTickets and serves as the coupon
     * dialog's fallback.
     */
    private List<LiveNewUserTicketBean.LiveWatchTicketBean> watchTickets = new ArrayList<>();
    protected long viewCount = 0;
    private LiveMessageAdapter msgAdapter;
    private TCVideoViewMgr videoViewMgr;
    /**
     * Kept up to date by the list's scroll listener. addMessage reads it to decide between
     * clearing the new-message hint and counting into it.
     */
    private boolean isAtBottom = false;
    private LiveCommentFragment commentFragment;
    private AnimatorSet showAnimator,hideAnimator;
    private PublicMessageView otherMessageView;
    private LiveUserDialog liveUserDialog;
    /**
     * Id of the activity card currently on show; empty means none. showCreditCardDialog opens in
     * remove mode (2) when it is set and in add mode (1) when it is not.
     */
    private  String  activityCardId;
    private LiveCouponDialog newUserCouponDialog;
    /**
     * The last remaining time in milliseconds reported by liveActionView's countdown, cast to int.
     * The head tap passes it to the coupon dialog as its popup type.
     */
    public int liveActionTime;
    /**
     * The tickets still to be earned, in order; index 0 is the one being counted down.
     * onTimeCountdownEnd removes it, and it becomes null when the reply fails or the user is not
     * new.
     */
    private  List<LiveNewUserTicketBean.LiveWatchTicketBean> newUserTickets;
    /**
     * Marks that pausePull was called from onPause or onTelephonyBack, so onResume resumes pulling
     * only after such a pause.
     */
    private  boolean  isPausedPull =false;
    private NoticeMessageView noticeMessageView;
    private PublicMessageView joinMessageView;

    /**
     * msgAdapter holds this same list, so clearing or adding entries followed by
     * notifyDataSetChanged is enough to refresh the message view.
     */
    ArrayList<LiveInfoMsgModel> liveMsgList = new ArrayList<LiveInfoMsgModel>();   //粉丝群消息存入的LIST

    /**
     * Serves the fixed pageViews list. Each view is added to and removed from the container
     * directly, and instantiateItem returns the view itself, which is why isViewFromObject can
     * compare by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public AudienceDetailFragement() {
        new ErrorDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this.getActivity(), 0);//状态栏透明
        rootView = inflater.inflate(R.layout.activity_audience, container, false);
        // Registration comes before setupView, so bus events can reach this fragment as soon as
        // the page starts loading; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setupView(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        // Pausing the stream is recorded in isPausedPull so that onResume knows a resume is due.
        super.onPause();
        if (liveRoom != null) {
            liveRoom.pausePull();
            isPausedPull = true;
        }
        if (danmuMgr != null) {
            danmuMgr.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (danmuMgr != null) {
            danmuMgr.resume();
        }
        // The pull resumes only if a pause was recorded, so a first onResume before any pause does
        // nothing to the stream.
        if (liveRoom != null && isPausedPull) {
            liveRoom.resumepull();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        // The pending counts are flushed first, while roomInfo is still available. After that come
        // the timers, the receiver, leaving the room and unregistering from the bus. videoViewMgr
        // is recycled and set to null before releaseLinkMic, so any view recycling that
        // releaseLinkMic would do is skipped here.
        super.onDestroy();
        syncCountOnDestroy();
        if(countdownTask!=null){
            countdownTask.cancel(true);
        }
        if(liveActionView!=null){
            liveActionView.stop();
        }
        if (danmuMgr != null) {
            danmuMgr.destroy();
            danmuMgr = null;
        }
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(netWorkReceiver);
        }
        exitRoom();
        EventBus.getDefault().unregister(this);
        videoViewMgr.recycleVideoView();
        videoViewMgr = null;
        releaseLinkMic();
        cancelToastAndTimer();
        if (null != uiHandler) {
            // Removes every pending banner and sync message. This is what ends the
            // syncCountByAudience chain, which otherwise schedules itself again each time.
            uiHandler.removeCallbacksAndMessages(null);
        }
        // noticeMessageView is assigned in initLiveViews, which runs during onCreateView, so it is
        // set by the time onDestroy runs.
        noticeMessageView.onDestory();
    }

    /**
     * A bus handler that every page fragment receives. Each page checks the outer pager's current
     * item against its own pageIndex, so only the visible page reacts to likes and keyboard
     * changes.
     */
    public void onEvent(LiveAudienceEvent event) {
        String key = event.Key;
        if (key == null) {
            return;
        }
        // When the user scrolls to another room, each page that is no longer current leaves its
        // room and goes back to its loading state; lazyLoad loads it again when it becomes
        // current.
        if (key.equals("LiveScrollSelected")) {
            if (viewPager.getCurrentItem() != pageIndex) {
                exitRoom();
                resetToLive();
                setManagerVisible(false);
                payLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (event.Key.equals("like")) {
            if (viewPager.getCurrentItem() == pageIndex) {
                heartLayout.addFavor();
            }
        } else if (event.Key.equals("softkey") && viewPager.getCurrentItem() == pageIndex) {
            showUIAnimator(event.softKey, event.softKeyHeight, event.slideType);
        }
    }

    private void showUIAnimator(final boolean b, final int value, final int imageViewFlag) {//直播封面滑动操作逻辑
        // A running animator is ended and replaced, so its end value is applied before a new
        // translation starts from -controlOffset.
        if (showAnimator != null) {
            showAnimator.end();
        }
        showAnimator = new AnimatorSet();
        if (hideAnimator != null) {
            hideAnimator.end();
        }
        hideAnimator = new AnimatorSet();

        // Chooses the move. Flag 0 lifts the pager from 0 up to value, 1 returns it to 0, and 2
        // and 3 move it from the current offset to value. If the pager is already shifted by a
        // smaller nonzero amount, a nonzero value forces flag 3. For example, with controlOffset
        // 300, value 500 and flag 0, the flag becomes 3 and the pager animates from -300 to -500,
        // leaving controlOffset at 500.
        int flag = imageViewFlag;
        if (value != 0) {
            if (controlOffset < value && controlOffset != 0)
                flag = 3;
        }
        // Lifting the pager hides the toolbar; it stays invisible until a flag 1 move restores it.
        if (flag == 0) {
            toolBarLayout.setVisibility(View.INVISIBLE);
            controlOffset =  value;
            ObjectAnimator translateY = ObjectAnimator.ofFloat(pagerView, "translationY", 0, -controlOffset);
            showAnimator.play(translateY);
            showAnimator.setDuration(600);
            showAnimator.setInterpolator(new DecelerateInterpolator());
            showAnimator.start();
        } else if (flag == 1) {
            ObjectAnimator translateY = ObjectAnimator.ofFloat(pagerView, "translationY", -controlOffset, 0);
            controlOffset = 0;
            hideAnimator.play(translateY);
            hideAnimator.setDuration(600);
            hideAnimator.setInterpolator(new DecelerateInterpolator());
            hideAnimator.start();
            toolBarLayout.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            toolBarLayout.setVisibility(View.INVISIBLE);
            ObjectAnimator translateY = ObjectAnimator.ofFloat(pagerView, "translationY", -controlOffset, -value);
            controlOffset =value;
            showAnimator.play(translateY);
            showAnimator.setDuration(600);
            showAnimator.setInterpolator(new DecelerateInterpolator());
            showAnimator.start();

        } else if (flag == 3) {
            toolBarLayout.setVisibility(View.INVISIBLE);
            ObjectAnimator translateY = ObjectAnimator.ofFloat(pagerView, "translationY", -controlOffset, -value);
            controlOffset = value;
            hideAnimator.play(translateY);
            hideAnimator.setDuration(600);
            hideAnimator.setInterpolator(new DecelerateInterpolator());
            hideAnimator.start();

        }
    }

    @Override
    public void onSucces(int i, String s, Bundle bundle) {
        // 2003/2004: 首帧渲染或开始播放
        if (i == 2003 || i == 2004){
            // The first playback events swap the loading layer for the player layer and hide the
            // blurred cover; all other event codes are ignored.
            payLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);

        }

    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // A room that has not started has no stream, so player errors are ignored for it.
        if (roomInfo.getStatus() == 0) {
            return;
        }
        // Error code -7 and errors during a known network loss raise no dialog; the network
        // callback handles the reconnect instead.
        if (errorCode != -7 && !isNetworkError) {
            ToastDialog dialog = new ToastDialog(getActivity());
            dialog.show();
            // Cancelling the dialog closes the activity. The second button leaves the room and
            // passes the result to AudienceExitRoomListener.
            dialog.setCancelListener(() -> {
                dialog.dismiss();
                getActivity().finish();
            });
            dialog.setupTwoButtons("主播的网络开小差了，请刷新试试", "退出", "刷新", v -> {
                dialog.dismiss();
                liveRoom.exitQcRoom(0, roomInfo.getRoomId(), new AudienceExitRoomListener(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    @Override
    public void onRecvRoomTextMsg(String groupId, String userId, String userName, String userAvatar, String text) {

    }

    /**
     * Telephony states 0 and 1 both pause the stream and record the pause; state 2 resumes it; any
     * other state does nothing.
     */
    @Override
    public void onTelephonyBack(int state) {
        if (state == 0) {
            liveRoom.pausePull();
            isPausedPull = true;
        } else if (state == 1) {
            liveRoom.pausePull();
            isPausedPull = true;
        } else if (state == 2) {
            liveRoom.resumepull();
        }
    }

    @Override
    public void onRecvRoomCustomMsg(String groupId, String userId, String userName, String userAvatar, String msg, String extInfo) {
        new TCSimpleUserInfo(userId, userName, userAvatar);
    }

    /**
     * Message dispatch. Messages for other groups are dropped. A start message rebuilds the room.
     * While the room has not started, only the notice-delete message acts. Otherwise the show
     * range picks the handling: messages addressed to this user, messages for presenters and
     * managers, or messages for everyone, which are then routed by type.
     */
    @Override
    public void onRecvQcRoomCustomMsg(LiveInfoMsgModel liveInfoMsgModel) {
        liveInfoMsgModel.toString();
        if (!liveInfoMsgModel.getGroupId().equals(roomInfo.getGroupId())) {
            return;
        }
        if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_LIVE_INFO_START_MSG){   //主播开播，重新进入
            // Leaving the IM group and then fetching the room info again lets getLiveInfo see the
            // new status and bind the live room, logging into IM first if needed. This method
            // keeps running after the exit call, and since roomInfo still has status 0 here, the
            // block below returns.
            liveRoom.QcExitIMRoom(roomInfo.getGroupId(), new IMLVBLiveRoomListener.EnterRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    ToastUtils.show("直播间异常请重新打开");
                    getActivity().finish();
                }

                @Override
                public void onSuccess() {
                    if (LiveMangerUtil.getInstance().isLoginIm()) {
                        getLiveInfo();
                    } else {
                        loginIm();
                    }
                }
            });

        }
        // For a room that has not started, the notice-delete message closes the dialogs and opens
        // the finish screen with type 1; every other message is ignored.
        if (roomInfo.getStatus() == 0) {
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_LIVE_INFO_NOTICE_DEL_MSG) {
                dismissDialogs();
                LiveFinishActivity.start(getContext(), 1, roomInfo.getId());
                getActivity().finish();
            }
            return;
        }

        // Only messages addressed to the signed-in user are handled here; the receiver id is
        // compared with the stored user id.
        if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_ACCOUNT && liveInfoMsgModel.getReceiveUserId().equals(UserPreferences.getUserId())) {     //如果是本人的信息
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.BECOME_MANAGER_MSG) {//判断是否是本人设置为管理员
                // Only a plain viewer (0) is raised to manager, so a role of 1 is kept. The revoke
                // below lowers only role 2.
                if (userRole==0) {
                    userRole = 2;
                }
                setManagerVisible(true);
                addMessage(liveInfoMsgModel);

            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_MANAGER_MSG) {   //判断是否是取消管理员
                if (userRole==2) {
                    userRole = 0;
                }
                setManagerVisible(false);
                addMessage(liveInfoMsgModel);
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CAN_SPEAK_AUDIENCE_MSG){   //判断是否可以发言
                // The mute state is stored in roomInfo, where showCommentInput's send check reads
                // it.
                roomInfo.setIsNoSpeak(0);
                addMessage(liveInfoMsgModel);
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_BE_BLACK_AUDIENCE_MSG){//判断是否加入黑名单
                ToastUtils.show("您已被踢出房间");
                getActivity().finish();
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_KICK_AUDIENCE_MSG){ //判断是否收到踢出
                ToastUtils.show("您已被踢出房间");
                getActivity().finish();
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CANT_SPEAK_AUDIENCE_MSG){
                roomInfo.setIsNoSpeak(1);
                addMessage(liveInfoMsgModel);
            }
        }else if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_MANAGER) {  //判断是否是管理员

            if(liveInfoMsgModel.getType()==ImMessageTypeUtil.ORDER_PAY_MSG||liveInfoMsgModel.getType()==ImMessageTypeUtil.SEND_FORBID_LIVE_STREAM_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_PORN_FORBID_LIVE_STREAM_MSG) {

            }
        }else if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_PRESENTER) {
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.KICK_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.CAN_SPEAK_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.NOT_CAN_SPEAK_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.BE_BLACK_MSG) {

                // Managers and presenters (roles 2 and 1) see presenter-range moderation messages,
                // except messages about themselves.
                if ((userRole ==2||userRole==1)&&!UserPreferences.getUserId().equals( liveInfoMsgModel.getReceiveUserId())) {
                    addMessage(liveInfoMsgModel);
                }
            }
        }else if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_ALL) {
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.LIKE_MSG) {
                addLikeMessage(liveInfoMsgModel);
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_SYNC_LIKE_MSG){  //喜欢数
                // The server totals replace the local counts. viewCount is set one below the
                // server's count because addViewCount adds one and renders it: a server count of
                // 120 becomes 119, then shows as 120.
                UpdateLiveStatisticBean updateLiveStatisticBean = LiveMessageUtil.parseLiveUpdateLiveStatisticBean(String.valueOf(liveInfoMsgModel.getContent()));

                heartCount = 0;
                heartCount = updateLiveStatisticBean.getLikeNum();
                heatView.setText(FormatUtils.formatCount(heartCount));
                headView.setUserWatch(FormatUtils.formatCount(heartCount) + "点赞");
                viewCount = 0;
                viewCount = updateLiveStatisticBean.getViewCount() - 1;
                addViewCount();
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.JOIN_MSG) { //更新在线数
                // Every join message adds one to the local view count before the join line is
                // shown.
                addJoinMessage(liveInfoMsgModel);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.LIVEINFO_NOTICE_MSG) {
                // The notice text is stored in roomInfo as well, so the announce editor opens with
                // the current notice.
                roomInfo.setNotice(String.valueOf(liveInfoMsgModel.getContent()));
                showNotice(liveInfoMsgModel, true);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.LIVEINFO_DELETE_NOTICE_MSG) {
                roomInfo.setNotice("");
                showNotice(liveInfoMsgModel, false);

            }else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.STAR_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.TO_SALE_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.SHARE_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.MORE_FIRSTLOOK_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.MORE_LIKE_MSG) {
                addNormalMessage(liveInfoMsgModel);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.NORMAL_MSG ||
                    liveInfoMsgModel.getType() == ImMessageTypeUtil.PRESENTER_MSG ||
                    liveInfoMsgModel.getType() == ImMessageTypeUtil.SYSTEM_NOTICE_MSG ||
                    liveInfoMsgModel.getType() == ImMessageTypeUtil.PRESENTER_CLOSE_MIC_MSG ||
                    liveInfoMsgModel.getType() == ImMessageTypeUtil.BECOME_MANAGER_MSG ||
                    liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_MANAGER_MSG ||
                    liveInfoMsgModel.getType() == ImMessageTypeUtil.PRESENTER_OPEN_MIC_MSG) {
                addMessage(liveInfoMsgModel);

            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CHANGE_ACTIVITY_CARD_MSG){  //主播切换活动卡
                // The card id is kept so that the card dialog knows whether a card is active; a
                // cancel message clears it and empties the theme view.
                LiveRoomInfo.ActivityCardBean activityCardBean = LiveMessageUtil.parseCardBean(String.valueOf(liveInfoMsgModel.getContent())) ;
                activityCardId = activityCardBean.getId();
                themeView.updateData(activityCardBean);
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CANCEL_ACTIVITY_CARD_MSG){
                activityCardId = "";
                themeView.updateData(null);

            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.TICKET_MSG){
                // The message content is parsed into a coupon bean and shown in the reusable
                // coupon dialog.
                showCouponDialog(LiveMessageUtil.parseLiveMessageCouponBean(String.valueOf(liveInfoMsgModel.getContent())));
            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_LIVE_INFO_CLOSE_MSG){
                // A close message opens the finish screen with the message content and the follow
                // state, then closes this activity.
                dismissDialogs();
                LiveFinishActivity.startWithJson(getContext(), 0, roomInfo.getId(), String.valueOf(liveInfoMsgModel.getContent()),roomInfo.getIsFollow());
                getActivity().finish();
            }else if (liveInfoMsgModel.getType() ==ImMessageTypeUtil.SEND_CHANGE_GOODS_SORT_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.GOODS_UP_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.GOODS_DOWN_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_GOODS_EXPLAINING_MSG
                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_GOODS_EXPLAINGED_MSG) {
                // Changes to the goods list refresh the manager's goods dialog when the user is a
                // manager, and update the audience goods dialog only while it is showing.
                if (userRole == 2&&goodsManagerDialog!=null) {
                    goodsManagerDialog.refreshIfPending();
                }
                if (goodsDialog!=null&&goodsDialog.isDialogShowing()){
                    goodsDialog.updateGoodsInfo(liveInfoMsgModel);
                }

            }else if(liveInfoMsgModel.getType() == ImMessageTypeUtil.GOODS_AD_MSG){
                // A goods ad fills the shopping banner and shows it; MSG_SHOW_SHOPPING then hides
                // it again after 10000 ms.
                LiveRoomInfo.MainGoodsBean goodsBean = LiveMessageUtil.parseLiveMainGoodsBean(String.valueOf(liveInfoMsgModel.getContent()));
                shoppingView.updateUi(goodsBean);
                uiHandler.sendEmptyMessage(MSG_SHOW_SHOPPING);
            }
        }
    }
    /**
     * From the branches here, netType 1 is a live connection and any other value a lost one, and
     * type 0 is treated as a non-Wi-Fi link because it triggers the data-usage tip.
     */
    @Override
    public void onNetWorkChangeBack(int type, int netType) {
        // The first callback shows the tip before the room checks below, so it can appear even
        // before the room info has arrived.
        if (isFirstNetCheck) {
            if (netType == 1 && type == 0) {
                networkTipView.setText("非Wi-Fi环境,\n" + "请注意流量消耗！");
                networkTipView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        networkTipView.setVisibility(View.GONE);
                    }
                }, 5000);
            }
            isFirstNetCheck = false;
        }

        // Nothing more is done without room info or for a room that has not started, since no
        // stream exists to recover.
        if (roomInfo == null||roomInfo.getStatus() == 0) {
            return;
        }
        if (netType == 1) {
            // Coming back after a loss, the room is exited and then rebuilt: the message list is
            // cleared and the room info fetched again (logging into IM first if needed). isInRoom
            // was cleared on the loss, so bindRoom's enterRoom runs again.
            if (isNetworkError) {
                liveRoom.exitQcRoom(0, roomInfo.getRoomId(), new IMLVBLiveRoomListener.ExitRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        TXLog.w(TAG, "exit room error : " + errInfo);
                        ToastUtils.show("直播间异常请重新打开");
                        getActivity().finish();
                    }
                    @Override
                    public void onSuccess() {
                        TXLog.d(TAG, "exit room success ");
                        if (LiveMangerUtil.getInstance().isLoginIm()) {
                            liveMsgList.clear();
                            msgAdapter.notifyDataSetChanged();
                            getLiveInfo();
                        } else {
                            loginIm();
                        }
                    }
                });

            }
            // The error flag is cleared right away, before the exit callback returns, so player
            // errors after this point can raise dialogs again.
            isNetworkError = false;
            if (type == 0) {
                networkTipView.setText("非Wi-Fi环境,\n" + "请注意流量消耗！");
                networkTipView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        networkTipView.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        } else {
            // A lost connection shows a reconnect tip for 5 seconds and marks the room as left, so
            // the next connected callback rebuilds it. It also shows the player layer and cancels
            // the pending attention banner.
            networkTipView.setText("网络异常，正在尝试重连！");
            networkTipView.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    networkTipView.setVisibility(View.GONE);
                }
            }, 5000);
            isNetworkError = true;
            isInRoom = false;
            payLayout.setVisibility(View.VISIBLE);
            attentionView.hideAnimator();
            uiHandler.removeMessages(MSG_HIDE_ATTENTION);
            uiHandler.removeMessages(MSG_SHOW_ATTENTION);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 100 comes from the link-mic button. If any permission is denied, no link
        // request is sent.
        switch (requestCode) {
            case 100:
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED)
                        return;
                }
                requestLinkMic();
                break;
            default:
                break;
        }
    }

    //拉流事件
    private void reportPlayEvent(int event) {
        // Maps player events to report entries. Event 2003 reports 0, and each listed negative
        // event reports its own code from -1 to -6 (for example -2303 reports -3L); any other
        // event is not reported.
        switch (event) {
            case 2003: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), 0L, "视频播放成功", null);
                break;
            }
            case -2301: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), -1L, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放", null);
                break;
            }
            case -2302: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), -2L, "获取加速拉流地址失败", null);
                break;
            }
            case -2303: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), -3L, "播放文件不存在", null);
                break;
            }
            case -2304: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), -4L, "H265解码失败", null);
                break;
            }
            case -2305: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), -5L, "HLS解码Key获取失败", null);
                break;
            }
            case -2306: {
                TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), -6L, "获取点播文件信息失败", null);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A joining anchor needs a free video view from videoViewMgr, otherwise the call returns.
     * Anchors are de-duplicated by case-insensitive userID, and the view shows loading until
     * playback begins.
     */
    @Override
    public void onAnchorEnter(final AnchorInfo anchorInfo) {

        if (anchorInfo == null || anchorInfo.userID == null) {
            return;
        }
        final TCVideoView tcView = videoViewMgr.applyVideoView(anchorInfo.userID);
        if (tcView == null) {
            return;
        }
        if (anchorInfos != null) {
            boolean exist = false;
            for (AnchorInfo anchor : anchorInfos) {
                if (anchorInfo.userID.equalsIgnoreCase(anchor.userID)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                anchorInfos.add(anchorInfo);
            }
        }
        tcView.startLoading();
        liveRoom.startRemoteView(anchorInfo, tcView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                tcView.stopLoading(false);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // On a playback error the view stops loading and is released along with the
                // anchor's entry, which frees it for a later onAnchorEnter.
                tcView.stopLoading(false);
                stopAnchorView(anchorInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {
                reportPlayEvent(event);
            }
        });
    }

    /**
     * An anchor leaving releases its remote view and entry the same way as a playback error.
     */
    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        stopAnchorView(anchorInfo);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    /**
     * Being kicked out of a link ends the local link through releaseLinkMic after a long toast.
     */
    @Override
    public void onKickoutJoinAnchor() {
        Toast.makeText(getActivity(), "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
        releaseLinkMic();
    }

    @Override
    public void onRoomDestroy(String roomID) {

    }

    @Override
    public void onWarning(int errCode, String errInfo, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String debugInfo) {

    }
    /**
     * 请求连麦
     */
    private void requestLinkMic() {
        // A request is sent only when the user is not already linked and has the record
        // permissions. The button is disabled while waiting, and showToast repeats the waiting
        // toast until one of the callbacks cancels it.
        if (isLinkMic)
            return;

        if (!TCUtils.checkRecordPermission(getActivity())) {
            showToast("请先打开摄像头与麦克风权限");
            return;
        }

        linkMicButton.setEnabled(false);
        linkMicButton.setBackgroundResource(R.drawable.linkmic_off);
        showToast("等待主播接受......");
        liveRoom.requestJoinAnchor("", new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {
            @Override
            public void onAccept() {
                cancelToastAndTimer();
                Toast.makeText(getActivity(), "主播接受了您的连麦请求，开始连麦", Toast.LENGTH_SHORT).show();
                startJoinAnchor();
            }

            @Override
            public void onReject(String reason) {
                linkMicButton.setEnabled(true);
                cancelToastAndTimer();
                Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
                // A rejection clears isLinkMic and re-enables the button so the user can ask
                // again.
                isLinkMic = false;
                linkMicButton.setBackgroundResource(R.drawable.linkmic_on);
            }

            @Override
            public void onTimeOut() {
                linkMicButton.setEnabled(true);
                linkMicButton.setBackgroundResource(R.drawable.linkmic_on);
                cancelToastAndTimer();
                Toast.makeText(getActivity(), "连麦请求超时，主播没有做出回应", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                Toast.makeText(getActivity(), "连麦请求发生错误，" + errInfo, Toast.LENGTH_SHORT).show();
                cancelToastAndTimer();
                linkMicButton.setEnabled(true);
                linkMicButton.setBackgroundResource(R.drawable.linkmic_on);
            }
        });
    }
    /**
     * Starts the local side of a link after the anchor accepts: the first room view shows the
     * camera preview, then joinAnchor starts publishing.
     */
    private void startJoinAnchor() {

        // The view is marked used and tagged with this user's id, so releaseLinkMic can recycle it
        // later by userId.
        TCVideoView videoView = videoViewMgr.getFirstRoomView();
        videoView.setUsed(true);
        videoView.userID = userId;

        liveRoom.startLocalPreview(true, videoView.videoView);
        liveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));

        // The beauty manager gets the style and the beauty, whiteness and ruddy levels from a
        // fresh BeautyDefaults.
        BeautyDefaults beautyDefaults = new BeautyDefaults();
        liveRoom.getBeautyManager().setBeautyStyle(beautyDefaults.beautyStyle);
        liveRoom.getBeautyManager().setBeautyLevel(beautyDefaults.beautyLevel);
        liveRoom.getBeautyManager().setWhitenessLevel(beautyDefaults.whitenessLevel);
        liveRoom.getBeautyManager().setRuddyLevel(beautyDefaults.ruddyLevel);

        // isLinkMic becomes true only here on success; it is the flag that the button,
        // releaseLinkMic and the camera switch all check.
        liveRoom.joinAnchor(new IMLVBLiveRoomListener.JoinAnchorCallback() {
            @Override
            public void onSuccess() {
                linkMicButton.setEnabled(true);
                isLinkMic = true;
                if (switchCamButton != null) {
                    switchCamButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                releaseLinkMic();
                linkMicButton.setEnabled(true);
                isLinkMic = false;
                linkMicButton.setBackgroundResource(R.drawable.linkmic_on);
                Toast.makeText(getActivity(), "连麦失败：" + errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 退出直播房间
     */
    private void exitRoom() {
        // Inside the room, a leave message goes out before the exit request. isInRoom and the
        // listener are cleared at once rather than in the callbacks, which only log, so a second
        // call does not send another leave message.
        if (isInRoom) {
            if (liveRoom!=null) {
                LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(LiveMessageUtil.shortenName(UserPreferences.getUserName()) + "退出了", ImMessageTypeUtil.GOAWAY_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
                liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, null);
                liveRoom.exitQcRoom(0, roomInfo.getRoomId(), new IMLVBLiveRoomListener.ExitRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        TXLog.w(TAG, "exit room error : " + errInfo);

                    }

                    @Override
                    public void onSuccess() {
                        TXLog.d(TAG, "exit room success ");

                    }
                });
                isInRoom = false;
                liveRoom.setListener(null);
            }
        } else if (liveRoom != null && roomInfo != null && roomInfo.getStatus() == 0) {
            // A room that has not started joined only its IM group, which is left the same way.
            liveRoom.QcExitIMRoom(roomInfo.getGroupId(), null);
            liveRoom.setListener(null);
        }

    }

    /**
     * Removes the first anchor whose id matches, ignoring case, then stops its remote view and
     * recycles its video view. anchorInfo and its userID must not be null.
     */
    private void stopAnchorView(AnchorInfo anchorInfo) {
        if (anchorInfos != null) {

            Iterator<AnchorInfo> iter = anchorInfos.iterator();
            while (iter.hasNext()) {
                AnchorInfo anchor = iter.next();
                if (anchorInfo.userID.equalsIgnoreCase(anchor.userID)) {
                    iter.remove();
                    break;
                }
            }
        }
        liveRoom.stopRemoteView(anchorInfo);
        videoViewMgr.recycleVideoView(anchorInfo.userID);

    }

    /**
     * Does nothing unless linked. Otherwise it resets the button, hides the camera switch, stops
     * the preview and quits the link (its callbacks ignore the result), then recycles this user's
     * view and clears every anchor entry.
     */
    private void releaseLinkMic() {
        if (!isLinkMic) {
            return;
        }
        isLinkMic = false;
        if (linkMicButton != null) {
            linkMicButton.setEnabled(true);
            linkMicButton.setBackgroundResource(R.drawable.linkmic_on);
        }
        if (switchCamButton != null) {
            switchCamButton.setVisibility(View.INVISIBLE);
        }
        liveRoom.stopLocalPreview();

        liveRoom.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode, String errInfo) {
            }
        });
        if (videoViewMgr != null) {
            videoViewMgr.recycleVideoView(userId);
            anchorInfos.clear();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // The result intent carries the like count and pusher id back to the starting activity
            // before the room is left and the activity finishes.
            case R.id.btn_back: {
                Intent intent = new Intent();
                intent.putExtra("heart_count", heartCount);
                intent.putExtra("pusher_id", pusherId);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                exitRoom();
                getActivity().finish();
                break;
            }
            case R.id.btn_log:
                toggleLog();
                break;
            case R.id.ivheat:
            case R.id.rlheat:
            case R.id.btn_like:
                if (heartLayout != null) {
                    heartLayout.addFavor();
                }
                // The heart animation always plays. The count and message pass only when the
                // frequency control allows it. While live, a like is sent over IM; otherwise, also
                // before the room info is in, it is counted for the next batch sync.
                if(likeFrequencyControl == null){
                    likeFrequencyControl = new TCFrequeControl();
                    likeFrequencyControl.init(2, 1);
                }
                if (likeFrequencyControl.canTrigger()) {//赞
                    heartCount++;
                    heatView.setText(FormatUtils.formatCount(heartCount));
                    headView.setUserWatch(FormatUtils.formatCount(heartCount) + "点赞");
                    // A counted like from a live room (status 1) goes out as an IM like message;
                    // otherwise it is held in pendingLikeCount for syncCountByAudience.
                    if (roomInfo != null && roomInfo.getStatus() == 1) {
                        liveRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("praise", ImMessageTypeUtil.LIKE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), null);
                    }else{
                        pendingLikeCount ++;
                    }
                }
                break;
            // Both the close image and the receive text of the new-user coupon popup only close
            // the popup.
            case R.id.livePopupWindowImageView:
            case R.id.tvReceive:
                couponPopup.cancel();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flips the log state, then applies it to the anchor view, the log button's background (found
     * through the activity) and every view managed by videoViewMgr.
     */
    private void toggleLog() {
        isLogShown = !isLogShown;
        if (anchorVideoView != null) {
            anchorVideoView.showLog(isLogShown);
        }
        ImageView imageView = (ImageView) getActivity().findViewById(R.id.btn_log);
        if (isLogShown) {
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.icon_log_on);
            }
        } else {
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.icon_log_off);
            }
        }
        videoViewMgr.showLog(isLogShown);
    }
    /**
     * Builds the three-page inner pager around the audience page. The close buttons on both empty
     * pages confirm the exit the same way as the live page's close button.
     */
    private void initViews(View rootView) {
        payLayout = (RelativeLayout) rootView.findViewById(R.id.rlAudiencePay);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rlAudienceLodding);
        networkTipView = (TextView) rootView.findViewById(R.id.tvAudienceNoWifa);
        networkTipView.setVisibility(View.GONE);
        logoView = (ImageView) rootView.findViewById(R.id.header_log);
        ImageLoader2.loadImage(R.mipmap.live_lodding, logoView);
        anchorVideoView = (TXCloudVideoView) rootView.findViewById(R.id.anchor_video_view);
        anchorVideoView.setLogMargin(10, 10, 45, 55);
        pagerView = (ViewPager) rootView.findViewById(R.id.viewpager);
        LayoutInflater inflater = getLayoutInflater();
        emptyPageView = inflater.inflate(R.layout.live_viewpage_empty, null);
        audiencePageView = inflater.inflate(R.layout.live_viewpage_audience, null);
        emptyPageView2 = inflater.inflate(R.layout.live_viewpage_empty, null);
        View emptyPageStatusBar = emptyPageView.findViewById(R.id.viewStatusBar);
        ScreenUtils.setStatusBarHeight(getActivity(), emptyPageStatusBar);
        RelativeLayout rlEmptyPageClose = (RelativeLayout) emptyPageView.findViewById(R.id.rlLiveAudienceClose);
        rlEmptyPageClose.setOnClickListener(v -> {
            confirmExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View emptyPageStatusBar2 = emptyPageView2.findViewById(R.id.viewStatusBar);
        ScreenUtils.setStatusBarHeight(getActivity(), emptyPageStatusBar2);
        RelativeLayout rlEmptyPageClose2 = (RelativeLayout) emptyPageView2.findViewById(R.id.rlLiveAudienceClose);
        rlEmptyPageClose2.setOnClickListener(v -> {
            confirmExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        pageViews = new ArrayList<>();
        pageViews.add(emptyPageView);
        pageViews.add(audiencePageView);
        pageViews.add(emptyPageView2);
        backgroundImage = (ImageView) rootView.findViewById(R.id.audience_background);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        beautyPanel = (BeautyPanel) rootView.findViewById(R.id.beauty_panel);
        // Uses the cover URL passed to setDate as a blurred background until the room info
        // supplies its own cover.
        ImageLoader2.loadBlur(coverUrl,backgroundImage,25,1,1);
        pagerView.setAdapter(pagerAdapter);
        // Item 1 is the audience page, with an empty page on either side.
        pagerView.setCurrentItem(1);
        initLiveViews(audiencePageView);
    }
    /**
     * Once the first call has been skipped, every later call reloads the room, but only while this
     * page is the current item.
     */
    @Override
    protected void lazyLoad() {
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }

        if (viewPager.getCurrentItem() == pageIndex) {
            ImageLoader2.loadBlur(coverUrl,backgroundImage,25,1,1);
            if (LiveMangerUtil.getInstance().isLoginIm()) {
                getLiveInfo();
            } else {
                loginIm();
            }
        }
    }

    /**
     * Wires the audience page: message list, danmaku, link-mic controls, head and banner views,
     * the new-user ticket countdown and the buttons that open the dialogs.
     */
    private void initLiveViews(View pageView) {
        RelativeLayout close = (RelativeLayout) pageView.findViewById(R.id.rlLiveAudienceClose);
        close.setOnClickListener(v -> {
            confirmExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        msgListView = (ListView) pageView.findViewById(R.id.im_msg_listview);
        moreMsgView = (TextView) pageView.findViewById(R.id.tvMoreMsg);
        messageHeightLayout = (RelativeLayout)  pageView.findViewById(R.id.rlMessageHight);
        msgListView.setVisibility(View.VISIBLE);
        moreMsgView.setVisibility(View.VISIBLE);
        // Tapping the new-message hint hides it and refreshes the list.
        moreMsgView.setOnClickListener(v -> {
            moreMsgView.setVisibility(View.GONE);
            msgAdapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        heartLayout = (TCHeartLayout) pageView.findViewById(R.id.heart_layout);
        pageView.findViewById(R.id.anchor_iv_record_ball).setVisibility(View.GONE);

        avatarRecyclerView = (RecyclerView) pageView.findViewById(R.id.anchor_rv_avatar);
        avatarRecyclerView.setVisibility(View.VISIBLE);
        avatarAdapter = new TCUserAvatarListAdapter(getActivity(), pusherId);
        avatarRecyclerView.setAdapter(avatarAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecyclerView.setLayoutManager(layoutManager);
        msgAdapter = new LiveMessageAdapter(getActivity(), msgListView, liveMsgList, new LiveMessageAdapter.OnMsgClickListener() {
            @Override
            public void onItemClick(View view, int pos,LiveInfoMsgModel msgInfo) {

                // A message's role is turned into a user dialog type: role 0 gives 0, role 1 gives
                // 2, role 2 gives 1. This reverses the role assignment when sending, so the type
                // matches the sender's userRole.
                if (msgInfo.getRole() == 0) {
                    showUserDialog(userRole, 0, msgInfo.getUserId());
                } else if (msgInfo.getRole() == 1) {
                    showUserDialog(userRole, 2, msgInfo.getUserId());

                } else if (msgInfo.getRole() == 2) {
                    showUserDialog(userRole, 1, msgInfo.getUserId());

                }
            }
        });
        msgListView.setAdapter(msgAdapter);
        msgListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The list is at the bottom when the last visible item is the last item. For
                // example, 10 items with 4 visible starting at 6 gives 6 + 4 = 10. An empty list
                // (0 + 0 = 0) also counts as the bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    Log.e("log", "滑到底部");
                    isAtBottom = true;
                    newMsgCount = 0;
                    moreMsgView.setVisibility(View.GONE);
                } else {
                    isAtBottom = false;
                }
            }
        });
        // Danmaku is created per page; onPause, onResume and onDestroy pause, resume and destroy
        // it through danmuMgr.
        danmakuView = (IDanmakuView) pageView.findViewById(R.id.anchor_danmaku_view);
        danmakuView.setVisibility(View.VISIBLE);
        danmuMgr = new TCDanmuMgr(getActivity());
        danmuMgr.setDanmakuView(danmakuView);
        linkMicButton = (Button) pageView.findViewById(R.id.audience_btn_linkmic);
        // A tap asks for the camera and microphone, whose answer (100) sends the request; linked, it ends the link.
        linkMicButton.setOnClickListener(v -> {
            if (isLinkMic) {
                releaseLinkMic();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 100);
            }
        });

        // Camera switching only works while linked; outside a link the tap is only tracked.
        switchCamButton = (Button) pageView.findViewById(R.id.audience_btn_switch_cam);
        switchCamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isLinkMic) {
                    liveRoom.switchCamera();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        RelativeLayout audienceLayer = (RelativeLayout) pageView.findViewById(R.id.rlAnchorControllLayer);
        View viewStatusBar = pageView.findViewById(R.id.viewStatusBar);
        ScreenUtils.setStatusBarHeight(getActivity(), viewStatusBar);
        View viewStatusBar1 = pageView.findViewById(R.id.viewStatusBar1);
        ScreenUtils.setStatusBarHeight(getActivity(), viewStatusBar1);
        // menuLayout, sendMessageLayout and numberLayout are shown by bindRoom for a live room and
        // hidden for one that has not started.
        menuLayout = (LinearLayout) pageView.findViewById(R.id.lyMeau);
        headView = (LiveHeadView) pageView.findViewById(R.id.LiveHeadView);
        headView.setOnLiveHeadBack(this);
        liveActionView = (LiveActionView) pageView.findViewById(R.id.liveActionView);
        // Starts with 360000 ms; requestNewUserTicket later sets the first ticket's minutes ×
        // 60000 instead.
        liveActionView.settvLiveActionViewTitleTime(360000L);
        couponsDialog = new LivecouponsDialog(getContext());
        // Callbacks of the ticket countdown view: the whole run ended, a tick, a tap on its head,
        // and the end of one ticket's countdown.
        liveActionView.setLiveActionBack(new LiveActionView.liveActionBack() {
            @Override
            public void liveActionTimeEnd() {

                // When every ticket has run out, the view is hidden and stopped and any open
                // coupon dialog is closed.
                if(liveActionView!=null){
                    liveActionView.setVisibility(View.INVISIBLE);
                }
                if(couponsDialog!=null){
                    couponsDialog.cancel();
                }
                if(liveActionView!=null){
                    liveActionView.stop();
                }
            }

            @Override
            public void liveActionTimeFinishBack(long dmmss) {
                // Each tick is saved, then passed to the coupon dialog only while it is showing
                // and a ticket remains, together with that ticket's minutes.
                liveActionTime = (int) dmmss;
                String mmss = FormatUtils.formatTime(dmmss, "mm:ss");
                if(couponsDialog==null||!couponsDialog.isShowing()){
                    return;
                }
                if(newUserTickets==null||newUserTickets.isEmpty()){
                    return;
                }
                couponsDialog.updateCountdown(dmmss,newUserTickets.get(0).getMinutes());
            }

            @Override
            public void liveActionViewHeadBack() {
                Logger.logError("Dsasdadsdsa",liveActionTime);
                couponsDialog.setPopupType(liveActionTime);
                // The dialog shows the current ticket and, if there is one, the next; once none
                // remain it falls back to the last entry of the full copy, with no next ticket.
                if(newUserTickets!=null&&!newUserTickets.isEmpty()){
                    couponsDialog.setCurrentWatchTicket(newUserTickets.get(0));
                    if(newUserTickets.size()>1){
                        couponsDialog.setNextWatchTicket(newUserTickets.get(1));
                    }else{
                        couponsDialog.setNextWatchTicket(null);
                    }
                }else{
                    couponsDialog.setCurrentWatchTicket(watchTickets.get(watchTickets.size() - 1));
                    couponsDialog.setNextWatchTicket(null);
                }
                couponsDialog.setRoomInfo(roomInfo);
                couponsDialog.setFollowListener(AudienceDetailFragement.this);
                couponsDialog.resumeCountdown();
                couponsDialog.setCouponListener(new LivecouponsDialog.OnCouponUsedListener() {
                    @Override
                    public void onCouponUsed() {
                        showShoppingDialog();
                    }
                });
                couponsDialog.show();
            }

            // Ending one ticket marks it ended and reports it as earned. If another ticket
            // follows, the countdown restarts for its minutes (5 minutes gives 300000 ms); if not,
            // the tickets never received are reported.
            @Override
            public void onTimeCountdownEnd() {
                if(couponsDialog!=null&&couponsDialog.isShowing()){
                    couponsDialog.onCountdownEnd();
                }
                if(newUserTickets!=null&&!newUserTickets.isEmpty()){
                    LiveNewUserTicketBean.LiveWatchTicketBean indexTicket = newUserTickets.remove(0);
                    indexTicket.setEndTime(true);
                    reportTicketGet(indexTicket);
                    if(newUserTickets!=null&&!newUserTickets.isEmpty()){
                        int minutes = newUserTickets.get(0).getMinutes();
                        String ticketMoney = newUserTickets.get(0).getTicketMoney();
                        liveActionView.setTvLiveActionViewMoneny(ticketMoney);
                        liveActionView.setLiveWatchTicketList(newUserTickets);
                        // minutes * 60 * 1000 is computed in int arithmetic before being passed
                        // on.
                        liveActionView.settvLiveActionViewTitleTime(minutes * 60 * 1000);
                    }else{
                        reportUnGetTickets();
                    }
                }
            }
        });
        attentionView = (LiveAttionView) pageView.findViewById(R.id.liveAttionView);
        themeView = (LiveThemeView) pageView.findViewById(R.id.liveThemeView);
        // The theme view's close button only hides the view; the next card message fills and shows
        // it again.
        themeView.setCloseViewListener(() -> themeView.setVisibility(View.INVISIBLE));
        shoppingView = (LiveShoppingView) pageView.findViewById(R.id.LiveShoppingView);
        shoppingView.setLiveShoppingViewBack(this);

        activityImage = (ImageView) pageView.findViewById(R.id.ivliveMoney);
        btnShare = (ImageView) pageView.findViewById(R.id.ivliveShare);
        // Sharing opens a poster for the room. Its action button sends a share message if the room
        // is live and otherwise adds to pendingShareCount for the batch sync.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View shareView) {

                if (roomInfo != null){
                    DialogHelper.showLiveSharePoster(getActivity(), roomInfo.getId(), roomInfo.getStatus(),
                            new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    if(roomInfo.getStatus() == 1){
                                        LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(LiveMessageUtil.shortenName(UserPreferences.getUserName()) + "正在分享直播", ImMessageTypeUtil.SHARE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
                                        liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, null);
                                    }else{
                                        pendingShareCount ++;
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(shareView);
            }
        });
        shoppingLayout = (RelativeLayout) pageView.findViewById(R.id.rlliveShopping);
        shoppingLayout.setOnClickListener(v -> {
            showShoppingDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shoppingNumberView = (TextView) pageView.findViewById(R.id.tvShoppingNumber);
        sendMessageLayout = (RelativeLayout) pageView.findViewById(R.id.rlSendMessage);
        sendMessageLayout.setOnClickListener(v -> {
            showCommentInput("", false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView sendMessageView = (TextView) pageView.findViewById(R.id.tvSendMessage);

        // The count area opens the online-user dialog through showGoodsDialog, which returns at
        // once for plain viewers (role 0).
        numberLayout = (RelativeLayout) pageView.findViewById(R.id.rlliveNumber);
        numberLayout.setOnClickListener(v -> {
            showGoodsDialog(userRole);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        numberView = (TextView) pageView.findViewById(R.id.tvliveNumber);
        btnLiveMore = (ImageView) pageView.findViewById(R.id.ivLiveMore);
        // The more button always opens the menu as role 0, while the manager button passes the
        // current userRole.
        btnLiveMore.setOnClickListener(v -> {
            showAnchorMenu(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnManager = (ImageView) pageView.findViewById(R.id.ivLivemanager);
        btnManager.setOnClickListener(v -> {
            showAnchorMenu(userRole);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        managerMenuLayout = (RelativeLayout) pageView.findViewById(R.id.rlAnchorMoreMenu);
        managerMenuLayout.setOnClickListener(v -> {
            showAnchorMenu(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        toolBarLayout = (RelativeLayout) pageView.findViewById(R.id.tool_bar);
        otherMessageView = (PublicMessageView) pageView.findViewById(R.id.otherPublicMessageView);
        joinMessageView = (PublicMessageView) pageView.findViewById(R.id.joinPublicMessageView);
        noticeMessageView = (NoticeMessageView) pageView.findViewById(R.id.noticeMessageView);
        heatLayout = (RelativeLayout) pageView.findViewById(R.id.rlheat);
        heatLayout.setOnClickListener(this);
        RelativeLayout rlheart_layout = (RelativeLayout) pageView.findViewById(R.id.rlheart_layout);
        heatView = (TextView) pageView.findViewById(R.id.tvheat);
        btnHeat = (ImageView) pageView.findViewById(R.id.ivheat);
        btnHeat.setOnClickListener(this);

        noticeLayout = (LinearLayout)pageView.findViewById(R.id.lyNotice);
        noticeTitleText = (TextView) pageView.findViewById(R.id.tvNoticeTitle) ;
        noticeTimeText = (TextView) pageView.findViewById(R.id.tvNoticeTime) ;
        attentionText = (TextView) pageView.findViewById(R.id.tvNoticeAttion) ;
        countdownNoticeTime = (CountdownView) pageView.findViewById(R.id.countdownViewNoticeTime) ;
        initBottomButtons(pageView);
    }

    /**
     * Managers see the manager button and the manager menu area; everyone else sees only the more
     * button.
     */
    public void setManagerVisible(boolean isManager) {
        if (isManager) {
            managerMenuLayout.setVisibility(View.VISIBLE);
            btnLiveMore.setVisibility(View.GONE);
            btnManager.setVisibility(View.VISIBLE);
        } else {
            managerMenuLayout.setVisibility(View.GONE);
            btnLiveMore.setVisibility(View.VISIBLE);
            btnManager.setVisibility(View.GONE);
        }
    }

    /**
     * 倒计时
     */
    private class CountdownTask extends AsyncTask<String, Integer, String> {

        /**
         * The delay in milliseconds slept in the background before the coupon popup opens;
         * requestNewUserTicket passes 10000.
         */
        private long delayMillis;

        public CountdownTask(long delayMillis) {
            this.delayMillis = delayMillis;
        }
        /**
         * Runs on a worker thread. Cancelling with cancel(true) interrupts the sleep; AsyncTask
         * then calls onCancelled instead of onPostExecute, so the popup does not open.
         */
        @Override
        protected String doInBackground(String... aVoid) {
            if (isCancelled()) {
                return "耗时操作执行完毕";
            }
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "耗时操作执行完毕";
        }
        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            Logger.logError("MyAsyncTask", "onPostExecute aVoid=" + aVoid);
            // show is wrapped so that a popup whose window can no longer be shown does not crash
            // the fragment; the exception is dropped.
            try {
                if (couponPopup != null) {
                    couponPopup.show();
                }
            }catch (Exception e){

            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.logError("MyAsyncTask", "onPreExecute");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.logError("MyAsyncTask", "onCancelled");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }

    }
    /**
     * Each button here reports to this fragment's onClick, which handles btn_back, btn_log and
     * btn_like; the other ids fall to its default case.
     */
    public void initBottomButtons(View pageView) {
        btnMessageInput = (ImageView) pageView.findViewById(R.id.btn_message_input);
        btnMessageInput.setOnClickListener(this);
        ImageView btnShare = (ImageView) pageView.findViewById(R.id.btn_share);
        btnRecord = (ImageView) pageView.findViewById(R.id.record);
        btnRecord.setOnClickListener(this);
        btnLog = (ImageView) pageView.findViewById(R.id.btn_log);
        btnLog.setOnClickListener(this);
        btnLike = (ImageView) pageView.findViewById(R.id.btn_like);
        btnLike.setOnClickListener(this);
        btnBack = (Button) pageView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnCloseRecord = (ImageView) pageView.findViewById(R.id.close_record);
        btnCloseRecord.setOnClickListener(this);
        btnRecord = (ImageView) pageView.findViewById(R.id.record);
        btnRecord.setOnClickListener(this);
        btnRetryRecord  = (ImageView) pageView.findViewById(R.id.retry_record);
        btnRetryRecord.setOnClickListener(this);
    }


    /**
     * One menu dialog is reused, and switchMenu is called with the given role before each show so
     * the entries match it.
     */
    public void showAnchorMenu(int userRole) {
        if (anchorMenuDialog != null) {
            anchorMenuDialog.switchMenu(userRole);
            anchorMenuDialog.show();
        } else {
            anchorMenuDialog = new LiveAnchorMenuDialog(getActivity());
            anchorMenuDialog.setListener(this);
            anchorMenuDialog.switchMenu(userRole);
            anchorMenuDialog.show();
        }
    }

    @Override
    public void onReport(String userId) {
        ReportActivity.startWithUserAndLive(getActivity(), userId, roomInfo.getId());
    }

    @Override
    public void onClarityClicked() {//清晰度
        List<String> mList = new ArrayList<>();
        mList.add("标清");
        mList.add("高清");
        mList.add("超清");
        // The first two choices restart the pull with the standard and the SD URL; any other
        // choice uses the HD URL. Each choice has its own callback class.
        ChooseListDialog.create(getActivity(), mList, (position, value) -> {
            if("标清".equals(value)){
                liveRoom.QcStartPullRoom(roomInfo.getPullUrl(), anchorVideoView,new EnterRoomCallbackOne(this) );
            }else if("高清".equals(value)){
                liveRoom.QcStartPullRoom(roomInfo.getPullSdUrl(), anchorVideoView,new EnterRoomCallbackTwo(this) );
            }else {
                liveRoom.QcStartPullRoom(roomInfo.getPullHdUrl(), anchorVideoView,new EnterRoomCallbackThree(this) );
            }
        }).show();
    }

    @Override
    public void onReportClicked() {
        //举报
        ReportActivity.startWithLiveInfo(getActivity(), roomInfo.getId());
    }

    @Override
    public void openFunHome(String userId) {
        FunHomePageActivity.start(getActivity(),userId);

    }

    @Override
    public void onShopping() {
        showShoppingDialog();
    }

    @Override
    public void onManageAnchor() {
        showAnchorMenu(userRole);
    }

    /**
     * The notice editor opens pre-filled with the current notice, or empty when there is none.
     */
    @Override
    public void onAnnounceClicked() {
        //编辑公告
        if(!TextUtils.isEmpty(roomInfo.getNotice())){
            showCommentInput(roomInfo.getNotice(),true);
        }else{
            showCommentInput("",true);
        }
    }

    /**
     * Clearing the shared list and notifying the adapter empties the message view for this user
     * only.
     */
    @Override
    public void onCleanScreen() {
        liveMsgList.clear();
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRoomManageClicked() {
        showAnchorMenu(userRole);

    }

    /**
     * Unfollowing cancels any pending attention banner. For a room not yet live, the notice button
     * is reset: since isFollow is now 0, an unreminded room shows the follow-and-remind action.
     */
    @Override
    public void onCancelCare() {
        roomInfo.setIsFollow(0);

        uiHandler.removeMessages(MSG_SHOW_ATTENTION);
        uiHandler.removeMessages(MSG_HIDE_ATTENTION);
        if (roomInfo.getStatus() != 1) {//设置提醒
            if (roomInfo.getIsRemind() == 0) {
                attentionText.setOnClickListener(v -> {
                    followAndRemind();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                if (roomInfo.getIsFollow() == 0) {
                    attentionText.setText("关注并提醒");
                    attentionText.setOnClickListener(v -> {
                        followAndRemind();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    attentionText.setText("设置提醒");
                }
            } else {
                attentionText.setText("已设置提醒");
                attentionText.setOnClickListener(null);
            }
        }
        headView.setUnUserAttion();
    }

    @Override
    public void onOrderClicked() {//跳转到h5页面
           Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
            // Opens the income detail web page with this user's id, the room id and the anchor id
            // as query parameters.
            mIntent.putExtra("URL", AppConstants.h5Url + "incomeDetails?uid=" + UserPreferences.getUserId() + "&type=" + 3 + "&state="+2 + "&opType=1&liveId=" + roomInfo.getId() + "&anchorId=" + roomInfo.getUserId());
            startActivity(mIntent);
    }

    /**
     * One goods-manager dialog is reused; it refreshes any pending changes before being shown
     * again.
     */
    @Override
    public void onGoodsManageClicked() {
        if (goodsManagerDialog != null) {
            goodsManagerDialog.refreshIfPending();
            goodsManagerDialog.show(getFragmentManager());
        } else {
            goodsManagerDialog = LiveGoodsManagerDialog.newInstance(roomInfo);
            goodsManagerDialog.show(getFragmentManager());
        }
    }

    @Override
    public void onCouponClicked() {
        showCreditCardDialog();
    }

    @Override
    public void onInfoCardClicked() {
        showCreditCardDialog();
    }

    @Override
    public void onMessage() {
        onSendMessage();
    }

    public void setupView(View view) {

        // The receiver listens for Wi-Fi state, network state and connectivity changes and reports
        // them to onNetWorkChangeBack.
        netWorkReceiver = new NetWorkChangReceiver();
        // Built only for its phone-state listening, which calls onTelephonyBack with this
        // fragment.
        LivePhoneMangerUtil livePhoneMangerUtil = new LivePhoneMangerUtil(getActivity(), this);
        IntentFilter mWiFiFilter = new IntentFilter();
        mWiFiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWiFiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mWiFiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netWorkReceiver, mWiFiFilter);
        netWorkReceiver.setNetWorkChangeBack(this);
        isReceiverRegistered = true;

        // The fragment's context is cast to Activity for the video view manager.
        videoViewMgr = new TCVideoViewMgr((Activity) getContext(), null, view);

        if (TextUtils.isEmpty(nickname)) {
            nickname = userId;
        }
        // A shared room instance; bindRoom sets this fragment as its listener, and exitRoom sets
        // the listener back to null.
        liveRoom = MLVBLiveRoom.sharedInstance(getActivity());
        initViews(view);

        // beautyPanel is looked up in initViews, so the proxy can only be set after initViews has
        // run.
        LiveRoomBeautyKit liveRoomBeautyKit = new LiveRoomBeautyKit(liveRoom);
        beautyPanel.setProxy(liveRoomBeautyKit);
        // viewPager must already be set through setViewPager, since it is read here during view
        // creation.
        if (viewPager.getCurrentItem() == pageIndex) {
            if (LiveMangerUtil.getInstance().isLoginIm()) {
                getLiveInfo();
            } else {
                loginIm();
            }
        } else {
            isFirstLoad = false;
        }
        // The new-user coupon popup is built once here. Its price is filled in and its opening
        // scheduled by requestNewUserTicket, and both its buttons go to onClick.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.live_new_user_coupon_dialog, null);
        couponPopup = new BaseDialog(getContext(), popupWindowView);
        TextView popupWindowTextView = (TextView) popupWindowView.findViewById(R.id.tvReceive);
        ImageView popupImageView = (ImageView) popupWindowView.findViewById(R.id.livePopupWindowImageView);
        couponPriceView = (CustomPriceView) popupWindowView.findViewById(R.id.tvCouponsPrice);
        ImageView avReceive = (ImageView) popupWindowView.findViewById(R.id.ivAnchorConpon);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anchor_conpon_ratate_anim);
        rotate.setInterpolator(new LinearInterpolator());
        avReceive.startAnimation(rotate);
        popupWindowTextView.setOnClickListener(this);
        popupImageView.setOnClickListener(this);
    }
    /**
     * Opens the online-user dialog. The role check reads the userRole field, not the argument, so
     * plain viewers get nothing whatever role is passed.
     */
    public void showGoodsDialog(int role) {
        if (userRole == 0) {
            return;
        }
        if (onlineUserDialog != null) {
            onlineUserDialog.setRoom(role, roomInfo);
            onlineUserDialog.show();
        } else {
            onlineUserDialog = new OnlineUserDialog(getContext());
            onlineUserDialog.setUserIconListener(this);
            onlineUserDialog.setRoom(role, roomInfo);
            onlineUserDialog.show();
        }
    }
    /**
     * Each join adds one to the view count before the join line is shown.
     */
    public void addJoinMessage(LiveInfoMsgModel liveInfoMsgModel) {
        addViewCount();
        joinMessageView.addView(liveInfoMsgModel);
    }
    /**
     * Marks the room as followed and cancels the attention banner, the same way the other follow
     * paths do.
     */
    @Override
    public void onUsed() {
        roomInfo.setIsFollow(1);
        attentionView.hideAnimator();
        uiHandler.removeMessages(MSG_HIDE_ATTENTION);
        uiHandler.removeMessages(MSG_SHOW_ATTENTION);
        headView.setUserAttion();
    }
    /**
     * Posts the notice change without reading the result. The shown callers use type 1 to set a
     * notice and type 0 with empty content to delete it.
     */
    public void sendNotice(int type,String content){
        Map<String,String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("liveInfoId", roomInfo.getRoomId());
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", "");
        map.put("content", content);
        map.put("recipientName", "");
        map.put("groupId", roomInfo.getGroupId());
        map.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveInfo/sendNotice", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(String data, Call call, Response response) {

            }
        }, null);
    }
    /**
     * 关注并提醒
     */
    public void followAndRemind(){

        // Sends only the room id; on success the room is marked as followed and reminded, and the
        // notice button is disabled.
        Map<String,String> map = new HashMap<>();
        map.put("liveInfoId", roomInfo.getRoomId());
        ApiRequest.postWithParams("liveInfo/followAndRemind", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                // The toast shows the server text when the user was not following yet, and a fixed
                // reminder text otherwise.
                if(roomInfo.getIsFollow() == 0){
                    ToastUtils.show(data);
                }else{
                    ToastUtils.show("已设置提醒");
                }
                roomInfo.setIsRemind(1);
                attentionText.setText("已设置提醒");
                attentionText.setOnClickListener(null);
                attentionView.hideAnimator();
                uiHandler.removeMessages(MSG_HIDE_ATTENTION);
                uiHandler.removeMessages(MSG_SHOW_ATTENTION);
                headView.setUserAttion();
                roomInfo.setIsFollow(1);
            }
        }, null);
    }
    /**
     * Runs only for a known room that is not live, because live likes go over IM. It posts the
     * pending likes and shares (even when both are 0) and schedules itself again after
     * attentionDelay whether the post succeeds or fails. bindRoom starts the chain only when the
     * room has a limit config.
     */
    public void syncCountByAudience(){
        if(roomInfo == null||roomInfo.getStatus() == 1){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("liveInfoId", roomInfo.getId());
        map.put("likeNum", ""+pendingLikeCount);
        map.put("shareNum", ""+pendingShareCount);
        ApiRequest.postWithParams("liveInfo/syncCountByAudience", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the pending counts are kept, so the next run posts them again
                // together with anything added since.
                uiHandler.sendEmptyMessageDelayed(MSG_SYNC_COUNT, attentionDelay);
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                pendingLikeCount = 0;
                pendingShareCount = 0;
                uiHandler.sendEmptyMessageDelayed(MSG_SYNC_COUNT, attentionDelay);
            }
        }, null);
    }
    /**
     * A last post of the pending counts with no callback, sent from onDestroy under the same
     * room-status condition.
     */
    public void syncCountOnDestroy(){
        if(roomInfo == null||roomInfo.getStatus() == 1){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("liveInfoId", roomInfo.getId());
        map.put("likeNum", ""+pendingLikeCount);
        map.put("shareNum", ""+pendingShareCount);
        ApiRequest.postWithParams("liveInfo/syncCountByAudience", map, null, null);
    }
    /**
     * One share dialog is reused, with the current room info set before each show.
     */
    public void showShareDialog(){
        if(shareDialog!=null){
            shareDialog.setRoomInfo(roomInfo);
            shareDialog.showDialog();
        }else{
            shareDialog = new LiveShareDialog(getActivity());
            shareDialog.setRoomInfo(roomInfo);
            shareDialog.showDialog();
        }
    }
    public void showShoppingDialog() {
        // The goods list is the room's: before the room info is in, there is none to show.
        if (roomInfo == null) return;
        // Tab 1 is used for a room that has not started and tab 2 for every other status. The
        // dialog is created once, with shoppingNumberView, and reused.
        if (goodsDialog != null) {
            if (roomInfo.getStatus() == 0) {
                goodsDialog.setTabType(1);

            } else {
                goodsDialog.setTabType(2);
            }
            goodsDialog.show();
        } else {
            goodsDialog = new LiveGoodsDialog(getActivity(), roomInfo,this,shoppingNumberView);
            if (roomInfo.getStatus() == 0) {
                goodsDialog.setTabType(1);

            } else {
                goodsDialog.setTabType(2);
            }
            goodsDialog.show();
        }
    }

    /**
     * The retry counter is raised before each attempt. Attempts 1 and 2 retry straight away when
     * they fail. The third failure shows a refresh dialog and resets the counter, and its refresh
     * button starts a new round of three. A success resets the counter and loads the room.
     */
    public void loginIm() {
        loginRetryCount++;
        LiveMangerUtil.getInstance().getImConfiguration(new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int i, String s) {

                if (loginRetryCount == 3) {
                    ToastDialog dialog = new ToastDialog(getActivity());
                    dialog.show();
                    dialog.setCancelListener(() -> getActivity().finish());
                    dialog.setupTwoButtons("太火爆啦，挤不进去，刷新看看", "退出", "刷新", v -> {
                        dialog.dismiss();
                        loginIm();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    loginRetryCount = 0;
                } else {
                    loginIm();
                }
            }

            @Override
            public void onSuccess() {
                loginRetryCount = 0;
                getLiveInfo();
            }
        });

    }
    /**
     * One user dialog is reused and filled with the viewer's role, the target's type and id, and
     * the room before each show.
     */
    public void showUserDialog(final int userRole, final int type, final String userId) {
        if (liveUserDialog != null) {
            liveUserDialog.showUser(userRole, type, userId, roomInfo);
            liveUserDialog.showDialog();
        } else {
            liveUserDialog = new LiveUserDialog(getContext());
            liveUserDialog.setListener(this);
            liveUserDialog.showUser(userRole, type, userId, roomInfo);
            liveUserDialog.showDialog();
        }

    }
    /**
     * Must be called before the view is created: it gives the page its position, the ids used by
     * getLiveInfo, the cover for the blurred background, and the user's profile from TCUserMgr.
     */
    public void setDate(int index, String liveId, String presenterId,String coverUrl) {
        isFirstLoad = true;
        this.pageIndex = index;
        this.coverUrl = coverUrl;
        this.liveInfoId = liveId;
        this.presenterId = presenterId;
        userId = TCUserMgr.getInstance().getUserId();
        nickname = TCUserMgr.getInstance().getNickname();
        avatarUrl = TCUserMgr.getInstance().getAvatar();
    }
    public LiveRoomInfo getRoomInfo() {
        return roomInfo;
    }
    /**
     * The outer pager whose current item decides whether this page is the active one.
     */
    public void setViewPager(VerticalViewPager  viewPager){
        this.viewPager = viewPager ;
    }
    /**
     * Returns the page to its loading state: inner pager on the audience page, loading layer
     * shown, attention banner hidden and the message list emptied.
     */
    public void resetToLive(){
        pagerView.setCurrentItem(1);
        payLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        attentionView.hideAnimator();
        liveMsgList.clear();
        msgAdapter.notifyDataSetChanged();

    }

    /**
     * Loads the anchor's cards. The dialog's pick is passed on as an index into that list,
     * together with the dialog's position value.
     */
    public void showCreditCardDialog(){

        HashMap<String,String> map = new HashMap<>();
        map.put("userId",roomInfo.getUserId());
        ApiRequest.getWithParams("liveinfomanager/queryCarsByUserId", map, new ApiListCallback<CreditCard>(CreditCard.class) {
            @Override
            public void onSuccess(List<CreditCard> data, Call call, Response response) {
                // Mode 2 (remove) when a card is active, otherwise mode 1 (add), as the inline
                // comment notes.
                int type = !TextUtils.isEmpty(activityCardId) ? 2 : 1;//1上架2移除
                CreateLiveCategoriesCreditCardDialog.create(getActivity(), data,
                        (index,value,position)-> changeActivityCard(index,data,position),
                        activityCardId, type).show();
            }

        },null);
    }

    public void changeActivityCard(int index ,List<CreditCard> cards,int type){

        // An index of -1 or an index past the list end sends an empty card id; for example, index
        // 2 with two cards sends "".
        String cardId = index != -1 && cards != null && cards.size() > index ? cards.get(index).id : "";
        Map<String,String> map = new HashMap<>();
        map.put("activityCardId","" + cardId);
        map.put("liveInfoId", roomInfo.getRoomId());
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", "");
        map.put("recipientName", "");
        // A type of 1 is sent as "0" and every other value as "1"; the post's result is not read.
        if(type == 1){
            map.put("type","0");
        }else{
            map.put("type","1");
        }
        map.put("groupId", roomInfo.getGroupId());
        map.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveInfo/changeActivityCard", map, null, null);
    }

    /**
     * A room that has not started closes without asking; any other room asks for confirmation
     * first.
     */
    public void confirmExit() {
        if (roomInfo != null && roomInfo.getStatus() == 0) {
            getActivity().finish();
            return;
        }
        ToastDialog dialog = new ToastDialog(getActivity());
        dialog.show();
        dialog.setupSingleButton("确定退出直播吗？", v -> {
            dialog.dismiss();
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Loads the room with the ids from setDate, then routes it. A room owned by the signed-in user
     * closes this screen: it opens the notice screen when not started and shows a toast otherwise.
     * A missing body or a request error also closes the activity.
     */
    public void getLiveInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPreferences.getUserId());
        map.put("liveInfoId", liveInfoId);
        map.put("presenterId", presenterId);
        ApiRequest.getWithParams("liveInfo/getLiveInfo", map, new ApiBeanCallback<LiveRoomInfo>(LiveRoomInfo.class) {
            @Override
            public void onSuccess(LiveRoomInfo data, Call call, Response response) {
                if (data != null) {
                    if (data.getUserId().equals(UserPreferences.getUserId())) {
                        if (data.getStatus() == 0) {
                            LiveNoticeActivity.start((Context) getActivity());
                        } else {
                            ToastUtils.show("自己不能观看自己的直播");
                        }
                        getActivity().finish();
                        return;
                    }
                    // groupId and roomInfo are set before the routing below, so finish-screen
                    // calls can read roomInfo's id.
                    groupId = data.getGroupId();
                    roomInfo = data;
                    coverUrl = data.getCoverImgUrl();
                    ImageLoader2.loadBlur(coverUrl, backgroundImage, 25, 1, 1);
                    // A deleted room goes to the finish screen with type 1 whatever its status.
                    if (data.getDeleteFlag() == 1) {
                        dismissDialogs();
                        LiveFinishActivity.start(getContext(), 1, roomInfo.getId());
                        getActivity().finish();
                    } else if (data.getStatus() == 0) {
                        // A room that has not started joins only the IM group; failing to join
                        // closes the activity.
                        liveRoom.QcJionIMRoom(data.getGroupId(), new IMLVBLiveRoomListener.EnterRoomCallback() {
                            @Override
                            public void onError(int errCode, String errInfo) {
                                getActivity().finish();
                            }

                            @Override
                            public void onSuccess() {
                                // The countdown mode comes from DateUtils2's comparisons of the
                                // server's now time with the planned start: 0 counts down to the
                                // start, 1 is the grace period after it, and 2 closes the room.
                                if (DateUtils2.isStartNotAfterEnd(data.getNowTime(), data.getPreStartTime())) {
                                    showCountdown(0, data.getNowTime(), data.getPreStartTime(), data.getEndAfterTime());
                                } else if (DateUtils2.isStartAfter(data.getNowTime(), data.getPreStartTime())) {
                                    if (DateUtils2.isWithinMinutes(data.getNowTime(), data.getPreStartTime(), data.getEndAfterTime())) {
                                        showCountdown(1, data.getNowTime(), data.getPreStartTime(), data.getEndAfterTime());
                                    } else {
                                        showCountdown(2, data.getNowTime(), data.getPreStartTime(), data.getEndAfterTime());
                                    }
                                }
                                // bindRoom runs after the countdown has been set up, so the room's
                                // counters and banners appear as well.
                                bindRoom(data);
                            }
                        });
                    } else if (data.getStatus() == 2) {
                        // Status 2 goes to the finish screen with type 0; status 1 binds the live
                        // room; any other status goes to the finish screen with type 1.
                        dismissDialogs();
                        LiveFinishActivity.start(getContext(), 0, roomInfo.getId());
                        getActivity().finish();
                    } else if (data.getStatus() == 1) {
                        bindRoom(data);
                    } else {
                        dismissDialogs();
                        LiveFinishActivity.start(getContext(), 1, roomInfo.getId());
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.show("网络开小差了");
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, null);
    }

    /**
     * Applies room info to the page. It sets the role, counters, banners and notices, registers
     * this fragment as the room listener, and for a live room enters it and starts the new-user
     * tickets.
     */
    public void bindRoom(LiveRoomInfo info) {
        liveInfoId = info.getId();
        roomInfo = info;
        // roomId is overwritten with the room's id, so every later call that passes getRoomId uses
        // that id.
        roomInfo.setRoomId(liveInfoId);
        if (liveMsgList != null && liveMsgList.size() > 0) {
            liveMsgList.clear();
            msgAdapter.notifyDataSetChanged();
        }
        setManagerVisible(false);
        // Only user type 2 makes the viewer a manager; every other type, known or not, gives role
        // 0.
        if (info.getUserType()==1){
            userRole=0;
        }else if(info.getUserType()==2){
            userRole=2;
            setManagerVisible(true);
        }else if(info.getUserType()==3){
            userRole=0;
        }else{
            userRole=0;
        }
        // viewCount and heartCount start from the server values and are rendered further down.
        viewCount = info.getViewCount();
        heartCount = info.getLikeNum();
        shoppingNumberView.setText(info.getGoodsCount() + "");
        // The count-sync chain starts only when a limit config is present. Its interval is the
        // like limit × 1000, so a limit of 3 syncs every 3000 ms.
        if(info.getLimitConfig()!=null){
            attentionDelay = info.getLimitConfig().getAudienceLikeLimit() * 1000;
            uiHandler.sendEmptyMessageDelayed(MSG_SYNC_COUNT, attentionDelay);
        }

        boolean isAttention;
        // A viewer who does not follow the anchor sees the attention banner after 5 seconds, and
        // it hides itself 8 seconds later.
        if (info.getIsFollow() == 0) {
            isAttention = false;
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_ATTENTION, 5000);
        } else {
            isAttention = true;

        }

        headView.initData(0,info.getNickName(), info.getHeadImgUrl(), info.getWatchNum() + "", isAttention,info.getUserId());

        // Sets the active card id used by the card dialog; the theme view gets the same card
        // below.
        if(info.getActivityCard()!=null){
            activityCardId = info.getActivityCard().getId();
        }

        if (info.getActivity() != null) {
            if (TextUtils.isEmpty(info.getActivity().getHerf())) {
                activityImage.setVisibility(View.GONE);
            } else {
                activityImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(info.getActivity().getImg(), activityImage);
                // The link is read from the info each time the image is tapped, and the web page
                // is opened with the user and room ids appended.
                activityImage.setOnClickListener(v -> {
                    if (info.getActivity().getHerf() != null) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url + info.getActivity().getHerf()
                                +"?uid="+UserPreferences.getUserId()+"&opType=1&liveId="+roomInfo.getId());
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            activityImage.setVisibility(View.GONE);
        }
        themeView.updateData(info.getActivityCard());
        heatView.setText(FormatUtils.formatCount(heartCount));
        headView.setUserWatch(FormatUtils.formatCount(heartCount) + "点赞");
        numberView.setText(FormatUtils.formatCount(viewCount) + "观看");

        // The main goods banner appears 3 seconds after binding and hides after 10 seconds.
        if (info.getMainGoods() != null) {
            shoppingView.updateUi(info.getMainGoods());
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_SHOPPING, 3000);
        }
        // The profile and listener are set before entering, so messages from the room reach
        // onRecvQcRoomCustomMsg from the start.
        liveRoom.setSelfProfile(nickname, avatarUrl);
        liveRoom.setListener(this);
        if (info.getStatus() == 1) {
            // A system notice first clears the list, then becomes its first message.
            if (!TextUtils.isEmpty(info.getSystemNotice())){
                if (liveMsgList!=null){
                    liveMsgList.clear();
                }
                LiveInfoMsgModel  liveInfoMsgModel = LiveMessageUtil.buildMessage(" " + info.getSystemNotice(), ImMessageTypeUtil.SYSTEM_NOTICE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
                addMessage(liveInfoMsgModel);
            }
            if(!TextUtils.isEmpty(info.getNotice())){
                LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(info.getNotice(),ImMessageTypeUtil.LIVEINFO_NOTICE_MSG,groupId,ImMessageTypeUtil.SHOW_ALL,"");
                showNotice(liveInfoMsgModel,true);
            }
            sendMessageLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            numberLayout.setVisibility(View.VISIBLE);

            // Quality 1 picks the SD URL and quality 2 the HD URL, but only when that URL is not
            // empty; otherwise the default pull URL is used.
            String pullUrl = info.getPullUrl();
            if(info.getVideoQuality() == 1&&!TextUtils.isEmpty(info.getPullSdUrl())){
                pullUrl = info.getPullSdUrl();
            }else if(info.getVideoQuality() == 2&&!TextUtils.isEmpty(info.getPullHdUrl())){
                pullUrl = info.getPullHdUrl();
            }

            // enterRoom returns early if the page is already in the room, so binding again does
            // not enter twice.
            enterRoom(pullUrl);
            noticeLayout.setVisibility(View.GONE);
            // Runs once per fragment; see isTicketRequested.
            requestNewUserTicket();
            if(countdownNoticeTime!=null){
                countdownNoticeTime.stop();
            }
        }else{
            // A room that is not live shows the static layer and hides the chat, menu, count and
            // ticket views; the countdown shown by getLiveInfo fills the notice area.
            payLayout.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
            sendMessageLayout.setVisibility(View.INVISIBLE);
            menuLayout.setVisibility(View.INVISIBLE);
            numberLayout.setVisibility(View.INVISIBLE);
            liveActionView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Following sends a follow message, marks the room followed and cancels the attention banner.
     * For a room not yet live, isFollow is now 1, so an unreminded room shows the set-reminder
     * action. Any exception is only printed.
     */
    @Override
    public void onCare() {
        try {
            LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(LiveMessageUtil.shortenName(UserPreferences.getUserName()) + "关注了主播", ImMessageTypeUtil.STAR_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
            liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, null);

            attentionView.hideAnimator();
            headView.setUserAttion();
            uiHandler.removeMessages(MSG_SHOW_ATTENTION);
            uiHandler.removeMessages(MSG_HIDE_ATTENTION);
            roomInfo.setIsFollow(1);
            if (roomInfo.getStatus() != 1) {//设置提醒
                if (roomInfo.getIsRemind() == 0) {
                    attentionText.setOnClickListener(v -> {
                        followAndRemind();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    if (roomInfo.getIsFollow() == 0) {
                        attentionText.setText("关注并提醒");
                        attentionText.setOnClickListener(v -> {
                            followAndRemind();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    } else {
                        attentionText.setText("设置提醒");
                    }
                } else {
                    attentionText.setText("已设置提醒");
                    attentionText.setOnClickListener(null);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Supply type "8" opens the group activity page. Any other type is parsed as an int for the
     * product jumper, so a type that is not numeric throws NumberFormatException. Either way a
     * going-to-buy message is then sent.
     */
    @Override
    public void onShoppingDetail(LiveAudienceGoodBean.ListBean listBean, String objectId) {
        if("8".equals(listBean.getGoods().getSupplyType())){//参团
            Intent intent = new Intent(getActivity(), CollagenDtlActivity.class);
            intent.putExtra("cpActivityId",listBean.getGoods().getObjectId());
            intent.putExtra("live_info_id",roomInfo.getId());
            intent.putExtra("live_get_user_id",roomInfo.getUserId());
            intent.putExtra("cpActivityUrl",roomInfo.getPullSdUrl());
            getActivity().startActivity(intent);
        }else{
            ActivityJumper.getInstance().openLiveProduct(getActivity(), Integer.parseInt(listBean.getGoods().getSupplyType()),listBean.getGoodsId(), listBean.getGoods().getObjectId(), roomInfo.getId(), roomInfo.getPullSdUrl(), roomInfo.getUserId(), objectId);
        }
        LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(LiveMessageUtil.shortenName(UserPreferences.getUserName()) + "正在去购买", ImMessageTypeUtil.TO_SALE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
        liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, null);

    }

    /**
     * The same routing for the main goods banner, which passes "1" as the object id to the jumper.
     */
    @Override
    public void onShoppingDetailBack(LiveRoomInfo.MainGoodsBean mainGoodsBean) {
        if("8".equals(mainGoodsBean.getGoods().getSupplyType())){//参团
            Intent intent = new Intent(getActivity(), CollagenDtlActivity.class);
            intent.putExtra("cpActivityId",mainGoodsBean.getGoods().getObjectId());
            intent.putExtra("live_info_id",roomInfo.getId());
            intent.putExtra("live_get_user_id",roomInfo.getUserId());
            intent.putExtra("cpActivityUrl",roomInfo.getPullSdUrl());
            getActivity().startActivity(intent);
        }else{
            ActivityJumper.getInstance().openLiveProduct(getActivity(), Integer.parseInt(mainGoodsBean.getGoods().getSupplyType()),mainGoodsBean.getGoodsId(), mainGoodsBean.getGoods().getObjectId(), roomInfo.getId(), roomInfo.getPullSdUrl(), roomInfo.getUserId(), "1");
        }
        LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(LiveMessageUtil.shortenName(UserPreferences.getUserName()) + "正在去购买", ImMessageTypeUtil.TO_SALE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
        liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, null);
    }

    public void onShare() {
        showShareDialog();
    }
    /**
     * type is parsed with Integer.valueOf, so a type that is not numeric throws.
     */
    @Override
    public void onUserIconClick(String userId, String type) {
        showUserDialog(userRole, Integer.valueOf(type).intValue(), userId);
    }
    @Override
    public void onSendMessage() {
        showCommentInput("33215", false);
    }

    @Override
    public void onReceived() {
        showShoppingDialog();
    }

    @Override
    public void onBeautyFilterClicked() {

    }

    /**
     * Marks the anchor as followed from the head view. For a room not yet live, an unreminded room
     * gets the set-reminder action. Exceptions are only printed.
     */
    @Override
    public void onAttentionLister() {
        try {
            attentionView.hideAnimator();
            headView.setUserAttion();
            uiHandler.removeMessages(MSG_HIDE_ATTENTION);
            uiHandler.removeMessages(MSG_SHOW_ATTENTION);
            roomInfo.setIsFollow(1);
            if (roomInfo.getStatus() != 1) {//设置提醒
                if (roomInfo.getIsRemind() == 0) {
                    attentionText.setOnClickListener(v -> {
                        followAndRemind();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    attentionText.setText("设置提醒");
                } else {
                    attentionText.setText("已设置提醒");
                    attentionText.setOnClickListener(null);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Tapping the anchor's avatar opens the user dialog with type 1 for the anchor's id.
     */
    @Override
    public void HeadViewUserPicLister() {
        showUserDialog(userRole, 1, roomInfo.getUserId());
    }

    /**
     * Adds one and renders the count with FormatUtils.formatCount and the view suffix.
     */
    public void addViewCount() {
        viewCount++;
        numberView.setText(FormatUtils.formatCount(viewCount) + "观看");
    }

    /**
     * Reuses one toast, whose text is replaced. Each call schedules another repeating show,
     * starting at once and repeating every 3000 ms on the timer's thread, until
     * cancelToastAndTimer cancels the timer.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        }
        if (toastTimer == null) {
            toastTimer = new Timer();
        }

        toast.setText(msg);
        toastTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
    }

    /**
     * Cancels the toast and the timer and sets both to null, so the next showToast creates new
     * ones.
     */
    private void cancelToastAndTimer() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toastTimer != null) {
            toastTimer.cancel();
            toastTimer = null;
        }
    }



    /**
     * Only for a signed-in user: adds a new comment fragment into frame_layout on the back stack.
     * isNotice chooses between editing the room notice and sending a chat message.
     */
    public void showCommentInput(String notice,boolean isNotice) {
        if (UserPreferences.isLoggedIn(getContext())) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            commentFragment = new LiveCommentFragment();
            Bundle args = new Bundle();
            commentFragment.setArguments(args);
            fragmentTransaction.add(R.id.frame_layout, commentFragment);
            commentFragment.setCommentText(notice);
            commentFragment.setModes(isNotice,false);
            commentFragment.setCommentListener(new LiveCommentFragment.CommentListener() {
                @Override
                public void onDeleteNotice() {
                    sendNotice(0, "");
                    roomInfo.setNotice("");
                }

                @Override
                public void onSend(Context context, View view, String text, Map<String, String> mAtData) {
                    // Empty text is ignored, and text longer than 160 bytes in UTF-8 is rejected
                    // with a toast. For example, 60 CJK characters take 180 bytes and are
                    // rejected, while 160 ASCII characters pass.
                    if (text.length() == 0)
                        return;
                    try {
                        if (text.getBytes("utf8").length > 160) {
                            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Text made only of whitespace is rejected, and so is any text while the room
                    // marks the user as muted.
                    if (TextUtils.isEmpty(text.trim())) {
                        Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (roomInfo.getIsNoSpeak() == 1) {
                        ToastUtils.show("主播已禁止你发言");
                        return;
                    }
                    String content = text.trim();
                    // Each sensitive word from the room info is replaced wherever it occurs in the
                    // text, one word after another, with "***".
                    if (roomInfo.getSensitiveWords() != null && roomInfo.getSensitiveWords().size() > 0) {
                        for (int i = 0; i < roomInfo.getSensitiveWords().size(); i++) {
                            if (content.contains(roomInfo.getSensitiveWords().get(i).getContent())) {
                                content = content.replace(roomInfo.getSensitiveWords().get(i).getContent(), "***");
                            }
                        }
                    }

                    // A notice is stored in roomInfo and posted to the server instead of being
                    // sent as chat.
                    if(isNotice){
                        roomInfo.setNotice(content);
                        sendNotice(1,content);
                    }else{
                        final LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(content, ImMessageTypeUtil.NORMAL_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");

                        // The sender role goes out reversed: userRole 1 is sent as role 2,
                        // userRole 2 as role 1, and anything else as 0. The list's click handler
                        // undoes this mapping.
                        if (userRole == 1) {
                            liveInfoMsgModel.setRole(2);
                        } else if (userRole == 2) {
                            liveInfoMsgModel.setRole(1);
                        } else {
                            liveInfoMsgModel.setRole(0);

                        }
                        // The message is added to the local list only after the IM send succeeds;
                        // a failed send leaves no trace.
                        liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                            @Override
                            public void onError(int errCode, String errInfo) {
                            }
                            @Override
                            public void onSuccess() {
                                addMessage(liveInfoMsgModel);
                            }
                        });
                    }

                }
            });
            commentFragment.showCommentDialog();
            fragmentTransaction.show(commentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * The heart animation for incoming likes is throttled, but the count goes up by one for every
     * like message.
     */
    public void addLikeMessage(LiveInfoMsgModel liveInfoMsgModel){

        if(heartLayout != null){
            if(receivedLikeFrequencyControl == null){
                receivedLikeFrequencyControl = new TCFrequeControl();
                receivedLikeFrequencyControl.init(2, 1);
            }
            if(receivedLikeFrequencyControl.canTrigger()){
                heartLayout.addFavor();
            }
        }
        heartCount++;
        headView.setUserWatch(FormatUtils.formatCount(heartCount) + "点赞");
        heatView.setText(FormatUtils.formatCount(heartCount));
    }
    /**
     * Every list change goes through the main-thread handler, whatever thread the message arrived
     * on.
     */
    private void addMessage(LiveInfoMsgModel liveInfoMsgModel) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is capped at 500 entries by dropping the oldest. While the user is
                // scrolled up, entries are appended the same way and "more messages" shows how
                // many arrived.
                if (isAtBottom) {
                    newMsgCount = 0;
                    moreMsgView.setVisibility(View.GONE);
                    if (liveMsgList.size()>500){
                        while (liveMsgList.size()>500){
                            liveMsgList.remove(0);
                        }
                    }
                    liveMsgList.add(liveInfoMsgModel);
                    msgAdapter.notifyDataSetChanged();
                } else {
                    // The new-message hint is sized to the list's current height and shows how
                    // many messages arrived since the user scrolled up.
                    newMsgCount++;
                    ViewGroup.LayoutParams marginParam = messageHeightLayout.getLayoutParams();
                    marginParam.height = msgListView.getHeight();
                    messageHeightLayout.setLayoutParams(marginParam);
                    moreMsgView.setVisibility(View.VISIBLE);
                    moreMsgView.setText(newMsgCount + "条新消息");
                    while (liveMsgList.size() > 500) {
                        liveMsgList.remove(0);
                    }
                    liveMsgList.add(liveInfoMsgModel);
                    msgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the new-user ticket data once per fragment. A failed request, a missing body or a
     * user who is not new leaves newUserTickets null.
     */
    private void requestNewUserTicket(){
        if(!isTicketRequested){
            return;
        }
        isTicketRequested = false;

        ApiRequest.getWithCallback("liveAuth/liveNewUserTicket", new ApiBeanCallback<LiveNewUserTicketBean>(LiveNewUserTicketBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                newUserTickets = null;
             }

            @Override
            public void onSuccess(LiveNewUserTicketBean data, Call call, Response response) {

                if(data == null||data.getIfNewUser()!= 1){
                    newUserTickets = null;
                    return;
                }

                newUserTickets = data.getWatchTicketList();


                // A positive total amount sets the popup's price and starts the 10-second
                // countdown that opens the popup. The amount is read with Float.parseFloat, so a
                // value that is not numeric throws.
                if(!TextUtils.isEmpty(data.getTicketTotalMoney())&&Float.parseFloat(data.getTicketTotalMoney())>0){
                    if(couponPriceView!=null){
                        couponPriceView.setTextValue(data.getTicketTotalMoney(),20,36);
                    }
                    countdownTask = new CountdownTask(10000);
                    countdownTask.execute();
                }

                // With no tickets the method stops here; the popup may still have been scheduled
                // above.
                if (newUserTickets == null || newUserTickets.isEmpty()) {
                    return;
                }
                // The full list is copied into watchTickets before newUserTickets starts
                // shrinking.
                watchTickets.clear();
                for (LiveNewUserTicketBean.LiveWatchTicketBean bean : newUserTickets) {

                    watchTickets.add(bean);
                }
                int minutes = newUserTickets.get(0).getMinutes();
                String ticketMoney = newUserTickets.get(0).getTicketMoney();
                liveActionView.setTvLiveActionViewMoneny(ticketMoney);
                liveActionView.setLiveWatchTicketList(newUserTickets);
                // The countdown starts from the first ticket's minutes; for example, 10 minutes
                // gives 600000 ms.
                liveActionView.settvLiveActionViewTitleTime(minutes * 60 * 1000);

            }
            // onAfter shows the countdown view only for a new user whose ticket list is not empty;
            // otherwise it hides and stops it.
            @Override
            public void onAfter(LiveNewUserTicketBean data, Exception e) {
                super.onAfter(data,e);
                if(data!=null&&data.getIfNewUser()==1&&data.getWatchTicketList()!=null&&!data.getWatchTicketList().isEmpty()){
                    if(liveActionView!=null){
                        liveActionView.setVisibility(View.VISIBLE);
                     }

                }else{
                    if(liveActionView!=null){
                        liveActionView.setVisibility(View.INVISIBLE);
                     }
                    if(liveActionView!=null){
                        liveActionView.stop();
                    }
                }
            }
        }, null);
    }

    /**
     * Showing a notice makes the notice view visible before adding the entry; removing one passes
     * the entry with false before hiding the view.
     */
    public void  showNotice(LiveInfoMsgModel liveInfoMsgModel,boolean isShow){
        if(isShow){
            noticeMessageView.setVisibility(View.VISIBLE);
            noticeMessageView.addView(liveInfoMsgModel,true);
        }else{
            noticeMessageView.addView(liveInfoMsgModel,false);
            noticeMessageView.setVisibility(View.GONE);
        }
    }
    /**
     * Follow, buy, share and the other activity messages go to the separate public message view,
     * not to the chat list.
     */
    public void  addNormalMessage(LiveInfoMsgModel liveInfoMsgModel){
        otherMessageView.addView(liveInfoMsgModel);
    }
    /**
     * One coupon dialog is reused, and its bean, room and listener are replaced before each show.
     */
    public void  showCouponDialog(LiveMessageCouponBean bean){
        if (newUserCouponDialog != null) {
            newUserCouponDialog.bind(bean,roomInfo);
            newUserCouponDialog.setActionListener(this);
            newUserCouponDialog.showDialog();
        } else {
            newUserCouponDialog = new LiveCouponDialog(getActivity());
            newUserCouponDialog.setActionListener(this);
            newUserCouponDialog.bind(bean,roomInfo);
            newUserCouponDialog.showDialog();
        }
    }

    @Override
    public void onMirrorToggled(boolean isMirror) {

    }

    @Override
    public void onMonitorToggled(boolean isMonitor) {

    }
    @Override
    public void onMuteToggled(boolean isMute) {

    }

    public void onRecordClicked() {

    }

    @Override
    public void onSwitchCameraClicked() {

    }

    /**
     * Builds a comma-separated list of the types of all tickets not received and posts it. The
     * trailing comma is removed, so types A and C give "A,C". Nothing is posted when every ticket
     * was received.
     */
    private void reportUnGetTickets(){
        StringBuilder unGetTicket = new StringBuilder();
        for (LiveNewUserTicketBean.LiveWatchTicketBean bean : watchTickets) {
            if(!bean.isReceive()){
                unGetTicket.append(bean.getType());
                unGetTicket.append(",");
            }
        }
        if(unGetTicket.length() > 0){
            unGetTicket.delete(unGetTicket.length() - 1, unGetTicket.length());
            Map<String,String> map = new HashMap<>();
            map.put("type",unGetTicket.toString());
            ApiRequest.postWithParams("liveAuth/newUserLiveNoGetTicket", map, new ApiStringCallback() {
                @Override
                public void onSuccess(String data, Call call, Response response) {
                }
            }, null);
        }
    }
    /**
     * Reports one earned ticket by its minutes and type; the result is not used.
     */
    private void reportTicketGet(LiveNewUserTicketBean.LiveWatchTicketBean bean){

        Map<String,String> map = new HashMap<>();
        map.put("minutes", "" + bean.getMinutes());
        map.put("type",bean.getType());
        ApiRequest.postWithParams("liveAuth/newUserWatchParentGetTicket", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
            }
        }, null);
    }
    /**
     * Cancels the popup countdown and closes both coupon dialogs. Callers run it before opening
     * the finish screen.
     */
    private void dismissDialogs(){
        if(countdownTask!=null){
            countdownTask.cancel(true);
        }
        if(couponsDialog!=null&&couponsDialog.isShowing()){
            couponsDialog.cancel();
        }
        if(couponPopup!=null&&couponPopup.isShowing()){
            couponPopup.cancel();
        }
    }

    /**
     * Enters a live room and starts pulling pullUrl into the anchor view. isInRoom is set right
     * after the request rather than in the callback, so a second call made before the callback
     * returns also does nothing.
     */
    private void enterRoom(String pullUrl) {

        if (isInRoom) {
            return;
        }
        // On success a join message is sent. On error the static layer replaces the loading layer,
        // but isInRoom stays true.
        liveRoom.QcEnterRoom(groupId, pullUrl, anchorVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onSuccess() {
                LiveInfoMsgModel liveInfoMsgModel = LiveMessageUtil.buildMessage(LiveMessageUtil.shortenName(UserPreferences.getUserName()) + "来了", ImMessageTypeUtil.JOIN_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
                liveRoom.sendQcRoomCustomMsg(liveInfoMsgModel, null);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                payLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

            }
        });
        isInRoom = true;
    }

    /**
     * Fills the notice area for a room that has not started. countdownFlag picks the phase: 0
     * counts down to the planned start, 1 counts through the grace period, and 2 closes the room.
     * startTime and endTime are passed to DateUtils2.getDiffMillis, and endTimeJian is the extra
     * amount it adds in phase 1.
     */
    public void showCountdown(int countdownFlag,String startTime,String endTime,int endTimeJian){

        noticeLayout.setVisibility(View.VISIBLE);
        attentionText.setVisibility(View.GONE);
        noticeTimeText.setText(roomInfo.getPreStartTime() + " 开播");
        attentionText.setVisibility(View.VISIBLE);

        // The notice button follows the follow and reminder state: follow-and-remind, set
        // reminder, or a disabled reminder-set label.
        if (roomInfo.getIsRemind() == 0) {

            attentionText.setOnClickListener(v -> {
                followAndRemind();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            if (roomInfo.getIsFollow() == 0) {
                attentionText.setText("关注并提醒");
                attentionText.setOnClickListener(v -> {
                    followAndRemind();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                attentionText.setText("设置提醒");
            }
        } else {
            attentionText.setText("已设置提醒");
            attentionText.setOnClickListener(null);
        }
        if(countdownFlag == 0){
            noticeTitleText.setText(roomInfo.getTitle());
            noticeTimeText.setText(roomInfo.getPreStartTime() + " 开播");
            // The countdown length is DateUtils2.getDiffMillis(startTime, endTime, 0).
            countdownNoticeTime.start(DateUtils2.getDiffMillis(startTime,endTime,0));
            countdownNoticeTime.setOnCountdownIntervalListener(60, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView countdownView, long l) {
                    // The title switches once fewer than 5 × 60 × 1000 = 300000 ms remain; for
                    // example, 240000 ms left shows the about-to-start line.
                    if(l-5 * 60 * 1000<0){
                        noticeTitleText.setText("直播即将开始，记得来围观哦");
                    }
                }
            });
            // When the first phase ends, phase 1 starts with both time arguments set to the
            // planned start time.
            countdownNoticeTime.setOnCountdownEndListener(view -> {
                showCountdown(1,endTime,endTime,endTimeJian);
            });
        }else if(countdownFlag == 1){
            // Phase 1 removes the interval listener, so the about-to-start title cannot overwrite
            // the delay title.
            countdownNoticeTime.setOnCountdownIntervalListener(60,null);
            noticeTitleText.setText("主播有事耽搁了，请稍等片刻");
            noticeTimeText.setVisibility(View.GONE);
            attentionText.setVisibility(View.GONE);
            // The grace countdown length is DateUtils2.getDiffMillis(endTime, startTime,
            // endTimeJian); when it ends, phase 2 follows with empty times.
            countdownNoticeTime.start(DateUtils2.getDiffMillis(endTime,startTime,endTimeJian));
            countdownNoticeTime.setOnCountdownEndListener(view -> {
                showCountdown(2,"","",0);
            });
        }else if(countdownFlag == 2 && roomInfo.getStatus()!=1){
            // Phase 2 closes the page only if the room still is not live.
            ToastUtils.show("主播异常迟到，关播啦");
            dismissDialogs();
            LiveFinishActivity.start(getContext(), 1, roomInfo.getId());
            getActivity().finish();
        }
    }
}
