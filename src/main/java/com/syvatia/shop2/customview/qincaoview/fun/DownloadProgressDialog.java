/*
 * Wraps a non-cancelable BaseDialog built from a layout with a circular progress bar, a percent
 * label and a description label. Callers construct it, call show(), push updates through
 * setProgress and setDescription, and close it with dismiss(). isShowing lets callers avoid
 * showing or closing it twice.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.CircleProgressBar2;

public class DownloadProgressDialog {

    private TextView progressText;
    private CircleProgressBar2 progressBar;
    private TextView descriptionText;
    private BaseDialog dialog;

    public DownloadProgressDialog(Context context) {
        // Uses the default dialog theme.
        this(context, R.style.mdailog);
    }

    public void dismiss() {
        // Calls cancel() rather than dismiss(), so a listener set through setOnCancelListener also
        // runs when code closes the dialog.
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public DownloadProgressDialog(Context context, int themeResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_progress, null);
        dialog = new BaseDialog(context, themeResId, view);

        progressBar = (CircleProgressBar2) view.findViewById(R.id.mCircleProgressBar);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        descriptionText = (TextView) view.findViewById(R.id.tv_desc);

        // The back key and outside touches cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // One value feeds both views: 42 fills the bar and shows "42%". No clamping happens here,
        // so the caller sets the range.
        progressText.setText(progress + "%");
    }

    public void setDescription(String text) {
        descriptionText.setText(text);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }
}
