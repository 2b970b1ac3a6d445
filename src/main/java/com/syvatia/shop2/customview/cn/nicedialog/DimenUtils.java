package com.syvatia.shop2.customview.cn.nicedialog;

import android.content.Context;

/**
 * dp to pixel conversion for the dialog sizes.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
