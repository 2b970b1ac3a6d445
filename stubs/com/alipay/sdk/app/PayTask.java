// Plain stand-in for the Alipay payment SDK: not rebuilt; every payment answers "cancelled by the user"
// (resultStatus 6001). Only a test may make the next payment answer paid, through setPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String STATUS_PAID = "9000";
    static final String STATUS_CANCELLED = "6001";
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() answers paid (resultStatus 9000); each call is used once. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = STATUS_CANCELLED;
        String memo = "cancelled";
        if (paidForTest) {
            paidForTest = false;
            status = STATUS_PAID;
            memo = "";
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
