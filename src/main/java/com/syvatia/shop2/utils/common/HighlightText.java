/*
 * Builds a SpannableStringBuilder that colors the first occurrence of a substring using a color
 * resource. The constructor does all the work through setup and applyColor, so getSpannable only
 * reads the stored result.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class HighlightText {

    private Context context;

    private String text;
    private String highlight;
    private int color;

    private int start = 0;
    private int end = 0;

    private SpannableStringBuilder spannable;

    public HighlightText(Context context, String text, String highlight, int color) {
        this.context = context;
        this.text = text;
        this.highlight = highlight;
        this.color = color;

        setup();
    }

    /**
     * Only the first match is colored: for text "a-b-b" and highlight "b", start is 2 and end is
     * 3. If text or highlight is empty, or the highlight is not found, no span is built and
     * getSpannable returns null.
     */
    private HighlightText setup() {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(highlight) && text.contains(highlight)) {
            start = text.indexOf(highlight);
            end = start + highlight.length();

            applyColor();
        } else {
            return null;
        }

        return this;
    }

    private void applyColor() {
        spannable = new SpannableStringBuilder(this.text);
        // color holds a resource id until it is resolved here
        color = context.getResources().getColor(color);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableStringBuilder getSpannable() {
        if (spannable != null) {
            return spannable;
        }

        return null;
    }
}
