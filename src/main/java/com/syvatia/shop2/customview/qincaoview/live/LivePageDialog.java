/*
 * Shows the live-room red packet dialog in one of two modes chosen by the factory that built it.
 * newMoneyInstance stores an amount with watchStatus 1, and newRewardInstance stores a
 * LivePageReward with watchStatus 2. onCreate reads those arguments back into fields, and
 * convertView branches on them to pick the background height, the visible sections and each click
 * action. Mode 1 asks a logged-out user to log in and clears a preference flag. Mode 2 either
 * offers the reward and reports it through the LiveAuthPresenter given to setListener, or, once
 * the reward is marked claimed, links to the coupon list and the wallet page.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.LoginActivity;
import com.syvatia.shop2.activity.cn.MyCouponActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageReward;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.LiveAuthPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

/**
 * 直播间弹窗
 */
public class LivePageDialog extends BaseNiceDialog {

    /**
     * 1 for the login-to-claim amount and 2 for a reward; it stays 0 when no arguments were set or
     * the key is absent.
     */
    private int watchStatus;
    private LiveAuthPresenter listener;
    private String money;
    private LivePageReward reward;

    /**
     * Arguments go in a Bundle so they come back when the system recreates the fragment; onCreate
     * reads them back into the fields.
     */
    public static LivePageDialog newMoneyInstance(String money) {
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putInt("watchStatus", 1);
        LivePageDialog dialog = new LivePageDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * The reward must be Serializable to go in the Bundle, and onCreate casts it back to
     * LivePageReward.
     */
    public static LivePageDialog newRewardInstance(LivePageReward reward) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("reward", reward);
        bundle.putInt("watchStatus", 2);
        LivePageDialog dialog = new LivePageDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, and the dim and size setup on the next
        // line is skipped as well.
        if (bundle == null) return;
        setDimAmount(0.3f).g(ScreenUtils.getScreenWidth(getContext())).e(ScreenUtils.getScreenHeight(getContext()));
        watchStatus = bundle.getInt("watchStatus", 0);

        // Any status other than 1, including 0 from a missing key, is read as reward mode.
        if (watchStatus == 1){
            money = bundle.getString("money");
        } else {
            reward = (LivePageReward) bundle.getSerializable("reward");
        }
    }

    /**
     * Returns this so it can be chained after a factory call. Without a listener the reward
     * buttons still dismiss the dialog but report nothing.
     */
    public LivePageDialog setListener(LiveAuthPresenter listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main_live_page;
    }

    @Override
    public void convertView(DialogViewHolder holder, final BaseNiceDialog dialog) {

        /**
         * 控件
         */
        //背景
        ImageView bg = holder.getView(R.id.live_packet_bg);
        // The width set here takes effect only when a branch below calls setLayoutParams after
        // choosing the height, and all three branches do.
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(getContext(),250);

        //红包
        LinearLayout packetLayout = holder.getView(R.id.live_packet_layout);
        //领取框
        LinearLayout busLayout = holder.getView(R.id.all_busLayout);
        //按钮
        Button packetBtn = holder.getView(R.id.live_packet_btn);
        //关闭按钮
        ImageView delete = holder.getView(R.id.liveDialog_delete);
        //弹窗标题
        ImageView rewardPacket = holder.getView(R.id.live_packet_reward);
        //红包旋钮效果
        ImageView ivAnchorConpon = holder.getView(R.id.ivAnchorConpon);

        //红包旋转
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anchor_conpon_ratate_anim);
        // The linear interpolator keeps the loaded animation at one steady speed instead of easing
        // in and out; it runs in every mode.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivAnchorConpon.startAnimation(operatingAnim);

        // Money mode uses a 270 dp tall background and shows only the packet section with the
        // login button.
        if (watchStatus == 1){
            //如果为未登陆领取红包
            bg.setBackgroundResource(R.mipmap.live_no_login_redpacket_icon);
            layoutParams.height =ScreenUtils.dp2px(getContext(),270);
            bg.setLayoutParams(layoutParams);

            packetLayout.setVisibility(View.VISIBLE);
            busLayout.setVisibility(View.GONE);
            rewardPacket.setVisibility(View.GONE);
            packetBtn.setText("立即登录领取");
            packetBtn.setVisibility(View.VISIBLE);
            // The amount string is shown as given, with no parsing, unlike the reward amounts
            // further down.
            holder.setText(R.id.live_packet_text, money);

            packetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果未登录
                    if (!UserPreferences.isLogin()){
                        // Login opens only for a logged-out user, but the flag below is cleared
                        // and the dialog is dismissed in both cases.
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    //修改未登录的标识
                    SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
                    SharedPreferences.Editor edit = preferences.edit();
                    // The button and the close icon both clear noLoginRedPacket, so either way out
                    // of this mode records it; apply() writes in the background.
                    edit.putBoolean("noLoginRedPacket", false);
                    edit.apply();
                    dialog.dismiss();
                }
            });

            //关闭弹窗
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //修改未登录的标识
                    SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("noLoginRedPacket", false);
                    edit.apply();
                    dialog.dismiss();
                }
            });

        } else {
            //如果为领取新人红包
            packetLayout.setVisibility(View.GONE);
            busLayout.setVisibility(View.VISIBLE);
            rewardPacket.setVisibility(View.VISIBLE);

            // Reward mode hides the packet section and shows the claim area with its title image.
            bg.setBackgroundResource(R.mipmap.public_dialog_samll_bg);

            //点击底框
            RelativeLayout couponBottomLayout = holder.getView(R.id.coupon_bottomLayout);
            RelativeLayout moneyBottomLayout = holder.getView(R.id.money_bottomLayout);
            //点击框
            RelativeLayout liveCouponLayout = holder.getView(R.id.live_couponLayout);
            RelativeLayout liveMoneyLayout = holder.getView(R.id.live_moneyLayout);
            //价格
            CustomPriceView tvCouponsPrice = holder.getView(R.id.tvCouponsPrice);
            CustomPriceView tvMoneyPrice = holder.getView(R.id.tvMoneyPrice);

            //判断是否为领取完新人卡片后的领取红包
            if (reward.getWatchStatus() == 1){
                //如果为已经领取
                layoutParams.height =ScreenUtils.dp2px(getContext(),310);
                bg.setLayoutParams(layoutParams);

                packetBtn.setVisibility(View.GONE);
                couponBottomLayout.setVisibility(View.VISIBLE);
                moneyBottomLayout.setVisibility(View.VISIBLE);
                liveCouponLayout.setBackgroundResource(R.drawable.live_search_btn_radius3_ab003d);
                liveMoneyLayout.setBackgroundResource(R.drawable.live_search_btn_radius3_ab003d);

                //关闭弹窗
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                //点击优惠券
                liveCouponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes position 1 through EXTRA_POSITION and leaves the dialog open
                        // behind the new screen.
                        Intent intent = new Intent(getContext(), MyCouponActivity.class);
                        intent.putExtra(MyCouponActivity.EXTRA_POSITION, 1);
                        startActivity(intent);
                    }
                });

                //点击现金
                liveMoneyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击我的钱包，改变标识
                        SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("jumptype", "2");
                        editor.putBoolean("jump", true);
                        // commit() writes synchronously, so jumptype "2" and jump are stored
                        // before the wallet page starts.
                        editor.commit();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        // The wallet path with opType=1 is appended to the shared H5 base URL and
                        // handed to the web view screen.
                        intent.putExtra("URL", AppConstants.h5Url + "wallet?opType=1");
                        startActivity(intent);
                    }
                });

            } else {
                //未领取
                layoutParams.height =ScreenUtils.dp2px(getContext(),280);
                bg.setLayoutParams(layoutParams);

                packetBtn.setText("立即领取");
                packetBtn.setVisibility(View.VISIBLE);
                couponBottomLayout.setVisibility(View.GONE);
                moneyBottomLayout.setVisibility(View.GONE);
                liveCouponLayout.setBackground(null);
                liveMoneyLayout.setBackground(null);

                packetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The claim button and the close icon both report the reward as watched,
                        // so closing the dialog counts the same as claiming.
                        if (listener != null) {
                            listener.markRewardWatched(reward);
                        }
                        dialog.dismiss();
                    }
                });

                //关闭弹窗
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.markRewardWatched(reward);
                        }
                        dialog.dismiss();
                    }
                });
            }

            // Neither branch above sets row visibility, so this step alone decides it for both.
            // Example: "20" shows the row with 20; "0" hides it; "12.5", an empty string or null
            // makes parseInt throw, and the catch hides the row.
            try {
                //优惠券
                if (Integer.parseInt(reward.getTicketTotalMoney()) > 0){
                    liveCouponLayout.setVisibility(View.VISIBLE);
                    tvCouponsPrice.setTextValue(reward.getTicketTotalMoney(), 20, 36);
                } else {
                    liveCouponLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){
                liveCouponLayout.setVisibility(View.GONE);
            }

            // The cash amount follows the same rule: only a whole number above zero shows the row.
            try {
                //现金
                if (Integer.parseInt(reward.getRedPackage()) > 0){
                    liveMoneyLayout.setVisibility(View.VISIBLE);
                    tvMoneyPrice.setTextValue(reward.getRedPackage(), 20, 36);
                } else {
                    liveMoneyLayout.setVisibility(View.GONE);
                }
            }catch (Exception ignore){
                liveMoneyLayout.setVisibility(View.GONE);
            }

        }
    }
}
