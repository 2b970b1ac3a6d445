/*
 * Subclass of ActivityBase whose startActivity override only forwards to the inherited
 * implementation.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;

/**
 * 基类
 */
public class ActivityBaseNetWork extends ActivityBase {

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);


    }
}
