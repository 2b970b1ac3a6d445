package com.zhenyi.syvatiaFrame.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the maker's status bar helper (working replacement): colours the status bar over a
 * layout that reaches under it, and sets its icon mode.
 */
public class StatusBarUtils {

    /** The status bar in this colour (0 = transparent), the content drawn under it. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    public static void setStatusBar(Activity activity, int color) {
        setColor(activity, color);
    }

    /** A black status bar with this alpha (0-255) over the content. */
    public static void setTranslucent(Activity activity, int alpha) {
        setColor(activity, Color.argb(alpha, 0, 0, 0));
    }

    /** Mode 0 gives light icons on the bar, any other mode dark icons. */
    public static void setStatusBarMode(Activity activity, int mode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == 0) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
