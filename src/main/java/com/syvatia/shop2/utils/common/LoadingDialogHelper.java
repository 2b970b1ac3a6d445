package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.syvatia.shop2.customview.cn.LoadingDialog;

/**
 * One loading dialog at a time: show opens it over the given screen, dismiss closes it.
 */
public class LoadingDialogHelper {

    private Dialog dialog;

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new LoadingDialog(context).createProgressDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
