// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): a progress dialog.
package com.aliyun.svideo.base.widget;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
