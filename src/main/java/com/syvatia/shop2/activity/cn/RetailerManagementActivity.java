/*
 * Shows a tabbed screen of payment applications. onCreate binds the views and builds four tab
 * titles. It picks the screen title from the stored user type, then hands the titles to a
 * RetailerPagerAdapter that the ViewPager uses and the TabLayout mirrors. The back button ends the
 * activity.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.RetailerPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售商/供应商支付申请管理
 */

public class RetailerManagementActivity extends ActivityBase {

    @Bind(R.id.activity_retaler_management_tab)
    TabLayout activityRetalerManagementTab;
    @Bind(R.id.activity_retaler_management_vp)
    ViewPager activityRetalerManagementVp;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    public List<String> tabTitles;
    RetailerPagerAdapter pagerAdapter;
    public SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retaler_management);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        tabTitles = new ArrayList<>();


        // The titles, in order, are All, Pending review, Approved and Rejected; the same list also
        // sizes the page cache.
        tabTitles.add("全部");
        tabTitles.add("待审核");
        tabTitles.add("已通过");
        tabTitles.add("未通过");


        // A stored userType of "1" selects the supplier title. Any other value, including the
        // empty default when the key is missing, selects the retailer title.
        prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        //判断当前登录的，是否是供应商
        if(prefs.getString("userType","").equals("1")) {
            //供应商
            title.setText("供应商支付申请管理");
        }else {
            //零售商
            title.setText("零售商支付申请管理");
        }

        pagerAdapter = new RetailerPagerAdapter(getSupportFragmentManager(), context, tabTitles);
        activityRetalerManagementVp.setAdapter(pagerAdapter);


        // Linking after the adapter is set lets the TabLayout build one tab per page. The
        // offscreen limit that follows equals the list size (4), so every tab's page stays alive
        // once created.
        activityRetalerManagementTab.setupWithViewPager(activityRetalerManagementVp);

        // 页面缓存数量
        this.activityRetalerManagementVp.setOffscreenPageLimit(tabTitles.size());

    }

    @OnClick({R.id.back_btn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button finishes the screen, but the tracking call runs for every click
        // that reaches here.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
