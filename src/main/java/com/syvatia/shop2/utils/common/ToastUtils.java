/*
 * Every method here ends in show(Context, String), which makes a LENGTH_SHORT toast on the
 * application context. The forms with no Context take it from
 * ImageLoaderApplication.getAppContext(), and show(int) first resolves the string resource there.
 * Names such as showError, showWarning and showTip differ only in name: each shows the same short
 * toast, with no change in look or length.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.widget.Toast;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

/**
 * Short toasts. The forms without a Context use the application context.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        // The toast is made on the application context, even when an activity is passed, so it
        // does not keep that activity referenced while it is on screen.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        show(ImageLoaderApplication.getAppContext(), message);
    }

    public static void show(int resId) {
        // getString throws Resources.NotFoundException for an id that is not a string resource,
        // before any toast is made.
        show(ImageLoaderApplication.getAppContext().getString(resId));
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }

    public static void showGlobalMessage(String message) {
        show(message);
    }

    public static void showShortToast(String message) {
        show(message);
    }

    public static void toast(String message) {
        show(message);
    }

    public static void showTip(String message) {
        show(message);
    }
}
