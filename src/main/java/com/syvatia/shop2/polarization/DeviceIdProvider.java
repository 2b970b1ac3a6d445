package com.syvatia.shop2.polarization;

import android.provider.Settings;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

/**
 * The device id sent with account requests (the device's ANDROID_ID), and the phone number of the
 * account last logged in on this device, which the device-id report belongs to.
 * Plain stand-in for the device fingerprint service: nothing leaves the device from here.
 */
public class DeviceIdProvider {

    private static String loginPhone;

    public static String getDeviceId() {
        String id = Settings.Secure.getString(ImageLoaderApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void setLoginPhone(String phone) {
        loginPhone = phone;
    }
}
