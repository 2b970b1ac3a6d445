/*
 * A payment confirmation dialog that asks for a verification code. newInstance stores the amount
 * in the fragment arguments, and onCreate reads it back. convertView shows the amount in an HTML
 * prompt and wires the two buttons to PayCallback, which is set through the chainable
 * setPayCallback.
 */
package com.syvatia.shop2.customview.cn;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SafeBank_PayDialog extends BaseNiceDialog {

    private double money;
    private PayCallback listener;

    public interface PayCallback {
        void onConfirm(String code);

        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里可以取出Bundle数据
        Bundle bundle = getArguments();
        // Without arguments the amount stays 0.0, and a bundle missing the key also yields 0.
        if (bundle == null) return;
        money = bundle.getDouble("money", 0);
    }

    public static SafeBank_PayDialog newInstance(double money) {
        Bundle args = new Bundle();
        args.putDouble("money", money);
        SafeBank_PayDialog fragment = new SafeBank_PayDialog();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SafeBank_PayDialog setPayCallback(PayCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_safebank;
    }

    @Override
    public void convertView(DialogViewHolder holder, final BaseNiceDialog dialog) {
        // The formatted amount is wrapped in a font tag, so only the number is shown in its own
        // color once Html.fromHtml parses the string.
        String tips = "确定支付<font color='#E32306'>" + NumberUtils.formatPrice(money) + "</font>元?";
        ((TextView) holder.getView(R.id.dialog_money)).setText(Html.fromHtml(tips));
        final EditText text = (EditText) holder.getView(R.id.dialog_edit_number);
        // Cancel always dismisses the dialog first and then notifies the listener, if there is
        // one.
        holder.setOnClickListener(R.id.dialog_btn_cancel, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.dialog_btn_positive, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The trimmed input is checked in order: first for empty, then for fewer than 4
                // characters. Either failure shows a toast and leaves the dialog open, while input
                // such as "1234" dismisses it and passes the code to onConfirm.
                String code = text.getText().toString().trim();
                if (code.equals("")) {
                    ImageLoaderHelper.showToast("验证码不能为空");
                } else if (code.length() < 4) {
                    ImageLoaderHelper.showToast("验证码不能小于四位");
                } else {
                    dialog.dismiss();
                    if (listener != null)
                        listener.onConfirm(code);
                }
                // This runs after every branch, so the click is tracked whether or not validation
                // passed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
