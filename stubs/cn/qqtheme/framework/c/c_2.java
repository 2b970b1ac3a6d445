// Stand-in for the AndroidPicker library's log utility (cn.qqtheme.framework, obfuscated name): a = debug log.
package cn.qqtheme.framework.c;

import android.util.Log;

public class c_2 {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
