/*
 * Test screen titled 直播测试页面 with a back button and two buttons, one opening the shield word
 * manager and one opening LiveFinishActivity. The views and the onClick handler are wired by the
 * generated binder during ButterKnife.bind in onCreate, after which initViews sets the back action
 * and the title.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.LiveFinishActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveTestActivity extends ActivityBase {
    @Bind(R.id.mBackView)
    FrameLayout mBackView;  // 返回按钮布局
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;      // 标题文字


    public void initViews() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvTitle.setText("直播测试页面");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**************************************绑定ButterKnife**************************************/
        setContentView(R.layout.activity_live_test);
        ButterKnife.bind(this);
        /**************************************设置界面*********************************************/
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only mBackView and mTvTitle; the button listeners set by the binder stay
        // attached.
        ButterKnife.unbind(this);
    }

    /**
     * 点击事件
     *
     * @param v 点击视图
     */
    @OnClick({R.id.mBtn1, R.id.mBtn2})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both branches start their screen without extras, so the shield word manager falls back
        // to a limit of 10 and a number of 0. Any other id opens nothing but is still tracked.
        Intent intent = null;
        if (v.getId() == R.id.mBtn1) {
            intent = new Intent(context, LiveShieldWordManagerActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.mBtn2) {
            intent = new Intent(context, LiveFinishActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
