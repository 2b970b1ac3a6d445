/*
 * Displays one image whose address comes from the launching Intent's "Img" extra, loaded into the
 * layout's image view through ImageLoader2; a click on the store_up_ib view closes the page.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 显示企业简介店铺图片的页面
 */
public class Company_Profile_Store_UpActivity extends ActivityBase {
    private MyImageView storeUpImage;

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click is reported to the analytics helper after this check, whether or not the
        // page is finishing.
        if (v.getId() == R.id.store_up_ib) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_up);

        //获取图片URL（即图片地址加图片名称）
        Intent intent = getIntent();
        String url = intent.getStringExtra("Img");

        storeUpImage = (MyImageView) findViewById(R.id.store_up_iv);
        ImageLoader2.loadImage(url,storeUpImage);

    }


}
