// Stand-in for the AndroidPicker library's log utility (cn.qqtheme.framework.util LogUtils): debug log.
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
