// Plain stand-in for the UnionPay payment SDK: not rebuilt; opens its pay screen, which answers "cancel"
// at once. Only a test may make the next payment answer "success", through setPaidForTest.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code the pay screen's answer comes back with. */
    static final int REQUEST_CODE = 10;
    static final String EXTRA_TN = "tn";
    static final String EXTRA_MODE = "mode";
    private static volatile boolean paidForTest;

    /** For tests only: the next payment answers "success"; each call is used once. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Called by the pay screen: the answer for the payment it shows. */
    public static String takeResult() {
        if (paidForTest) {
            paidForTest = false;
            return "success";
        }
        return "cancel";
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvide,
                                     String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra(EXTRA_TN, orderInfo);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
