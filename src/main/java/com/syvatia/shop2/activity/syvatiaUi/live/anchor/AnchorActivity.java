/*
 * Runs the anchor's side of a live broadcast. onCreate reads the room id, beauty model, quality
 * and camera extras, registers a connectivity receiver and builds a three-page pager whose middle
 * page holds the live controls. If IM is already logged in, the room details are fetched at once;
 * otherwise startPushStream loads the IM configuration first. The details then go to initRoomInfo
 * and to startPushing, which starts the preview, applies beauty and filter settings and creates
 * the room; room creation success calls startLiveBroadcast to announce the start and begin the
 * elapsed-time timer. Room messages arrive through onRecvQcRoomCustomMsg and update the shared
 * counters, milestone lists and message views, while messageHandler re-sends the like and share
 * totals at a fixed interval. Pausing, telephony callbacks, network changes and closing stop,
 * resume or rebuild the stream, and onDestroy sends a last count sync, unregisters listeners and
 * leaves the room.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qc.liteav.demo.beauty.BeautyCallback;
import com.qc.liteav.demo.beauty.BeautyDefaults;
import com.qc.liteav.demo.beauty.BeautyPanel;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.live.adapter.LiveMessageAdapter;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.live.ChooseListDialog;
import com.syvatia.shop2.customview.qincaoview.live.CreateLiveCategoriesCreditCardDialog;
import com.syvatia.shop2.customview.qincaoview.live.LiveGoodsManagerDialog;
import com.syvatia.shop2.event.live.LiveAudienceEvent;
import com.syvatia.shop2.live.audience.LiveUserDialog;
import com.syvatia.shop2.live.audience.OnlineUserDialog;
import com.syvatia.shop2.live.dialog.LiveAnchorMenuDialog;
import com.syvatia.shop2.live.dialog.LiveBeautyDialog;
import com.syvatia.shop2.live.dialog.LiveCouponDialog;
import com.syvatia.shop2.fragment.syvatiaFragment.Live.LiveAnchorFinishFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.Live.LiveCommentFragment;
import com.syvatia.shop2.model.syvatiaBean.live.BeautyModel;
import com.syvatia.shop2.model.syvatiaBean.live.CreditCard;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.model.syvatiaBean.live.UpdateLiveStatisticBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.ImMessageTypeUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveHeadView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMessageUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LivePhoneMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveShoppingView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveThemeView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.NetWorkSpeedUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.NoticeMessageView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.PublicMessageView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.IMLVBLiveRoomListener;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AnchorInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AudienceInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.netWorkUtil.NetWorkChangReceiver;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.anchor.music.TCAudioControl;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.audience.TCFrequeControl;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.ui.ErrorDialogFragment;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.utils.TCUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.TCInputTextMsgDialog;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.danmaku.TCDanmuMgr;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.like.TCHeartLayout;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video.TCVideoView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video.TCVideoViewMgr;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.login.TCUserMgr;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.rtmp.TXLiveBase;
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
 * 主播界面
 */

public class AnchorActivity extends ActivityBase implements IMLVBLiveRoomListener, View.OnClickListener, TCInputTextMsgDialog.OnTextSendListener, LiveHeadView.onLiveHeadBack, OnlineUserDialog.UserIconListener, LiveAnchorMenuDialog.AnchorMenuListener, LiveUserDialog.LiveUserListener, NetWorkChangReceiver.netWorkChangeBack, LivePhoneMangerUtil.telephonyBack, BeautyCallback {

    /**
     * Intent extra keys written by start and read back in onCreate. The caller must supply all of
     * them, because onCreate and startPushing call equals on the quality and camera-flag strings.
     */
    public static String ROOM_ID_EXTRA = "roomID";
    /**
     * Distinct what codes for messageHandler. A show message also queues the hide message ten
     * seconds later, and the like-timer message queues itself again each time it runs.
     */
    public static int SHOW_ANIMATOR_MSG = 0x0cb7;
    public static int HIDE_ANIMATOR_MSG = 0x0cb8;
    public static int LIKE_TIMER_MSG = 0x0cb9;
    public static int UNUSED_MSG = 0x0cba;
    public static String BEAUTY_MODEL_EXTRA = "BeautyModel";
    public static String VIDEO_QUALITY_EXTRA = "videoQuality";
    /**
     * Static, so it holds the quality string of the most recently created instance. onCreate maps
     * "0" to mode 1, "1" to mode 2 and anything else to mode 3.
     */
    public static String videoQuality = "";
    private static final String TAG = AnchorActivity.class.getSimpleName();
    protected MLVBLiveRoom mlvbRoom;               // 核⼼类；是⾳视频连麦功能的接⼝类
    private TXCloudVideoView cloudVideoView;      // 摄像头的预览界⾯
    private TCInputTextMsgDialog inputDialog;     // 输⼊⽂本对话框
    /**
     * Set by the list's scroll listener. addMessageToList uses it to choose between following new
     * rows and counting them in the new-message tip.
     */
    private boolean scrolledToBottom = false;     // 判断聊天信息列表是不是已经滚动到底部
    private int newMessageCount = 0;
    private Button flashButton;
    /**
     * Flipped only after enableTorch reports success, so it stays in step with the torch.
     */
    private boolean flashOn;
    private RecyclerView avatarRecyclerView;
    private TCUserAvatarListAdapter avatarAdapter;
    private boolean logEnabled;
    private TextView networkTipText;
    private TextView moreMsgText;
    private ErrorDialogFragment errorDialog;     // 错误提示框
    private TextView liveTimeText;
    private TextView anchorSpeedText;
    private RelativeLayout anchorSpeedLayout;
    private ListView messageListView;
    private LiveMessageAdapter messageAdapter;
    private ArrayList<LiveInfoMsgModel> messageList;
    private TCVideoViewMgr videoViewMgr;              // 管理视频画面View
    private RelativeLayout liveNumberLayout;
    private RelativeLayout sendMessageLayout;
    private RelativeLayout moreMenuLayout;
    private RelativeLayout anchorShowLayout;
    private TextView priseText;
    private TCHeartLayout heartLayout;              // 点赞的⼼形动画
    private TCFrequeControl likeFrequencyControl;  // 点赞频率控制
    /**
     * Null until fetchLiveInfo succeeds and calls initRoomInfo. exitRoom and onDestroy check it
     * for null; the sync, notice, card, restart and message-handling paths expect it to be set.
     */
    private LiveRoomInfo roomInfo;
    /**
     * Empty until fetchLiveInfo stores the room's group id. Every message this class builds with
     * LiveMessageUtil carries this value.
     */
    private String groupId = "";
    /**
     * viewCount, likeCount and shareCount are seeded by initRoomInfo, grown by room messages and
     * overwritten by sync messages. The like and share totals go to the server in
     * syncLiveInfoCount.
     */
    protected long viewCount = 0;
    TextView audienceCountText;
    protected long likeCount = 0;
    protected long shareCount = 0;
    protected long orderCount = 0;
    private int videoQualityMode;
    /**
     * Like and view milestone lists. They start empty, and initRoomInfo replaces them with the
     * server lists only when those are non-empty. Entries are removed as each milestone is
     * announced or skipped, so each one fires at most once.
     */
    private List<Long> likeThresholds = new ArrayList<>();
    private List<Long> viewThresholds = new ArrayList<>();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written on the Timer thread by ElapsedTimeTask and read on the UI thread when the time label
     * is refreshed. stopTimer leaves it unchanged.
     */
    protected long elapsedSeconds = 0;
    /**
     * Set by onPause and by telephony states 0 and 1, and cleared only by telephony state 2. Until
     * then, every onResume after a pause resumes the pusher unless the report flag is set.
     */
    private boolean paused = false;
    private List<View> pageViews;
    /**
     * Lets startLiveBroadcast run its body once, so a room recreated by restartRoom does not send
     * a second start message or start another timer.
     */
    private boolean startPending = true;
    /**
     * Serves the three pre-built views in pageViews. instantiateItem returns the view itself as
     * the page key, which is why isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view has to leave the container here because instantiateItem adds the same
            // instance again when the page comes back, and ViewGroup.addView throws if the child
            // still has a parent.
            container.removeView(pageViews.get(position));// 删除页卡

        }

        @Override
        //这个方法用来实例化页卡
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(pageViews.get(position));// 添加页卡
            return pageViews.get(position);
        }
    };
    /**
     * Current upward shift of the pager in pixels, applied as a negative translationY; zero means
     * the layout is at rest. animateLayoutOffset reads it as the starting point of each animation.
     */
    private int slideOffset = 0;
    /**
     * Counts IM configuration attempts in startPushStream. It is reset to zero after a success or
     * after the third failure.
     */
    public int reconnectCount = 0;
    private boolean receiverRegistered = false; // 标识receiver是否已经注册
    private NetWorkChangReceiver networkReceiver;
    /**
     * Set when the connectivity callback reports no network and cleared when the network returns.
     * While it is set, a room-creation failure offers a refresh, and the next connected callback
     * rebuilds the room.
     */
    private boolean networkBad = false;
    /**
     * Cleared by either dialog button or by the ten-second auto-dismiss in onRequestJoinAnchor.
     */
    private boolean joinAnchorPending;             // 当前是否有连麦请求弹框，有的话，其它连麦请求全部拒绝
    private BeautyPanel beautyPanel;                // 美颜菜单界⾯
    private boolean mirrorEnabled = true;               // 标识当前的图像是否开启镜像
    private boolean micMuted = false;              // 标识当前的语⾳是否开启静⾳
    private LinearLayout shoppingLayout; //购物车按钮
    private LinearLayout couponLayout;
    private LinearLayout orderLayout;
    private TextView orderText;

    private LinearLayout toolBarLayout;
    private TCAudioControl audioControl;
    private LinearLayout audioPluginLayout;

    /**
     * Id of the room's current activity card; empty or null means none. openCardPicker opens the
     * dialog in scene 2 when it is set and in scene 1 otherwise, and card change and cancel
     * messages update it.
     */
    private String activityCardId;
    /**
     * Read from the intent in onCreate. The BeautyCallback setters write the user's latest choices
     * into it so that showBeautySettings and startPushing can apply them again.
     */
    private BeautyModel beautyModel; //美颜相关属性

    private Timer timer;
    private ElapsedTimeTask timerTask;
    private long startTime;

    private LiveBeautyDialog beautySettingsPresenter;
    private LiveCouponDialog couponPresenter;
    private LiveAnchorMenuDialog moreMenuPresenter;
    private LiveUserDialog userOperationPresenter;
    private OnlineUserDialog liveMenuPresenter;

    private TCDanmuMgr danmakuMgr;
    /**
     * Milliseconds between like and share syncs. initRoomInfo replaces the default 10000 with the
     * room's presenter like limit times 1000, so a limit of 30 gives 30000.
     */
    private int likeIntervalMs = 10000;
    private LiveCommentFragment commentFragment;
    private LiveGoodsManagerDialog goodsManagerDialog;
    private LiveShoppingView shoppingView;
    private RelativeLayout closeLayout;
    private RelativeLayout messageHeightLayout;
    private LiveThemeView themeView;
    LiveHeadView headView;
    private LiveAnchorFinishFragment finishFragment;
    private NoticeMessageView noticeView;
    private PublicMessageView joinMessageView;
    private PublicMessageView otherMessageView;
    private String liveInfoId;
    /**
     * Set in onReport before the report screen opens and cleared by the next onResume, so that one
     * pause and resume pair leaves the pusher running.
     */
    private boolean reportingPause = false;                                        // 标识是否在举报时触发的pause


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so every branch may touch views. onDestroy removes all of its
     * queued messages, which also ends the like-sync loop.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This check stands apart from the chain below, so after a show message the chain is
            // still tested and matches nothing.
            if (msg.what == SHOW_ANIMATOR_MSG) {
                shoppingView.showAnimator();      //开始动画
                messageHandler.sendEmptyMessageDelayed(HIDE_ANIMATOR_MSG, 10000);
            }
            if (msg.what == HIDE_ANIMATOR_MSG) {
                shoppingView.hideAnimator();   //结束动画
            } else if (msg.what == NetWorkSpeedUtils.SHOW_NETWORK_SPEED) {
                // The message object carries the measured speed, which is turned into a string and
                // shown by showNetworkSpeed.
                showNetworkSpeed(msg.obj.toString());
            } else if (msg.what == LIKE_TIMER_MSG) {
                // Queuing the next tick before the sync keeps the loop running at likeIntervalMs
                // steps. initRoomInfo starts the loop.
                messageHandler.sendEmptyMessageDelayed(LIKE_TIMER_MSG, likeIntervalMs);      //定时同步点赞与分享数
                syncLiveInfoCount();
            } else if (msg.what == UNUSED_MSG) {

            }
        }
    };

    /**
     * Widens the input dialog to the display width and asks for the soft keyboard to show when the
     * dialog opens.
     */
    private void showInputDialog() {
        Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = inputDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth();  //宽度设置为全屏
        inputDialog.getWindow().setAttributes(p);   //设置生效
        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

    /**
     * Toggles the SDK debug overlay on the local preview and passes the same flag to videoViewMgr.
     * The log button icon is swapped only when that button exists in the layout.
     */
    private void toggleLog() {
        logEnabled = !logEnabled;
        if (cloudVideoView != null) {
            cloudVideoView.showLog(logEnabled);
        }
        ImageView logView = (ImageView) findViewById(R.id.btn_log);
        if (logEnabled) {
            if (logView != null) {
                logView.setBackgroundResource(R.drawable.icon_log_on);
            }
        } else {
            if (logView != null) {
                logView.setBackgroundResource(R.drawable.icon_log_off);
            }
        }
        videoViewMgr.showLog(logEnabled);
    }

    /**
     * The Timer runs on a daemon thread and ticks once per second after a one-second delay.
     * stopTimer cancels the task and the timer but leaves timer set, so after a stop this method
     * does nothing.
     */
    private void startTimer() {
        if (timer == null) { // 只允许启动一个Timer
            timer = new Timer(true);
            timerTask = new ElapsedTimeTask();
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancels the tick task and its timer; elapsedSeconds keeps its value.
     */
    private void stopTimer() {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
        }
    }

    /**
     * Adds one local viewer, refreshes the viewer label and announces at most one passed milestone
     * per call, both to the room and to the local other-message view. With milestones [100, 500,
     * 1000], a count of 101 lies strictly between 100 and 500 and is within 10 of 100, so
     * "已超过100观看" is sent and 100 is removed. Later, 501 fires 500, and with only [1000] left, 1000
     * fires as soon as it is reached, because the single-entry case uses >=. A count more than 10
     * past a milestone drops that milestone silently; for example, 250 after a sync with 100 still
     * listed.
     */
    public void countNewViewer() {

        viewCount++;
        audienceCountText.setText(FormatUtils.formatCount(viewCount) + "观看");
        if (viewThresholds != null && viewThresholds.size() > 0) {
            if (viewThresholds.size() == 1) {
                if (viewCount >= viewThresholds.get(0)) {
                    if (viewCount - viewThresholds.get(0) > 10) {
                        // Passing the boxed Long selects List.remove(Object), so the first equal
                        // element is removed instead of an index.
                        viewThresholds.remove(viewThresholds.get(0));
                        return;
                    }
                    mlvbRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(viewThresholds.get(0)) + "观看", ImMessageTypeUtil.MORE_FIRSTLOOK_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), null);
                    addOtherMessage(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(viewThresholds.get(0)) + "观看", ImMessageTypeUtil.MORE_FIRSTLOOK_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""));
                    viewThresholds.remove(viewThresholds.get(0));
                }
            } else {
                // Only adjacent pairs are tested, so the last milestone cannot match while two or
                // more remain. It is reached through the single-entry branch once the others are
                // gone.
                for (int i = 0; i < viewThresholds.size() - 1; i++) {
                    if (viewCount > viewThresholds.get(i) && viewCount < viewThresholds.get(i + 1)) {
                        if (viewCount - viewThresholds.get(i) > 10) {
                            viewThresholds.remove(viewThresholds.get(i));
                            return;
                        }
                        mlvbRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(viewThresholds.get(i)) + "观看", ImMessageTypeUtil.MORE_FIRSTLOOK_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), null);
                        addOtherMessage(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(viewThresholds.get(i)) + "观看", ImMessageTypeUtil.MORE_FIRSTLOOK_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""));
                        viewThresholds.remove(viewThresholds.get(i));
                        return;
                    }


                }

            }

        }
    }

    /**
     * Loads the user's activity cards from the server and shows the picker with them. The picked
     * position and type go to changeActivityCard together with the same list.
     */
    public void openCardPicker() {
        Map<String, String> performmap = new HashMap<>();
        performmap.put("userId", roomInfo.getUserId());
        ApiRequest.getWithParams("liveinfomanager/queryCarsByUserId", performmap, new ApiListCallback<CreditCard>(CreditCard.class) {
            @Override
            public void onSuccess(List<CreditCard> items, Call call, Response response) {

                int scene;

                if (!TextUtils.isEmpty(activityCardId)) {
                    scene = 2;
                } else {
                    scene = 1;
                }


                CreateLiveCategoriesCreditCardDialog.create(AnchorActivity.this,
                        items,
                        (position, text, type) -> changeActivityCard(position, items, type),
                        activityCardId, scene).show();
            }
        }, null);
    }

    /**
     * The first call asks for confirmation. On confirm it stops the timer, releases the danmaku
     * view, leaves the room, frees the video views, clears mainHandler and shows the finish page
     * with the like and share totals. Once that page exists, any further call, such as a back
     * press, finishes the activity.
     */
    public void closeLive() {
        if (finishFragment == null) {
            ToastDialog toastDialog = new ToastDialog(this);
            toastDialog.show();
            toastDialog.setupSingleButton("当前正在直播，确定关闭直播吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastDialog.dismiss();
                    stopTimer();
                    if (danmakuMgr != null) {
                        danmakuMgr.destroy();
                        danmakuMgr = null;
                    }

                    exitRoom();
                    long uploadTimeInSec = (System.currentTimeMillis() - startTime) / 1000;

                    // videoViewMgr is set to null here, which is why onDestroy checks it before
                    // recycling again.
                    videoViewMgr.recycleVideoView();
                    videoViewMgr = null;
                    if (mainHandler != null) {
                        mainHandler.removeCallbacksAndMessages(null);
                    }
                    finishFragment = LiveAnchorFinishFragment.show(AnchorActivity.this, liveInfoId, "" + likeCount, "" + shareCount);
                    finishFragment.setViewCountListener(new AnchorFinishWatchListener(AnchorActivity.this));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            AnchorActivity.this.finish();
        }
    }

    //已开播
    protected void startLiveBroadcast() {
        // Runs when room creation succeeds. The start message goes to the whole room, and
        // startTimer begins counting seconds.
        if (startPending) {
            mlvbRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("主播开播了", ImMessageTypeUtil.SEND_LIVE_INFO_START_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), null);
            startTimer();
            startPending = false;
        }
    }

    /**
     * Fetches the room by the user id and liveInfoId. A non-null result fills the UI through
     * initRoomInfo, stores the group id and starts pushing to the room's push URL. A null result
     * shows a toast and closes the screen, and a request error also closes it.
     */
    public void fetchLiveInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPreferences.getUserId());
        params.put("liveInfoId", liveInfoId);
        ApiRequest.getWithParams("liveInfo/getLiveInfo", params, new ApiBeanCallback<LiveRoomInfo>(LiveRoomInfo.class) {
            @Override
            public void onSuccess(LiveRoomInfo liveRoomInfo, Call call, Response response) {
                if (liveRoomInfo != null) {
                    initRoomInfo(liveRoomInfo);
                    groupId = liveRoomInfo.getGroupId();

                    TXLiveBase.getInstance().getLicenceInfo(AnchorActivity.this);
                    startPushing(liveRoomInfo.getPushUrl(), liveRoomInfo.getGroupId());
                } else {
                    ImageLoaderHelper.showToast("网络开小差了");
                    AnchorActivity.this.finish();
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                AnchorActivity.this.finish();
            }
        }, null);
    }


    /**
     * Opens the user dialog for the anchor's own account, with user type 1.
     */
    @Override
    public void HeadViewUserPicLister() {

        showUserActionDialog(1, 1, UserPreferences.getUserId());
    }


    /**
     * 同步点赞、分享等房间统计数据
     */
    public void syncLiveInfoCount() {
        // Posts the current like and share totals for the room. The room id is sent both as infoId
        // and as liveInfoId, and the reply is ignored. roomInfo must be set; this holds for the
        // timer loop, because initRoomInfo starts it.
        Map params = new HashMap();
        params.put("likeNum", likeCount + "");
        params.put("infoId", roomInfo.getRoomId());
        params.put("shareNum", "" + shareCount);
        params.put("groupId", roomInfo.getGroupId());

        params.put("liveInfoId", roomInfo.getRoomId());
        params.put("presenterId", roomInfo.getUserId());
        params.put("recipientId", "");
        params.put("recipientName", "");
        params.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveInfo/syncLiveInfoCount", params, null, null);
    }

    /**
     * Creates the coupon dialog on first use and reuses it afterwards, handing it the current
     * roomInfo before every show.
     */
    public void showCouponDialog() {

        if (couponPresenter != null) {
            couponPresenter.setRoomInfo(roomInfo);
            couponPresenter.show();
        } else {
            couponPresenter = new LiveCouponDialog(this);
            couponPresenter.setRoomInfo(roomInfo);
            couponPresenter.show();
        }
    }

    /**
     * Leaves the room only when room details were loaded, but always releases the audio control
     * and detaches the room listener, so no further room callbacks reach this activity. closeLive
     * and onDestroy can both call it; the null check on audioControl makes the second call skip
     * the release.
     */
    protected void exitRoom() {
        if (roomInfo != null) {
            mlvbRoom.exitQcRoom(1, roomInfo.getRoomId(), new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "exitRoom failed, errorCode = " + errorCode + " errMessage = " + errorMessage);
                    // 房间退出失败
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        if (audioControl != null) {
            audioControl.unInit();
            audioControl.setPusher(null);
            audioControl = null;
        }
        mlvbRoom.setListener(null);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (audioControl != null && audioControl.getVisibility() != View.GONE) {
            if (ev.getRawY() < audioControl.getTop()) {
                audioControl.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Binds the header, card theme, message areas and bottom buttons of the anchor page, and wires
     * their clicks to this activity's dialogs and pages. initView calls it once the anchor page is
     * inflated.
     */
    public void initQcUi(View anchorView) {
        headView = (LiveHeadView) anchorView.findViewById(R.id.LiveHeadView);
        headView.setOnLiveHeadBack(this);

        themeView = (LiveThemeView) anchorView.findViewById(R.id.liveThemeView);
        // Hiding the card view uses INVISIBLE, so the view keeps its place in the layout.
        themeView.setCloseViewListener(new LiveThemeView.CloseViewListener() {
            @Override
            public void onCloseViewListener() {
                themeView.setVisibility(View.INVISIBLE);
            }
        });


        shoppingView = (LiveShoppingView) anchorView.findViewById(R.id.LiveShoppingView);


        liveNumberLayout = (RelativeLayout) anchorView.findViewById(R.id.rlliveNumber);
        liveNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveManagerDialog(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        audienceCountText = (TextView) anchorView.findViewById(R.id.tvliveNumber);

        otherMessageView = (PublicMessageView) anchorView.findViewById(R.id.otherPublicMessageView);
        joinMessageView = (PublicMessageView) anchorView.findViewById(R.id.joinPublicMessageView);
        noticeView = (NoticeMessageView) anchorView.findViewById(R.id.noticeMessageView);


        ScreenUtils.setStatusBarHeight(this, anchorView.findViewById(R.id.viewStatusBar));
        ScreenUtils.setStatusBarHeight(this, anchorView.findViewById(R.id.viewStatusBar1));


        toolBarLayout = (LinearLayout) anchorView.findViewById(R.id.tool_bar);
        liveTimeText = (TextView) anchorView.findViewById(R.id.tvLiveTime);
        anchorSpeedText = (TextView) anchorView.findViewById(R.id.tvAnchorSpeed);
        anchorSpeedLayout = (RelativeLayout) anchorView.findViewById(R.id.rlAnchorSpeed);
        sendMessageLayout = (RelativeLayout) anchorView.findViewById(R.id.rlSendMessage);
        sendMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentInput("", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        moreMenuLayout = (RelativeLayout) anchorView.findViewById(R.id.rlAnchorMoreMenu);
        moreMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        anchorShowLayout = (RelativeLayout) anchorView.findViewById(R.id.rlAnchorShow);
        RelativeLayout anchorCloseLayout = (RelativeLayout) anchorView.findViewById(R.id.rlAnchorClose);

        priseText = (TextView) anchorView.findViewById(R.id.tvAnchorPrise);
        closeLayout = (RelativeLayout) anchorView.findViewById(R.id.rlLiveAudienceClose);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLive();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        anchorShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share poster with the room's id and status.
                DialogHelper.showLiveSharePoster(AnchorActivity.this, roomInfo.getId(), roomInfo.getStatus(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        couponLayout = (LinearLayout) anchorView.findViewById(R.id.lyAnchorCoupon);
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shoppingLayout = (LinearLayout) anchorView.findViewById(R.id.lyAnchorShopping);
        shoppingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods dialog is created from roomInfo on first use. Later opens call
                // refreshIfPending before showing it again.
                if (goodsManagerDialog != null) {
                    goodsManagerDialog.refreshIfPending();
                    goodsManagerDialog.show(getSupportFragmentManager());

                } else {
                    goodsManagerDialog = LiveGoodsManagerDialog.newInstance(roomInfo);
                    goodsManagerDialog.show(getSupportFragmentManager());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


            }
        });

        orderLayout = (LinearLayout) anchorView.findViewById(R.id.lyAnchorOrder);
        orderText = (TextView) anchorView.findViewById(R.id.tvAnchorOrder);
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderIntent = new Intent(AnchorActivity.this, WebViewActivity.class);
                // Opens the income details web page, filtered by this user, the room id and the
                // anchor id.
                orderIntent.putExtra("URL", AppConstants.h5Url + "incomeDetails?uid=" + UserPreferences.getUserId() + "&type=3&state=2&opType=1&liveId=" + roomInfo.getId() + "&anchorId=" + roomInfo.getUserId());
                startActivity(orderIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Initial label. Each paid-order message replaces it with the running count, such as
        // "3订单".
        orderText.setText("订单");
    }


    /**
     * Inflates two empty side pages and the anchor page, wires the close buttons and attaches the
     * pager. It then sets up the message list, input dialog, danmaku, preview, avatar list, audio
     * and beauty panels and the co-anchor view manager. onCreate must create messageList first,
     * because the adapter is given that list object and every later change goes through it.
     */
    public void initView() {

        // 主播视图
        pageViews = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        networkTipText = (TextView) findViewById(R.id.tvAudienceNoWifa);
        networkTipText.setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();
        //空视图
        emptyViewLeft = inflater.inflate(R.layout.live_viewpage_empty, null);
        //主播视图
        anchorPageView = inflater.inflate(R.layout.live_viewpage_anchor, null);
        //空视图
        emptyViewRight = inflater.inflate(R.layout.live_viewpage_empty, null);


        ScreenUtils.setStatusBarHeight(this, emptyViewLeft.findViewById(R.id.viewStatusBar));
        RelativeLayout closeLayout = (RelativeLayout) emptyViewLeft.findViewById(R.id.rlLiveAudienceClose);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLive();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ScreenUtils.setStatusBarHeight(this, emptyViewRight.findViewById(R.id.viewStatusBar));
        RelativeLayout closeLayout2 = (RelativeLayout) emptyViewRight.findViewById(R.id.rlLiveAudienceClose);
        closeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLive();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Index 1 is the anchor page, selected below. Each neighbour has its own close button
        // wired to closeLive, so the broadcast can still be closed after a swipe to either side.
        pageViews.add(emptyViewLeft);
        pageViews.add(anchorPageView);
        pageViews.add(emptyViewRight);


        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);


        messageListView = (ListView) anchorPageView.findViewById(R.id.im_msg_listview);
        moreMsgText = (TextView) anchorPageView.findViewById(R.id.tvMoreMsg);
        messageListView.setVisibility(View.VISIBLE);

        messageHeightLayout = (RelativeLayout) anchorPageView.findViewById(R.id.rlMessageHight);

        // The list counts as being at the bottom when the last visible row is the last row, for
        // example rows 10 to 19 shown out of 20. Reaching the bottom clears the new-message
        // counter and hides the tip.
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    Log.e("log", "滑到底部");
                    scrolledToBottom = true;
                    newMessageCount = 0;
                    moreMsgText.setVisibility(View.GONE);
                } else {
                    scrolledToBottom = false;
                }
            }
        });


        heartLayout = (TCHeartLayout) anchorPageView.findViewById(R.id.heart_layout);
        initQcUi(anchorPageView);

        // 创建输⼊⽤户聊天消息的⾯板
        inputDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        inputDialog.setmOnTextSendListener(this);

        // Role 0 opens the user dialog with type 0, role 1 with type 2 and role 2 with type 1. Any
        // other role opens nothing.
        messageAdapter = new LiveMessageAdapter(this, messageListView, this.messageList, new LiveMessageAdapter.OnMsgClickListener() {

            @Override
            public void onItemClick(View view, int pos, LiveInfoMsgModel model) {
                if (model.getRole() == 0) {
                    showUserActionDialog(1, 0, model.getUserId());
                } else if (model.getRole() == 1) {
                    showUserActionDialog(1, 2, model.getUserId());
                } else if (model.getRole() == 2) {
                    showUserActionDialog(1, 1, model.getUserId());
                }
            }

        });

        messageListView.setAdapter(messageAdapter);   //消息列表

        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // danmakuMgr owns the danmaku view. closeLive and onDestroy destroy it, and onPause and
        // onResume pause and resume it.
        IDanmakuView danmuku = (IDanmakuView) anchorPageView.findViewById(R.id.anchor_danmaku_view);
        danmakuMgr = new TCDanmuMgr(this);
        danmakuMgr.setDanmakuView(danmuku);


        cloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        cloudVideoView.setLogMargin(10, 10, 45, 55);

        avatarRecyclerView = (RecyclerView) anchorPageView.findViewById(R.id.anchor_rv_avatar);
        avatarAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
        avatarRecyclerView.setAdapter(avatarAdapter);     //直播头像列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecyclerView.setLayoutManager(layoutManager);
        flashButton = (Button) anchorPageView.findViewById(R.id.anchor_btn_flash);
        flashButton.setOnClickListener(this);
        audioControl = (TCAudioControl) anchorPageView.findViewById(R.id.anchor_audio_control);
        audioPluginLayout = (LinearLayout) anchorPageView.findViewById(R.id.anchor_ll_audio_plugin);

        beautyPanel = (BeautyPanel) anchorPageView.findViewById(R.id.beauty_panel);


        // When a co-anchor view is kicked, the matching anchor is first removed through
        // onAnchorExit, which stops its stream and frees its view, and then the room is told to
        // kick that user. A null id does nothing.
        videoViewMgr = new TCVideoViewMgr(this, new TCVideoView.OnRoomViewListener() { //视频画面管理类
            @Override
            public void onKickUser(final String pusherId) {
                if (pusherId == null) {
                    return;
                }
                for (AnchorInfo anchorInfo : anchorList) {
                    if (pusherId.equalsIgnoreCase(anchorInfo.userID)) {
                        onAnchorExit(anchorInfo);
                        break;
                    }
                }
                mlvbRoom.kickoutJoinAnchor(pusherId);
            }

        });
    }

    private ViewPager viewPager;

    private View emptyViewLeft;
    private View emptyViewRight;
    private View anchorPageView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries a picked audio file. Its URI goes to the audio control if that
        // control still exists.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data == null) {
                Log.e(TAG, "null data");
                return;
            } else {
                Uri uri = data.getData();
                if (audioControl != null) {
                    audioControl.processActivityResult(uri);
                } else {
                    Log.e(TAG, "NULL Pointer! Get Music Failed");
                }
            }
        }
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAnchorEnter(final AnchorInfo anchorInfo) {
        if (anchorInfo == null || anchorInfo.userID == null) {
            return;
        }
        // The manager may have no view to give for this user. In that case the anchor is neither
        // added nor played.
        final TCVideoView videoView = videoViewMgr.applyVideoView(anchorInfo.userID);
        if (videoView == null) {
            return;
        }
        // Anchors are matched by user id ignoring case, so a repeated enter event does not add a
        // second entry.
        if (anchorList != null) {
            boolean bAnchorExist = false;
            for (AnchorInfo anchor : anchorList) {
                if (anchorInfo.userID.equalsIgnoreCase(anchor.userID)) {
                    bAnchorExist = true;
                    break;
                }
            }
            if (!bAnchorExist) anchorList.add(anchorInfo);
        }

        videoView.startLoading();

        mlvbRoom.startRemoteView(anchorInfo, videoView.videoView,
                new IMLVBLiveRoomListener.PlayCallback() {
                    @Override
                    public void onBegin() {
                        videoView.stopLoading(true);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        // A failed play removes the anchor again and frees its view.
                        videoView.stopLoading(false);
                        removeAnchor(anchorInfo);
                    }

                    @Override
                    public void onEvent(int event, Bundle param) {
                    }
                });
    }


    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        removeAnchor(anchorInfo);
    }

    @Override
    public void onQuitRoomPK(AnchorInfo host) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo host) {

    }

    /**
     * The dialog is built here but shown on the main thread. A request is refused at once when
     * another request dialog is open or when anchorList already holds three anchors. Otherwise the
     * dialog is shown as non-cancelable, and either button answers the room and clears
     * joinAnchorPending.
     */
    @Override
    public void onRequestJoinAnchor(final AnchorInfo anchorInfo, String reason) {

        AlertDialog.Builder builder = new AlertDialog.Builder(AnchorActivity.this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(anchorInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mlvbRoom.responseJoinAnchor(anchorInfo.userID, true, "");
                        dialog.dismiss();
                        joinAnchorPending = false;
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mlvbRoom.responseJoinAnchor(anchorInfo.userID, false, "主播拒绝了您的连麦请求");
                        dialog.dismiss();
                        joinAnchorPending = false;
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (joinAnchorPending) {
                    mlvbRoom.responseJoinAnchor(anchorInfo.userID, false, "请稍后，主播正在处理其它人的连麦请求");
                    return;
                } else if (anchorList.size() >= 3) {
                    mlvbRoom.responseJoinAnchor(anchorInfo.userID, false, "主播端连麦人数超过最大限制");
                    return;
                }
                final AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                dialog.show();
                joinAnchorPending = true;
                // After ten seconds an unanswered dialog is dismissed and the pending flag
                // cleared, so later requests can be shown.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            joinAnchorPending = false;
                        }
                    }
                }, 10 * 1000);
            }
        });
    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onRecvRoomTextMsg(String userId, String userName, String userAvatar, String userLevel, String content) {
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName,
                                    String userAvatar, String cmd, String message) {

    }

    @Override
    public void onRoomDestroy(String roomId) {
        TXLog.w(TAG, "room closed");
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_camera_anchor);

        networkReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 注册网络变化广播接收器
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        receiverRegistered = true;
        networkReceiver.setNetWorkChangeBack(this);

        StatusBarUtils.setStatusBarMode(this, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.color_000000));
        }
        EventBus.getDefault().register(this);

        startTime = System.currentTimeMillis();

        Intent intent = getIntent();
        beautyModel = intent.getParcelableExtra(BEAUTY_MODEL_EXTRA);
        // The phone-state helper is given this activity as its callback and is not kept in a
        // field.
        LivePhoneMangerUtil livePhoneMangerUtil = new LivePhoneMangerUtil(this, this);


        liveInfoId = intent.getStringExtra(ROOM_ID_EXTRA);

        videoQuality = intent.getStringExtra(VIDEO_QUALITY_EXTRA);  //视频画质

        // startFlag "0" is the camera state in which mirroring applies, as onMirrorToggled shows.
        // A value of "1" makes startPushing switch the camera and turn mirroring off.
        startFlag = intent.getStringExtra("isStart");

        if (videoQuality.equals("0")) {
            videoQualityMode = 1;
        } else if (videoQuality.equals("1")) {
            videoQualityMode = 2;
        } else {
            videoQualityMode = 3;
        }

        messageList = new ArrayList<>();
        errorDialog = new ErrorDialogFragment();
        mlvbRoom = MLVBLiveRoom.sharedInstance(this);

        anchorList = new ArrayList<>();
        initView();

        LiveRoomBeautyKit keyboardKit = new LiveRoomBeautyKit(mlvbRoom);

        beautyPanel.setProxy(keyboardKit);


        mlvbRoom.setSelfProfile(UserPreferences.getNickName(), UserPreferences.getHeadImg());
        // With IM logged in, the room details are fetched at once. Otherwise the IM configuration
        // is loaded first, and startPushStream fetches the details after it succeeds.
        if (LiveMangerUtil.getInstance().isLoginIm()) {
            fetchLiveInfo(); //获取直播间详情
        } else {
            startPushStream(false, "", "");
        }
    }

    /**
     * Starts the local preview on cloudVideoView with mirroring on, then applies beauty, filter,
     * camera, mute and mirror state before creating the room. It runs on the first start and again
     * from restartRoom, so the session state fields are replayed each time.
     */
    protected void startPushing(String rtmpUrl, String groupId) { //开始推流
        // 准备摄像头
        audioControl.setPusher(mlvbRoom);
        cloudVideoView.setVisibility(View.VISIBLE);
        mlvbRoom.startLocalPreview(true, cloudVideoView);
        mlvbRoom.setMirror(true);
        BeautyDefaults beautyDefault = new BeautyDefaults();

        // Style, beauty, whiteness and ruddy levels come from the model only when a model exists
        // and its beauty level is non-zero; otherwise the BeautyDefaults values are used. Face
        // slim and eye scale always take the defaults.
        if (beautyModel != null) {
            if (beautyModel.getmBeautyLevel() == 0) {
                mlvbRoom.getBeautyManager().setBeautyStyle(beautyDefault.beautyStyle);
                mlvbRoom.getBeautyManager().setBeautyLevel(beautyDefault.beautyLevel);
                mlvbRoom.getBeautyManager().setWhitenessLevel(beautyDefault.whitenessLevel);
                mlvbRoom.getBeautyManager().setRuddyLevel(beautyDefault.ruddyLevel);
            } else {
                mlvbRoom.getBeautyManager().setBeautyStyle(beautyModel.getmBeautyStyle());
                mlvbRoom.getBeautyManager().setBeautyLevel(beautyModel.getmBeautyLevel());
                mlvbRoom.getBeautyManager().setWhitenessLevel(beautyModel.getmWhiteLevel());
                mlvbRoom.getBeautyManager().setRuddyLevel(beautyModel.getmRuddyLevel());
            }
            mlvbRoom.getBeautyManager().setFaceSlimLevel(beautyDefault.faceSlimLevel);
            mlvbRoom.getBeautyManager().setEyeScaleLevel(beautyDefault.eyeScaleLevel);
        } else {
            //美颜设置
            mlvbRoom.getBeautyManager().setBeautyStyle(beautyDefault.beautyStyle);
            mlvbRoom.getBeautyManager().setBeautyLevel(beautyDefault.beautyLevel);
            mlvbRoom.getBeautyManager().setWhitenessLevel(beautyDefault.whitenessLevel);
            mlvbRoom.getBeautyManager().setRuddyLevel(beautyDefault.ruddyLevel);
            mlvbRoom.getBeautyManager().setFaceSlimLevel(beautyDefault.faceSlimLevel);
            mlvbRoom.getBeautyManager().setEyeScaleLevel(beautyDefault.eyeScaleLevel);
        }

        //滤镜设置
        if (AnchorPreviewActivity.filterBitmap != null) {
            // Dividing by 10 maps the stored strength to the value passed on, so a stored 5
            // becomes 0.5. The filter image is the static bitmap shared with
            // AnchorPreviewActivity.
            mlvbRoom.getBeautyManager().setFilterStrength(beautyModel.getStrength() / 10.0F);     //设置滤镜浓度
            mlvbRoom.getBeautyManager().setFilter(AnchorPreviewActivity.filterBitmap);              // 设置滤镜选中图片
        }

        // Start flag "1" switches away from the initial camera and turns mirroring off.
        if (startFlag.equals("1")) {
            mlvbRoom.switchCamera();
            mlvbRoom.setMirror(false);
        }

        // Mute and mirror are replayed so that a room rebuilt after a network drop keeps the
        // choices made earlier in the session.
        if (micMuted) {
            mlvbRoom.muteLocalAudio(micMuted);
        }
        if (!mirrorEnabled) {
            mlvbRoom.setMirror(mirrorEnabled);
        }

        mlvbRoom.setListener(AnchorActivity.this);          // 设置房间事件回调
        // Each network status bundle's NET_SPEED value updates the speed label.
        mlvbRoom.onNetStatusCallBack(new IMLVBLiveRoomListener.NetStatusListener() {
            @Override
            public void onNetStatus(Bundle status) {
                showNetworkSpeed(status.getInt("NET_SPEED") + "");
            }

        });

        mlvbRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));// 摄像头采集静⾳时显⽰的图⽚
        // Creates the room with the push URL and the mapped quality mode. On success,
        // startLiveBroadcast runs.
        mlvbRoom.QcCreateRoom(groupId, rtmpUrl, videoQualityMode, true, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // For these two error codes the dialog depends on networkBad. With a bad network
                // it offers back, which closes the screen, or refresh, which rebuilds the room
                // directly when IM is logged in and reloads the IM configuration first otherwise.
                // With a good network it reports the disconnection and, on confirm, stops the
                // timer and closes the screen.
                if (errCode == -1307 || errCode == -1313) {
                    if (networkBad) {
                        ToastDialog toastDialog = new ToastDialog(AnchorActivity.this);
                        toastDialog.show();
                        toastDialog.setCancelListener(new ToastDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                toastDialog.dismiss();
                                AnchorActivity.this.finish();
                            }
                        });
                        toastDialog.setupTwoButtons("当前网络不佳,请刷新试试", "返回", "刷新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toastDialog.dismiss();
                                if (LiveMangerUtil.getInstance().isLoginIm()) {
                                    restartRoom(rtmpUrl, groupId);
                                } else {
                                    startPushStream(true, rtmpUrl, groupId);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    } else {
                        ToastDialog toastDialog = new ToastDialog(AnchorActivity.this);
                        toastDialog.show();
                        toastDialog.setupDialogButtons("您的直播已断开，请重新开播！", "取消", "确定", false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toastDialog.dismiss();
                                stopTimer();
                                finish();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    // Any other error shows the same disconnection text, but confirming only stops
                    // the timer and leaves the screen open.
                    ToastDialog toastDialog = new ToastDialog(AnchorActivity.this);
                    toastDialog.show();
                    toastDialog.setupDialogButtons("您的直播已断开，请重新开播！", "取消", "确定", false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toastDialog.dismiss();
                            stopTimer();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final String roomID) {
                startLiveBroadcast();
            }

            @Override
            public void onQcSuccess(String roomID, int code) {
            }
        });
    }


    /**
     * Leaves the current room and, once that succeeds, runs startPushing again with the same URL
     * and group. If leaving fails, the error is only logged and no new room is created. roomInfo
     * is needed for the room id.
     */
    public void restartRoom(String rtmpUrl, String groupId) {
        mlvbRoom.exitQcRoom(1, roomInfo.getRoomId(), new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errorCode + " errMessage = " + errorMessage);
                // 房间退出失败
            }

            @Override
            public void onSuccess() {
                startPushing(rtmpUrl, groupId);
            }
        });
    }


    /**
     * Stops the timer and leaves the room before showing the error. The fragment is added only
     * when it is not already added and the activity is not finishing; commitAllowingStateLoss lets
     * this happen even after the state has been saved.
     */
    protected void showErrorDialog(int errorCode, String errorMessage) {
        stopTimer();
        exitRoom();
        if (!errorDialog.isAdded() && !AnchorActivity.this.isFinishing()) {
            Bundle args = new Bundle();
            args.putInt("errorCode", errorCode);
            args.putString("errorMsg", errorMessage);
            errorDialog.setArguments(args);
            errorDialog.setCancelable(false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(errorDialog, "loading");
            transaction.commitAllowingStateLoss();
        }
    }


    public void setAnchorSpeedVisible(boolean visible) {
        if (visible) {
            //开启网络测速
            anchorSpeedLayout.setVisibility(View.VISIBLE);
        } else {
            anchorSpeedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back does not finish right away. It goes through closeLive, which asks first and finishes
     * only once the finish page is shown.
     */
    @Override
    public void onBackPressed() {
        closeLive();
    }


    /**
     * Sends a final count sync when room details exist, unregisters the receiver and EventBus,
     * releases the danmaku view and leaves the room. The video manager is recycled only if
     * closeLive has not already done so. Clearing both handlers stops the sync loop and any
     * pending animator messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopTimer();
        if (roomInfo != null) {
            syncLiveInfoCount();
        }
        if (receiverRegistered) {
            unregisterReceiver(networkReceiver);
        }
        if (danmakuMgr != null) {
            danmakuMgr.destroy();
            danmakuMgr = null;
        }

        exitRoom();
        long uploadTimeInSec = (System.currentTimeMillis() - startTime) / 1000;

        if (videoViewMgr != null) {
            videoViewMgr.recycleVideoView();
            videoViewMgr = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        noticeView.onDestory();
    }

    /**
     * Handles the buttons that use this activity as their click listener. Tracking is recorded
     * once at the end for every case except the early return below, which records its own.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                closeLive();
                break;
            case R.id.btn_message_input:
                showInputDialog();
                break;
            case R.id.switch_cam:
                if (mlvbRoom != null) {
                    mlvbRoom.switchCamera();
                }
                break;
            case R.id.anchor_btn_flash:
                // enableTorch is asked for the opposite of flashOn. If the room is missing or the
                // call returns false, a toast is shown and the state stays unchanged.
                if (mlvbRoom == null || !mlvbRoom.enableTorch(!flashOn)) {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                flashOn = !flashOn;
                flashButton.setBackgroundDrawable(flashOn ? getResources().getDrawable(R.drawable.flash_on) : getResources().getDrawable(R.drawable.flash_off));
                break;
            case R.id.btn_log:
                toggleLog();
                break;
            case R.id.btn_audio_effect:
                audioControl.setVisibility(audioControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_audio_ctrl:
                if (audioControl != null) {
                    audioControl.setVisibility(audioControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.btn_audio_close:
                audioControl.stopBGM();
                audioPluginLayout.setVisibility(View.GONE);
                audioControl.setVisibility(View.GONE);
                break;
            case R.id.beauty_btn:

                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                } else {
                    beautyPanel.setVisibility(View.VISIBLE);
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    // 更新计时器
    protected void updateTimeText(long seconds) {
        // Formats the elapsedSeconds field, which the timer task has just set, so the label shows
        // the running time.
        liveTimeText.setText(TCUtils.formattedTime(elapsedSeconds));
    }

    @Override
    public void onSendMessage() {
        showCommentInput("", false);
    }

    /**
     * Mutes or unmutes the microphone at once and tells the room. The room receives the
     * third-person text. Only after that send succeeds is the same model reworded in second person
     * and added to the anchor's own list, so a failed send adds nothing locally. micMuted is kept
     * so startPushing can apply it again.
     */
    @Override
    public void onMuteToggled(boolean muted) {
        LiveInfoMsgModel messageModel = new LiveInfoMsgModel();
        micMuted = muted;
        if (muted) {
            ImageLoaderHelper.showToast("您关闭了麦克风");
            messageModel = LiveMessageUtil.buildMessage("主播关闭了麦克风", ImMessageTypeUtil.PRESENTER_CLOSE_MIC_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
        } else {
            ImageLoaderHelper.showToast("您打开了麦克风");
            messageModel = LiveMessageUtil.buildMessage("主播打开了麦克风", ImMessageTypeUtil.PRESENTER_OPEN_MIC_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "");
        }
        mlvbRoom.muteLocalAudio(muted);

        LiveInfoMsgModel finalMessageModel = messageModel;
        mlvbRoom.sendQcRoomCustomMsg(messageModel, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onSuccess() {
                if (muted) {
                    finalMessageModel.setContent("您关闭了麦克风");
                } else {
                    finalMessageModel.setContent("您打开了麦克风");
                }
                addMessageToList(finalMessageModel);
            }

            @Override
            public void onError(int errCode, String errInfo) {

            }
        });
    }


    @Override
    public void onTextSend(String msg, boolean tanmuOpened) {

    }


    /**
     * Only for logged-in users: adds a comment fragment to the back stack, prefilled with the
     * given text, in either notice mode or chat mode.
     */
    public void showCommentInput(String notice, boolean isNotice) {
        if (UserPreferences.checkLogin(this)) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            commentFragment = new LiveCommentFragment();

            Bundle bundle = new Bundle();
            commentFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.frame_layout, commentFragment);
            commentFragment.setCommentText(notice);
            commentFragment.setModes(isNotice, true);

            commentFragment.setCommentListener(new LiveCommentFragment.CommentListener() {
                @Override
                public void onDeleteNotice() {
                    // Deleting the notice sends type 0 with empty content and clears the local
                    // copy.
                    sendNotice(0, "");
                    roomInfo.setNotice("");
                }

                @Override
                public void onSend(Context context, View inputView, final String text, Map<String, String> mAtData) {

                    // Empty input is dropped without a message.
                    if (text.length() == 0) {
                        return;
                    }

                    try {
                        // The limit counts UTF-8 bytes, not characters. A Chinese character takes
                        // 3 bytes, so 53 such characters (159 bytes) pass and 54 (162 bytes) are
                        // refused.
                        if (text.getBytes("utf8").length > 160) {
                            Toast.makeText(AnchorActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return;
                    }

                    // Whitespace-only input is refused after the byte check. The trimmed text is
                    // what gets filtered and sent.
                    if (TextUtils.isEmpty(text.trim())) {
                        Toast.makeText(AnchorActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String mText = text.trim();

                    // Each sensitive word is replaced everywhere it occurs, in list order, so
                    // "abcxabc" with the word "abc" becomes "***x***".
                    if (roomInfo.getSensitiveWords() != null && roomInfo.getSensitiveWords().size() > 0) {
                        for (int i = 0; i < roomInfo.getSensitiveWords().size(); i++) {
                            if (mText.contains(roomInfo.getSensitiveWords().get(i).getContent())) {
                                mText = mText.replace(roomInfo.getSensitiveWords().get(i).getContent(), "***");
                            }
                        }
                    }


                    // In notice mode the notice is stored on roomInfo and posted with type 1. Chat
                    // text is sent to the room and added locally only after the send succeeds.
                    if (isNotice) {
                        roomInfo.setNotice(mText);
                        sendNotice(1, mText);
                    } else {
                        String finalText = mText;

                        mlvbRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage(mText, ImMessageTypeUtil.PRESENTER_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "", 2), new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                            @Override
                            public void onSuccess() {
                                // A fresh model is built for the local list instead of reusing the
                                // one that was sent.
                                addMessageToList(LiveMessageUtil.buildMessage(finalText, ImMessageTypeUtil.PRESENTER_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, "", 2));
                            }

                            @Override
                            public void onError(int errCode, String errInfo) {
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
     * A true flag shows the notice in the notice view. A false flag passes the model and then
     * hides the view; this is the path used when a notice is deleted.
     */
    public void addNoticeMessage(LiveInfoMsgModel liveInfoMsgModel, boolean notice) {
        if (notice) {
            noticeView.addView(liveInfoMsgModel, true);
        } else {
            noticeView.addView(liveInfoMsgModel, false);
            noticeView.setVisibility(View.GONE);
        }
    }

    public void addOtherMessage(LiveInfoMsgModel liveInfoMsgModel) {
        otherMessageView.addView(liveInfoMsgModel);
    }

    @Override
    public void onUserIconClick(String userId, String role) {
        // The role string is parsed as an int, so a non-numeric role throws NumberFormatException.
        showUserActionDialog(1, Integer.valueOf(role), userId);
    }

    @Override
    public void onMonitorToggled(boolean enabled) {          //网络检测
        setAnchorSpeedVisible(enabled);
    }

    /**
     * Posts the picked card to the server. A position of -1 or one outside the list sends an empty
     * card id. A dialog type of 1 maps to request type "0", and every other type maps to "1".
     */
    public void changeActivityCard(int index, List<CreditCard> creditCards, int from) {
        String id = "";
        if (index != -1 && creditCards != null && creditCards.size() > index) {
            id = creditCards.get(index).id;
        }
        Map params = new HashMap();
        params.put("activityCardId", id + "");
        params.put("liveInfoId", roomInfo.getRoomId());

        params.put("presenterId", roomInfo.getUserId());
        params.put("recipientId", "");
        params.put("recipientName", "");
        params.put("groupId", roomInfo.getGroupId());
        if (from == 1) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        params.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveInfo/changeActivityCard", params, null, null);
    }

    public void initRoomInfo(LiveRoomInfo liveRoomInfo) {
        roomInfo = liveRoomInfo;
        // The room id is overwritten with the liveInfoId from the intent, which is the id every
        // later request sends.
        roomInfo.setRoomId(liveInfoId);
        // Counts are seeded from the server, so local increments continue from these totals.
        viewCount = liveRoomInfo.getViewCount();
        shareCount = liveRoomInfo.getShareNum();
        likeCount = liveRoomInfo.getLikeNum();
        headView.initData(1, liveRoomInfo.getNickName(), liveRoomInfo.getHeadImgUrl(), FormatUtils.formatCount(viewCount) + "观看", true, liveRoomInfo.getUserId());
        if (liveRoomInfo.getActivityCard() != null) {
            activityCardId = liveRoomInfo.getActivityCard().getId();
        }
        themeView.updateData(liveRoomInfo.getActivityCard());
        priseText.setText(FormatUtils.formatCount(likeCount));
        headView.setUserWatch(FormatUtils.formatCount(likeCount) + "点赞");
        audienceCountText.setText(FormatUtils.formatCount(viewCount) + "观看");
        if (liveRoomInfo.getMainGoods() != null) {
            shoppingView.updateUi(liveRoomInfo.getMainGoods());
            // A main product shows its animation after 3 seconds, and messageHandler hides it 10
            // seconds after that.
            messageHandler.sendEmptyMessageDelayed(SHOW_ANIMATOR_MSG, 3000);
        }
        if (!TextUtils.isEmpty(liveRoomInfo.getSystemNotice())) {
            // A system notice clears any earlier rows, so it becomes the first row in the list.
            if (messageList != null) {
                messageList.clear();
            }
            addMessageToList(LiveMessageUtil.buildMessage(" " + liveRoomInfo.getSystemNotice(), ImMessageTypeUtil.SYSTEM_NOTICE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""));
        }
        if (!TextUtils.isEmpty(liveRoomInfo.getNotice())) {
            addNoticeMessage(LiveMessageUtil.buildMessage(liveRoomInfo.getNotice(), ImMessageTypeUtil.LIVEINFO_NOTICE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), true);
        }
        // Non-empty server milestone lists replace the local ones. An empty or missing list leaves
        // the current ones in place.
        if (liveRoomInfo.getViewCountList() != null && liveRoomInfo.getViewCountList().size() > 0) {
            viewThresholds = liveRoomInfo.getViewCountList();
        }
        if (liveRoomInfo.getLikeCountList() != null && liveRoomInfo.getLikeCountList().size() > 0) {
            likeThresholds = liveRoomInfo.getLikeCountList();
        }
        setAnchorSpeedVisible(true);
        if (liveRoomInfo.getLimitConfig() != null) {
            likeIntervalMs = liveRoomInfo.getLimitConfig().getPresenterLikeLimit() * 1000;
        }
        // The first sync is queued one interval ahead; after that, the handler repeats it.
        messageHandler.sendEmptyMessageDelayed(LIKE_TIMER_MSG, likeIntervalMs);
    }

    // 获取IM配置，连续失败3次时提示重新开播
    public void startPushStream(boolean restart, String rtmpUrl, String groupId) {
        // Each attempt adds one to reconnectCount, and a failure retries at once. The third failed
        // attempt shows the dialog and resets the count. Example: attempts 1 and 2 fail and retry;
        // attempt 3 fails and stops. The count is reset on success.
        reconnectCount++;
        // On failure this retries by calling itself. On success it either rebuilds the room for a
        // restart or fetches the room details for a first start.
        LiveMangerUtil.getInstance().getImConfiguration(new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (reconnectCount == 3) {
                    ToastDialog toastDialog = new ToastDialog(AnchorActivity.this);
                    toastDialog.show();
                    toastDialog.setupDialogButtons("推流异常请重新开播", "取消", "确定", false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toastDialog.dismiss();
                            AnchorActivity.this.finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    reconnectCount = 0;
                } else {
                    startPushStream(restart, rtmpUrl, groupId);
                }
            }

            @Override
            public void onSuccess() {
                reconnectCount = 0;
                if (restart) {
                    restartRoom(rtmpUrl, groupId);
                } else {
                    fetchLiveInfo();
                }
            }
        });
    }


    @Override
    public void onRecvQcRoomCustomMsg(LiveInfoMsgModel liveInfoMsgModel) {
        // Messages for another group are ignored. roomInfo must already be set when messages
        // arrive.
        if (liveInfoMsgModel.getGroupId().equals(roomInfo.getGroupId()) == false) {
            return;
        }

        // Account-scoped messages count only when they are addressed to this user. Of these,
        // speaking-permission and manager changes go to the chat list.
        if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_ACCOUNT && liveInfoMsgModel.getReceiveUserId().equals(UserPreferences.getUserId())) {

            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CANT_SPEAK_AUDIENCE_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CAN_SPEAK_AUDIENCE_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.BECOME_MANAGER_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_MANAGER_MSG) {

                addMessageToList(liveInfoMsgModel);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_BE_BLACK_AUDIENCE_MSG) {

            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_KICK_AUDIENCE_MSG) {
            }


        } else if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_PRESENTER) {

            // Presenter-scoped kick, speak and blacklist notices go to the chat list.
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.KICK_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.CAN_SPEAK_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.NOT_CAN_SPEAK_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.BE_BLACK_MSG) {
                addMessageToList(liveInfoMsgModel);
            }
        } else if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_MANAGER) {

            //管理员界面
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.ORDER_PAY_MSG) {
                // Each paid order adds one to this session's order count and updates the order
                // button label.
                orderCount = orderCount + 1;
                orderText.setText(orderCount + "订单");
                addOtherMessage(liveInfoMsgModel);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_FORBID_LIVE_STREAM_MSG) {
                // Either forbid message opens the forbid screen with the current like and share
                // totals and closes this one.
                AnchorForbidActivity.start(AnchorActivity.this, liveInfoId, "" + likeCount, "" + shareCount);
                AnchorActivity.this.finish();
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_PORN_FORBID_LIVE_STREAM_MSG) {
                AnchorForbidActivity.start(AnchorActivity.this, liveInfoId, "" + likeCount, "" + shareCount);
                AnchorActivity.this.finish();
            }

        } else if (liveInfoMsgModel.getShowRange() == ImMessageTypeUtil.SHOW_ALL) {
            if (liveInfoMsgModel.getType() == ImMessageTypeUtil.LIKE_MSG) {

                handleLikeMessage(liveInfoMsgModel);

            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_SYNC_LIKE_MSG) {
                UpdateLiveStatisticBean updateLiveStatisticBean = LiveMessageUtil.parseLiveUpdateLiveStatisticBean(String.valueOf(liveInfoMsgModel.getContent()));
                likeCount = 0;
                likeCount = updateLiveStatisticBean.getLikeNum();
                viewCount = 0;
                // The server's view count is stored minus one because countNewViewer,
                // called next, adds one back. That keeps the label equal to the synced value and
                // still runs the milestone check. Example: a synced count of 250 is stored as 249
                // and shown as 250.
                viewCount = updateLiveStatisticBean.getViewCount() - 1;

                countNewViewer();


            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.JOIN_MSG) {
                // Joins go through addJoinMessage, which also counts one viewer.
                addJoinMessage(liveInfoMsgModel);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.LIVEINFO_NOTICE_MSG) {
                roomInfo.setNotice(String.valueOf(liveInfoMsgModel.getContent()));
                addNoticeMessage(liveInfoMsgModel, true);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.LIVEINFO_DELETE_NOTICE_MSG) {
                roomInfo.setNotice("");
                addNoticeMessage(liveInfoMsgModel, false);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.STAR_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.TO_SALE_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.SHARE_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.MORE_FIRSTLOOK_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.MORE_LIKE_MSG) {
                addOtherMessage(liveInfoMsgModel);

                // Share messages also add one to shareCount, which the next sync sends.
                if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SHARE_MSG) {
                    shareCount = shareCount + 1;
                }


            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.NORMAL_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.PRESENTER_MSG

                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.SYSTEM_NOTICE_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.PRESENTER_CLOSE_MIC_MSG

                    || liveInfoMsgModel.getType() == ImMessageTypeUtil.BECOME_MANAGER_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_MANAGER_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.PRESENTER_OPEN_MIC_MSG) {
                addMessageToList(liveInfoMsgModel);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CHANGE_ACTIVITY_CARD_MSG) {
                // A card change stores the new card id, so the next picker opens in scene 2, and
                // redraws the theme view. A cancel clears both the id and the theme.
                LiveRoomInfo.ActivityCardBean activityCard = LiveMessageUtil.parseCardBean(String.valueOf(liveInfoMsgModel.getContent()));
                activityCardId = activityCard.getId();
                themeView.updateData(activityCard);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CANCEL_ACTIVITY_CARD_MSG) {
                activityCardId = "";
                themeView.updateData(null);
            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.SEND_CHANGE_GOODS_SORT_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.GOODS_UP_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.GOODS_DOWN_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_GOODS_EXPLAINING_MSG || liveInfoMsgModel.getType() == ImMessageTypeUtil.CANCLE_GOODS_EXPLAINGED_MSG) {
                // Goods changes refresh the goods dialog only once it has been created.
                if (goodsManagerDialog != null) {
                    goodsManagerDialog.refreshIfPending();
                }

            } else if (liveInfoMsgModel.getType() == ImMessageTypeUtil.GOODS_AD_MSG) {
                // A goods ad updates the shopping view and starts its animation at once; the hide
                // follows 10 seconds later.
                LiveRoomInfo.MainGoodsBean mainGoods = LiveMessageUtil.parseLiveMainGoodsBean(String.valueOf(liveInfoMsgModel.getContent()));
                shoppingView.updateUi(mainGoods);
                messageHandler.sendEmptyMessage(SHOW_ANIMATOR_MSG);
            }


        }


    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 is handled here. Any denied permission shows the error dialog,
        // which also stops the timer and leaves the room.
        if (requestCode != 100) {
            return;
        }

        for (int ret : grantResults) {
            if (ret != PackageManager.PERMISSION_GRANTED) {

                showErrorDialog(-1314, "获取权限失败");
                return;
            }
        }
    }


    @Override
    public void onSucces(int code, String msg, Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();


        if (danmakuMgr != null)
            danmakuMgr.resume();


        // A report keeps the stream running, so returning from it only clears the flag. Any other
        // return after a pause resumes the pusher.
        if (mlvbRoom != null && paused) {
            if (reportingPause) {
                reportingPause = false;
            } else {
                mlvbRoom.resumePusher();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (danmakuMgr != null)
            danmakuMgr.pause();


        if (mlvbRoom != null) {
            paused = true;
            // While the report screen is open, the pusher is not paused.
            if (!reportingPause) {
                mlvbRoom.pausePusher();                            // 回到后台后停止推流
            }
        }
    }

    /**
     * de.greenrobot EventBus delivers events to public methods named onEvent. Only the "softkey"
     * key is handled, and it moves the layout for the keyboard or a list slide.
     */
    public void onEvent(LiveAudienceEvent event) {
        if (event.Key == null) return;

        if (event.Key.equals("softkey")) {
            animateLayoutOffset(event.softKey, event.softKeyHeight, event.slideType);
        }

    }




    @Override
    public void onNetWorkChangeBack(int networkType, int isNetWork) {
        // isNetWork 1 is handled as connected. Coming back after a drop rebuilds the room,
        // directly when IM is logged in and through the IM configuration otherwise. networkType 0
        // also shows the non-Wi-Fi tip for 5 seconds.
        if (isNetWork == 1) {

            if (networkBad) {
                if (LiveMangerUtil.getInstance().isLoginIm()) {
                    restartRoom(roomInfo.getPushUrl(), roomInfo.getGroupId());

                } else {
                    startPushStream(true, roomInfo.getPushUrl(), roomInfo.getGroupId());
                }
            }
            networkBad = false;
            if (networkType == 0) {
                networkTipText.setText("非Wi-Fi环境,\n请注意流量消耗！");
                networkTipText.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        networkTipText.setVisibility(View.GONE);
                    }
                }, 5000);
            }

        } else {
            networkTipText.setText("网络异常，正在尝试重连！");
            networkTipText.setVisibility(View.VISIBLE);


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    networkTipText.setVisibility(View.GONE);
                }

            }, 5000);
            // Marking the network bad makes the next connected callback rebuild the room, and it
            // changes the dialog shown for a room-creation failure.
            networkBad = true;
        }

    }


    public void showNetworkSpeed(String speed) {
        // The text is white by default and red below 300, so "250" shows in red as "250kb/s".
        // Double.valueOf throws NumberFormatException for a non-numeric value.
        anchorSpeedText.setTextColor(Color.parseColor("#ffffff"));
        if (Double.valueOf(speed) < 300) {
            //最低网速
            anchorSpeedText.setTextColor(Color.parseColor("#" + "ff0000"));
        }
        anchorSpeedText.setText(speed + "kb/s");
    }


    public void showMoreMenu(int source) {
        // Created once and reused. Each show passes the current source and camera flag to the
        // menu.
        if (moreMenuPresenter != null) {
            moreMenuPresenter.showMenu(source, startFlag);
            moreMenuPresenter.show();
        } else {
            moreMenuPresenter = new LiveAnchorMenuDialog(this);
            moreMenuPresenter.setListener(this);
            moreMenuPresenter.showMenu(source, startFlag);
            moreMenuPresenter.show();
        }
    }

    public void showLiveManagerDialog(int source) {
        // Same create-once pattern: the online user list gets the current source and roomInfo
        // before each show.
        if (liveMenuPresenter != null) {
            liveMenuPresenter.setRoom(source, roomInfo);
            liveMenuPresenter.show();
        } else {
            liveMenuPresenter = new OnlineUserDialog(this);
            liveMenuPresenter.setUserIconListener(this);
            liveMenuPresenter.setRoom(source, roomInfo);
            liveMenuPresenter.show();
        }
    }

    public void showUserActionDialog(int source, int usertype, String userID) {
        // One user dialog is reused for every user. showUser refills it with the source, user type
        // and id before each show.
        if (userOperationPresenter != null) {
            userOperationPresenter.showUser(source, usertype, userID, roomInfo);
            userOperationPresenter.showDialog();
        } else {
            userOperationPresenter = new LiveUserDialog(AnchorActivity.this);
            userOperationPresenter.setListener(this);
            userOperationPresenter.showUser(source, usertype, userID, roomInfo);
            userOperationPresenter.showDialog();
        }
    }

    public void showBeautySettings(final boolean isSoftKey, final int keyHeight) {
        // The dialog is built and given the stored beauty choices only on first use. chooseType 0
        // passes the beauty level, 1 the whiteness level and 2 the ruddy level, each with the
        // stored filter position and strength. Later calls show the same dialog without resetting
        // it.
        if (beautySettingsPresenter != null) {
            beautySettingsPresenter.show();
        } else {
            beautySettingsPresenter = new LiveBeautyDialog(this, mlvbRoom, this);

            if (beautyModel.getChooseType() == 0) {
                beautySettingsPresenter.setBeautyParams(isSoftKey, keyHeight, beautyModel.getChoosePostion(), beautyModel.getmBeautyLevel(), beautyModel.getFilterPostion(), beautyModel.getStrength());
            } else if (beautyModel.getChooseType() == 1) {
                beautySettingsPresenter.setBeautyParams(isSoftKey, keyHeight, beautyModel.getChoosePostion(), beautyModel.getmWhiteLevel(), beautyModel.getFilterPostion(), beautyModel.getStrength());
            }
            if (beautyModel.getChooseType() == 2) {
                beautySettingsPresenter.setBeautyParams(isSoftKey, keyHeight, beautyModel.getChoosePostion(), beautyModel.getmRuddyLevel(), beautyModel.getFilterPostion(), beautyModel.getStrength());
            }


            beautySettingsPresenter.show();
        }
    }

    /**
     * 主播管理界面清屏
     */

    @Override
    public void onCleanScreen() {
        // Clears the shared message list and refreshes the adapter, which reads the same list
        // object.
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 发送公告
     */
    @Override
    public void onAnnounceClicked() {

        // The notice editor opens prefilled with the current notice, or empty when there is none.
        if (!TextUtils.isEmpty(roomInfo.getNotice())) {
            showCommentInput(roomInfo.getNotice(), true);
        } else {
            showCommentInput("", true);
        }
    }

    /**
     * 切换摄像头
     */
    @Override
    public void onSwitchCameraClicked() {
        // Switching the camera also flips startFlag and the mirror: leaving state "0" turns
        // mirroring off, and returning to it turns mirroring on. mirrorEnabled is kept in step so
        // that startPushing applies it again.
        mlvbRoom.switchCamera();
        if (startFlag.equals("0")) {
            mirrorEnabled = false;
            mlvbRoom.setMirror(mirrorEnabled);
            startFlag = "1";
        } else {
            mirrorEnabled = true;
            mlvbRoom.setMirror(mirrorEnabled);
            startFlag = "0";
        }
    }

    /**
     * 镜像
     */
    @Override
    public void onMirrorToggled(boolean enabled) {
        // The choice is always stored, but the room mirror changes only in state "0". In the other
        // state a toast says it has no effect.
        mirrorEnabled = enabled;
        if (startFlag.equals("0")) {
            if (enabled) {
                ImageLoaderHelper.showToast("观众看到的界面和你相同");
            } else {
                ImageLoaderHelper.showToast("观众看到的界面和你左右相反");
            }
            mlvbRoom.setMirror(enabled);
        } else {
            ImageLoaderHelper.showToast("只有前置摄像头状态时镜像功能才有效");
        }
    }

    /**
     * 美颜/滤镜
     */
    @Override
    public void onBeautyFilterClicked() {
        showBeautySettings(false, 0);
    }

    /**
     * 切换清晰度
     */
    @Override
    public void onClarityClicked() {
        // The three labels map to quality 1, 2 and 3, the same numbering onCreate uses for
        // videoQualityMode.
        List<String> items = new ArrayList<>();
        items.add("标清");
        items.add("高清");
        items.add("超清");
        ChooseListDialog.create(this, items, (index, text) -> {
            if ("标清".equals(text)) {
                mlvbRoom.setVideoQuality(1);
            } else if ("高清".equals(text)) {
                mlvbRoom.setVideoQuality(2);
            } else {
                mlvbRoom.setVideoQuality(3);
            }
        }).show();
    }

    /**
     * 举报
     */
    @Override
    public void onReport(String userId) {
        // The flag is set before the report screen opens, so the onPause it triggers keeps the
        // stream running.
        reportingPause = true;
        ReportActivity.startWithUserAndLive(AnchorActivity.this, userId, roomInfo.getId());
    }

    @Override
    public void onInfoCardClicked() { // 确定活动
        openCardPicker();
    }

    @Override
    public void onAttentionLister() {

    }

    @Override
    public void onCouponClicked() {

    }

    @Override
    public void onOrderClicked() {

    }

    @Override
    public void openFunHome(String userId) {

    }

    @Override
    public void onGoodsManageClicked() {

    }

    @Override
    public void onRoomManageClicked() {

    }

    @Override
    public void onReportClicked() {

    }

    @Override
    public void onCare() {

    }

    @Override
    public void onCancelCare() {

    }

    @Override
    public void onShopping() {

    }

    @Override
    public void onMessage() {

    }

    @Override
    public void onManageAnchor() {

    }

    private void addMessageToList(final LiveInfoMsgModel mdMsg) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the list and adapter are touched only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scrolledToBottom) {
                    newMessageCount = 0;
                    moreMsgText.setVisibility(View.GONE);
                    // The list is trimmed before each add. The oldest rows
                    // are dropped until 500 remain, then the new one is added, so at most 501
                    // remain after this branch. Example: 503 rows lose 3 and end at 501.
                    if (messageList.size() > 500) {
                        while (messageList.size() > 500) {
                            messageList.remove(0);
                        }
                    }
                    messageList.add(mdMsg);
                    messageAdapter.notifyDataSetChanged();

                } else {
                    // Away from the bottom, the message is appended and the adapter notified,
                    // while the counter shows how many arrived. The list is trimmed as above.
                    newMessageCount++;
                    // The holder layout is fixed to the list's current height while the tip is
                    // shown.
                    ViewGroup.LayoutParams params = messageHeightLayout.getLayoutParams();
                    params.height = messageListView.getHeight();
                    messageHeightLayout.setLayoutParams(params);
                    moreMsgText.setVisibility(View.VISIBLE);
                    moreMsgText.setText(newMessageCount + "条新消息");

                    while (messageList.size() > 500) {
                        messageList.remove(0);
                    }
                    messageList.add(mdMsg);
                    messageAdapter.notifyDataSetChanged();

                }

            }
        });
    }

    private class ElapsedTimeTask extends TimerTask {

        @Override
        public void run() {
            // Incremented on the Timer's thread; the label update is then posted to the UI thread.
            elapsedSeconds++;       //记录直播时长
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTimeText(elapsedSeconds);
                }
            });

        }

    }

    /**
     * Handles one incoming like. The heart animation is throttled, but likeCount grows for every
     * like. Like milestones follow the same rules as the view milestones in
     * countNewViewer.
     */
    protected void handleLikeMessage(LiveInfoMsgModel liveInfoMsgModel) {
        // The frequency control is created on the first like and kept for the rest of the session.
        if (heartLayout != null) {
            if (likeFrequencyControl == null) {
                likeFrequencyControl = new TCFrequeControl();
                likeFrequencyControl.init(2, 1);
            }
            if (likeFrequencyControl.canTrigger()) {
                heartLayout.addFavor();
            }
        }
        likeCount++;
        priseText.setText(FormatUtils.formatCount(likeCount));
        headView.setUserWatch(FormatUtils.formatCount(likeCount) + "点赞");
        // Example with milestones [1000, 5000]: like 1001 sends "人气爆棚,已超过1000赞" and leaves [5000].
        // Like 5000 then fires through the single-entry >= test.
        if (likeThresholds != null && likeThresholds.size() > 0) {
            if (likeThresholds.size() == 1) {
                if (likeCount >= likeThresholds.get(0)) {
                    if (likeCount - likeThresholds.get(0) > 10) {
                        likeThresholds.remove(likeThresholds.get(0));
                        return;
                    }
                    mlvbRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(likeThresholds.get(0)) + "赞", ImMessageTypeUtil.MORE_LIKE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), null);
                    addOtherMessage(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(likeThresholds.get(0)) + "赞", ImMessageTypeUtil.MORE_LIKE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""));
                    likeThresholds.remove(likeThresholds.get(0));
                }
            } else {
                for (int i = 0; i < likeThresholds.size() - 1; i++) {
                    if (likeCount > likeThresholds.get(i) && likeCount < likeThresholds.get(i + 1)) {
                        if (likeCount - likeThresholds.get(i) > 10) {
                            likeThresholds.remove(likeThresholds.get(i));
                            return;
                        }

                        mlvbRoom.sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(likeThresholds.get(i)) + "赞", ImMessageTypeUtil.MORE_LIKE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""), null);
                        addOtherMessage(LiveMessageUtil.buildMessage("人气爆棚,已超过" + String.valueOf(likeThresholds.get(i)) + "赞", ImMessageTypeUtil.MORE_LIKE_MSG, groupId, ImMessageTypeUtil.SHOW_ALL, ""));

                        likeThresholds.remove(likeThresholds.get(i));
                        return;
                    }

                }
            }

        }
    }

        /**
         * Co-anchors currently playing, matched by user id ignoring case. onRequestJoinAnchor
         * refuses new requests once the list holds three.
         */
        private List<AnchorInfo> anchorList;
        /**
         * Camera flag from the intent, "0" or "1". onSwitchCameraClicked flips it, and it is
         * passed to the more-menu dialog.
         */
        private String startFlag;

        /**
         * Removes the first entry with the same user id, then always stops the remote view and
         * frees the video view, even when the anchor was not in the list.
         */
        private void removeAnchor(AnchorInfo anchorInfo) {
            if (anchorList != null) {
                for (Iterator<AnchorInfo> it = anchorList.iterator(); it.hasNext(); ) {
                    AnchorInfo anchor = it.next();
                    if (anchorInfo.userID.equalsIgnoreCase(anchor.userID)) {
                        it.remove();
                        break;
                    }
                }
            }
            mlvbRoom.stopRemoteView(anchorInfo);
            videoViewMgr.recycleVideoView(anchorInfo.userID);
        }

        private AnimatorSet upAnimator;
        private AnimatorSet downAnimator;

        /**
         * 如果是点击,额外的参数为表情盘的top位置.
         * 如果是列表滑动,额外的参数为列表滑动的位移.
         *
         * @param visible
         * @param yOffset 表情盘的top位置
         * @param eventType 0 键盘弹出, 1 键盘收起, 2 上滑, 3 下滑
         */
        public void animateLayoutOffset(boolean visible, int yOffset, int eventType) {
            // Moves the pager up or down for keyboard and list slides. Any running animations are
            // ended first, which jumps them to their final values, so each new animation starts
            // from the recorded slideOffset.
            if (upAnimator != null) {
                upAnimator.end();
            }
            this.upAnimator = new AnimatorSet();

            if (downAnimator != null) {
                downAnimator.end();
            }
            this.downAnimator = new AnimatorSet();
            ObjectAnimator objectAnimator;

            // A new non-zero offset larger than a non-zero current offset is treated as type 3.
            // Example: slideOffset 400 and yOffset 600 animate from -400 to -600 while the toolbar
            // stays hidden.
            if (yOffset != 0 && this.slideOffset < yOffset && this.slideOffset != 0) {
                eventType = 3;  //如果底下还有一个比旧位置低的新的位置,则平移以前的位置之上,并且不操作toolBarLayout而只对vp操作
            }
            // Type 0 records the offset and slides the pager from 0 to minus that offset over 600
            // ms, hiding the toolbar.
            if (eventType == 0) { //键盘弹出
                toolBarLayout.setVisibility(View.INVISIBLE);
                this.slideOffset = yOffset;
                objectAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", new float[]{0, -this.slideOffset});
                this.upAnimator.play(objectAnimator);
                this.upAnimator.setDuration(600);
                this.upAnimator.setInterpolator(new DecelerateInterpolator());
                this.upAnimator.start();
            } else if (eventType == 1) { //键盘不显示
                // Type 1 slides back from the current offset to 0, resets slideOffset and shows
                // the toolbar again.
                objectAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", new float[]{-this.slideOffset, 0});
                this.slideOffset = 0;
                this.downAnimator.play(objectAnimator);
                this.downAnimator.setDuration(600);
                this.downAnimator.setInterpolator(new DecelerateInterpolator());
                this.downAnimator.start();
                toolBarLayout.setVisibility(View.VISIBLE);
            } else if (eventType == 2) {//上滑至新的位置
                //隐藏底部布局
                toolBarLayout.setVisibility(View.INVISIBLE);
                // Types 2 and 3 both move from the current offset to the new one; they differ only
                // in which animator set runs.
                objectAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", new float[]{-this.slideOffset, -yOffset});
                this.slideOffset = yOffset;
                this.upAnimator.play(objectAnimator);
                this.upAnimator.setDuration(600);
                this.upAnimator.setInterpolator(new DecelerateInterpolator());
                this.upAnimator.start();
            } else if (eventType == 3) {//下滑至新的位置
                toolBarLayout.setVisibility(View.INVISIBLE);
                objectAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", new float[]{-this.slideOffset, -yOffset});
                this.slideOffset = yOffset;
                this.downAnimator.play(objectAnimator);
                this.downAnimator.setDuration(600);
                this.downAnimator.setInterpolator(new DecelerateInterpolator());
                this.downAnimator.start();
            }


        }


        /**
         * Posts the notice with type 1 for a new notice and type 0 for a deletion. The callbacks
         * do nothing beyond the base error handling.
         */
        public void sendNotice(int mtype, String mText) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "" + mtype);
            params.put("liveInfoId", roomInfo.getRoomId());
            params.put("content", mText);

            params.put("presenterId", roomInfo.getUserId());
            params.put("recipientId", "");
            params.put("recipientName", "");

            params.put("groupId", roomInfo.getGroupId());
            params.put("uid", UserPreferences.getUserId());
            ApiRequest.postWithParams("liveInfo/sendNotice", params, new ApiStringCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            }, null);
        }


        /**
         * Every join counts as one more viewer locally, through countNewViewer, until
         * the next sync message replaces viewCount.
         */
        public void addJoinMessage(LiveInfoMsgModel liveInfoMsgModel) {
            countNewViewer();

            joinMessageView.addView(liveInfoMsgModel);
        }

        @Override
        public void onTelephonyBack(int state) {
            // States 0 and 1 pause the pusher and state 2 resumes it; any other state is ignored.
            if (state == 0) {
                mlvbRoom.pausePusher();
                paused = true;
            } else if (state == 1) {
                mlvbRoom.pausePusher();
                paused = true;
            } else if (state == 2) {
                mlvbRoom.resumePusher();
                paused = false;
            }
        }

        /**
         * Launches this activity with all four extras. videoQuality and isStart must not be null,
         * since onCreate and startPushing call equals on them.
         */
        public static void start(Context context, String roomID, BeautyModel beautyModel, String videoQuality, String isStart) {
            Intent intent = new Intent(context, AnchorActivity.class);
            intent.putExtra(ROOM_ID_EXTRA, roomID);
            intent.putExtra(BEAUTY_MODEL_EXTRA, beautyModel);
            intent.putExtra(VIDEO_QUALITY_EXTRA, videoQuality);
            intent.putExtra("isStart", isStart);
            context.startActivity(intent);
        }

        @Override
        public void setWhitenessLevel(int level) {
            // Picking whiteness records position 5 and type 1 and zeroes the style and ruddy
            // values, so showBeautySettings reopens on whiteness.
            beautyModel.setChoosePostion(5);
            beautyModel.setChooseType(1);
            beautyModel.setmWhiteLevel(level);
            beautyModel.setmBeautyStyle(0);
            beautyModel.setmRuddyLevel(0);
        }

        @Override
        public void setBeautyLevel(int level) {
            beautyModel.setmBeautyLevel(level);
        }

        @Override
        public void setBeautyStyle(int beautyStyle) {
            // A style pick records type 0 with the style as its position and zeroes whiteness and
            // ruddy. setBeautyLevel stores the level used with it.
            beautyModel.setChooseType(0);
            beautyModel.setChoosePostion(beautyStyle);
            beautyModel.setmBeautyStyle(beautyStyle);
            beautyModel.setmWhiteLevel(0);
            beautyModel.setmRuddyLevel(0);
        }

        @Override
        public void setRuddyLevel(int ruddyLevel) {
            // Ruddy works like whiteness, with position 4 and type 2.
            beautyModel.setChoosePostion(4);
            beautyModel.setChooseType(2);
            beautyModel.setmRuddyLevel(ruddyLevel);
            beautyModel.setmWhiteLevel(0);
            beautyModel.setmBeautyStyle(0);
        }

        @Override
        public void setFilter(Bitmap filterImage, int filterType) {
            // The filter image is kept in AnchorPreviewActivity's static field, which startPushing
            // reads when the room is created or rebuilt.
            AnchorPreviewActivity.filterBitmap = filterImage;
            beautyModel.setFilterPostion(filterType);

        }

        @Override
        public void setFilterStrength(float strength) {
            // The raw strength is stored here; startPushing divides it by 10 before passing it on.
            beautyModel.setStrength(strength);
        }

        /* ==========================以下内容目前不使用================================*/
        @Override
        public void setEyeScaleLevel(int eyeScaleLevel) {
            // 大眼
        }

        /**
         * These face-shape and motion callbacks have empty bodies, so values sent for them are not
         * stored in beautyModel and startPushing never applies them again.
         */
        @Override
        public void setFaceSlimLevel(int faceSlimLevel) {
            // 瘦脸
        }

        @Override
        public void setFaceVLevel(int faceVLevel) {
            // V 脸
        }

        @Override
        public void setChinLevel(int chinLevel) {
            // 下巴
        }

        @Override
        public void setFaceShortLevel(int faceShortLevel) {
            // 短脸
        }

        @Override
        public void setNoseSlimLevel(int noseSlimLevel) {
            // 鼻子
        }

        @Override
        public void setEyeLightenLevel(int eyeLightenLevel) {
            // 亮眼
        }

        @Override
        public void setToothWhitenLevel(int toothWhitenLevel) {
            // 白牙
        }

        @Override
        public void setWrinkleRemoveLevel(int wrinkleRemoveLevel) {
            // 祛皱
        }

        @Override
        public void setPounchRemoveLevel(int pounchRemoveLevel) {
            // 祛眼袋
        }

        @Override
        public void setSmileLinesRemoveLevel(int smileLinesRemoveLevel) {
            // 祛法令纹
        }

        @Override
        public void setForeheadLevel(int foreheadLevel) {
            // 发际线
        }

        @Override
        public void setEyeDistanceLevel(int eyeDistanceLevel) {
            // 眼距
        }

        @Override
        public void setEyeAngleLevel(int eyeAngleLevel) {
            // 眼角
        }

        @Override
        public void setMouthShapeLevel(int mouthShapeLevel) {
            // 嘴型
        }

        @Override
        public void setNoseWingLevel(int noseWingLevel) {
            // 鼻翼
        }

        @Override
        public void setNosePositionLevel(int nosePositionLevel) {
            // 鼻子位置
        }

        @Override
        public void setLipsThicknessLevel(int lipsThicknessLevel) {
            // 嘴唇厚度
        }

        @Override
        public void setFaceBeautyLevel(int faceBeautyLevel) {
            // 脸型
        }

        // 设置动效
        @Override
        public void setMotionTmpl(String tmplName) {
            // 动效
        }

        @Override
        public void setGreenScreenFile(String path) {
            // 绿幕
        }

        @Override
        public void setMotionMute(boolean isMute) {
            // 静画
        }


    }
