/*
 * Static helpers that read DisplayMetrics to give screen sizes in px or dp, convert between dp, sp
 * and px, and look up the system status-bar and navigation-bar heights. The getters that take no
 * context read Resources.getSystem(); the others read the given context's resources. screenHeight
 * holds only what init stored when it ran, so init must come before anything reads it.
 */
package com.syvatia.shop2.utils.syvatiaUtils.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Screen metrics and dp/sp/px conversions.
 */
public class ScreenUtils {

    /** Set by init. */
    public static int screenHeight;

    public static void init(Context context) {
        screenHeight = getScreenHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 is 4.5 + 0.5 = 5.0, which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so sp sizes grow with it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This truncates rather than rounds. For example, 1080 px at density 2.75 is 392.7,
        // reported as 392 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static int getStatusBarHeight(Context context) {
        return getDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimension(context, "navigation_bar_height");
    }

    private static int getDimension(Context context, String name) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name. An id of 0 means the platform defines no
        // such resource, and then 0 px is returned.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Gives the view (a stand-in for the status bar under a see-through bar) its height. */
    public static void setStatusBarHeight(Activity activity, View view) {
        // The view must already have layout parameters, as it does when inflated inside a parent,
        // because they are changed in place and set back.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    /** How far the grid's content has scrolled, in px. */
    public static int getScrollOffset(GridView gridView) {
        // Child 0 is the first visible cell, not the adapter's first item. With no children the
        // offset is 0.
        View first = gridView.getChildAt(0);
        if (first == null) {
            return 0;
        }
        // Keeps the column count at 1 or more so the division below never divides by zero.
        int columns = Math.max(1, gridView.getNumColumns());
        int rowHeight = first.getHeight() + gridView.getVerticalSpacing();
        // Assumes every row is as tall as the first child. It multiplies the rows above the first
        // visible one by the row height and adds how far that child is pushed above the top. For
        // example, position 9 with 3 columns, 200 px rows and a top of −50 gives 3 × 200 + 50 =
        // 650.
        return gridView.getFirstVisiblePosition() / columns * rowHeight - first.getTop();
    }
}
