/*
 * Dialog with a text field and cancel and confirm buttons that passes the entered text to an
 * optional listener. The views are looked up in onCreate, which runs when the dialog is first
 * shown. Confirm dismisses the dialog, reads the field and calls onConfirm with the text; cancel
 * only dismisses.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EditTextDialog extends Dialog implements View.OnClickListener {
    TextView confirmButton;
    TextView cancelButton;
    ChangeLineEditText editText;
    OnConfirmListener listener;
    /**
     * Holds the text from the last confirm, and is set only on a confirm click.
     */
    String text;

    /**
     * Touching outside never closes it; the back key does only when cancelable is true.
     */
    public EditTextDialog(Context context, boolean cancelable) {
        super(context, R.style.MySDialog);

        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.cancel_btn) {
            dismiss();
        } else if(id == R.id.positive_btn) {
            // The field is read after dismiss; the view still holds its content, so the listener
            // gets the typed text.
            dismiss();
            text = editText.getText().toString();
            if(listener != null) {
                listener.onConfirm(text);
            }
        }
        // The edit text is also registered as a click target, but its id matches neither branch,
        // so its clicks are only tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dialog);//设置布局
        editText = ButterKnife.findById(this, R.id.dialog_edit_text);
        cancelButton = ButterKnife.findById(this, R.id.cancel_btn);
        confirmButton = ButterKnife.findById(this, R.id.positive_btn);

        editText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    /**
     * Declares no methods, so a subclass must still implement onConfirm.
     */
    public static abstract class ConfirmListenerAdapter implements OnConfirmListener {
    }
}
