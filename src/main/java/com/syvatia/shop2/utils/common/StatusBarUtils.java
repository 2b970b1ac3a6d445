/*
 * Lets an activity draw under a transparent status bar and sets the bar's icon colour.
 * getStatusBarHeight reads the platform dimension, which setTranslucentStatusBar uses before
 * Lollipop to find a first content child exactly as tall as the bar.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvatia.shop2.R;

public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置状态栏透明
     */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        //全透明实现
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootChildView = rootView.getChildAt(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //实现将4.4的半透明区域的效果去除
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Layout flags let content extend under the bar while keeping stable insets.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // This flag is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.completely_transparent));
            if (rootChildView != null) {
                // False stops the root from padding itself below the bar.
                ViewCompat.setFitsSystemWindows(rootChildView, false);
            }
        }else{
            // A first child whose height equals the bar is removed and the next one is used.
            if (rootChildView != null && rootChildView.getLayoutParams() != null && rootChildView.getLayoutParams().height == getStatusBarHeight(activity)) {
                rootView.removeView(rootChildView);
                rootChildView = rootView.getChildAt(0);
            }
            if (rootChildView != null) {
                //让layout的内容延伸至statusBar
                ViewCompat.setFitsSystemWindows(rootView.getChildAt(0), false);
            }
        }
    }

    /** Dark status bar icons when dark is true; fullScreen keeps the content drawn under the bar. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark, boolean fullScreen) {
        // The result replaces every existing visibility flag; dark true and fullScreen false on
        // API 23 sets only the light-bar flag, giving dark icons.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
