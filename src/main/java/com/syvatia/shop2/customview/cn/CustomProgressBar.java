/*
 * Draws a rounded bar in layers: the background color fills the whole view, then the progress
 * color fills a rounded rectangle from the left edge to the current percentage, and an optional
 * label is centred on top. Each setter stores its value and calls invalidate, so onDraw repaints
 * with the latest state.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal progress bar (0-100) with an optional text drawn in its middle.
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int curProgress;
    private String progressDesc;
    private int progressDescColor = Color.WHITE;
    private int progressBgColor = Color.parseColor("#FFE0E0");
    private int progressColor = Color.parseColor("#FF4040");

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurProgress(int curProgress) {
        // Clamps to 0..100, so -5 draws no fill and 150 fills the whole bar.
        this.curProgress = Math.max(0, Math.min(100, curProgress));
        invalidate();
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
        invalidate();
    }

    public void setProgressDescColor(int color) {
        this.progressDescColor = color;
        invalidate();
    }

    public void setProgressBgColor(int color) {
        this.progressBgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        paint.setColor(progressBgColor);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(progressColor);
        // The fill width scales by the percentage: at 40 in a 300 px view the fill ends at x =
        // 120.
        rect.set(0, 0, getWidth() * curProgress / 100f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progressDesc != null) {
            paint.setColor(progressDescColor);
            paint.setTextSize(getHeight() * 0.7f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down until the text's vertical middle sits on the view's middle.
            float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(progressDesc, getWidth() / 2f, baseline, paint);
        }
    }
}
