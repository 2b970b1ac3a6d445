/*
 * Image span that can center its drawable on the middle of the text, in addition to the baseline
 * and bottom alignments. getSize stretches the line's font metrics around the drawable so the line
 * is tall enough. draw then shifts the canvas so the drawable lands at the chosen alignment.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

public class ImageCenterSpan extends ImageSpan {

    public ImageCenterSpan(Context context, Bitmap resourceId,int verticalAlignment) {
       super(context,resourceId,verticalAlignment);
    }

    /**
     * 居中的标识
     */
    public static int ALIGN_CENTER = 2;

    /**
     * 按对齐方式计算纵向偏移后绘制图片
     * @param canvas    画布
     * @param x 横向起点
     * @param top   上
     * @param y 基线
     * @param bottom    底
     * @param paint 画笔
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // save/restore keeps the translation from leaking into later drawing on the same canvas.
        canvas.save();
        FontMetricsInt fm = paint.getFontMetricsInt();
        // Bottom alignment is the default: the drawable's bottom meets the line bottom. For
        // example, bottom 100 with bounds bottom 40 gives transY 60.
        int transY = (bottom - b.getBounds().bottom);
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // For baseline alignment, the drawable is lifted by the descent so it sits on the
            // baseline.
            transY -= fm.descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Centers the drawable on the midpoint between y+ascent and y+descent. With y 80,
            // ascent -30, descent 8, the midpoint is (88+50)/2 = 69; a 40-high drawable gets
            // transY 49 and spans 49 to 89.
            transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }

    /**
     * 属性是根据Paint对象来的，但是赋值了fm
     * @param paint 画笔
     * @param text  文字
     * @param fm    fontMetricsInt
     * @return  宽
     */

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       @Nullable FontMetricsInt fm) {
        Drawable d = getDrawable();
        //获取drawable的边界
        Rect rect = d.getBounds();
        // fm is null when the caller only needs the width.
        if (fm != null) {
            //paint的font详情
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            //paint的高度
            int fontHeight = fmPaint.bottom - fmPaint.top;
            //drawable的高度
            int drHeight = rect.bottom - rect.top;
            //字体高度的四分之一
            int centerY = fontHeight / 4;
            //drawable半高减去上一个值
            int halfY = drHeight / 2 - centerY;

            //ascent赋值为-（drawable半高+上一个值），top也赋值了
            fm.ascent = -(drHeight / 2 + centerY);
            fm.top = fm.ascent;
            //descent也赋值了，bottom也赋值了
            fm.descent = halfY;
            fm.bottom = halfY;

        }
        // The right edge of the bounds equals the width only when the bounds start at 0.
        return rect.right;
    }
}
