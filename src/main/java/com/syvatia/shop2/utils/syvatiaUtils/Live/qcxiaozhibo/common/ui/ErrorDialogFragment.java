/*
 * Builds a cancelable alert from the "errorMsg" argument, showing no message when the arguments
 * are absent.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows the error passed in the arguments ("errorMsg"); confirming closes the screen.
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments() == null ? null : getArguments().getString("errorMsg");
        return new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming ends the host screen, while backing out of the cancelable
                        // dialog only closes the dialog.
                        getActivity().finish();
                    }
                })
                .create();
    }
}
