// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): ignores a second tap on the same screen within half a second.
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class FastClickUtil {
    static final long MIN_INTERVAL_MS = 500;
    private static final Map<String, Long> LAST_CLICKS = new HashMap<>();

    public static synchronized boolean isFastClickActivity(String name) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.put(name, now);
        return last != null && now - last < MIN_INTERVAL_MS;
    }
}
