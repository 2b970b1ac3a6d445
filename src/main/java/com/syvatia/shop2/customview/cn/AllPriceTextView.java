/*
 * TextView for prices that wraps the integer digits of the text it is given in a relative-size
 * span, and keeps the raw text so the number can be read back. setText finds where the integer
 * part starts and ends and applies the span there. getStringPrice and getPrice strip non-digits
 * from both ends of the stored text and then parse what is left.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 全局价格的文本显示，用于将商品价格所有文本变小
 */
public class AllPriceTextView extends TextView {

    /**
     * The integer part keeps the text's own size, as all of the price is drawn small.
     */
    private float relativeSizeRatio = 1f;
    /**
     * Holds the raw text from the last non-empty setText. Empty or null text leaves the earlier
     * value here.
     */
    private String priceText;

    public AllPriceTextView(Context context) {
        super(context);
    }

    public AllPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从后面把不是数字的字符截取掉
     *
     * @param number
     */
    private String trimTrailingNonDigits(String number) {
        // Walks from the end and drops one character per step until it meets a digit. For example,
        // "12.50元" returns "12.50", and text with no digit returns "".
        String result = number;
        for (int i = 0; i < number.length(); i++) {
            char a = number.charAt(number.length() - i - 1);
            if (a >= '0' && a <= '9') {
                return result;
            }
            result = number.substring(0, number.length() - i - 1);
        }
        return result;
    }

    /**
     * 从前面把不是数字的字符截取掉
     */
    private String trimLeadingNonDigits(String number) {
        // Works like the trailing trim but from the front. For example, "¥12.50" returns "12.50".
        String result = number;
        for (int i = 0; i < number.length(); i++) {
            char a = number.charAt(i);
            if (a >= '0' && a <= '9') {
                return result;
            }
            result = number.substring(i + 1, number.length());
        }
        return result;
    }

    public double getPrice() {
        try {
            // Any parse failure yields 0. For example, "1,000" keeps its comma after trimming and
            // fails, and so does text with no digits, which trims to "".
            return Double.parseDouble(getStringPrice());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getStringPrice() {
        return priceText == null ? "" : trimTrailingNonDigits(trimLeadingNonDigits(priceText));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        priceText = text.toString();
        // 获取'.'位置
        int pointPos = priceText.indexOf(".");
        char startChar = priceText.charAt(0);
        // Only the first character is tested, so a one-character prefix such as "¥" is skipped,
        // but a longer prefix is skipped only in part.
        int startPos = (startChar >= '0' && startChar <= '9') ? 0 : 1;
        // With no '.', the scan keeps overwriting pointPos, so it ends at the leftmost non-digit
        // at or after startPos.
        // Example: "100元" gives 3.
        if (pointPos == -1) {
            for (int i = 0; i < priceText.length(); i++) {
                char a = priceText.charAt(priceText.length() - i - 1);
                if ((a >= '0' && a <= '9') || priceText.length() - i - 1 < startPos) {
                    continue;
                }
                pointPos = priceText.length() - i - 1;
            }
            // When every character from startPos on is a digit, as in "¥100", pointPos stays -1,
            // so the span runs to the end of the text (4).
            if (pointPos == -1) {
                pointPos = priceText.length();
            }
        }
        Spannable span = new SpannableString(priceText);
        // Example: "¥12.50" gives startPos 1 and pointPos 3, so only "12" takes the ratio and the
        // decimals keep the normal size.
        span.setSpan(new RelativeSizeSpan(relativeSizeRatio), startPos, pointPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(span, type);
    }
}
