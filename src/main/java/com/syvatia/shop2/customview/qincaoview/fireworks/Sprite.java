/*
 * Draws a bitmap scaled so its width equals twice size, with its top-left corner at offsetX,
 * offsetY. Save and restore keep that translation from affecting later drawing on the same canvas.
 */
package com.syvatia.shop2.customview.qincaoview.fireworks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Sprite {
    public int offsetX = 0;
    public int offsetY = 0;
    public int color;
    public int size;

    public Sprite(int size) {
        this.size = size;
        color = Color.WHITE;
    }

    void draw(Canvas canvas, Paint paint, Bitmap bitmap) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // For example, size 20 on a 100 px wide bitmap gives 0.4, drawing it 40 px wide, and
        // height scales by the same ratio.
        float scaleRatio = 2 * size * 1f / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleRatio, scaleRatio);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
