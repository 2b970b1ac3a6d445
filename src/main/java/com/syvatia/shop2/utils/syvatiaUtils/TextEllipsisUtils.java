/*
 * Lays a text out at a given width to see whether it fits in maxLine lines. It then shows the text
 * in a TextView with a colored suffix: cut short and ended with dots when it is too long, or shown
 * in full followed by spaces when it fits.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**用于设置省略号的textview*/
public class TextEllipsisUtils {
    /**
     * 设置省略内容的textview
     *
     * @param textView      需要弄的textview
     * @param width         textview的宽
     * @param maxLine       最大行数
     * @param longText      完整的内容
     * @param ellipsistText 省略的内容
     * @param color         颜色
     */
    public static void setEllipsizedText(Context context, TextView textView, int width, final int maxLine, String longText, String ellipsistText, int color) {
        TextPaint textPaint = textView.getPaint();
        // Uses the TextView's own paint so the line breaks match its font, with line spacing
        // multiplier 1 and no extra spacing.
        StaticLayout mStaticLayout = new StaticLayout(longText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (mStaticLayout.getLineCount() > maxLine) {
            //超出最大行数的那一行的起始位置
            int end = mStaticLayout.getLineStart(maxLine);
            //截掉超出的内容，末尾加上省略号和省略的内容
            String text = longText.substring(0, Math.max(0, end - 1 - 3)) + "...." + ellipsistText;
            SpannableString string = new SpannableString(text);
            // Only the suffix is colored; color is a color resource id resolved through the
            // context.
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), text.length() - ellipsistText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(string);
        } else {
            String text = longText + "   " + ellipsistText;
            SpannableString string = new SpannableString(text);
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), longText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(string);
            // In the fitting case any click listener on the TextView is removed; the cut-short
            // case keeps whatever listener the caller set.
            textView.setOnClickListener(null);
        }
    }
}
