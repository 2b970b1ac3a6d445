/*
 * A themed modal dialog that shows an animated loading image and a message. The constructor
 * inflates the layout through initView, so the image and text views exist before any factory
 * configures the dialog. createDialog applies the ProgressHUD theme, the message, the cancel
 * behaviour and a dimmed, centred window. create simply delegates to createDialog, and
 * createDialogSafely turns any exception into a null return. The animation is started from
 * onWindowFocusChanged, not when the dialog is built.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;

public class LoadingDialog extends Dialog {
    private ImageView loadingImage;
    private TextView messageText;
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		// initView must run here, before setMessage, because setMessage uses messageText.
		initView();
	}

    /**
     * 安全地创建 Dialog，创建出错时返回 null
     */
    public static LoadingDialog createDialogSafely(Context context, int messageId,
                                                   boolean cancelable,
                                                   OnCancelListener listener) {
        LoadingDialog dialog = null;
        try {
            dialog = createDialog(context, messageId, cancelable, listener);
        } catch (Exception e) {
            // The failure is only printed, so callers of createDialogSafely must check for null.
            e.printStackTrace();
        }
        return dialog;
    }

   @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Requires the image view's background to be an AnimationDrawable. start is called on both
        // gaining and losing focus.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.start();
    }

    public void setMessage(int messageId) {
        // The message view is forced visible whenever a message is set. messageId must be a valid
        // string resource.
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(messageId);
        messageText.invalidate();
    }
    
    public static LoadingDialog create(Context context, int messageId, boolean cancelable, OnCancelListener listener) {
        return createDialog(context, messageId, cancelable, listener);
    }

    public static LoadingDialog createDialog(Context context, int messageId,
            boolean cancelable, OnCancelListener listener) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.ProgressHUD);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(null);
        dialog.setMessage(messageId);
        // This overrides the earlier setCanceledOnTouchOutside(false), so touching outside the
        // dialog cancels it exactly when cancelable is true.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the content behind the dialog by 0.4, and gravity centres the window.
        lp.dimAmount = 0.4f;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
    
    private void initView() {
        setContentView(R.layout.dialog_loading);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        messageText = (TextView) findViewById(R.id.txt_message);
    }
    
}
