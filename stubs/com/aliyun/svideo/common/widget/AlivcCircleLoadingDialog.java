// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): a loading dialog (a plain spinner).
package com.aliyun.svideo.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class AlivcCircleLoadingDialog extends ProgressDialog {

    public AlivcCircleLoadingDialog(Context context, int offsetHeight) {
        super(context);
        setCancelable(false);
    }
}
