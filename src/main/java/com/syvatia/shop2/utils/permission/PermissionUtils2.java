/*
 * Thin static wrappers around EasyPermissions, plus fixed permission groups for media, storage,
 * calendar, calls and contacts, to pass as perms.
 */
package com.syvatia.shop2.utils.permission;

import android.Manifest;
import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限管理封装
 */
public class PermissionUtils2 {

    //读写、摄像、录音、手机状态
    public static final String[] mediaPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
    //读写、摄像、录音、手机状态、读取存储
    public static final String[] mediaAndPhonePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
    //存储权限
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    //日历权限
    public static final String[] calendarPermissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    //打电话
    public static final String[] callPhonePermissions = new String[]{Manifest.permission.CALL_PHONE};
    //读取联系人
    public static final String[] contactsPermissions = new String[]{Manifest.permission.READ_CONTACTS};

    //判断是否获取过
    public static boolean hasPermissions(Activity args, String[] perms) {
        // Returns true only when every permission in perms is already granted.
        return EasyPermissions.hasPermissions(args, perms);
    }

    //申请权限
    public static void requestPermissions(Activity mainActivity, String reason, int RC_EXTERNAL_STORAGE, String[] perms) {
        // The request code comes back in the activity's permission result callback, so callers can
        // tell which group a result belongs to.
        EasyPermissions.requestPermissions(mainActivity, reason, RC_EXTERNAL_STORAGE, perms);
    }

}
