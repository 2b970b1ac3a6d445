package com.syvatia.shop2.utils.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

/**
 * Permission checks on the application context, and the way to the app's system settings page
 * where a refused permission can be granted.
 */
public class PermissionUtil {

    public static boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(ImageLoaderApplication.getAppContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean openCameraCheck() {
        return hasCameraPermission();
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
