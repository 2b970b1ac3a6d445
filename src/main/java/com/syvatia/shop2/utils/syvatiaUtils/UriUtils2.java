/*
 * Returns a Uri for a file: a content Uri through the app's FileProvider authority on API 24 and
 * later, where sharing file Uris is blocked, and a file Uri before that.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * @func: 返回文件的Uri
 */
public class UriUtils2 {

    public static Uri getFileUri(Context mActivity, File filePath) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(mActivity, "com.syvatia.shop2.provider", filePath);
        } else {
            return Uri.fromFile(filePath);
        }
    }
}
