/*
 * A single-field text dialog. Callers chain setHint, setContent and setListener, and pressing the
 * confirm button closes the dialog and hands the typed text to the listener. A touch outside does
 * not close it, but the back key does, and closing that way does not notify the listener.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;

/**
 * 输入字符串的dialog
 */

public class DialogInputString extends Dialog {

    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.dialog_input_sure_btn)
    Button sureBtn;
    OnStringConfirmListener listener;

    public DialogInputString(Context context) {
        super(context, R.style.MyDialog);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_intpu_string);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @OnClick(R.id.dialog_input_sure_btn)
    public void onClick() {
        // Dismissing first means the listener runs after the dialog has closed; the text is still
        // read from the EditText at that point.
        dismiss();
        if (listener != null) {
            listener.onConfirm(editText.getText().toString());
        }
    }

    public DialogInputString setHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public DialogInputString setContent(String content) {
        editText.setText(content);
        return this;
    }

    public interface OnStringConfirmListener {
        void onConfirm(String content);
    }

    public DialogInputString setListener(OnStringConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
