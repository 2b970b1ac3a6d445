/*
 * Dialog built in code from a vertical LinearLayout holding two centred text rows with 16 dp
 * padding, placed at the bottom of the window. The share row calls the listener set through
 * setOnShareClickListener, passing the dialog and the content layout, and does not dismiss the
 * dialog itself; the cancel row cancels it. The listener is read when the tap happens, so one set
 * at any point before the tap is used.
 */
package com.syvatia.shop2.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet with a "share to WeChat" choice and a cancel; the choice is reported to the
 * OnShareClickListener with this dialog and its content view.
 */
public class ShareDialog extends Dialog {

    public interface OnShareClickListener {
        void onShareClick(Dialog dialog, View popupView);
    }

    /**
     * Kept as a field so the share tap can pass it to the listener.
     */
    private final LinearLayout contentView;
    private OnShareClickListener onShareClickListener;

    public ShareDialog(Context context) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to px; for example, 48 px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView share = new TextView(context);
        share.setText("分享给微信好友");
        share.setGravity(Gravity.CENTER);
        share.setPadding(padding, padding, padding, padding);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing; closing the dialog is left to the
                // listener.
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(ShareDialog.this, contentView);
                }
            }
        });
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss(), so any cancel listener on the dialog
                // runs before it closes.
                cancel();
            }
        });
        contentView.addView(share);
        contentView.addView(cancel);
        setContentView(contentView);
        // The window is checked before use; when one is present, the sheet sits at the bottom of
        // the screen.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
    }
}
