// Plain stand-in for the customer-service demo's push helper (not rebuilt): no push service, no token.
package com.easemob.helpdeskdemo;

import android.app.Activity;

public class HMSPushHelper {
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void connectHMS(Activity activity) {
    }

    public void getHMSPushToken() {
    }
}
