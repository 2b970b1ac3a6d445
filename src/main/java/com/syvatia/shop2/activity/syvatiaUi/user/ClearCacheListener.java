/*
 * Handles the confirm button of the clear-cache dialog. It runs the parent dismiss listener's
 * click handling, calls CacheUtils.initCacheDirs with the settings screen's context, sets that
 * screen's cache label to "0M", then reports the click to Sensors analytics.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.utils.common.CacheUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearCacheListener extends AddressPickerDialog.DismissClickListener {
    final UserSettingActivity activity;

    ClearCacheListener(UserSettingActivity activity,AddressPickerDialog dialog) {
        // DismissClickListener is an inner class of AddressPickerDialog, so its constructor needs
        // an enclosing dialog instance, passed through the qualified dialog.super() call.
        dialog.super();
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        CacheUtils.initCacheDirs(activity.context);
        activity.mTvCache.setText("0M");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
