/*
 * Centered loading dialog whose spinner is an animated background on an image view. The
 * context-only constructor builds a second, themed instance. createProgressDialog sets that
 * instance's layout, starts the animation through onWindowFocusChanged and returns it, so callers
 * show the returned dialog, not the one they constructed.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvatia.shop2.R;

public class LoadingDialog extends Dialog {
    private Context context;
    /**
     * The themed inner dialog that is actually displayed. It is null on instances built with the
     * two-argument constructor.
     */
    private LoadingDialog progressDialog;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        progressDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
    }

    public LoadingDialog createProgressDialog() {
        progressDialog.setContentView(R.layout.dialog);
        // Called directly so the frame animation starts right after the layout is inflated,
        // without waiting for a real focus change.
        onWindowFocusChanged(true);
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();//获取对话框当前的参数值
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.getWindow().setAttributes(lp);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The inner themed instance has no progressDialog of its own, so focus changes on it
        // return here without doing anything.
        if (progressDialog == null) {
            return;
        }
        ImageView loadingImageView = (ImageView) progressDialog.findViewById(R.id.loadingImageView);

        // 获取ImageView上的动画背景
        AnimationDrawable spinner = (AnimationDrawable) loadingImageView.getBackground();
        spinner.start();
    }
}
