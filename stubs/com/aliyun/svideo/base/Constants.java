// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): where recordings and covers go.
package com.aliyun.svideo.base;

import android.content.Context;

import java.io.File;

public class Constants {

    public static class SDCardConstants {

        /** The folder for made videos and pictures, with a trailing separator. */
        public static String getDir(Context context) {
            File base = context.getExternalFilesDir(null);
            File dir = new File(base != null ? base : context.getFilesDir(), "svideo");
            dir.mkdirs();
            return dir.getAbsolutePath() + File.separator;
        }

        public static String getCacheDir(Context context) {
            File base = context.getExternalCacheDir();
            return (base != null ? base : context.getCacheDir()).getAbsolutePath();
        }
    }
}
