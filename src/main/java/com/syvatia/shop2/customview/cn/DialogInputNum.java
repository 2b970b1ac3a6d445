/*
 * A quantity dialog: the user types a number or steps it with the minus and plus buttons, and
 * confirming hands the value to an OnNumSelectedListener if it does not exceed the stock limit.
 * The count field follows the text box through a TextWatcher, while setCount writes both the field
 * and the text. Callers construct it, chain setStock, setListener and optionally setCount, then
 * call show(), which also raises the keyboard. maxStock starts at 0, so unless setStock is called
 * every positive count is refused with the error line.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 输入数字的dialog
 */

public class DialogInputNum extends Dialog {

    @Bind(R.id.subtraction_btn)
    Button subtractionBtn;
    @Bind(R.id.num_tx)
    EditText numEt;
    @Bind(R.id.add_btn)
    Button addBtn;
    @Bind(R.id.add_btn_layout)
    LinearLayout addBtnLayout;
    @Bind(R.id.error_tv)
    TextView errorTv;
    @Bind(R.id.dialog_input_num_cancel_btn)
    Button cancelBtn;
    @Bind(R.id.dialog_input_num_sure_btn)
    Button sureBtn;
    /**
     * Current quantity; it stays 0 until text is typed or setCount is called.
     */
    private int count = 0;
    OnNumSelectedListener listener;
    /**
     * Upper bound checked only when confirming, never while typing or stepping.
     */
    private int maxStock;

    public DialogInputNum(Context context) {
        super(context, R.style.MyDialog);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_input_num);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        // INVISIBLE rather than GONE keeps the error line's space reserved, so showing it later
        // does not shift the layout.
        showError(false);
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text leaves count at its last value, which is why the confirm button
                // checks for empty text separately.
                if (!TextUtils.isEmpty(s)) {
                    // A parsed value of zero or less is replaced: typing "0" rewrites the box to
                    // "1". That setText re-enters this watcher with "1", which then parses as
                    // positive and sets count to 1.
                    if (NumberUtils.parseIntSafe(s.toString()) <= 0) {
                        numEt.setText("1");
                        DialogInputNum.this.count = 1;
                    }else {
                        DialogInputNum.this.count = NumberUtils.parseIntSafe(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.subtraction_btn, R.id.add_btn, R.id.dialog_input_num_cancel_btn, R.id.dialog_input_num_sure_btn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subtraction_btn:
                // Minus stops at 1, e.g. 3 → 2 → 1, after which further taps are only tracked.
                // From the initial 0, minus gives -1, and the watcher then rewrites it to 1.
                if(count == 1){
                    // Each early return records the click itself because it skips the tracking
                    // call at the end.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ;
                }
                setCount(--count);
                break;
            case R.id.add_btn:
                // Plus has no upper bound; the stock limit is applied only on confirm.
                setCount(++count);
                break;
            case R.id.dialog_input_num_cancel_btn:
                hideKeyboard();
                dismiss();
                break;
            case R.id.dialog_input_num_sure_btn:
                if (numEt.getText().toString().equals("")) {
                    ImageLoaderHelper.showToast("输入不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ;
                }

                // With maxStock 5 and count 6, the error line set by setStock becomes visible and
                // the dialog stays open.
                if (count > maxStock) {
                    showError(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ;
                }
                hideKeyboard();
                // With no listener set, confirm only hides the keyboard and the dialog stays open.
                if (listener != null) {
                    listener.onNumSure(count);
                    closeOptionsMenu();
                    dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        KeyboardUtils.showKeyboard(numEt);
    }

    public DialogInputNum setListener(OnNumSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogInputNum setStock(int maxStock) {
        this.maxStock = maxStock;
        // The error text is filled here but stays hidden until a confirm exceeds the limit.
        this.errorTv.setText("库存只有" + maxStock + "件");
        return this;
    }

    private void showError(boolean isShow) {
        if (isShow) {
            errorTv.setVisibility(View.VISIBLE);
        }else {
            errorTv.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnNumSelectedListener {
        void onNumSure(int count);
    }

    /**
     * The setText below passes through the watcher, so a value of 0 or less ends up as 1 in both
     * the box and count.
     */
    public DialogInputNum setCount(int count) {
        this.count = count;
        numEt.setText(count + "");
        // Puts the cursor after the last digit so further typing appends to the number.
        numEt.setSelection(numEt.getText().toString().length());
        return this;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(numEt);
    }
}
