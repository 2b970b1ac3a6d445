// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): dp to pixels.
package com.aliyun.common.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
