/*
 * Wraps ApiStringCallback with a loading dialog. onBefore shows it with the Context passed to the
 * constructor, and onAfter dismisses it after the parent's onAfter. The data-string parsing is
 * inherited unchanged.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;

import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import com.lzy.okhttputils.request.BaseRequest;

/**
 * 与ApiStringCallback 功能相同，但会有对话框
 */
public abstract class DialogApiStringCallback extends ApiStringCallback {
    LoadingDialogHelper progressBarUtil;
    Context context;
    public DialogApiStringCallback(Context ctx) {
        super();
        initDialog(ctx);
    }
    /**
     * Each instance creates its own dialog helper.
     */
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
        super.onAfter(t, e);
        progressBarUtil.dismiss();
    }
}
