/*
 * Shows a company profile from a BusinessHome object passed as a Serializable extra keyed by that
 * class's name. onCreate fills the text views from it, or logs and stops if it is absent. onClick
 * either closes the screen or opens the store image screen with the object's storeImg.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.model.cn.BusinessHome;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 公司简介
 */
public class BusinessHome_Company_ProfileActivity extends ActivityBase {
    public static final String TAG = BusinessHome_Company_ProfileActivity.class.getSimpleName();
    private Context context;
    private Intent intent;
    BusinessHome businessHome;

    /***
     * @param savedInstanceState 入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
         context = this;
        // Requires the launching intent to carry extras, because getExtras returns null when it
        // has none.
        businessHome = (BusinessHome) getIntent().getExtras().getSerializable(BusinessHome.class.getName());
        // Returning early leaves every view with its layout defaults and businessHome null;
        // onClick's store image case reads this field, so it depends on this object having been
        // passed.
        if(businessHome==null){
            Log.e(TAG," 传入businessHome 为空!!!!!!!");
            return;
        }
        ImageView  iv_headpic=(ImageView) findViewById(R.id.imageView);
        TextView   company_nametv=(TextView)findViewById(R.id.company_nametv);
        TextView  appellationtv =(TextView)findViewById(R.id.appellationtv);
        TextView    commodity_nametv=(TextView)findViewById(R.id.commodity_nametv);
        TextView    business_scopetv=(TextView)findViewById(R.id.business_scopetv);
        TextView    company_profiletv=(TextView)findViewById(R.id.company_profiletv);
        TextView    judge_number=(TextView)findViewById(R.id.judge_number);
        iv_headpic.setVisibility(View.GONE);
        // The brand count is shown with the 个 count suffix, and adding an empty string turns the
        // goods quantity into text.
        judge_number.setText(businessHome.brandNum+"个");
        company_nametv.setText(businessHome.companyName);
        appellationtv.setText(businessHome.address);
        commodity_nametv.setText(businessHome.goodsQuantity+"");
        business_scopetv.setText(businessHome.serviceInfo);
        company_profiletv.setText(businessHome.intro);
    }


    /***
     * @function 点击事件的处理
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finder_brand_top_guideButton_company_profile:
                finish();
                break;
            case R.id.company_profile_store_up:
                // context was set to this activity in onCreate.
                intent = new Intent(context, Company_Profile_Store_UpActivity.class);
                intent.putExtra("Img", businessHome.storeImg);
                Logger.logError("gffdddgdas", businessHome.storeImg);
                startActivity(intent);
                break;


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


}
