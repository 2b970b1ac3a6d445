/*
 * pickImage and takePhoto only launch the system activity. The picked or taken image arrives later
 * in the activity's onActivityResult, where getPath or getPathFromIntent turn a returned URI into
 * a file path through UriUtil. takePhoto targets a new timestamped file in the app cache and
 * passes its URI from UriUtils2 with write permission granted.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.syvatia.shop2.utils.syvatiaUtils.UriUtils2;

import java.io.File;

/**
 * Opens the album or the camera for the given activity. Its onActivityResult gets 1244 (album, API 19
 * and up), 1240 (album, older) or 1280 (camera; the photo is at the path takePhoto returned).
 */
public class PhotoPicker {

    private final Activity activity;

    public PhotoPicker(Context context) {
        // The context is cast at once, so a context that is not an Activity fails here with
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public void pickImage() {
        Intent intent;
        int requestCode;
        // ACTION_OPEN_DOCUMENT exists from API 19; older systems fall back to GET_CONTENT with its
        // own request code.
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            requestCode = 1244;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            requestCode = 1240;
        }
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public String takePhoto() {
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils2.getFileUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1280);
        // The file name includes the current time, so this returned path is the only record of
        // where the photo goes.
        return file.getPath();
    }

    public static String getPath(Context context, Uri uri) {
        return UriUtil.getPath(context, uri);
    }

    public static String getPathFromIntent(Context context, Intent data) {
        // On album results, data.getData() holds the picked image's URI.
        return UriUtil.getPath(context, data.getData());
    }
}
