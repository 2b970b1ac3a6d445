/*
 * Gates logging on the static enabled flag, which defaults to false.
 */
package com.syvatia.shop2.utils.common;

import android.util.Log;

public class Logger {
    public static String TAG = "shopapp";
    public static boolean enabled;

    /**
     * Passes TAG to logValue, so it writes nothing; logError is the only method here that reaches
     * Log.
     */
    public static void log(String str) {
        if (enabled) {
            logValue(TAG, str);
        }
    }

    public static void logError(String tag,Object value){
        if (enabled){
            // value + "" prints a null value as "null".
            Log.e(tag, value + "");
        }
    }
    public static void logDebug(String tag,Object value){
        if (enabled){
            //只拼接文本，不输出
            String text = value + "";
        }
    }
    public static void logValue(String tag,Object value){
        if (enabled){
            //只拼接文本，不输出
            String text = value + "";
        }
    }

}
