/*
 * Wraps RawStringCallback with a loading dialog, so the raw response text is returned unchanged.
 * The dialog shows from onBefore, using the Context given at construction, until onAfter dismisses
 * it.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;

import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import com.lzy.okhttputils.request.BaseRequest;

public abstract class DialogStringCallback extends RawStringCallback {
    LoadingDialogHelper progressBarUtil;
    Context context;
    public DialogStringCallback(Context ctx) {
        super();
        initDialog(ctx);
    }
    private void initDialog(Context ctx) {
        context = ctx;
        progressBarUtil = new LoadingDialogHelper();
    }
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        progressBarUtil.show(context);
    }
    @Override
    public void onAfter(String t, Exception e) {
        // Dismissal follows the parent's onAfter.
        super.onAfter(t, e);
        progressBarUtil.dismiss();
    }
}
