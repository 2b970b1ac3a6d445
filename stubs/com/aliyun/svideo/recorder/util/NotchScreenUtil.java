// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): whether the screen has a notch (display cutout).
package com.aliyun.svideo.recorder.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public class NotchScreenUtil {

    public static boolean checkNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
