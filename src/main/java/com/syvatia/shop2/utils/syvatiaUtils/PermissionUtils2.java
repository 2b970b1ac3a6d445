/*
 * Asks, on Android 6.0 (API 23) and later, for those of the given runtime permissions that are not
 * yet granted, and reports whether none had to be requested.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils2 {

    /**
     * 检查权限
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> permissionsRequest = new ArrayList<>();
                if (permissions != null && permissions.length > 0) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionsRequest.add(permission);
                        }
                    }
                }
                // Returns false only when a request was launched; the user's answer then comes
                // back through the activity's permission result callback with requestCode.
                if (permissionsRequest.size() > 0) {
                    ActivityCompat.requestPermissions(activity,
                            permissionsRequest.toArray(new String[permissionsRequest.size()]), requestCode);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached below API 23, with null or empty input, or after an exception, so true does
        // not prove that any check ran.
        return true;
    }

}
