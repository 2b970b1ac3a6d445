package com.syvatia.shop2.utils.common;

import android.content.Context;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

/**
 * Static pass-throughs to ToastUtils; the Context parameters are ignored.
 */
public class ImageLoaderHelper   {

    /**
     *
     * @param context @Deprecated 直接用 setStringPref(String preName)
     * @param preNames 用什么名字设置
     */
    @Deprecated
    public static void saveStringPref(Context context, String preNames) {
        ToastUtils.show(preNames);
    }
    /**
     *
     * @param context @Deprecated 直接用 removeStringPrefKey(String key)
     * @param preNames 用什么名字取消
     */
    @Deprecated
    public static void removeStringPref(Context context, String preNames) {
        ToastUtils.show(preNames);
    }

    /**
     * Returns nothing: every caller passes a message for the user, which is shown.
     */
    public static void getStringPref(String preNames) {
        ToastUtils.show(preNames);
    }

    public static void setStringPref(String preNames) {
        ToastUtils.show(preNames);
    }

    public static void showToast(String text) {
        ToastUtils.show(text);
    }

    public static void showText(String text) {
        ToastUtils.show(text);
    }
    public static void removeStringPrefKey(String key) {
        ToastUtils.show(key);
    }
    public static void setIntPref(int value) {
        ToastUtils.show(ImageLoaderApplication.getAppContext().getString(value));
    }
    public static void removeIntPref(int key) {
        ToastUtils.show(ImageLoaderApplication.getAppContext().getString(key));
    }
}
