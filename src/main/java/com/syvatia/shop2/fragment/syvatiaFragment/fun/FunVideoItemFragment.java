/*
 * Shows one post's video as a page of a vertical pager, with the author avatar, a sliding goods
 * card, like, comment and share counts, a description with mentions, and a watch-to-earn
 * red-envelope ring. setPostData and setViewPager must run before onCreateView, because setupViews
 * reads postDetail and viewPager at once. setupViews starts the player and schedules
 * requestPostDetail with a delay that grows with distance from the current page. The detail
 * response is copied into the same postDetail object, and refreshView redraws from it. Player
 * progress ticks pass through updateWatchProgress under progressLock until the ring is full, and
 * then submitWatchTime sends a signed request and plays the reward animation. FunEvent messages on
 * EventBus keep sibling pages in step on playback, follow state, live state and the end of the
 * watch activity.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.activity.cn.base.LazyFragment;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.customview.qincaoview.CircleProgressBar2;
import com.syvatia.shop2.customview.qincaoview.VerticalViewPager;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.dialog.VideoCollectDialog;
import com.syvatia.shop2.dialog.VideoGoodsDialog;
import com.syvatia.shop2.dialog.VideoMoreDialog;
import com.syvatia.shop2.dialog.ShareDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunBbsActivityBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoHeadBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.SignUtil;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.ShareDataBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.player.OnPlayerListener;
import com.tencent.player.SuperPlayerModel;
import com.tencent.player.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FunVideoItemFragment extends LazyFragment {
    /**
     * Parallel arrays built in setupViews: entry i of shareIcons is the icon for title i, and
     * initShareData pairs them by index.
     */
    private int[] shareIcons;
    private String[] shareTitles;

    /**
     * Captured from getContext() in setupViews, and used for dialogs, dp conversions and starting
     * activities.
     */
    private Context context;

    /**
     * ButterKnife fills these bound views in onCreateView and clears them in onDestroy, so delayed
     * callbacks below check them for null before touching them.
     */
    @Bind(R.id.mVideoPlayer)
    SuperPlayerView mVideoPlayer;
    @Bind(R.id.mIvHeader)
    CircleImageView mIvHeader;
    @Bind(R.id.mIvLiveTag)
    ImageView mIvLiveTag;
    @Bind(R.id.mIvGoodsImage)
    ImageView mIvGoodsImage;
    @Bind(R.id.mTvGoodsName)
    TextView mTvGoodsName;
    @Bind(R.id.mTvPrice)
    TextView mTvPrice;
    @Bind(R.id.mLayoutGoods)
    View mLayoutGoods;
    @Bind(R.id.mLayoutClose)
    View mLayoutClose;
    @Bind(R.id.mHintView1)
    View mHintView1;
    @Bind(R.id.mHintView2)
    View mHintView2;
    @Bind(R.id.mIvPrize)
    ImageView mIvPrize;
    @Bind(R.id.mTvPrize)
    TextView mTvPrize;
    @Bind(R.id.mTvComment)
    TextView mTvComment;
    @Bind(R.id.mTvShare)
    TextView mTvShare;
    @Bind(R.id.mTvDesc)
    TextView mTvDesc;
    @Bind(R.id.mBottomView)
    View mBottomView;
    @Bind(R.id.mTvInput)
    TextView mTvInput;
    @Bind(R.id.mLayoutCart)
    View mLayoutCart;
    @Bind(R.id.mLayoutPrize)
    View mLayoutPrize;
    @Bind(R.id.mLayoutShare)
    View mLayoutShare;
    @Bind(R.id.mLayoutComment)
    View mLayoutComment;
    @Bind(R.id.mLayoutMore)
    View mLayoutMore;
    @Bind(R.id.mIvCare)
    ImageView mIvCare;
    @Bind(R.id.mLayoutCare)
    View mLayoutCare;
    @Bind(R.id.mHeaderAnimView)
    View mHeaderAnimView;
    @Bind(R.id.mLayoutHeader)
    FrameLayout mLayoutHeader;
    @Bind(R.id.mTvMoney)
    TextView mTvMoney;
    @Bind(R.id.mIvCover)
    ImageView mIvCover;
    @Bind(R.id.mCircleProgressBar)
    CircleProgressBar2 mCircleProgressBar;
    @Bind(R.id.mLayoutRedEnvelope)
    View mLayoutRedEnvelope;
    @Bind(R.id.mIvRedEnvelope)
    ImageView mIvRedEnvelope;
    @Bind(R.id.mTvPrizeMoney)
    TextView mTvPrizeMoney;
    @Bind(R.id.mIvRedEnvelopeBack)
    ImageView mIvRedEnvelopeBack;
    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * The looping avatar pulse for a live author; it is cancelled before a replacement starts and
     * again in onDestroy.
     */
    private AnimatorSet headerAnimSet;

    /**
     * Supplied by setPostData and updated field by field by requestPostDetail. Most methods
     * dereference it without a null check, so it must be set before the view is created.
     */
    private PostDetailBean postDetail;

    /**
     * Rebuilt by initShareData after each successful detail load; share() does nothing while it is
     * still null.
     */
    private ShareDialog shareDialog;
    /**
     * morePopup, collectHelper and goodsPopup are created in setupViews; refreshView hands the
     * post to the first two.
     */
    private VideoMoreDialog morePopup;
    private VideoCollectDialog collectHelper;
    private VideoGoodsDialog goodsPopup;

    /**
     * Holds the most recent goods-card slide animator, so onDestroy can detach its listeners.
     */
    private ValueAnimator goodsAnimator;

    /**
     * Both handlers only use message what=0 and are sent delayed messages; onDestroy removes
     * pending ones.
     */
    private GoodsHandler goodsHandler = new GoodsHandler();
    private HintHandler hintHandler = new HintHandler();

    /**
     * Shown while the delete and share-count requests run, and dismissed in their onAfter.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    /**
     * This page's index in the pager. It is compared with viewPager.getCurrentItem() to choose
     * autoplay, request delay and event targets.
     */
    private int position = 0;
    /**
     * viewCreated turns true after setupViews; dataLoaded turns true in lazyLoad and gates both
     * hints; destroyed makes refreshView a no-op after onDestroy.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;
    private boolean destroyed = false;
    /**
     * Set once a main goods item is found. Together with goodsPopupState == 1, it lets lazyLoad
     * reschedule the goods card.
     */
    private boolean hasGoods = false;
    /**
     * Goods card state: 0 means nothing is scheduled or there are no goods, 1 means the card is
     * scheduled by refreshView, 2 means GoodsHandler has shown it, and 3 means the user closed it.
     * Only state 0 schedules from refreshView and only state 1 schedules from lazyLoad, so a
     * closed card is not scheduled again.
     */
    private int goodsPopupState = 0;

    /**
     * Wall-clock milliseconds of the last tick that counted, used to count at most once per 1000
     * ms.
     */
    private long lastProgressTime = 0;

    /**
     * The last secProgress reported by the player. A tick only counts when this value changes, so
     * a stalled or paused player adds nothing.
     */
    private long lastPlayPosition = 0;

    /**
     * watchTime is the number of ticks needed, taken from the activity DTO; 0 turns counting off.
     * watchProgress is the number of ticks counted so far, and resetRedEnvelope sets it back to 0.
     */
    private int watchTime = 0;
    private int watchProgress = 0;
    /**
     * Set while a tick is applied, and left set once the target is reached. Only
     * updateWatchProgress (below target) and submitWatchTime's no-response error path release it.
     */
    private ProgressLock progressLock = new ProgressLock(false);
    /**
     * Cleared when the full ring triggers a submit, so one full ring gives one submit. Only the
     * no-response error path sets it back to true.
     */
    private boolean canAddProgress = true;

    /**
     * requestingDetail lets only one detail request run at a time and is cleared in onAfter.
     * detailLoaded marks that at least one detail response arrived, which lazyLoad needs before it
     * redraws the red-envelope views.
     */
    private boolean requestingDetail = false;
    private boolean detailLoaded = false;

    private VerticalViewPager viewPager;

    /**
     * Kept so setupViews can post delayed detail requests on the view's message queue.
     */
    View rootView;

    /**
     * A mutable holder that serves as both the monitor and the flag. onProgress also reads locked
     * without holding the monitor, as a cheap pre-check.
     */
    private static class ProgressLock {
        public boolean locked;

        public ProgressLock(boolean locked) {
            this.locked = locked;
        }
    }

    /**
     * The first goods item whose main status is 1, picked by refreshView. The goods card shows it
     * and opens it when tapped.
     */
    private VideoGoodsBean selectedGoods;

    /**
     * The most recently added comment fragment; insertAtUser events are passed to it while it is
     * added and visible.
     */
    private FunCommentFragment commentFragment;

    /**
     * Slides the goods card in when message 0 arrives. If the card is already shown (state 2), a
     * duplicate message does nothing.
     */
    private class GoodsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                if (goodsPopupState == 2) {
                    return;
                }

                // The state is set before the animation starts, so a second queued message is
                // ignored.
                goodsPopupState = 2;
                animateGoodsLayout(View.VISIBLE);
            }
        }
    }

    /**
     * The message object carries that day's preference key. Writing false under it keeps the hint
     * from being scheduled again that day, and then mHintView2 appears.
     */
    private class HintHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                String key = (String) msg.obj;
                SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                editor.putBoolean(key, false).commit();
                mHintView2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds one tick to the watch ring, and only while an activity id and DTO exist, watchTime is
     * positive and the ring is bound. Example: with watchTime 15 and ring max 15, ticks 1 to 14
     * release the lock, and tick 15 fills the ring and leaves the lock held, so no later tick adds
     * anything.
     */
    private void updateWatchProgress() {
        if (TextUtils.isEmpty(postDetail.getViewBbsActivityLongId()) || postDetail.getBbsActivityWatchVideoAppDTO() == null || watchTime <= 0 || mCircleProgressBar == null) {
            return;
        }

        // Taking the monitor makes the check-and-set of locked atomic between callers.
        synchronized (progressLock) {
            if (progressLock.locked) {
                return;
            }

            progressLock.locked = true;

            // If the target is already reached, the lock is released and nothing changes.
            if (watchProgress < watchTime) {
                watchProgress++;
            } else {
                progressLock.locked = false;
                return;
            }

            // Clamps to the ring maximum. Example: max 10 and watchTime 15; at watchProgress 11
            // the display becomes 10 and watchProgress jumps to 15, so the ring is full and the
            // lock stays held.
            int displayProgress = watchProgress;
            if (displayProgress > mCircleProgressBar.getMax()) {
                displayProgress = mCircleProgressBar.getMax();
                watchProgress = watchTime;
            }

            // Setting the ring to its maximum is what fires the ring listener in setupViews, which
            // starts the submit.
            mCircleProgressBar.setProgress(displayProgress);

            // 进度已满时保持锁定
            if (watchProgress == watchTime) {
                return;
            }

            // Released only while below target, so the next qualifying tick can count.
            progressLock.locked = false;
        }
    }

    /**
     * Deletes this post on the server. On success it posts a "delete" FunEvent that carries the
     * post id. The loading dialog closes in onAfter, whatever the result.
     */
    private void deletePost() {
        loadingHelper.show(context);

        Map<String, String> params = new HashMap<>();
        params.put("infoId", postDetail.getId());

        final String url = "bbsinfo/deleteInfo";
        final String des = "";

        ApiRequest.postWithParams(url, params, new RawStringCallback() {

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);

                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(String responseData, Call request, Response response) {
                try {
                    // Any exception while building or posting the event is caught, so the callback
                    // returns normally.
                    FunEvent funEvent = new FunEvent("delete");
                    funEvent.postId = postDetail.getId();
                    EventBus.getDefault().post(funEvent);
                } catch (Exception ex) {
                }
            }
        }, des);
    }

    /**
     * True only when a post is set and it carries a watch-activity DTO.
     */
    private boolean hasWatchActivity() {
        return postDetail != null && postDetail.getBbsActivityWatchVideoAppDTO() != null;
    }

    /**
     * Fades the cover from alpha 1 to 0 over 500 ms, and only if it is still visible. The view
     * keeps its visibility and simply ends fully transparent.
     */
    private void fadeOutCover() {
        // 封面图渐变消失
        if (mIvCover != null && mIvCover.getVisibility() == View.VISIBLE) {
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    // The view can be unbound while the fade runs.
                    if (mIvCover != null) {
                        mIvCover.setAlpha(alpha);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Builds the page once the views are bound: it registers for events, creates dialogs,
     * configures the player and cover, wires the ring and the clicks, and schedules the detail
     * request. It needs postDetail and viewPager already set. Any exception inside is printed, and
     * the page is left partly set up.
     */
    private void setupViews() {
        this.context = getContext();

        // This registration is undone by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Logger.logDebug("QCS", "initUI");

        // share() matches these exact title strings, so a change here must be made there as well.
        shareTitles = new String[]{"微信好友", "朋友圈", "保存海报"};
        shareIcons = new int[]{
                R.mipmap.share_wechat_icon,
                R.mipmap.share_moments_icon,
                R.mipmap.share_download_icon,
        };

        try {
            // Created before the video branch, because refreshView calls setPost on morePopup and
            // collectHelper.
            goodsPopup = new VideoGoodsDialog(context);
            morePopup = new VideoMoreDialog(context);
            collectHelper = new VideoCollectDialog(context);

            if (postDetail != null && postDetail.getVideoStatic() != null) {
                FunVideoStaticBean videoStatic = postDetail.getVideoStatic();
                Logger.logDebug("QCS", "索引[" + position + "], 加载视频url[" + videoStatic.getUrl() + "]");

                // Only the page the pager currently shows starts playing by itself; its neighbours
                // load and wait until lazyLoad resumes them.
                if (position == viewPager.getCurrentItem()) {
                    mVideoPlayer.setAutoPlay(true);
                } else {
                    mVideoPlayer.setAutoPlay(false);
                }

                // The video loops, and the player's own controls stay hidden because this page
                // draws its own overlay.
                mVideoPlayer.setLoop(true);
                mVideoPlayer.setShowControlView(false);

                SuperPlayerModel playerModel = new SuperPlayerModel();
                playerModel.url = videoStatic.getUrl();
                mVideoPlayer.playWithModel(playerModel);

                mVideoPlayer.setOnPlayerListener(new OnPlayerListener() {
                    @Override
                    public void onPrepared() {
                        Logger.logDebug("QCS-IJK", "加载完成");
                    }

                    @Override
                    public void playing() {
                        // The first frame playing posts closeLoadDialog so an outer loading dialog
                        // can close.
                        EventBus.getDefault().post(new FunEvent("closeLoadDialog"));

                        Logger.logDebug("QCS-IJK", "开始播放");

                        // The cover fades only when the player reports play state 1.
                        if (mVideoPlayer.getPlayState() == 1) {
                            fadeOutCover();
                        }
                    }

                    @Override
                    public void onProgress(int progress, int max, long secProgress, long duration) {
                        // The bottom bar mirrors the player's progress value.
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(progress);
                        }

                        long curTime = System.currentTimeMillis();

                        // 累计观看进度
                        if (secProgress != lastPlayPosition) {
                            // An empty remain counts as 0, which blocks counting. A non-numeric
                            // value would make Integer.parseInt throw.
                            int remain = !TextUtils.isEmpty(postDetail.getRemain()) ? Integer.parseInt(postDetail.getRemain()) : 0;

                            // A tick counts only when at least 1000 ms have passed since the last
                            // counted tick, the activity is active, watchTime and remain are
                            // positive, the user is logged in, the lock is free and counting is
                            // still allowed. Example: callbacks every 500 ms count every second
                            // callback, because lastProgressTime only moves when a tick counts.
                            if (curTime - lastProgressTime >= 1000 && postDetail != null && !TextUtils.isEmpty(postDetail.getViewBbsActivityLongId()) && watchTime > 0 &&
                                    remain > 0 && UserPreferences.isLoggedIn() && !progressLock.locked && canAddProgress) {
                                updateWatchProgress();
                                lastProgressTime = curTime;
                            }
                        }

                        // Updated on every callback, so the change check compares neighbouring
                        // reports.
                        lastPlayPosition = secProgress;
                    }

                    @Override
                    public void onLongding() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCompletion() {

                    }

                    @Override
                    public void onClickPlay() {
                        // paused records a user-initiated pause, so that "play" events do not
                        // resume a video the user stopped.
                        paused = false;
                        mHintView2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickPause() {
                        paused = true;
                        mHintView2.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean onLongClick() {
                        if (postDetail != null) {
                            collectHelper.show(postDetail.getIsCollect());
                            return true;
                        }
                        return false;
                    }
                });

                // This returns early on first creation, because dataLoaded becomes true only in
                // lazyLoad.
                showDetailHint();

                // videoStatic is already known to be non-null here, so only an empty URL hides the
                // cover.
                if (videoStatic == null || TextUtils.isEmpty(videoStatic.getUrl())) {
                    mIvCover.setVisibility(View.GONE);
                } else {
                    mIvCover.setVisibility(View.VISIBLE);
                    String ossVideoPath = videoStatic.getUrl();
                    // The cover image URL comes from appending an image-processing query to the
                    // video URL.
                    String ossVideoThumbnailPath = ossVideoPath + "?x-oss-process=video/snapshot,t_0,f_jpg";

                    Glide.with(context).load(ossVideoThumbnailPath).into(new DrawableImageViewTarget(mIvCover) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);

                            // Glide can deliver after the fragment is unbound.
                            if (mIvCover == null) {
                                return;
                            }

                            Logger.logDebug("QCS-IJK", "显示封面图");

                            // The cover is sized to screen width and keeps its aspect ratio.
                            // Example: a 720x1280 frame on a 1080 px screen gives a height of
                            // 1.0*1280*1080/720 = 1920 px.
                            int imgWidth = resource.getIntrinsicWidth();
                            int imgHeight = resource.getIntrinsicHeight();

                            int screenWidth = ScreenUtils.getScreenWidth(context);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvCover.getLayoutParams();
                            params.width = screenWidth;
                            params.height = (int) (1.0f * imgHeight * screenWidth / imgWidth);
                            mIvCover.requestLayout();

                            mIvCover.setImageDrawable(resource);
                        }
                    });
                }

                // When the ring reports full and the counted ticks equal the target,
                // canAddProgress is cleared before submitting. Repeated full reports therefore
                // submit only once.
                mCircleProgressBar.setOnProgressListener(new CircleProgressBar2.OnProgressListener() {
                    @Override
                    public void onProgress(int current, int total) {
                        if (current == total && watchTime != 0) {
                            if (watchProgress == watchTime && canAddProgress) {
                                canAddProgress = false;
                                submitWatchTime();
                            }
                        }
                    }
                });

                // This first render uses the list-level data in postDetail, before the detail
                // response arrives.
                refreshView();

                // The follow button stays hidden until updateCareButton runs after the detail
                // loads.
                mLayoutCare.setVisibility(View.GONE);

                // Every view gets its own ClickListener instance; each one dispatches on the view
                // id, so they all behave the same.
                mIvHeader.setOnClickListener(new ClickListener());
                mLayoutGoods.setOnClickListener(new ClickListener());
                mLayoutClose.setOnClickListener(new ClickListener());
                mLayoutCart.setOnClickListener(new ClickListener());
                mLayoutCare.setOnClickListener(new ClickListener());
                mLayoutPrize.setOnClickListener(new ClickListener());
                mLayoutShare.setOnClickListener(new ClickListener());
                mLayoutMore.setOnClickListener(new ClickListener());
                mLayoutComment.setOnClickListener(new ClickListener());
                mHintView1.setOnClickListener(new ClickListener());
                mHintView2.setOnClickListener(new ClickListener());
                mTvInput.setOnClickListener(new ClickListener());
                mLayoutRedEnvelope.setOnClickListener(new ClickListener());
            }

            // The request delay depends on distance from the current page: the current page goes
            // now, next +100 ms, previous +200 ms, two ahead +300 ms, two behind +400 ms, anything
            // else +500 ms. Example: with current item 5, page 6 waits 100 ms and page 4 waits 200
            // ms.
            if (viewPager.getCurrentItem() == position) {
                Logger.logDebug("FUN-HTTP", "立即请求");
                requestPostDetail();
            } else if (viewPager.getCurrentItem() + 1 == position) {
                if (rootView != null) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebug("FUN-HTTP", "延迟100毫秒请求");
                            requestPostDetail();
                        }
                    }, 100);
                }
            } else if (viewPager.getCurrentItem() - 1 == position) {
                if (rootView != null) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebug("FUN-HTTP", "延迟200毫秒请求");
                            requestPostDetail();
                        }
                    }, 200);
                }
            } else if (viewPager.getCurrentItem() + 2 == position) {
                if (rootView != null) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebug("FUN-HTTP", "延迟300毫秒请求");
                            requestPostDetail();
                        }
                    }, 300);
                }
            } else if (viewPager.getCurrentItem() - 2 == position) {
                if (rootView != null) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebug("FUN-HTTP", "延迟400毫秒请求");
                            requestPostDetail();
                        }
                    }, 400);
                }
            } else {
                if (rootView != null) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebug("FUN-HTTP", "延迟500毫秒请求");
                            requestPostDetail();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the daily hint 10 s later. The preference key holds today's date as yyyyMMdd.
     * Nothing is scheduled before lazyLoad, while isFirstOpenFunVideoDetail is absent or true, or
     * once today's key holds false.
     */
    private void showDetailHint() {
        if (!dataLoaded) {
            return;
        }

        SharedPreferences configSp = ImageLoaderApplication.getSharedPreferences();

        boolean firstOpenFun = configSp.getBoolean("isFirstOpenFunVideoDetail", true);
        String sp = "showVideoDetailHint2_" + FormatUtils.formatCurrentTime("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterdaySp = "showVideoDetailHint2_" + FormatUtils.formatDate(calendar.getTime().getTime(), "yyyyMMdd");

        // The previous day's key is removed, so stored keys do not pile up day after day.
        SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
        // 删除昨日数据
        editor.remove(yesterdaySp).commit();

        boolean showHint = configSp.getBoolean(sp, true);

        // 第一次打开视频流和提帖后不显示提示
        if (!firstOpenFun && showHint) {
            Message message = new Message();
            // 使用Message类中的what属性标识信息
            message.what = 0;
            message.obj = sp;
            // Removing the pending message keeps only one hint scheduled per page, even when
            // showHintView or loginStatusUpdate calls this again.
            hintHandler.removeMessages(0);
            hintHandler.sendMessageDelayed(message, 10000);
        }
    }

    /**
     * Shows mHintView1 only after lazyLoad, when it is not the first open, the post is not the
     * viewer's own, the user is logged out, and the red-envelope layout is visible. Every other
     * case hides it.
     */
    private void updateRedEnvelopeHint() {
        if (!dataLoaded) {
            mHintView1.setVisibility(View.GONE);
            return;
        }

        SharedPreferences configSp = ImageLoaderApplication.getSharedPreferences();

        boolean firstOpenFun = configSp.getBoolean("isFirstOpenFunVideoDetail", true);
        boolean isOwner = !TextUtils.isEmpty(UserPreferences.getUserId()) && UserPreferences.getUserId().equals(postDetail.getUserId());

        // 自己的帖子或者第一次打开视频流不显示
        if (firstOpenFun || isOwner || UserPreferences.isLoggedIn() || postDetail == null || mLayoutRedEnvelope == null || mLayoutRedEnvelope.getVisibility() != View.VISIBLE) {
            mHintView1.setVisibility(View.GONE);
            return;
        }

        mHintView1.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the full post for this page and copies it field by field into the existing
     * postDetail. It then sets up the watch target, share entries, the view and the follow button.
     * Calls made while a request is in flight return at once.
     */
    private void requestPostDetail() {
        if (requestingDetail) {
            return;
        }

        requestingDetail = true;

        final String des = "去查询索引[" + position + "]的帖子详情";
        final String url = "bbsinfo/getInfoDetail";

        Map<String, String> params = new HashMap<>();
        // The current postDetail id is sent, so setPostData must already have run.
        params.put("infoId", postDetail.getId());
        params.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams(url, params, new ApiBeanCallback<PostDetailBean>(PostDetailBean.class) {
            @Override
            public void onAfter(PostDetailBean bean, Exception e) {
                super.onAfter(bean, e);

                // onAfter clears the flag after success or failure, so a later call can retry.
                requestingDetail = false;
            }

            @Override
            public void onSuccess(PostDetailBean bean, Call request, Response response) {
                // An empty response leaves everything as it was, including detailLoaded.
                if (bean == null) {
                    return;
                }

                try {
                    // Any exception while copying or drawing is caught and discarded, and
                    // postDetail keeps whatever fields were already copied.
                    detailLoaded = true;

                    postDetail.setClassifyId(bean.getClassifyId());
                    postDetail.setClassifyName(bean.getClassifyName());
                    postDetail.setCollectNum(bean.getCollectNum());
                    postDetail.setCommentNum(bean.getCommentNum());
                    postDetail.setContent(bean.getContent());
                    postDetail.setCreateTime(bean.getCreateTime());
                    postDetail.setId(bean.getId());
                    postDetail.setIsCollect(bean.getIsCollect());
                    postDetail.setIsLike(bean.getIsLike());
                    postDetail.setLikeNum(bean.getLikeNum());
                    postDetail.setNickName(bean.getNickName());
                    postDetail.setShareNum(bean.getShareNum());
                    postDetail.setIsStar(bean.getIsStar());
                    postDetail.setTitle(bean.getTitle());
                    postDetail.setUserIcon(bean.getUserIcon());
                    postDetail.setUserId(bean.getUserId());
                    postDetail.setViewCount(bean.getViewCount());
                    postDetail.setGoodsList(bean.getGoodsList());
                    postDetail.setVideoStatic(bean.getVideoStatic());
                    postDetail.setCoverStatic(bean.getCoverStatic());
                    // Marks the shared object as carrying detail data rather than list data.
                    postDetail.setUpdateDetail(true);
                    postDetail.setAuditStatus(bean.getAuditStatus());

                    // 红金相关
                    postDetail.setBbsActivityWatchVideoAppDTO(bean.getBbsActivityWatchVideoAppDTO());
                    postDetail.setRemain(bean.getRemain());
                    postDetail.setViewBbsActivityLongId(bean.getViewBbsActivityLongId());
                    postDetail.setBbsAtAppDTOList(bean.getBbsAtAppDTOList());
                    postDetail.setLiveInfoId(bean.getLiveInfoId());

                    // The ring maximum equals watchTime, so a full ring means watchProgress ==
                    // watchTime, which the ring listener checks.
                    if (postDetail.getBbsActivityWatchVideoAppDTO() != null) {
                        watchTime = postDetail.getBbsActivityWatchVideoAppDTO().watchTime;
                        mCircleProgressBar.setMax(watchTime);

                        if (!TextUtils.isEmpty(postDetail.getBbsActivityWatchVideoAppDTO().allowedMoney)) {
                            mTvPrizeMoney.setText(postDetail.getBbsActivityWatchVideoAppDTO().allowedMoney);
                        }
                    }

                    // 设置分享信息
                    initShareData();

                    // 刷新视图
                    refreshView();

                    // 更新关注按钮状态
                    updateCareButton();
                } catch (Exception e) {
                    String exception = "异常->" + e.getMessage();
                }
            }

            // Failures only log the response body, and the page keeps its list-level data.
            @Override
            public void onError(Call request, Response response, Exception e) {
                if (response != null) {
                    try {
                        Logger.logDebug("QCS", "视频详情json->" + response.body().string());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, "requestPostDetail");
    }

    /**
     * Decides the red-envelope layout: hidden for the viewer's own post or a post without a watch
     * activity. A logged-in user with remain "0" gets the tomorrow background with no ring or
     * envelope. Everyone else, logged out users included, gets the ring and envelope.
     */
    private void updateRedEnvelopeView() {
        // 是否为自己的帖子
        boolean isOwner = !TextUtils.isEmpty(UserPreferences.getUserId()) && UserPreferences.getUserId().equals(postDetail.getUserId());

        if (isOwner) {
            mLayoutRedEnvelope.setVisibility(View.GONE);
            return;
        }

        if (postDetail == null) {
            mLayoutRedEnvelope.setVisibility(View.GONE);
            return;
        }

        if (hasWatchActivity()) {
            if (UserPreferences.isLoggedIn()) {
                if ("0".equals(postDetail.getRemain())) {
                    mLayoutRedEnvelope.setVisibility(View.VISIBLE);
                    mLayoutRedEnvelope.setBackgroundResource(R.mipmap.img_fun_home_red_envelope_tomorrow);
                    mCircleProgressBar.setVisibility(View.GONE);
                    mIvRedEnvelope.setVisibility(View.GONE);
                } else {
                    mLayoutRedEnvelope.setVisibility(View.VISIBLE);
                    mLayoutRedEnvelope.setBackgroundResource(R.drawable.bg_fun_prize_circle);
                    mCircleProgressBar.setVisibility(View.VISIBLE);
                    mIvRedEnvelope.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutRedEnvelope.setVisibility(View.VISIBLE);
                mLayoutRedEnvelope.setBackgroundResource(R.drawable.bg_fun_prize_circle);
                mCircleProgressBar.setVisibility(View.VISIBLE);
                mIvRedEnvelope.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutRedEnvelope.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the follow animation: the frame animation starts, after 500 ms the end icon is set,
     * after another 1000 ms the icon shrinks to 0 over 500 ms, and then the follow layout is
     * hidden. updateCareButton sets the scale back to 1 the next time the button shows.
     */
    private void playCareAnim() {
        mIvCare.clearAnimation();
        mIvCare.setImageResource(R.drawable.anim_fun_care);
        AnimationDrawable animDrawable = (AnimationDrawable) mIvCare.getDrawable();
        animDrawable.start();

        mIvCare.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvCare.setImageResource(R.mipmap.icon_video_care_anim_end);

                mIvCare.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment can be unbound during the 1.5 s of delays.
                        if (mLayoutCare == null) {
                            return;
                        }

                        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mIvCare, "scaleX", 1, 0);
                        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mIvCare, "scaleY", 1, 0);

                        AnimatorSet objAnimatorSet = new AnimatorSet();
                        objAnimatorSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
                        objAnimatorSet.setDuration(500);
                        objAnimatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (mLayoutCare != null) {
                                    mLayoutCare.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        objAnimatorSet.start();
                    }
                }, 1000);
            }
        }, 500);
    }

    /**
     * Pulses the live avatar frame between scale 1.0 and 0.9, repeating without end. Any earlier
     * set is cancelled first, so repeated refreshView calls do not stack pulses.
     */
    private void startHeaderAnim() {
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mHeaderAnimView, "scaleX", 1.0f, 0.9f, 1.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mHeaderAnimView, "scaleY", 1.0f, 0.9f, 1.0f);

        objectAnimatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorScaleX.setRepeatMode(ObjectAnimator.REVERSE);

        objectAnimatorScaleY.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);

        if (headerAnimSet != null) {
            headerAnimSet.cancel();
        }

        headerAnimSet = new AnimatorSet();
        // The set's duration of 1000 ms applies to each child. The later setInterpolator call
        // replaces the earlier one, so the linear interpolator is in effect.
        headerAnimSet.setDuration(1000);
        headerAnimSet.setInterpolator(new DecelerateInterpolator());
        headerAnimSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
        headerAnimSet.setInterpolator(new LinearInterpolator());
        headerAnimSet.start();
    }

    /**
     * Moves the prize text's top margin from 20 dp to 28 dp while its alpha rises from 0.5 to 1,
     * both over 500 ms. resetRedEnvelope puts back the starting margin and alpha.
     */
    private void playPrizeMoneyAnim() {
        final int start = ScreenUtils.dp2px(context, 20);
        final int end = ScreenUtils.dp2px(context, 28);

        mTvPrizeMoney.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvPrizeMoney.getLayoutParams();
                layoutParams.topMargin = (int) animation.getAnimatedValue();
                mTvPrizeMoney.requestLayout();
            }
        });
        animator.start();

        ValueAnimator animator2 = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator2.setDuration(500);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                mTvPrizeMoney.setAlpha(alpha);
            }
        });
        animator2.start();
    }

    /**
     * Reports a completed watch. The sign covers timestamp, userId and viewBbsActivityLongId in
     * that fixed order, wrapped in a fixed string. The sent parameters must carry exactly the
     * values that were signed. It returns at once if the activity id was cleared.
     */
    private void submitWatchTime() {
        try {
            if (TextUtils.isEmpty(postDetail.getViewBbsActivityLongId())) {
                return;
            }

            final String timestamp = System.currentTimeMillis() + "";
            final String userId = UserPreferences.getUserId();
            final String viewBbsActivityLongId = postDetail.getViewBbsActivityLongId();
            final String sign = SignUtil.encrypt("aaaaaa" + "timestamp=" + timestamp + "userId=" + userId + "viewBbsActivityLongId=" + viewBbsActivityLongId + "aaaaaa");

            Logger.logDebug("QCS", "加密结果:" + sign);

            Map<String, String> params = new HashMap<>();
            params.put("timestamp", timestamp);
            params.put("userId", userId);
            params.put("viewBbsActivityLongId", viewBbsActivityLongId);
            params.put("sign", sign);

            final String url = "bbsinfo/submitBbsActivityData";

            ApiRequest.postWithParams(url, params, new ApiBeanCallback<FunBbsActivityBean>(FunBbsActivityBean.class) {
                @Override
                public void onSuccess(FunBbsActivityBean bean, Call request, Response response) {
                    // With no rewards remaining, the post is marked remain "0". Only the current
                    // page broadcasts stopJoinBbsActivity, and that clears watchTime and the
                    // activity id on every registered page, this one included.
                    if (bean.getRemain() == 0) {
                        postDetail.setRemain("0");

                        if (position == viewPager.getCurrentItem()) {
                            FunEvent event = new FunEvent("stopJoinBbsActivity");
                            EventBus.getDefault().post(event);
                        }
                    }

                    // 判断View是否存在
                    if (mCircleProgressBar == null) {
                        return;
                    }

                    // Reward timeline: at 0 ms the envelope animation starts and the ring hides;
                    // at 1000 ms the back image shows; at 1800 ms the prize money animates in; at
                    // 2500 ms the last frame is fixed; at 3000 ms resetRedEnvelope puts the ring
                    // back at 0. canAddProgress and the lock are not restored here, so this page
                    // counts no further ticks.
                    ImageLoader2.loadResource(R.mipmap.img_fun_home_red_envelope_anim, mIvRedEnvelope);
                    mCircleProgressBar.setVisibility(View.INVISIBLE);

                    mIvRedEnvelope.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIvRedEnvelope == null) {
                                return;
                            }

                            resetRedEnvelope(false);
                        }
                    }, 3000);

                    mIvRedEnvelope.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIvRedEnvelope != null) {
                                ImageLoader2.loadResource(R.mipmap.img_fun_home_red_envelope_anim_last_frame, mIvRedEnvelope);
                            }
                        }
                    }, 2500);

                    mIvRedEnvelopeBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIvRedEnvelopeBack != null) {
                                mIvRedEnvelopeBack.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);

                    mTvPrizeMoney.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvPrizeMoney != null) {
                                playPrizeMoneyAnim();
                            }
                        }
                    }, 1800);
                }

                // With no response at all, both guards reopen and counting can start again, from 0
                // after the reset below. With a response, a toast appears and stopJoinBbsActivity
                // is broadcast. The ring is reset in both cases.
                @Override
                public void onError(Call request, Response response, Exception e) {
                    Logger.logDebug("QCS", e.getMessage());

                    // 如果返回为空，就把锁打开
                    if (response == null) {
                        canAddProgress = true;
                        progressLock.locked = false;
                    } else {
                        // 出错了 重置红包
                        ImageLoaderHelper.showToast("奖励领取失败");
                        EventBus.getDefault().post(new FunEvent("stopJoinBbsActivity"));
                    }

                    resetRedEnvelope(false);
                }
            }, null);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The follow button shows only for another user's post that the viewer does not yet follow
     * (isStar 0), with its scale back to 1 after playCareAnim. It is hidden for an unbound view, a
     * missing post, the viewer's own post or a followed author.
     */
    private void updateCareButton() {
        if (mLayoutCare == null) {
            return;
        }

        if (postDetail != null) {
            if (postDetail.getUserId().equals(UserPreferences.getUserId())) {
                mLayoutCare.setVisibility(View.GONE);
                return;
            }

            if (postDetail.getIsStar() == 0) {
                mLayoutCare.setVisibility(View.VISIBLE);
                mIvCare.setScaleX(1);
                mIvCare.setScaleY(1);
                mIvCare.setImageResource(R.mipmap.icon_video_care);
            } else {
                mLayoutCare.setVisibility(View.GONE);
            }
        } else {
            mLayoutCare.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a share and shows the server's new share count. The response map is declared with
     * Double values, so shareNum goes through longValue; for example 12.0 becomes "12".
     */
    private void updateShareNum() {
        String des = "";
        String url = "bbsinfo/updateShareNum";

        loadingHelper.show(context);

        Map<String, String> params = new HashMap<>();
        params.put("infoId", postDetail.getId());
        params.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams(url, params, new ApiBeanCallback<Map<String, Double>>((Type) Map.class) {
            @Override
            public void onAfter(Map<String, Double> bean, Exception e) {
                super.onAfter(bean, e);

                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(Map<String, Double> bean, Call request, Response response) {
                try {
                    String shareNum = bean.get("shareNum").longValue() + "";
                    String shareLog = "分享数据[" + shareNum + "]";

                    postDetail.setShareNum(shareNum);
                    refreshView();
                } catch (Exception e) {
                    String exception = "异常->" + e.getMessage();
                }
            }
        }, des);
    }

    /**
     * Draws the whole overlay from postDetail: the avatar and live frame, the goods card, like,
     * comment and share counts, the description and the red-envelope views. After onDestroy it
     * does nothing, because late network callbacks can still arrive.
     */
    private void refreshView() {
        if (destroyed) {
            return;
        }

        if (!TextUtils.isEmpty(postDetail.getUserIcon())) {
            ImageLoader2.loadImage(postDetail.getUserIcon(), mIvHeader);
        } else {
            ImageLoader2.loadResource(R.drawable.image_1_to_1_icon, mIvHeader);
        }

        String liveInfoId = postDetail.getLiveInfoId();

        // A live author has a non-empty liveInfoId other than "0". Live avatars shrink to 40 dp
        // inside the live frame and pulse; others are 44 dp with a transparent frame.
        if (TextUtils.isEmpty(liveInfoId) || "0".equals(liveInfoId)) {
            mIvLiveTag.setVisibility(View.GONE);
            mLayoutHeader.setBackgroundResource(R.drawable.transparent);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvHeader.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(context, 44);
            layoutParams.height = ScreenUtils.dp2px(context, 44);
            mIvHeader.requestLayout();
        } else {
            mIvLiveTag.setVisibility(View.VISIBLE);
            mLayoutHeader.setBackgroundResource(R.drawable.bg_live_circle_header);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvHeader.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(context, 40);
            layoutParams.height = ScreenUtils.dp2px(context, 40);
            mIvHeader.requestLayout();

            startHeaderAnim();
        }

        morePopup.setPost(postDetail);
        collectHelper.setPost(postDetail);

        List<VideoGoodsBean> goodsList = postDetail.getGoodsList();

        // With no goods, the cart stays INVISIBLE so it keeps its space, and the state returns to
        // 0.
        if (goodsList == null || goodsList.isEmpty()) {
            goodsPopupState = 0;
            mLayoutGoods.setVisibility(View.GONE);
            mLayoutCart.setVisibility(View.INVISIBLE);
        } else {
            mLayoutCart.setVisibility(View.VISIBLE);

            // Only the first item with main status 1 is taken.
            for (VideoGoodsBean goodsBean : goodsList) {
                if (goodsBean.getMainStatus() == 1) {
                    selectedGoods = goodsBean;
                    break;
                }
            }

            if (selectedGoods != null) {
                hasGoods = true;
                Logger.logDebug("QCS", "有商品");

                ImageLoader2.loadImage(selectedGoods.getGoodsImg(), mIvGoodsImage);
                mTvGoodsName.setText(selectedGoods.getGoodsName());
                mTvPrice.setText(FormatUtils.getCurrencySymbol() + selectedGoods.getMinPrice());

                // Commission text appears only for distributors, and not for supply types 7 or 8.
                if (UserPreferences.isDistributor() && 7 != selectedGoods.getSupplyType() && 8 != selectedGoods.getSupplyType()) {
                    mTvMoney.setVisibility(View.VISIBLE);
                    mTvMoney.setText("赚" + selectedGoods.getCommissionPrice());
                } else {
                    mTvMoney.setVisibility(View.GONE);
                    mTvMoney.setText("");
                }

                // The card is scheduled only from state 0, 8000 ms later. If the page is not
                // user-visible now, the state still becomes 1, and lazyLoad schedules the card
                // when the page shows.
                if (goodsPopupState == 0) {
                    goodsPopupState = 1;
                    Logger.logDebug("QCS", "显示商品弹窗[" + position + "]->1");

                    // 确保只有当前帖子才会显示
                    if (getUserVisibleHint()) {
                        goodsHandler.removeMessages(0);
                        goodsHandler.sendEmptyMessageDelayed(0, 8000);
                    }
                }
            } else {
                mLayoutGoods.setVisibility(View.GONE);
            }
        }

        if (postDetail.getIsLike() == 1) {
            mIvPrize.setImageResource(R.mipmap.icon_post_detail_prize_pressed);
        } else {
            mIvPrize.setImageResource(R.mipmap.icon_post_detail_prize_normal);
        }

        // Counts are parsed as int; an empty string shows as 0, and a non-numeric string would
        // make Integer.parseInt throw.
        int likeNum = 0;
        if (!TextUtils.isEmpty(postDetail.getLikeNum())) {
            likeNum = Integer.parseInt(postDetail.getLikeNum());
        }

        mTvPrize.setText(FormatUtils.formatCount(likeNum));

        int commentNum = 0;
        if (!TextUtils.isEmpty(postDetail.getCommentNum())) {
            commentNum = Integer.parseInt(postDetail.getCommentNum());
        }
        mTvComment.setText(FormatUtils.formatCount(commentNum));

        if (!TextUtils.isEmpty(postDetail.getShareNum())) {
            int shareNum = 0;

            if (!TextUtils.isEmpty(postDetail.getShareNum())) {
                shareNum = Integer.parseInt(postDetail.getShareNum());
            }

            mTvShare.setText(FormatUtils.formatCount(shareNum));
        } else {
            mTvShare.setText("");
        }

        // Maps each mention marker to a nickname for AtTextUtils. Example: user id 42 gives the
        // key "<uid=42>".
        Map<String, String> infoMap = new HashMap<>();
        List<FunAtUserBean> atUserList = postDetail.getBbsAtAppDTOList();
        if (atUserList != null && !atUserList.isEmpty()) {
            for (FunAtUserBean userBean : atUserList) {
                infoMap.put("<uid=" + userBean.getUserId() + ">", userBean.getNickname());
            }
        }

        if (!TextUtils.isEmpty(postDetail.getContent())) {
            // The text becomes "nickname:content" with line breaks removed, then collapses to 2
            // lines within screen width minus 35 dp, with expand and collapse labels.
            String desText = postDetail.getNickName() + ":" + postDetail.getContent();
            if (!TextUtils.isEmpty(desText)) {
                desText = desText.replaceAll("\r\n", "");
                desText = desText.replaceAll("\n", "");
            }
            int maxWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 35);
            AtTextUtils.setExpandableText(context, mTvDesc, desText, maxWidth, 2, infoMap, "  展开>>", "  收起>>", -1, false);
        } else {
            mTvDesc.setText("");
            mTvDesc.setOnClickListener(null);
        }

        // updateRedEnvelopeView runs first, because the hint checks whether the red-envelope
        // layout is visible.
        updateRedEnvelopeView();
        updateRedEnvelopeHint();
    }

    /**
     * Views must be bound before setupViews, which uses them at once. viewCreated is set
     * afterwards, so lazyLoad touches the player only after setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_detail_item, container, false);

        ButterKnife.bind(this, rootView);

        setupViews();
        viewCreated = true;

        return rootView;
    }

    /**
     * Tears the page down. destroyed is set first so late callbacks skip refreshView. Pending
     * handler messages are dropped, the player is stopped and released, animator listeners are
     * detached and the pulse is cancelled. Events are unregistered, and the views are unbound
     * last, which leaves the bound fields null.
     */
    @Override
    public void onDestroy() {
        destroyed = true;

        Logger.logDebug("QCS", "销毁[" + position + "]");

        goodsHandler.removeMessages(0);
        hintHandler.removeMessages(0);

        if (mVideoPlayer != null) {
            mVideoPlayer.stopPlay();
            mVideoPlayer.release();
        } else {
            Logger.logDebug("QCS", "mVideoPlayer为空");
        }

        if (goodsAnimator != null) {
            goodsAnimator.removeAllUpdateListeners();
        }

        if (goodsAnimator != null) {
            goodsAnimator.removeAllListeners();
        }

        if (headerAnimSet != null) {
            headerAnimSet.cancel();
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();

        ButterKnife.unbind(this);
    }

    /**
     * Handles every tappable overlay view by id. Each view is disabled for 200 ms to absorb double
     * taps, and the daily hint is hidden. Every path, early returns included, ends with the
     * click-tracking call.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);
            mHintView2.setVisibility(View.GONE);

            if (v.getId() == R.id.mIvHeader) {
                // Tapping a non-live author's avatar opens their home page. For a live author,
                // after a login check, any running audience screen is finished before a new one
                // starts.
                if (TextUtils.isEmpty(postDetail.getLiveInfoId()) || "0".equals(postDetail.getLiveInfoId())) {
                    FunHomePageActivity.start(getActivity(), postDetail.getUserId());
                } else {
                    if (UserPreferences.checkLogin(context)) {
                        if (AudienceActivity.getInstance() != null) {
                            AudienceActivity.getInstance().finish();
                        }
                        AudienceActivity.start(context, 0, postDetail.getLiveInfoId(), postDetail.getUserId(), null);
                    }
                }
            } else if (v.getId() == R.id.mLayoutGoods) {
                openGoods(selectedGoods);
            } else if (v.getId() == R.id.mLayoutCart) {
                onCartClick();
            } else if (v.getId() == R.id.mLayoutPrize) {
                onPrizeClick();
            } else if (v.getId() == R.id.mLayoutShare) {
                if (UserPreferences.checkLogin(getContext())) {
                    requestShare();
                }
            } else if (v.getId() == R.id.mLayoutMore) {
                morePopup.show();
            } else if (v.getId() == R.id.mTvInput) {
                // The input bar and the comment button both open a comment fragment in
                // R.id.frame_layout on the back stack, and only for posts with audit status 1. The
                // input bar also passes isShow false and asks for the keyboard. Both then post
                // setIntercept false.
                if (UserPreferences.checkLogin(context)) {
                    if (postDetail.getAuditStatus() != 1) {
                        ImageLoaderHelper.showToast("视频正在审核中，请稍后评论");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    commentFragment = new FunCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", postDetail.getId());
                    bundle.putBoolean("isShow", false);
                    commentFragment.setArguments(bundle);
                    transaction.add(R.id.frame_layout, commentFragment);
                    commentFragment.showKeyboardDelayed();
                    transaction.show(commentFragment);
                    transaction.commitAllowingStateLoss();

                    EventBus.getDefault().post(new FunEvent("setIntercept", false));
                }
            } else if (v.getId() == R.id.mLayoutComment) {
                if (UserPreferences.checkLogin(context)) {
                    if (postDetail.getAuditStatus() != 1) {
                        ImageLoaderHelper.showToast("视频正在审核中，请稍后评论");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    commentFragment = new FunCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", postDetail.getId());
                    commentFragment.setArguments(bundle);
                    transaction.add(R.id.frame_layout, commentFragment);
                    transaction.show(commentFragment);
                    transaction.commitAllowingStateLoss();

                    EventBus.getDefault().post(new FunEvent("setIntercept", false));
                }
            } else if (v.getId() == R.id.mLayoutClose) {
                // State 3 keeps refreshView and lazyLoad from scheduling the card again.
                goodsPopupState = 3;
                animateGoodsLayout(View.GONE);
            } else if (v.getId() == R.id.mLayoutCare) {
                if (UserPreferences.checkLogin(context)) {
                    starUser(true);
                }
            } else if (v.getId() == R.id.mLayoutRedEnvelope) {
                if (UserPreferences.checkLogin(context)) {
                    // Opens the activity web page with opType=1 and the user id, after a login
                    // check.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL", AppConstants.h5Url + "whilePlaying" + "?opType=1" +
                            "&uid=" + UserPreferences.getUserId());
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.mHintView1) {
                // This hint only leads into the login check.
                UserPreferences.checkLogin(context);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * True after the user taps pause and false after they tap play; "play" events do not resume
     * the video while it is true.
     */
    private boolean paused = false;

    /**
     * Every page in the pager gets every FunEvent, so most branches filter by position, post id or
     * author id before acting.
     */
    public void onEvent(FunEvent funEvent) {
        if (funEvent == null) {
            return;
        }

        // The mention goes only to this position's comment fragment, and only while it is shown.
        if ("insertAtUser".equals(funEvent.key) && position == funEvent.position) {
            FunUserBean userBean = funEvent.userBean;

            if (commentFragment != null) {
                if (commentFragment.isAdded() && commentFragment.isVisible()) {
                    commentFragment.insertAtUser(userBean);
                }
            }
        } else if ("care".equals(funEvent.key)) {
            // Every page by the same author is marked as followed. The page that sent the follow
            // (from == position) skips updateCareButton, so its own animation can hide the button.
            String userId = funEvent.userId;

            if (!TextUtils.isEmpty(userId)) {
                if (userId.equals(postDetail.getUserId())) {
                    postDetail.setIsStar(1);

                    if (funEvent.from == position) {
                        return;
                    }

                    updateCareButton();
                }
            }
        } else if ("cancelCare".equals(funEvent.key)) {
            String userId = funEvent.userId;

            if (!TextUtils.isEmpty(userId)) {
                if (userId.equals(postDetail.getUserId())) {
                    postDetail.setIsStar(0);

                    updateCareButton();
                }
            }
        } else if ("updateVideoDetail".equals(funEvent.key)) {
            updateCareButton();
        } else if ("pause".equals(funEvent.key)) {
            if (!TextUtils.isEmpty(funEvent.postId) && funEvent.postId.equals(postDetail.getId())) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.onPause();
                }
            }
        } else if ("play".equals(funEvent.key)) {
            if (!paused) {
                if (!TextUtils.isEmpty(funEvent.postId) && funEvent.postId.equals(postDetail.getId())) {
                    if (mVideoPlayer != null) {
                        mVideoPlayer.onResume();
                    }
                }
            }
        } else if ("hideHintView".equals(funEvent.key)) {
            if (mHintView1 != null) {
                mHintView1.setVisibility(View.GONE);
            }

            if (mHintView2 != null) {
                mHintView2.setVisibility(View.GONE);
            }
        } else if ("showHintView".equals(funEvent.key)) {
            updateRedEnvelopeHint();
            showDetailHint();
        } else if ("loginStatusUpdate".equals(funEvent.key)) {
            // After a login the detail is fetched again, since it carries user-specific flags such
            // as isLike and isStar.
            if (UserPreferences.isLoggedIn()) {
                requestPostDetail();
            }

            updateRedEnvelopeHint();
            showDetailHint();
        } else if ("stopJoinBbsActivity".equals(funEvent.key)) {
            // Counting stops on every page. Pages that are not current also mark remain "0" and
            // reset with updateShow, so logged-in users see the tomorrow state; the current page
            // keeps its reward animation running.
            watchTime = 0;
            postDetail.setViewBbsActivityLongId(null);

            if (position != viewPager.getCurrentItem()) {
                postDetail.setRemain("0");
                resetRedEnvelope(true);
            }
        } else if ("closeLive".equals(funEvent.key)) {
            // Switches the avatar back to the non-live style and stores "0", so later refreshView
            // calls and avatar taps treat the author as not live.
            if (postDetail != null && funEvent.userId.equals(postDetail.getUserId())) {
                mIvLiveTag.setVisibility(View.GONE);
                mLayoutHeader.setBackgroundResource(R.drawable.transparent);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvHeader.getLayoutParams();
                layoutParams.width = ScreenUtils.dp2px(context, 44);
                layoutParams.height = ScreenUtils.dp2px(context, 44);
                mIvHeader.requestLayout();

                postDetail.setLiveInfoId("0");
            }
        }
    }

    /**
     * 当前页面不可见
     */
    @Override
    protected void onUserInvisible() {
        // The player pauses only once the view exists. The pending goods card is cancelled, but
        // its state stays 1, so lazyLoad reschedules it.
        super.onUserInvisible();
        Logger.logDebug("QCS", "索引[" + position + "], onInVisible");

        if (viewCreated) {
            if (mVideoPlayer != null) {
                mVideoPlayer.onPause();
            }
        }

        if (goodsHandler != null) {
            goodsHandler.removeMessages(0);
        }
    }

    /**
     * Lets only one share-text request run at a time; onAfter clears it.
     */
    private boolean requestingShare = false;

    /**
     * Fetches the share title and image for the current user (type "1") from the secondary base,
     * then opens the share dialog through share().
     */
    public void requestShare() {
        if (requestingShare) {
            return;
        }

        requestingShare = true;

        final String url = "mini/qrnew/queryBbsMiniShareText";
        Map<String, String> params = new HashMap<>();
        params.put("beShareUserId", UserPreferences.getUserId());
        params.put("type", "1");

        ApiRequest.postWithSecondaryBase(url, params, new ApiBeanCallback<FunUserInfoHeadBean>(FunUserInfoHeadBean.class) {
            @Override
            public void onAfter(FunUserInfoHeadBean bean, Exception e) {
                super.onAfter(bean, e);

                requestingShare = false;
            }

            @Override
            public void onError(Call request, Response response, Exception e) {
                super.onError(request, response, e);
            }

            @Override
            public void onSuccess(FunUserInfoHeadBean bean, Call request, Response response) {
                share(bean.getTitle(), bean.getImgUrl());
            }
        }, null);
    }

    /**
     * Builds one share entry per title, with id equal to its index. The post's own author also
     * gets a delete entry with id 3 (shareTitles.length) when audit status is 0 or 2. This runs
     * from requestPostDetail, so shareTitles must already exist.
     */
    public void initShareData() {
        List<ShareDataBean> list = new ArrayList<>();

        for (int i = 0; i < shareTitles.length; i++) {
            ShareDataBean dataBean = new ShareDataBean();
            dataBean.setId(i);
            dataBean.setTitle(shareTitles[i]);
            dataBean.setResId(shareIcons[i]);
            list.add(dataBean);
        }

        // 不发布成功 增加删除功能
        if (UserPreferences.isLoggedIn() && postDetail.getUserId().equals(UserPreferences.getUserId())) {
            if (postDetail.getAuditStatus() == 0 || postDetail.getAuditStatus() == 2) {
                ShareDataBean dataBean = new ShareDataBean();
                dataBean.setId(shareTitles.length);
                dataBean.setTitle("删除");
                dataBean.setResId(R.mipmap.delete_video);
                list.add(dataBean);
            }
        }

        shareDialog = new ShareDialog(context, "据说分享3个以上群聊，获现金奖励机会更大", list);
    }

    /**
     * Only a like can be sent from here (type 1), and only by a logged-in user, on an approved
     * post (status 1), that is not yet liked.
     */
    public void onPrizeClick() {
        if (!UserPreferences.checkLogin(context)) {
            return;
        }

        if (postDetail.getAuditStatus() != 1) {
            ImageLoaderHelper.showToast("视频正在审核中，请稍后点赞");
            return;
        }

        if (postDetail == null) {
            return;
        }

        if (postDetail.getIsLike() == 0) {
            requestLike(1);
        }
    }

    public void onCartClick() {
        // Opens the goods dialog with this post and its full goods list.
        goodsPopup.showGoods(postDetail, postDetail.getGoodsList());
    }

    /**
     * Supply type 8 opens the detail screen with the goods objectId as cpActivityId and the post
     * author as the superior share user. Every other type goes through ActivityJumper with the
     * author as inviter.
     */
    private void openGoods(VideoGoodsBean videoGoodsBean) {
        if (videoGoodsBean == null) {
            return;
        }

        int supplyType = videoGoodsBean.getSupplyType();
        String goodsId = videoGoodsBean.getGoodsId();
        String cpActivityId = videoGoodsBean.getObjectId();
        String inviteUserId = postDetail.getUserId();

        if (supplyType == 8) {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            intent.putExtra("cpActivityId", cpActivityId);
            intent.putExtra("SuperiorShareUserId", inviteUserId);
            context.startActivity(intent);
        } else {
            ProductEvents.getInstance().setModuleSource("");
            ActivityJumper.getInstance().openProductWithShare(context, supplyType, goodsId, cpActivityId, inviteUserId, null);
        }
    }

    /**
     * Likes (type 1) or unlikes (any other type) on the server, then changes the local count by
     * one and never below 0. Example: count "0" with type 0 gives -1, which is clamped to 0. The
     * request always sends type "1"; only the URL differs.
     */
    private void requestLike(final int type) {
        if (postDetail.getAuditStatus() != 1) {
            ImageLoaderHelper.showToast("视频未过审，不允许点赞");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("infoId", postDetail.getId());
        params.put("userId", UserPreferences.getUserId());
        params.put("type", "1");

        String des = "";
        String url = type == 1 ? "bbslike/likeInfo" : "bbslike/unLikeInfo";

        ApiRequest.postWithParams(url, params, new com.lzy.okhttputils.callback.StringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
            }

            @Override
            public void onSuccess(String responseData, Call request, Response response) {
                postDetail.setIsLike(type);
                int likeNum = 0;
                String likeStr = postDetail.getLikeNum();
                if (!TextUtils.isEmpty(likeStr)) {
                    likeNum = Integer.parseInt(likeStr);
                }

                if (type == 0) {
                    likeNum--;
                } else {
                    likeNum++;
                }

                if (likeNum < 0) {
                    likeNum = 0;
                }

                postDetail.setLikeNum(likeNum + "");

                refreshView();

                // Other screens learn about the changed like state from the PostEvent update.
                EventBus.getDefault().post(new PostEvent("update", postDetail));
            }
        }, des);
    }

    /**
     * Follows or unfollows the author. Only a successful follow broadcasts "care" with from =
     * position, shows a toast and plays the animation. This page skips its own care event, so the
     * animation can finish.
     */
    public void starUser(final boolean star) {
        String url = star ? "bbsstar/starUser" : "bbsstar/unStarUser";

        Map<String, String> params = new HashMap<>();
        params.put("byUserId", postDetail.getUserId());
        params.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams(url, params, new RawStringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
            }

            @Override
            public void onSuccess(String responseData, Call request, Response response) {
                if (star) {
                    FunEvent funEvent = new FunEvent("care");
                    funEvent.userId = postDetail.getUserId();
                    funEvent.from = position;
                    EventBus.getDefault().post(funEvent);

                    ImageLoaderHelper.showToast("关注成功");

                    playCareAnim();
                }
            }
        }, null);
    }

    /**
     * Marks the page as loaded. Once the view exists, it enables autoplay and resumes, reschedules
     * a pending goods card, schedules the daily hint, and redraws the red envelope if a detail has
     * arrived. The current page then asks for its detail again.
     */
    @Override
    protected void lazyLoad() {
        Logger.logDebug("QCS", "索引[" + position + "], loadData");
        dataLoaded = true;

        if (viewCreated) {
            if (mVideoPlayer != null) {
                if (mVideoPlayer.getPlayState() == 2) {
                    mVideoPlayer.setAutoPlay(true);
                    mVideoPlayer.onResume();
                } else {
                    mVideoPlayer.setAutoPlay(true);
                    mVideoPlayer.onResume();
                }

                if (goodsHandler != null && goodsPopupState == 1 && hasGoods) {
                    Logger.logDebug("QCS", "显示商品弹窗[" + position + "]->2");
                    // Duplicate messages do no harm, because GoodsHandler ignores them once the
                    // state is 2.
                    goodsHandler.sendEmptyMessageDelayed(0, 8000);
                }

                showDetailHint();

                if (detailLoaded) {
                    updateRedEnvelopeView();
                    updateRedEnvelopeHint();
                }
            }
        }

        if (position == viewPager.getCurrentItem()) {
            requestPostDetail();
        }
    }

    /**
     * Opens the share dialog and acts on the chosen entry. The share path always carries the post
     * id and type; refUserId is added for distributors, and invitationUserId and shareUserId for
     * logged-in users. Example: logged-in non-distributor 7 and post 99 give
     * "...?infoId=99&type=shareType&invitationUserId=7&shareUserId=7".
     */
    public void share(final String infoStr, final String imgUrl) {
        if (postDetail == null || shareDialog == null) {
            return;
        }

        shareDialog.show();
        shareDialog.setListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(ShareDataBean dataBean) {
                String path = "pages/videoDetailPage/videoDetailPage?infoId=" + postDetail.getId() + "&type=shareType";

                if (UserPreferences.isDistributor()) {
                    path += "&refUserId=" + UserPreferences.getUserId();
                }

                if (UserPreferences.isLoggedIn()) {
                    path += "&invitationUserId=" + UserPreferences.getUserId();
                }

                if (UserPreferences.isLoggedIn()) {
                    path += "&shareUserId=" + UserPreferences.getUserId();
                }

                // This local imgUrl hides the parameter, so the friend share uses the post cover,
                // or an empty string when there is none.
                String imgUrl = "";
                if (postDetail.getCoverStatic() != null) {
                    imgUrl = postDetail.getCoverStatic().getUrl();
                }

                Map<String, String> infoMap = new HashMap<>();
                List<FunAtUserBean> atUserList = postDetail.getBbsAtAppDTOList();
                if (atUserList != null && !atUserList.isEmpty()) {
                    for (FunAtUserBean userBean : atUserList) {
                        infoMap.put("<uid=" + userBean.getUserId() + ">", userBean.getNickname());
                    }
                }

                AtTextUtils.parseAtText(context, postDetail.getContent(), infoMap);

                // Entries are matched by title, so these strings must equal those in setupViews.
                // The friend share is counted at once. Saving the poster and the moments share
                // need storage permission (request code 100). The moments share is counted even
                // when permission has to be asked, while saving the poster is not counted.
                if (dataBean.getTitle().equals("微信好友")) {
                    DialogHelper.shareImageWithCrop(getActivity(), path, imgUrl, infoStr, true);
                    updateShareNum();
                } else if (dataBean.getTitle().equals("保存海报")) {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(getContext(), permission[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), permission, 100);
                    } else {
                        DialogHelper.shareBbsPoster(getActivity(), "", postDetail.getId(), false);
                    }
                } else if (dataBean.getTitle().equals("朋友圈")) {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(getContext(), permission[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), permission, 100);
                    } else {
                        DialogHelper.shareBbsPoster(getActivity(), "", postDetail.getId(), true);
                    }

                    updateShareNum();
                } else if (dataBean.getTitle().equals("删除")) {
                    deletePost();
                }
            }
        });
    }

    /**
     * Stores the pager position and the post this page shows; it must run before onCreateView.
     */
    public void setPostData(int index, int position, PostDetailBean postDetail) {
        this.position = position;
        this.postDetail = postDetail;
    }

    public void setViewPager(VerticalViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Returns the ring and prize text to their start: 0 progress, static envelope, visible ring,
     * text at 20 dp, alpha 0.5 and GONE. Because the ring is always made visible here, updateShow
     * re-runs the visibility rules when the activity has ended.
     */
    private void resetRedEnvelope(boolean updateShow) {
        watchProgress = 0;
        mIvRedEnvelopeBack.setVisibility(View.GONE);
        ImageLoader2.loadResource(R.mipmap.img_fun_home_red_envelope, mIvRedEnvelope);
        mCircleProgressBar.setProgress(0);
        mCircleProgressBar.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvPrizeMoney.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dp2px(context, 20);
        mTvPrizeMoney.requestLayout();
        mTvPrizeMoney.setAlpha(0.5f);
        mTvPrizeMoney.setVisibility(View.GONE);

        if (updateShow) {
            updateRedEnvelopeView();
            updateRedEnvelopeHint();
        }
    }

    /**
     * Slides the goods card by animating its bottom margin over 1000 ms: -90 dp to 64 dp to show
     * it, the reverse to hide it. Example: at density 3 that is -270 px to 192 px. The card is
     * made visible first so that the slide-out can be seen.
     */
    private void animateGoodsLayout(final int visibility) {
        mLayoutGoods.setVisibility(View.VISIBLE);

        int start = 0;
        int end = 0;

        if (visibility == View.VISIBLE) {
            Logger.logDebug("QCS", "显示动画");

            start = -1 * ScreenUtils.dp2px(context, 90);
            end = ScreenUtils.dp2px(context, 64);
        } else {
            start = ScreenUtils.dp2px(context, 64);
            end = -1 * ScreenUtils.dp2px(context, 90);
        }

        goodsAnimator = ValueAnimator.ofInt(start, end);
        goodsAnimator.setInterpolator(new DecelerateInterpolator());
        goodsAnimator.setDuration(1000);
        goodsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (Integer) animation.getAnimatedValue();

                View view = mLayoutGoods;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.bottomMargin = margin;
                    mLayoutGoods.requestLayout();
                }
            }
        });

        goodsAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, a hidden card becomes GONE and the bottom bar, progress
                // bar and input come back. A shown card hides those three, so the two never
                // overlap.
                if (visibility == View.GONE) {
                    View view = mLayoutGoods;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }

                if (visibility == View.VISIBLE) {
                    mBottomView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    mTvInput.setVisibility(View.GONE);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        goodsAnimator.start();
    }
}
