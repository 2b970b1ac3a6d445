/*
 * Startup screen that reads the isFirstOpen flag from the shared preferences, opens either the
 * guidance pages or the theme home screen, and then closes itself.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

/**
 * 启动页：首次打开进入引导页，之后进入首页
 */
public class App_StartActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key counts as a first open.
        boolean isFirstOpen = ImageLoaderApplication.getSharedPreferences().getBoolean("isFirstOpen", true);
        startActivity(new Intent(this, isFirstOpen ? GuidancePageActivity.class : ThemeActivity.class));
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
