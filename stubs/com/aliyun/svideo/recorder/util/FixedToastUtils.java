// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): a short toast.
package com.aliyun.svideo.recorder.util;

import android.content.Context;
import android.widget.Toast;

public class FixedToastUtils {

    public static Toast show(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
