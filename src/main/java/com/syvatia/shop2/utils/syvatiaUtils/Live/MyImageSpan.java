/*
 * An ImageSpan that centers its drawable vertically in the line. getSize widens the line's font
 * metrics around the drawable, and draw offsets the drawable by the spare height.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public MyImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public MyImageSpan(Drawable b) {
        super(b);
    }

    /**
     * For a line from top 0 to bottom 60 and a drawable 40 high, transY is (60 - 40) / 2 + 0 = 10.
     * Any exception skips drawing.
     */
    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            int transY = 0;
            transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {

        }


    }
    /**
     * For a drawable 40 high and a font 20 high, ascent and top become -25 and descent and bottom
     * become 15. The width is the drawable's right edge, or 20 if anything throws.
     */
    @Override
    public int getSize(
            Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        try {
            Rect rect = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2 - fontHeight / 4;
                fm.ascent = -drHeight / 2 - fontHeight / 4;
                fm.top = -drHeight / 2 - fontHeight / 4;
                fm.bottom = centerY;
                fm.descent = centerY;
            }
            return rect.right;
        } catch (Exception e) {

        }

       return  20;
    }
}
