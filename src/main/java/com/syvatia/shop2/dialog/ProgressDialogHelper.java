/*
 * Centered loading dialog with a message and a frame animation that runs only while the dialog is
 * shown. show() starts the AnimationDrawable on the image before displaying the dialog, and
 * dismiss() stops it before hiding it. Both calls do nothing when the dialog is already in the
 * requested state.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

/**
 * 描述：加载窗口
 */
public class ProgressDialogHelper {

    private Context context;
    private ImageView animView;
    private TextView messageView;
    private BaseDialog dialog;

    public ProgressDialogHelper(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_progress, null);
        animView = (ImageView) view.findViewById(R.id.mIvAnim);
        messageView = (TextView) view.findViewById(R.id.mTvMessage);

        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        int w = ScreenUtils.getScreenWidth(context);
        dialog.width = w;
    }

    /**
     * Can be called before or after show(); the text view updates in place.
     */
    public void setMessage(String content) {
        if (messageView != null) {
            messageView.setText(content);
        }
    }

    public boolean isShowing() {
        // Returns false when the dialog was never built.
        return dialog != null ? dialog.isShowing() : false;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            if (animView != null) {
                // The layout's image must carry an AnimationDrawable; any other drawable fails
                // this cast, and a missing one fails at start().
                AnimationDrawable drawable = (AnimationDrawable) animView.getDrawable();
                drawable.start();
            }
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (animView != null) {
                AnimationDrawable drawable = (AnimationDrawable) animView.getDrawable();
                drawable.stop();
            }
            dialog.dismiss();
        }
    }
}
