/*
 * Wraps ApiListCallback with a loading dialog that onBefore shows using the stored Context and
 * onAfter dismisses once the parent's onAfter has run. Parsing is unchanged.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;

import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import com.lzy.okhttputils.request.BaseRequest;

import java.util.List;

/**
 * 与ApiListCallback 功能相同，但会有对话框
 */
public abstract class DialogApiListCallback<T> extends ApiListCallback<T> {
    LoadingDialogHelper progressBarUtil;
    Context context;

    public DialogApiListCallback(Context ctx, Class<T> clazz) {
        super(clazz);
        initDialog(ctx);
    }

    private void initDialog(Context ctx) {
        context = ctx;
        progressBarUtil = new LoadingDialogHelper();
    }

    @Override
    public void onAfter(List<T> t, Exception e) {
        super.onAfter(t, e);
        progressBarUtil.dismiss();
    }

    @Override
    public void onBefore(BaseRequest request) {
        // The dialog is shown after the parent's onBefore, so any setup done there happens before
        // the dialog appears.
        super.onBefore(request);
        progressBarUtil.show(context);
    }

}
