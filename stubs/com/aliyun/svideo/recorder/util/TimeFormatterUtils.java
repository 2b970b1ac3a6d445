// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): a duration in ms as mm:ss.
package com.aliyun.svideo.recorder.util;

import java.util.Locale;

public class TimeFormatterUtils {

    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
