package com.syvatia.shop2.im.ui.activity;

import android.os.Bundle;

import com.netease.nim.uikit.common.activity.UI;

/**
 * Base of the IM screens: sets the screen's layout, then its tool bar.
 */
public abstract class BaseUIActivity extends UI {

    public abstract int getLayoutId();

    public abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolBar();
    }
}
