/*
 * Shows the recharge rules as a single image, loaded from the URL passed in the rechargeRuleImg
 * extra, under a fixed title.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;

import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

public class MyMoneyBag_Rule_Activity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneybag_rule);
        initTitleBar("活动充值规则");
        // getStringExtra gives null when the caller did not set this extra.
        String rechargeRuleImg = getIntent().getStringExtra("rechargeRuleImg");
        MyImageView imageView = (MyImageView) findViewById(R.id.rule_imv);
        ImageLoader2.loadImage(rechargeRuleImg,imageView);
    }

}
