/*
 * Adds a loading dialog around ApiBeanCallback's request. The dialog is shown in onBefore with the
 * Context given at construction and dismissed in onAfter after the parent's handling. Parsing is
 * inherited unchanged.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;

import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import com.lzy.okhttputils.request.BaseRequest;

import java.lang.reflect.Type;

/**
 * 与ApiBeanCallback 功能相同，但会有对话框
 */
public abstract class DialogApiBeanCallback<T> extends ApiBeanCallback<T> {
    LoadingDialogHelper progressBarUtil;
    Context context;
    public DialogApiBeanCallback(Context ctx, Class<T> clazz) {
        super(clazz);
        initDialog(ctx);
    }

    /**
     * Both constructors route here, so every instance has its own dialog helper and stored
     * Context.
     */
    private void initDialog(Context ctx) {
        context = ctx;
        progressBarUtil = new LoadingDialogHelper();
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        progressBarUtil.dismiss();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        progressBarUtil.show(context);
    }


    public DialogApiBeanCallback(Context ctx, final Type type){
            super(type);
        initDialog(ctx);

    }
}
