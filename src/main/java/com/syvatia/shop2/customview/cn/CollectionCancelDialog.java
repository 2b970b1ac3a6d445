/*
 * Bottom dialog with two buttons: one confirms cancelling a collection and notifies a listener,
 * and the other only closes the dialog. onCreate looks up and wires the views, then stretches the
 * window to the screen width and pins it to the bottom. Both buttons route to the single onClick,
 * which switches on the view id.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CollectionCancelDialog extends Dialog implements View.OnClickListener {
    private Context context;
    CollectionCancelListener listener;

    /**
     * The cancelable argument is not read. The dialog is always cancelable and also closes on a
     * touch outside it.
     */
    public CollectionCancelDialog(Context context, boolean cancelable) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    public void setListener(CollectionCancelListener listener) {
        this.listener = listener;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses before calling the listener, so the callback runs while the dialog is
            // already closing. A null listener only closes the dialog.
            case R.id.cancel_collection_btn:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.dialog_user_collection_cancel_btn:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_user_collection);
        Button cancelCollectionBtn = ButterKnife.findById(this, R.id.cancel_collection_btn);
        Button cancelBtn = ButterKnife.findById(this, R.id.dialog_user_collection_cancel_btn);
        cancelCollectionBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // The window attributes are changed after setContentView, and the width is set to the
        // display width in pixels.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public interface CollectionCancelListener {
        void onCancel();
    }

    /**
     * Implements the listener with an empty body, so a subclass still has to supply onCancel.
     */
    public static abstract class CollectionCancelAdapter implements CollectionCancelListener {

    }
}
