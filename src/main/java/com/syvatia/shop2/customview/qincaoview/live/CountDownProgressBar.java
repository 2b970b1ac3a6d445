/*
 * Draws a clockwise progress ring from the top for currentValue out of maxValue, with the current
 * value centred inside when drawText is on. Each setter stores its value and calls invalidate, so
 * onDraw repaints with the new state. One Paint is shared by the arc and the text, so onDraw sets
 * its style, width and colour afresh each time.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows currentValue of maxValue as an arc, with the value in its middle when
 * drawText is on.
 */
public class CountDownProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int firstColor = 0xffd0021b;
    private boolean drawText = true;
    private int maxValue = 100;
    private int currentValue;

    public CountDownProgressBar(Context context) {
        super(context);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        invalidate();
    }

    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 3 dp. The oval is inset by that much so the ring is not cut off at the
        // view's edges.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(firstColor);
        // The angle is the share of a full turn; e.g. 25 of 100 sweeps 90°. A maxValue of zero or
        // less draws no arc instead of dividing by zero.
        float sweep = maxValue > 0 ? 360f * currentValue / maxValue : 0;
        // The start angle -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(oval, -90, sweep, false, paint);
        if (drawText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is a third of the view's height and keeps firstColor from the arc.
            paint.setTextSize(getHeight() / 3f);
            // Subtracting half of (descent + ascent) moves the baseline so the glyphs sit
            // vertically centred on the middle.
            canvas.drawText(String.valueOf(currentValue), getWidth() / 2f,
                    getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
