/*
 * Bitmap callback that shows a loading dialog when the request starts and dismisses it in onAfter,
 * which receives both the successful and the failed outcome.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvatia.shop2.utils.common.LoadingDialogHelper;

public abstract class LoadingCallback extends com.lzy.okhttputils.callback.BitmapCallback {
    /**
     * Each callback has its own helper, so show and dismiss act on the same dialog.
     */
    private LoadingDialogHelper dialogHelper = new LoadingDialogHelper();
    private Context context;

    public LoadingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAfter(Bitmap response, Exception e) {
        super.onAfter(response, e);
        dialogHelper.dismiss();
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        // The dialog is shown in the context that was passed to the constructor.
        dialogHelper.show(context);
    }
}
