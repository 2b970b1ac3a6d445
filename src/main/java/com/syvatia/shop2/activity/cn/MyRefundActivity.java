/*
 * Hosts a single RefundAfterSaleFragment in the fragment_layout container. The title bar's right
 * button is turned into a transparent search button that opens MyRefundSearchActivity. Views are
 * bound before the fragment and button setup, because both depend on the bound fields.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.fragment.cn.RefundAfterSaleFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyRefundActivity extends ActivityBase {

    @Bind(R.id.fragment_layout) FrameLayout fragmentLayout;
    @Bind(R.id.btn_right) ImageButton titleRightBtn;

    RefundAfterSaleFragment refundFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund);
        ButterKnife.bind(this);
        initTitleBar("退款/售后");

        // On a fresh start the fragment is created and added. After recreation, the fragment
        // manager has already restored it into the container, so it is looked up instead; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            refundFragment = RefundAfterSaleFragment.newInstance(1, 1);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, refundFragment).commit();
        } else {
            refundFragment = (RefundAfterSaleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        }
        // The same right button from the shared title bar is restyled here, so its look and
        // listener are set entirely by this activity.
        titleRightBtn.setImageResource(R.mipmap.ordermanagement_search);
        // "#00000000" has zero alpha, so the button's background is fully transparent and only the
        // search icon shows.
        titleRightBtn.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent searchIntent = new Intent(context, MyRefundSearchActivity.class);
                // The extra key is spelled "reund_use_type" as it stands; the search screen has to
                // read that exact key to receive the value 1.
                searchIntent.putExtra("reund_use_type", 1);
                startActivity(searchIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
