/*
 * Builds its row of views in onCreate, so the text field exists only once the dialog has been
 * shown. The listener set by setmOnTextSendListener receives the trimmed text, and the dialog
 * clears and closes itself after each send.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The chat input: a text field and a send button that hands the text to the listener and closes.
 */
public class TCInputTextMsgDialog extends Dialog {
    private OnTextSendListener mOnTextSendListener;
    private EditText messageText;

    public interface OnTextSendListener {
        /**
         * This dialog's send button always passes false as the second argument.
         */
        void onTextSend(String msg, boolean tanmuOpened);
    }

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        messageText = new EditText(getContext());
        messageText.setHint("说点什么吧");
        // Width 0 with weight 1 lets the field take all the row width the button leaves free.
        layout.addView(messageText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = messageText.getText().toString().trim();
                // Blank or whitespace-only input is ignored, and the dialog stays open.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg, false);
                }
                // Clearing before dismissing makes the field start empty the next time the dialog
                // is shown. When no listener is set, the text is simply dropped.
                messageText.setText("");
                dismiss();
            }
        });
        layout.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
