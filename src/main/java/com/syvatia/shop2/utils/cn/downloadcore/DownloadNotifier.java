/*
 * Shows a progress dialog for a download and lets the user stop it. show inflates the layout and
 * sizes it to the screen, setProgress updates the bar and the percent text, and dismiss closes it.
 * The cancel button closes the dialog and sends DownloadService a start command with downloadStop
 * set, which makes the running loop break.
 */
package com.syvatia.shop2.utils.cn.downloadcore;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DownloadNotifier {

    private Context context = null;
    private ProgressBar progressBar = null;
    private TextView progressNumber = null;
    private LinearLayout contentLayout = null;
    private Button             cancelButton    = null;

    private Dialog dialog = null;

    public DownloadNotifier(Context context) {
        this.context = context;
    }

    /**
     * Builds a new dialog on every call, replacing the references the other methods use. Content
     * and window widths are both 80% of the screen, for example 864 px on a 1080 px screen.
     */
    public void show(boolean progress) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.down_progress,null);

        contentLayout = (LinearLayout) layout.findViewById(R.id.dialog_ll_content_progress);
        progressBar = (ProgressBar) layout.findViewById(R.id.progress);
        progressNumber = (TextView) layout.findViewById(R.id.progress_number);
        cancelButton = (Button) layout.findViewById(R.id.dialog_btn_cancel_progress);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 8 / 10,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 40;
        params.rightMargin = 40;
        contentLayout.setLayoutParams(params);
        layout.setLayoutParams(params);

        builder.setView(layout);
        // The back key and outside taps cannot close the dialog; only the cancel button or dismiss
        // can.
        builder.setCancelable(false);
        builder.setInverseBackgroundForced(true);

        dialog = builder.create();
        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                Intent mIntent = new Intent(context, DownloadService.class);
                // DownloadService reads this flag into stopRequested; its loop stops after the
                // current chunk and broadcasts status 7 with the partial percent.
                mIntent.putExtra("downloadStop",true);
                context.startService(mIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = screenWidth*4/5;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Does nothing before show, because the views are still null; the percent is shown as given,
     * so 42 appears as 42%.
     */
    public void setProgress(int percent) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(percent);
        }
        if(this.progressNumber != null) {
            this.progressNumber.setText(percent + "%");
        }
    }

    /**
     * Does nothing if show was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
