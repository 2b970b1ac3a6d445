package com.syvatia.shop2.utils.common;

import android.content.Context;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

/**
 * Static pass-throughs to ToastUtils; the Context parameters are ignored.
 */
public class ImageLoaderHelper   {

    /**
     *
     * @param context @Deprecated 直接用 showToast(String text)
     * @param text 提示的文字
     */
    @Deprecated
    public static void showToast(Context context, String text) {
        ToastUtils.show(text);
    }

    public static void showToast(String text) {
        ToastUtils.show(text);
    }

    public static void showText(String text) {
        ToastUtils.show(text);
    }
    public static void showToast(int resId) {
        ToastUtils.show(ImageLoaderApplication.getAppContext().getString(resId));
    }
}
