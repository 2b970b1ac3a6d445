/*
 * Debounces taps that need a login. For a tap that gets through, it prepares one-click login and
 * runs it 300 ms later through DelayedLoginTask.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Calendar;

public class LoginJumpHelper {
    private static long lastClickTime;
    public static String jumpFlag;

    public void navigateWithLoginCheck(Context context, int jumpType) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // lastClickTime is static, so every instance shares the same 1500 ms window. It starts at
        // 0, so the first call passes. Example: for taps at 0 ms and 1000 ms, the second is
        // dropped.
        if (currentTimeMillis - lastClickTime > 1500) {
            lastClickTime = currentTimeMillis;
            // The cast requires context to be an Activity.
            OneClickLoginManager.getInstance().init((Activity) context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
            // A Handler built this way binds to the calling thread's Looper, so this method must
            // run on a thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedLoginTask(this, jumpType, sharedPreferences, context), 300);
        }
    }
}
