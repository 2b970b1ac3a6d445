/*
 * Sizes are summed recursively over both cache roots, and a missing external cache counts as zero.
 * Clearing deletes each child of a root but keeps the roots themselves. initCacheDirs re-creates
 * the roots if they are gone.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size, emptying and re-creating them.
 */
public class CacheUtils {

    /** Internal and external cache together, e.g. "1.25M". */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Anything below 1024 bytes reports "0K". For example, 1,572,864 bytes gives "1.50M" and
        // 2,048 gives "2.00K". Locale.US keeps the decimal separator a dot.
        if (size < 1024) {
            return "0K";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fK", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fM", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    public static void initCacheDirs(Context context) {
        context.getCacheDir().mkdirs();
        File external = context.getExternalCacheDir();
        if (external != null) {
            external.mkdirs();
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unlistable folder, so that entry's own
        // length is counted instead.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child.getPath());
            }
        }
    }
}
