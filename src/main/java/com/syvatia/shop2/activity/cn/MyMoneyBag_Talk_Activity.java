/*
 * Shows the recharge agreement as one image whose URL arrives in the rechargeDescriptionImg extra,
 * under a fixed title.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;

import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

public class MyMoneyBag_Talk_Activity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneybag_talk);
        initTitleBar("充值协议");
        // getStringExtra gives null when the intent carries no such extra.
        String rechargeDescriptionImg = getIntent().getStringExtra("rechargeDescriptionImg");
        MyImageView imageView = (MyImageView) findViewById(R.id.talk_imv);
        ImageLoader2.loadImage(rechargeDescriptionImg,imageView);
    }
}
