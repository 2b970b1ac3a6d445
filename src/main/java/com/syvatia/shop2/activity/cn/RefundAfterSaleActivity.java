/*
 * Shows refunds and after-sale cases as three swipeable tabs. Each tab is a
 * RefundAfterSaleFragment, told apart only by its refund_Type argument (1, 2 or 3), and all three
 * carry reund_use_type 0. The title bar's right button is shown as a search icon on a transparent
 * background and opens MyRefundSearchActivity with the same reund_use_type 0.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.TabPagerAdapter;
import com.syvatia.shop2.customview.cn.PagerSlidingTabStrip;
import com.syvatia.shop2.fragment.cn.RefundAfterSaleFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 退款/售后
 */
public class RefundAfterSaleActivity extends ActivityBase implements View.OnClickListener{
        @Bind(R.id.btn_right)
        ImageButton titleRightBtn;
    TabPagerAdapter pagerAdapter;
    Context context;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_after_ale);
        // Binding must run before titleRightBtn is used below, or the field is still null.
        ButterKnife.bind(this);
        initTitleBar("退款/售后");
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.refund_after_sale_PagerSlidingTabStrip);
        tabStrip.setAllowWidthFull(true);
        viewPager = (ViewPager) findViewById(R.id.refund_after_sale_pager);
        context =this;
        // initTabs needs viewPager and tabStrip, so it runs only after both are looked up.
        initTabs();
        titleRightBtn.setImageResource(R.mipmap.ordermanagement_search);
        titleRightBtn.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent=new Intent(context, MyRefundSearchActivity.class);
                intent.putExtra("reund_use_type",0);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    private void initTabs() {
        // A limit of 3 covers every other page from any of the three tabs, so no tab fragment is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabStrip, viewPager);
        Bundle pendingClerkBundle = new Bundle();
        pendingClerkBundle.putInt("refund_Type", 1);
        pendingClerkBundle.putInt("reund_use_type", 0);
        Bundle waitPayBundle = new Bundle();
        waitPayBundle.putInt("refund_Type", 2);
        waitPayBundle.putInt("reund_use_type", 0);
        Bundle pendingDeliverBundle = new Bundle();
        pendingDeliverBundle.putInt("refund_Type", 3);
        pendingDeliverBundle.putInt("reund_use_type", 0);
        // Tabs are added in this order, so pager positions 0, 1 and 2 carry refund_Type 1, 2 and
        // 3.
        pagerAdapter.addTab("进行中",null, RefundAfterSaleFragment.class, pendingClerkBundle);
        pagerAdapter.addTab("已完成",null, RefundAfterSaleFragment.class, waitPayBundle);
        pagerAdapter.addTab("已关闭",null, RefundAfterSaleFragment.class, pendingDeliverBundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Closes only for the orders_management_back id; the analytics call runs for every click.
        if(v.getId()==R.id.orders_management_back){
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
