/*
 * Draws a gray plus sign centred in the view and animates the view's own rotation. open turns it
 * to 45 degrees so the plus reads as a cross, and close turns it back to 0, each starting from
 * whatever rotation the view has at that moment.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plus sign that turns into a cross when opened (rotated 45 degrees) and back when closed.
 */
public class CrossView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrossView(Context context) {
        this(context, null);
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void open() {
        animate().rotation(45f).start();
    }

    public void close() {
        animate().rotation(0f).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Each arm reaches 80% of the shorter half-side, so in a 100 by 60 view the lines run 24
        // px either side of the centre.
        float half = Math.min(cx, cy) * 0.8f;
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        canvas.drawLine(cx, cy - half, cx, cy + half, paint);
    }
}
