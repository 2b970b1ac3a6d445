/*
 * Test screen that links four buttons to a navigation and to a live-shopping view's animations.
 * The anchor button opens TestAnchorDialog, and the show and hide buttons call showAnimator and
 * hideAnimator on the LiveShoppingView. Each click handler also reports the click to the Sensors
 * Data tracker. The view lookups in initView depend on the layout being set first, which onCreate
 * does.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BaseActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.TestAnchorDialog;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveShoppingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * desc   : live观众测试
 */
public class TestDialog extends BaseActivity {
    /**
     * These fields stay null until initView has run from onCreate.
     */
    private Button anchorButton, audienceButton;
    private LiveShoppingView liveShoppingView;
    private Button showAnimatorButton, hideAnimatorButton;

    /**
     * findViewById only finds these ids once the layout is set, so this must run after
     * setContentView.
     */
    private void initView() {
        //主播
        anchorButton = (Button) findViewById(R.id.btAnchor);
        anchorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(TestDialog.this, TestAnchorDialog.class);
                startActivity(intent);
                // Tracking comes after startActivity, so the click is recorded once the navigation
                // has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //观众
        audienceButton = (Button) findViewById(R.id.btAudience);
        audienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Assigned before the show and hide listeners can fire and before the direct showAnimator
        // call below, so none of them see null.
        liveShoppingView = (LiveShoppingView) findViewById(R.id.LiveShoppingView);
        //弹出动画
        showAnimatorButton = (Button) findViewById(R.id.btAudience1);
        showAnimatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                liveShoppingView.showAnimator();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //隐藏动画
        hideAnimatorButton = (Button) findViewById(R.id.btAudience2);
        hideAnimatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                liveShoppingView.hideAnimator();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        //测试
        liveShoppingView.showAnimator();
        ListView listView = (ListView) findViewById(R.id.sa);
        TextView textView1 = (TextView) findViewById(R.id.sa1);
        TextView textView2 = (TextView) findViewById(R.id.sa3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, or every lookup there returns null.
        setContentView(R.layout.activity_test_dialog);
        initView();
    }
}
