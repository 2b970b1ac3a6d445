/*
 * Shows a full-screen coupon popup for a live room. It works in two phases, chosen by the current
 * ticket's end-time flag. While the countdown runs, it shows a reward area whose progress bar and
 * timer are fed by updateCountdown. Once the ticket has ended, it shows the price and a button
 * that either claims the ticket through a POST request or, if it is already claimed, cancels the
 * dialog and calls couponListener. Callers set the ticket, next ticket and room info before
 * showing, because onCreate draws them once. After that, onCountdownEnd and resumeCountdown switch
 * the phases. A follow button posts a follow request and plays an animation that shrinks it away.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNewUserTicketBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LivecouponsDialog extends Dialog {

    @Bind(R.id.livePopupWindowImageView)
    ImageView livePopupWindowImageView;
    @Bind(R.id.livePopupWindowRelativeLayout)
    RelativeLayout livePopupWindowRelativeLayout;
    @Bind(R.id.livePopupWindowNextTextView)
    TextView livePopupWindowNextTextView;
    @Bind(R.id.cpb_countdown)
    CountDownProgressBar cpbCountdown;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.livePopupWindowPrice)
    TextView livePopupWindowPrice;
    @Bind(R.id.livePopupWindowCouponDescription)
    TextView livePopupWindowCouponDescription;
    @Bind(R.id.livePopupWindowCouponTextView)
    TextView livePopupWindowCouponTextView;
    @Bind(R.id.livePopupWindowPriceRelativeLayout)
    RelativeLayout livePopupWindowPriceRelativeLayout;
    @Bind(R.id.livePopupWindowRewardImageView)
    ImageView livePopupWindowRewardImageView;
    @Bind(R.id.livePopupWindowRewardRelativeLayout)
    RelativeLayout livePopupWindowRewardRelativeLayout;
    private Context context;
    /**
     * Stored by setPopupType; in this class it is only written to the log in onCreate.
     */
    public int popupType;
    @Bind(R.id.ivOnlineUserIcon)
    CircleImageView ivOnlineUserIcon;
    @Bind(R.id.livePopupWindowFocusImageView)
    ImageView livePopupWindowFocusImageView;
    @Bind(R.id.livePopupWindowTextView)
    TextView livePopupWindowTextView;


    /**
     * 直播间信息
     */
    private LiveRoomInfo liveRoomInfo;
    /**
     * Called after the dialog is cancelled, when the coupon button is pressed on a ticket that is
     * already claimed.
     */
    public OnCouponUsedListener couponListener;
    private LiveCouponDialog.CouponActionListener followListener;
    /**
     * Set when a claim request starts and cleared in the request's onAfter and at the end of
     * refreshView, so repeated taps send one request at a time.
     */
    private boolean receiving = false;
    /**
     * 新人信息
     */
    private LiveNewUserTicketBean.LiveWatchTicketBean currentWatchTicket, nextWatchTicket;
    /**
     * 是否继续计算时间
     */
    private boolean countdownActive = true;

    /**
     * The MyDialog style is applied; touches outside are ignored, but the back key still cancels.
     */
    public LivecouponsDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    /**
     * 刷新界面
     */
    private void refreshView() {
        // All drawing is inside one try, so an exception while reading the ticket or room info is
        // printed instead of thrown. The view null checks cover calls made before onCreate has
        // bound the views.
        try {
            if (currentWatchTicket == null) {
                cancel();
            }
            /**
             * 设置红包内容界面
             */
            if (livePopupWindowPrice != null) {
                livePopupWindowPrice.setText(currentWatchTicket.getTicketMoney());
            }
            if (livePopupWindowCouponDescription != null) {
                livePopupWindowCouponDescription.setText("满" + currentWatchTicket.getConditionMoney() + "元使用");
            }
            /**
             * 显示下一个的时间
             */
            if (nextWatchTicket != null) {
                // Minutes are turned into seconds for the hint, e.g. a next ticket with
                // getMinutes() of 3 shows 180s; with no next ticket the hint is hidden instead.
                if (livePopupWindowNextTextView != null) {
                    String nextRewardText = "*下个奖励观看" + nextWatchTicket.getMinutes() * 60 + "s可以获得*";
                    Logger.logDebug("QCS-LIVE", nextRewardText);
                    livePopupWindowNextTextView.setText(nextRewardText);
                }
            } else {
                if (livePopupWindowNextTextView != null) {
                    Logger.logDebug("QCS-LIVE", "livePopupWindowNextTextView.setVisibility(View.GONE)");
                    livePopupWindowNextTextView.setVisibility(View.GONE);
                }
            }
             /**
             * 设置主播信息
             */
            if (liveRoomInfo != null) {
                // getIsFollow() equal to 1 hides the follow button; any other value shows it.
                if (ivOnlineUserIcon != null) {
                    ImageLoader2.loadImage(liveRoomInfo.getHeadImgUrl(), ivOnlineUserIcon);
                }
                if (livePopupWindowFocusImageView != null) {
                    if (liveRoomInfo.getIsFollow() == 1) {
                        livePopupWindowFocusImageView.setVisibility(View.GONE);
                    } else {
                        livePopupWindowFocusImageView.setVisibility(View.VISIBLE);
                    }
                }
                if (livePopupWindowTextView != null) {
                    livePopupWindowTextView.setText(liveRoomInfo.getNickName());
                }
            }

            Logger.logDebug("QCS-LIVE", "mCurrentWatchTicketBean->" + currentWatchTicket.toString());
            Logger.logDebug("QCS-LIVE", "mCurrentWatchTicketBean.isEndTime()->" + currentWatchTicket.isEndTime());
            // An ended ticket swaps the countdown area for the price and the claim/use button,
            // labelled by isReceive. A running one does the reverse and hides the button.
            if (currentWatchTicket.isEndTime()) {
                if (livePopupWindowRewardRelativeLayout != null) {
                    livePopupWindowRewardRelativeLayout.setVisibility(View.GONE);
                }
                if (livePopupWindowPriceRelativeLayout != null) {
                    livePopupWindowPriceRelativeLayout.setVisibility(View.VISIBLE);
                }
                if (livePopupWindowCouponTextView != null) {
                    livePopupWindowCouponTextView.setVisibility(View.VISIBLE);
                    if (currentWatchTicket.isReceive()) {
                        Logger.logDebug("QCS-LIVE", "去使用");
                        livePopupWindowCouponTextView.setText("去使用");
                    } else {
                        Logger.logDebug("QCS-LIVE", "立即领取");
                        livePopupWindowCouponTextView.setText("立即领取");
                    }
                }
            } else {
                if (livePopupWindowRewardRelativeLayout != null) {
                    livePopupWindowRewardRelativeLayout.setVisibility(View.VISIBLE);
                }
                if (livePopupWindowPriceRelativeLayout != null) {
                    livePopupWindowPriceRelativeLayout.setVisibility(View.GONE);
                }
                if (livePopupWindowCouponTextView != null) {
                    livePopupWindowCouponTextView.setVisibility(View.GONE);
                }
            }
            // Reached only when nothing above threw, and clears the claim guard after a full
            // redraw.
            receiving = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关注用户动画
     */
    private void playFocusAnimation() {
        // Runs in three timed steps. The frame animation plays for 500 ms, then the end image is
        // shown for 1000 ms, then the button shrinks to zero over 500 ms and is hidden, about 2 s
        // in all.
        livePopupWindowFocusImageView.clearAnimation();
        // The cast on the next line needs anim_fun_care to be an AnimationDrawable, or it throws
        // ClassCastException.
        livePopupWindowFocusImageView.setImageResource(R.drawable.anim_fun_care);
        ((AnimationDrawable) livePopupWindowFocusImageView.getDrawable()).start();

        livePopupWindowFocusImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                livePopupWindowFocusImageView.setImageResource(R.mipmap.icon_video_care_anim_end);
                livePopupWindowFocusImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed steps check the field again, so they stop quietly if it has
                        // been cleared by unbind in the meantime.
                        if (livePopupWindowFocusImageView == null) return;
                        final AnimatorSet mAnimatorSet = new AnimatorSet();
                        // Both axes scale from 1 to 0 together, so the icon shrinks toward its
                        // centre point.
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(livePopupWindowFocusImageView, "scaleX", 1, 0);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(livePopupWindowFocusImageView, "scaleY", 1, 0);
                        mAnimatorSet.play(animatorX).with(animatorY);
                        mAnimatorSet.setDuration(500);
                        mAnimatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hiding the view at the end keeps it from taking taps after it
                                // has shrunk.
                                if (livePopupWindowFocusImageView != null) {
                                    livePopupWindowFocusImageView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        mAnimatorSet.start();
                    }
                }, 1000);
            }
        }, 500);
    }


    @OnClick({R.id.livePopupWindowFocusImageView, R.id.livePopupWindowImageView, R.id.livePopupWindowCouponTextView})
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // The tapped view is disabled for 200 ms, so a quick second tap on the same view is
        // ignored.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 200);
        switch (view.getId()) {
            // The close image simply cancels the dialog.
            case R.id.livePopupWindowImageView:
                cancel();
                break;
            // Without room info there is no user id to follow, so the tap does nothing.
            case R.id.livePopupWindowFocusImageView://关注用户
                if (liveRoomInfo != null)
                    followUser(liveRoomInfo.getUserId());
                break;
            case R.id.livePopupWindowCouponTextView:
                //去使用，或者立即领取
                Logger.logError("dsadssadsa", "dssdadsadsa");
                // An unclaimed ticket starts a claim only if none is already in flight. A claimed
                // one cancels the dialog before calling couponListener. With no listener set, the
                // tap does nothing.
                if (!currentWatchTicket.isReceive()) {
                    if (!receiving) {
                        receiving = true;
                        claimTicket();
                    }
                } else {
                    if (couponListener != null) {
                        cancel();
                        couponListener.onCouponUsed();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_envelope);
        ButterKnife.bind(this);
        // The window is made transparent and sized to the full display width and height in pixels,
        // so the layout covers the screen.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.format = PixelFormat.TRANSPARENT;
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        layoutParams.width = display.widthPixels;
        layoutParams.height = display.heightPixels;
        window.setAttributes(layoutParams);

        // The progress bar is drawn in the color_D0021B colour without its own text, since mTvTime
        // shows the time.
        cpbCountdown.setFirstColor(context.getResources().getColor(R.color.color_D0021B));
        cpbCountdown.setDrawText(false);
        Logger.logError("Dsadsasdadssa", popupType);

        // refreshView below runs only once here, so the ticket and room setters must be called
        // before show() for the first draw to have data.
        livePopupWindowNextTextView.setTextColor(Color.parseColor("#FFFFFF"));
        //刷新界面
        refreshView();
    }

    /**
     * 领取红包
     */
    private void claimTicket() {
        // Sends the current ticket's minutes and type as form parameters; with no current ticket
        // no request is made.
        if (currentWatchTicket != null) {
            Map<String, String> params = new HashMap<>();
            params.put("minutes", "" + currentWatchTicket.getMinutes());
            params.put("type", currentWatchTicket.getType());
            ApiRequest.postWithParams("liveAuth/newUserLiveGetTicket", params, new ApiStringCallback() {
                @Override
                public void onAfter(String id, Exception e) {
                    super.onAfter(id, e);
                    // Clears the guard so that onClick can start another claim.
                    receiving = false;
                }

                @Override
                public void onError(Call call, Response response, Exception e) {

                }

                @Override
                public void onSuccess(String response, Call call, Response response2) {
                    // Marking the ticket received makes the next tap on the button go the use path
                    // in onClick.
                    currentWatchTicket.setReceive(true);
                    livePopupWindowCouponTextView.setText("去使用");
                }
            }, null);
        }
    }

    /**
     * Only stored; the next-reward hint picks it up the next time refreshView runs.
     */
    public void setNextWatchTicket(LiveNewUserTicketBean.LiveWatchTicketBean nextWatchTicket) {
        this.nextWatchTicket = nextWatchTicket;
    }


    /**
     * Only stored; it is logged in onCreate.
     */
    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    /**
     * 重新开始计时
     */
    public void resumeCountdown() {
        countdownActive = true;
        refreshView();
    }


    /**
     * Does not redraw; call resumeCountdown, or show the dialog, for the new ticket to appear.
     */
    public void setCurrentWatchTicket(LiveNewUserTicketBean.LiveWatchTicketBean currentWatchTicket) {
        this.currentWatchTicket = currentWatchTicket;
    }

    /**
     * Supplies the anchor's avatar, nickname, follow state and the user id used by followUser; it
     * is read on the next refreshView.
     */
    public void setRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    /**
     * 设置关注用户成功回调
     *
     * @param followListener
     */
    public void setFollowListener(LiveCouponDialog.CouponActionListener followListener) {
        // The listener's onUsed is called after a follow request succeeds.
        this.followListener = followListener;
    }

    /**
     * 更新时间
     *
     * @param millisUntilFinished
     */
    public void updateCountdown(long millisUntilFinished, int totalMins) {
        // Ignored after onCountdownEnd until resumeCountdown turns it back on.
        if (countdownActive) {
            // The total is in milliseconds and computed in int, so totalMins must stay below 35792
            // for it to fit.
            final int MAX = totalMins * 60 * 1000;
            // Elapsed time fills the bar. For example, totalMins 5 gives MAX 300000, and 120000 ms
            // remaining gives VALUE 180000, so the bar is 60% full.
            final int VALUE = (int) (MAX - millisUntilFinished);
            if (cpbCountdown != null) {
                cpbCountdown.setMaxValue(MAX);
                cpbCountdown.setCurrentValue(VALUE);
            }

            // The remaining milliseconds are formatted with the pattern mm:ss for the timer text.
            String time = FormatUtils.formatTime(millisUntilFinished, "mm:ss");
            if (mTvTime != null)
                mTvTime.setText(time);
        }
    }

    /**
     * 红包倒计时结束回调
     */
    public void onCountdownEnd() {
        // The ticket is marked ended on every call, so any later refreshView draws the ended
        // phase.
        if (currentWatchTicket != null) {
            currentWatchTicket.setEndTime(true);
        }

        // The button reads as refreshView sets it once the countdown is over: 去使用 once taken, else 立即领取.
        if (countdownActive) {
            // The layout switch runs once per countdown; later calls only re-mark the ticket until
            // resumeCountdown re-arms the flag.
            countdownActive = false;
            if (livePopupWindowRewardRelativeLayout != null) {
                livePopupWindowRewardRelativeLayout.setVisibility(View.GONE);
            }
            if (livePopupWindowPriceRelativeLayout != null) {
                livePopupWindowPriceRelativeLayout.setVisibility(View.VISIBLE);
            }
            if (livePopupWindowCouponTextView != null) {
                livePopupWindowCouponTextView.setVisibility(View.VISIBLE);
                livePopupWindowCouponTextView.setText(currentWatchTicket != null && currentWatchTicket.isReceive() ? "去使用" : "立即领取");
            }
        }

    }

    /**
     * 使用红包回调
     *
     * @param listener
     */
    public void setCouponListener(OnCouponUsedListener listener) {
        couponListener = listener;
    }

    /**
     * Implemented by the caller to act on a claimed coupon after the dialog has been cancelled.
     */
    public interface OnCouponUsedListener {
        void onCouponUsed();
    }

    /**
     * 关注用户
     *
     * @param userId
     */
    public void followUser(String userId) {
        // byUserId is the anchor to follow, and userId is the logged-in user from UserPreferences;
        // type is always sent as "1".
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", userId);
        params.put("type", "1");
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsstar/starUser", params, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // On success the follow button animates away, a toast confirms, and followListener
                // is notified if set.
                playFocusAnimation();
                ImageLoaderHelper.showToast("关注成功");

                if (followListener != null) {
                    followListener.onUsed();
                }
            }

        }, null);

    }


}
