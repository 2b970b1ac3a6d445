/*
 * Passes a click to onSafeClick at most once per 1500 ms for each listener instance. Every click,
 * including dropped ones, is still reported to the tracking helper.
 */
package com.syvatia.shop2.utils.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

/**
 * 防止重复点击，两次点击间隔需大于 1500 毫秒
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private static final long INTERVAL = 1500;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click at 1000 ms followed by one at 2500 ms (gap of
        // exactly 1500) is dropped.
        if (currentTime - lastClickTime > INTERVAL) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract void onSafeClick(View v);
}
