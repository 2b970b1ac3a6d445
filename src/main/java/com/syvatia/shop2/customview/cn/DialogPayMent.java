/*
 * A two-button payment prompt. Either button closes the dialog and then tells an
 * OnPayActionListener which side was pressed.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 支付弹框
 */

public class DialogPayMent extends Dialog {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.message_tv)
    TextView messageTv;
    @Bind(R.id.left_btn)
    Button leftBtn;
    @Bind(R.id.right_btn)
    Button rightBtn;
    OnPayActionListener listener;

    @OnClick({R.id.left_btn, R.id.right_btn})

    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog closes on either button before the listener is called, so a missing listener
        // still closes it.
        dismiss();
        switch (v.getId()) {
            case R.id.left_btn:
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.right_btn:
                if (listener != null) {
                    listener.onRightClick();
                }
                break;
        }
        // The click is tracked once for either button, after any listener call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected DialogPayMent() {
        super(null);
    }

    /**
     * Left and right are reported only by position; what each side means is left to the
     * implementer.
     */
    public interface OnPayActionListener {
        void onLeftClick();
        void onRightClick();
    }
}
