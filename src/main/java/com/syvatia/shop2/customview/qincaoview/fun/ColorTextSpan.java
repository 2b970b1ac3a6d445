/*
 * Replaces a range of styled text with a stored string drawn in one color. The width it reports
 * comes from measuring that stored string, not the characters it covers, so the layout reserves
 * exactly the room the drawn string needs.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.syvatia.shop2.utils.common.Logger;

public class ColorTextSpan extends ReplacementSpan {

    private String text;

    private int color;

    public ColorTextSpan(String text, int color) {
        this.text = text;
        this.color = color;
    }

    /**
     * 返回文字的绘制宽度
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // The start/end range is ignored and the font metrics are left untouched, so the line
        // height follows the surrounding text.
        return (int) paint.measureText(this.text);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Logger.logDebug("QCS","x->"+x);
        paint.setColor(color);
        // Drawn at the baseline y that the layout supplies, so the string lines up with the text
        // around it.
        canvas.drawText(this.text, x, y , paint);
    }
}
