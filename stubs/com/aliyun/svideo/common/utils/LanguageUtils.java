// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): whether the app shows Chinese.
package com.aliyun.svideo.common.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtils {

    public static boolean isCHEN(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return Locale.CHINESE.getLanguage().equals(language);
    }
}
