/*
 * Shows a coupon popup during a live stream. The constructor inflates the layout once into a
 * full-screen BaseDialog. bind then fills it for one coupon and room and starts a 15-second
 * auto-close through handler message 100, and showDialog displays it at the bottom. Tapping
 * receive posts a claim request, and the reply either relabels the button "去使用" or shows the
 * sold-out text; a second tap dismisses the dialog and calls onReceived. Follow posts a follow
 * request, plays an animation that ends by hiding the button, and reports through onUsed. The
 * receive button's state lives only in its label text, which onClick compares against the exact
 * strings set by bind and receiveCoupon.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCouponsResultBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveMessageCouponBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveCouponDialog implements View.OnClickListener {
    private Context context;
    private BaseDialog dialog;
    private ImageView closeImage;//关闭按钮
    private CircleImageView avatarImage;//主播头像
    private ImageView followImage;//关注按钮
    private TextView anchorNameText;//主播名称

    private RelativeLayout shoppingLayout;//商品rl
    private SelectableRoundedImageView goodsImage;//商品图片
    private TextView priceText;//商品售价
    private TextView discountText;//商品优惠券使用描述
    private RelativeLayout couponLayout;//卷和红包rl
    private ImageView couponImage;//卷和红包背景
    private TextView couponDesText;//使用描述
    private CustomPriceView couponPriceView;//卷和红包面值
    private TextView validTimeText;//卷和红包有效期
    private TextView finishedText;//已抢完提示
    private RelativeLayout receiveLayout;//领取rl
    private TextView receiveText;//领取Text

    private ImageView anchorCouponImage;//旋转动画图片

    /**
     * Set by bind. receiveCoupon reads its ticket id, so bind must run before the receive button
     * can be used.
     */
    LiveMessageCouponBean coupon;
    private LiveRoomInfo roomInfo;
    private CouponActionListener actionListener;

    /**
     * Message 100 is the auto-close that bind schedules. Receive and close clear it, so it only
     * fires when the user ignores the popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                dismissDialog();
            }
        }
    };

    public LiveCouponDialog(Context context) {
        this.context = context;
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCouponsReceive://领取
                // The label is the claim state: "领取" means not yet claimed and "去使用" means
                // claimed. Any other text makes the tap do nothing.
                if (receiveText.getText().equals("领取")) {
                    // Cancels the pending auto-close, so the dialog stays open while the request
                    // runs and its result stays visible until the user closes it.
                    handler.removeCallbacksAndMessages(null);
                    receiveCoupon();
                } else if (receiveText.getText().equals("去使用")) {
                    dismissDialog();
                    if (actionListener != null) {
                        actionListener.onReceived();
                    }
                }
                break;
            case R.id.livePopupWindowFocusImageView://关注
                // roomInfo comes from bind, which attaches this listener only when the room's
                // anchor is not yet followed.
                followUser(roomInfo.getUserId());
                break;
        }
        // Placed after the switch so the analytics call runs for every click, whichever id it
        // matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs once per instance, and bind reuses these views for each coupon. The dialog is sized to
     * the full screen width and height.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.live_audience_coupons_dialog, null);
        dialog = new BaseDialog(context, R.style.MyDialog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.height = ScreenUtils.getScreenHeight(context);
        closeImage = (ImageView) view.findViewById(R.id.livePopupWindowImageView);
        // Removing all pending messages after closing stops an auto-close left over from bind from
        // firing later.
        closeImage.setOnClickListener((v) -> {
            dismissDialog();
            handler.removeCallbacksAndMessages(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        avatarImage = (CircleImageView) view.findViewById(R.id.ivOnlineUserIcon);
        followImage = (ImageView) view.findViewById(R.id.livePopupWindowFocusImageView);
        anchorNameText = (TextView) view.findViewById(R.id.tvAnchorName);

        RelativeLayout publicRl = view.findViewById(R.id.rlPublic);
        shoppingLayout = (RelativeLayout) view.findViewById(R.id.rlShopping);
        RelativeLayout anchorRl = view.findViewById(R.id.rl);
        goodsImage = view.findViewById(R.id.ivanchorPic);
        priceText = (TextView) view.findViewById(R.id.tvAnchorPrice);
        discountText = (TextView) view.findViewById(R.id.tvAnchorDiscount);

        couponLayout = (RelativeLayout) view.findViewById(R.id.rlCoupon);
        couponImage = (ImageView) view.findViewById(R.id.ivCoupon);
        couponDesText = (TextView) view.findViewById(R.id.tvCouponsDes);
        couponPriceView = (CustomPriceView) view.findViewById(R.id.tvCouponsPrice);
        validTimeText = (TextView) view.findViewById(R.id.tvAnchorTime);
        finishedText = (TextView) view.findViewById(R.id.tvCouponsFinished);
        receiveLayout = (RelativeLayout) view.findViewById(R.id.rlCouponsReceive);
        receiveText = (TextView) view.findViewById(R.id.tvReceive);

        anchorCouponImage = (ImageView) view.findViewById(R.id.ivAnchorConpon);
        // The rotating image starts at construction, independent of bind or show. The linear
        // interpolator keeps its speed constant.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anchor_conpon_ratate_anim);
        animation.setInterpolator(new LinearInterpolator());
        anchorCouponImage.startAnimation(animation);

    }

    /**
     * Timeline: the frame animation starts at once, the end image replaces it after 500 ms, and
     * 1000 ms later X and Y scale together from 1 to 0 over 500 ms. The button is then set to
     * GONE, about 2 s after the call. bind restores the scale and visibility for reuse.
     */
    private void playFollowAnimation() {
        // Stops any view animation so it does not run over the frame animation that replaces the
        // image.
        followImage.clearAnimation();
        followImage.setImageResource(R.drawable.anim_fun_care);
        ((AnimationDrawable) followImage.getDrawable()).start();
        followImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                followImage.setImageResource(R.mipmap.icon_video_care_anim_end);
                followImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (followImage == null) {
                            return;
                        }
                        ObjectAnimator oa1 = ObjectAnimator.ofFloat(followImage, "scaleX", 1f, 0f);
                        ObjectAnimator oa2 = ObjectAnimator.ofFloat(followImage, "scaleY", 1f, 0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(oa1).with(oa2);
                        animatorSet.setDuration(500);
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After the shrink the view would still take touches at scale 0.
                                // Marking it GONE removes it fully.
                                if (followImage != null) {
                                    followImage.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animatorSet.start();
                    }
                }, 1000);
            }
        }, 500);
    }

    public void setActionListener(CouponActionListener listener) {
        actionListener = listener;
    }

    /**
     * Uses cancel, which for Dialog notifies any cancel listener and then dismisses.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * The guard stops a second show while the dialog is already visible. The dialog exists from
     * construction, so no null check is needed.
     */
    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    /**
     * Resets all per-coupon views so one instance can be reused for successive coupons. Must run
     * before showDialog and before follow can be tapped. Each call restarts the 15 s auto-close.
     */
    public void bind(LiveMessageCouponBean coupon, LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        this.coupon = coupon;
        //头像
        ImageLoader2.loadImage(roomInfo.getHeadImgUrl(), R.mipmap.myportraiticon, avatarImage);
        //显示主播昵称
        anchorNameText.setText(roomInfo.getNickName());
        // Names longer than five characters are cut. For example, "abcdefg" (7 characters) becomes
        // "abcde…", while a name of five or fewer characters shows whole.
        if (!TextUtils.isEmpty(roomInfo.getNickName()) && roomInfo.getNickName().length() > 5) {
            anchorNameText.setText(roomInfo.getNickName().substring(0, 5) + "…");
        }
        //有效期
        validTimeText.setText("有效期：" + coupon.getValidStartTime() + "-" + coupon.getValidEndTime());
        //领取状态
        receiveLayout.setVisibility(View.VISIBLE);
        // Resets any claim result left by a previous coupon: the button is visible, the sold-out
        // text hidden and the label back to "领取", the value onClick treats as unclaimed.
        finishedText.setVisibility(View.GONE);
        //领取按钮tag
        receiveLayout.setTag("1");
        receiveLayout.setOnClickListener(this);
        receiveText.setText("领取");
        //显示关注状态
        if (roomInfo.getIsFollow() == 0) {//0：未关注
            //未关注--显示关注图标
            followImage.setVisibility(View.VISIBLE);
            // Undoes the scale-to-zero that playFollowAnimation leaves behind, so a reused dialog
            // shows the follow icon at full size.
            followImage.setScaleX(1);
            followImage.setScaleY(1);
            followImage.setImageResource(R.mipmap.icon_video_care);
            followImage.setOnClickListener(this);
        } else {
            followImage.setVisibility(View.GONE);
        }

        // A non-empty goods id selects the goods layout, and anything else the plain coupon
        // layout. For example, conditionMoney 100 and ticketMoney 20 give "满100元减20元使用" on the
        // goods layout.
        if (!TextUtils.isEmpty(coupon.getGoodsId())) {//商品
            shoppingLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
            //图片
            ImageLoader2.loadImage(coupon.getGoodsImg(), R.mipmap.myportraiticon, goodsImage);
            //优惠券描述
            discountText.setText("满" + coupon.getConditionMoney() + "元减" + coupon.getTicketMoney() + "元使用");
            //商品价格
            priceText.setText("￥" + coupon.getGoodsPrice());

        } else {//优惠券
            shoppingLayout.setVisibility(View.GONE);
            couponLayout.setVisibility(View.VISIBLE);
            //使用描述
            couponDesText.setText("满" + coupon.getConditionMoney() + "元使用");
            //优惠券面额
            couponPriceView.setTextValue(coupon.getTicketMoney(), 20, 36, "#D0021B");
            // Ticket type 2 gets the cash background, and every other type the coupon background.
            if (coupon.getTicketType() == 2) {//现金
                couponImage.setBackgroundResource(R.mipmap.public_dialog_cash);
            } else {
                couponImage.setBackgroundResource(R.mipmap.public_dialog_coupon_bj);
            }
        }
        // Removing first keeps exactly one pending auto-close when bind is called again. The
        // dialog closes 15000 ms after the latest bind.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 15000);
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon() {
        Map<String, String> paramMap = new HashMap<>();
        // The ticket id comes from the bound coupon and the uid from the current user's stored id.
        paramMap.put("ticketId", coupon.getTicketId());
        paramMap.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveAuth/liveGetTicket", paramMap, new ApiBeanCallback<LiveCouponsResultBean>(LiveCouponsResultBean.class) {
                    @Override
                    public void onError(Call call, Response response1, Exception e) {
                        // On failure the view is left as is. The label stays "领取", so another tap
                        // retries, with the auto-close already cancelled.
                        super.onError(call, response1, e);

                    }

                    @Override
                    public void onSuccess(LiveCouponsResultBean result, Call call, Response response) {
                        // Type 1 hides the button and shows sold-out. Types 2 and 3 are handled
                        // identically and relabel the button for the second tap. Any other value
                        // changes nothing, which leaves "领取" and allows a retry.
                        if (result.getType() == 1) { //1-已抢完 2、3-显示去使用
                            receiveLayout.setVisibility(View.GONE);
                            finishedText.setVisibility(View.VISIBLE);
                        } else if (result.getType() == 2) {
                            receiveText.setText("去使用");
                            receiveLayout.setVisibility(View.VISIBLE);
                            finishedText.setVisibility(View.GONE);
                        } else if (result.getType() == 3) {
                            receiveText.setText("去使用");
                            receiveLayout.setVisibility(View.VISIBLE);
                            finishedText.setVisibility(View.GONE);
                        }
                    }
                }
                , null);
    }

    /**
     * Posts a follow with type "1" from the current user to the given id. On success it plays the
     * animation, shows a toast and calls onUsed. Failure leaves the follow button as it was.
     */
    public void followUser(String Id) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("byUserId", Id);
        paramMap.put("type", "1");
        paramMap.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsstar/starUser", paramMap,
                new ApiStringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                    @Override
                    public void onSuccess(String zan, Call call, Response response) {
                        playFollowAnimation();
                        ImageLoaderHelper.showToast("关注成功");//关注成功toast

                        if (actionListener != null) {
                            actionListener.onUsed();
                        }
                    }
                }
                , null);
    }


    /**
     * onReceived fires after the dialog is dismissed by tapping a claimed coupon's button. onUsed
     * fires after a successful follow.
     */
    public interface CouponActionListener {
        void onReceived();

        void onUsed();
    }
}
