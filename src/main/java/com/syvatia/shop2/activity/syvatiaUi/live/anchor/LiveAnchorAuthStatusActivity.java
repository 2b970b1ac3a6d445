/*
 * Shows the outcome of the anchor identity check. start puts the status and message extras into
 * the intent. onCreate inflates the layout, binds the views and calls initViews, which reads the
 * extras and chooses between a failure look and a success look. The failure look shows a reason
 * and a re-submit button. The success look shows a hint area and a play image. Tapping either of
 * these opens the rule web page or the auth screen, and this screen finishes in both cases.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveAnchorAuthStatusActivity extends ActivityBase implements View.OnClickListener {

    @Bind(R.id.back_btn) ImageButton backBtn;
    @Bind(R.id.title) TextView      title;

    @Bind(R.id.iv_auth_status)        ImageView mIvAuthStatus;
    @Bind(R.id.tv_auth_status_desc)   TextView mTvAuthStatusDesc;
    @Bind(R.id.tv_auth_status_reason) TextView mTvAuthStatusReason;
    @Bind(R.id.layout_hint)           View     mLayoutHint;
    @Bind(R.id.mIvPlay)               ImageView     mIvPlay;
    @Bind(R.id.btn_reauth)            Button   mBtnReAuth;

    /**
     * 0 selects the failure look; any other value selects success.
     */
    private int status = 0;
    private String message;

    /**
     * The "status" and "message" extras are read back in initViews. Leaving out
     * "status" makes the screen show failure.
     */
    public static void start(Context context, int status, String message) {
        Intent intent = new Intent(context, LiveAnchorAuthStatusActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_anchor_auth_status);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        status = getIntent().getIntExtra("status", 0);
        message = getIntent().getStringExtra("message");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override @SensorsDataInstrumented public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title.setText("主播身份认证");

        if (status == 0) {//失败
            mIvAuthStatus.setImageResource(R.mipmap.img_live_auth_fail);
            mTvAuthStatusDesc.setText("审核失败");
            mTvAuthStatusDesc.setTextColor(Color.parseColor("#FF5100"));

            if (!TextUtils.isEmpty(message)) {
                // A message with commas is shown one part per line, so "a,b" becomes two lines. A
                // message with no comma instead gets the description label set to a fixed width of
                // 170dp.
                if (message.indexOf(",") != -1) {
                    message = message.replace(",", "\n");
                } else {
                    ((RelativeLayout.LayoutParams) mTvAuthStatusDesc.getLayoutParams()).width =
                            ScreenUtils.dp2px(context, 170.0F);
                    // The LayoutParams were changed in place, so a new layout pass is requested to
                    // apply the new width.
                    mTvAuthStatusDesc.requestLayout();
                }

                mTvAuthStatusReason.setText(message);
            } else {
                // A null or empty message falls back to this default failure reason.
                mTvAuthStatusReason.setText("您的身份信息不正确\n请重新提交!");
            }

            // On failure only the re-submit button is visible. The success branch below inverts
            // all three visibilities.
            mLayoutHint.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            mBtnReAuth.setVisibility(View.VISIBLE);

        } else {
            mIvAuthStatus.setImageResource(R.mipmap.img_live_auth_success);
            mTvAuthStatusDesc.setText("恭喜你，认证通过");
            mTvAuthStatusDesc.setTextColor(Color.parseColor("#00B100"));
            mTvAuthStatusReason.setText("开直播，佣金奖励拿不停\n快去开启你的直播之旅吧！!");

            mLayoutHint.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
            mBtnReAuth.setVisibility(View.GONE);
        }

        // Both listeners are attached in either case, but only the button that is visible can be
        // tapped.
        mIvPlay.setOnClickListener(this);
        mBtnReAuth.setOnClickListener(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The tapped view is disabled for 200 ms to absorb quick repeat taps, and then the view id
     * picks the action.
     */
    @Override @SensorsDataInstrumented public void onClick(final View v) {
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override public void run() {
                v.setEnabled(true);
            }
        }, 200);

        switch (v.getId()) {
            case R.id.mIvPlay:
                // The rule page address is built on AppConstants.h5Url. The "titlebar" extra is
                // set to false for WebViewActivity.
                String ruleUrl = AppConstants.h5Url + "rulePage?opType=1&type=4";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", ruleUrl);
                intent.putExtra("titlebar", false);
                context.startActivity(intent);
                finish();
                break;
            case R.id.btn_reauth:
                // Reopens the auth flow so the user can submit again, and closes this result
                // screen.
                LiveAnchorAuthActivity.start2(context);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
