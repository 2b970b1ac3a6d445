package com.lzy.okhttputils.utils;

import android.util.Log;

/**
 * Stand-in for the request helper's logger (working replacement): silent until a tag is set.
 */
public class OkLogger {
    private static String tag;

    /** Sets the tag and turns the log on. */
    public static void debug(String debugTag) {
        tag = debugTag;
    }

    /** Logs a caught exception when the log is on. */
    public static void e(Throwable e) {
        if (tag != null) {
            Log.w(tag, e);
        }
    }
}
