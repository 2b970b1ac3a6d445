/*
 * Restricts numeric input in an EditText as it is typed and passes each accepted value to an
 * optional listener, with fieldName as the tag. All the work happens in onTextChanged, and only
 * after setEnabled(true). It cuts digits beyond two decimal places, turns a lone "." into "0.",
 * enforces a range of 1 up to but not including 10 for one particular field name, and cuts a
 * leading 0 that is not followed by a point. A rejected value returns early, and the listener is
 * not called for it.
 */
package com.syvatia.shop2.customview.cn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;

/**
 *      特定输入样式控制的，小数点之后的数字不能超过两位
 *
 *
 */
public class DecimalTextWatcher implements TextWatcher {
    private EditText editText;
    private int precision = 2; // 小数点后的位数
    /**
     * Starts false, so every change is ignored until setEnabled(true) is called.
     */
    boolean enabled = false;
    OnValueChangedListener listener;

    /**
     * fieldName must be non-null, because onTextChanged calls equals on it.
     */
    public String fieldName;


    public DecimalTextWatcher(EditText editText, String inputdate) {
        this.editText = editText;
        this.fieldName = inputdate;
    }

    public void setListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!enabled) {
            return;
        }



        if(s.toString().contains(".")) {
            // Counts the characters after the point. For "3.456" that is 5 - 1 - 1 = 3, which is
            // above precision 2, so the text is cut at 1 + 2 + 1 = 4 to "3.45" and the cursor
            // moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > precision) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + precision + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // Text that is only "." becomes "0.", and the cursor is placed after the point at index 2.
        if(s.toString().trim().substring(0).equals(".")) {

            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if(fieldName.equals("batchModifiedPricePricePreferentialTextView")) {

            if(!TextUtils.isEmpty(s.toString())) {
                // For this field, a value below 1 or at 10 and above clears the text, shows a
                // toast and skips the listener. For example "10" is rejected and "9.99" passes.
                if(     NumberUtils.parseDoubleSafe(s.toString()) < 1||  NumberUtils.parseDoubleSafe(s.toString())>= 10) {
                    editText.setText("");
                    ImageLoaderHelper.showToast("请输入范围在1-10之间的数");
                    return;
                }

            }

        }

        // A leading 0 followed by anything other than a point, such as "05", is cut back to "0",
        // and the listener is skipped for this change.
        if(s.toString().startsWith("0") && s.toString().trim().length() > 1){
            if (!s.toString().substring(1, 2).equals(".")){
                editText.setText(s.subSequence(0,1));
                editText.setSelection(1);
                return;
            }
        }

        if (listener != null)
        {
            // Reached only when no check returned early; a value cut at the decimal places is
            // passed in its shortened form.
            listener.onValueChanged(s.toString(), fieldName);
        }
    }

    public void setEnabled(boolean enable)
    {
        this.enabled = enable;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public static class NoOpValueChangedListener implements OnValueChangedListener
    {
        @Override
        public void onValueChanged(String value, String tag)
        {

        }
    }

    public interface OnValueChangedListener
    {
        void onValueChanged(String value, String tag);
    }
}
