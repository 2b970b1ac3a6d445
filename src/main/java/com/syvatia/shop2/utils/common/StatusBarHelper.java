/*
 * Colours the status bar and sets its icon shade for the one activity given to the constructor.
 * setStatusBarTintColor acts only from API 21 while tintEnabled is true, which it is until
 * setStatusBarTintEnabled(false). setLightMode acts only from API 23. Below those levels both
 * calls return without changing the window.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of one activity.
 */
public class StatusBarHelper {

    private final Activity activity;
    private boolean tintEnabled = true;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        // A disabled tint skips the colour change entirely; the window keeps whatever colour it
        // had.
        if (!tintEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent status flag is cleared and the
        // window draws the system bar backgrounds, so both flag changes must come before the
        // colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Light mode draws dark icons on a light bar. */
    public void setLightMode(boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that only the light-status bit changes. Other system
        // UI flags already set on the decor view stay as they were.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
