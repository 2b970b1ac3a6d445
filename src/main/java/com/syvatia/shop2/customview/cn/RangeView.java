/*
 * Draws a framing mask for picking part of the screen. Once setRatio supplies an aspect ratio,
 * onDraw covers the view with a translucent dark layer, cuts a clear rectangle out of it, and
 * marks the rectangle's four corners with white L-shaped brackets. rangeWidth and rangeHeight hold
 * the frame size before padding, and viewWidth and viewHeight hold the area being covered.
 * onSizeChanged and setRatio update these fields, and getRangeWidth and getRangeHeight expose the
 * padded frame size.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class RangeView extends View{
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int rangeWidth;
    private int rangeHeight;
    /**
     * Inset in pixels on each side of the frame; it is also the length of each corner bracket arm.
     */
    private int padding = 50;
    /**
     * Stays false until setRatio receives non-zero sizes, and onDraw draws nothing before then.
     */
    private boolean ratioSet = false;
    private Context context;
    private PorterDuffXfermode xfermode;

    public RangeView(Context context) {
        this(context, null);
        init(context);
    }
    public RangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }
    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // 前景色画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // These are screen-size defaults, used until onSizeChanged and setRatio replace them.
        rangeWidth = ScreenUtils.getScreenWidth(this.context);
        rangeHeight = ScreenUtils.getScreenWidth(this.context);
        viewWidth = ScreenUtils.getScreenWidth(context);
        viewHeight = ScreenUtils.getScreenHeight(context);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    /**
     * Frame height minus the padding on both sides, which equals the height of the cut-out in
     * onDraw; for example, 810 gives 710.
     */
    public int getRangeHeight() {
        return this.rangeHeight - padding * 2;
    }

    public int getRangeWidth() {
        return this.rangeWidth - padding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String tag = "QCS";
        Logger.logDebug(tag,"onDraw");
        if (!ratioSet) {
            return;
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // An offscreen layer is needed so the DST_OUT rectangle erases only the overlay drawn
        // here, not whatever lies beneath the view; restoreToCount(sc) composites the layer back.
        int sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(Color.parseColor("#B3000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawRect(new Rect(0,0,viewWidth,viewHeight), paint);

        // Horizontally the frame spans the range width inset by padding, and vertically it is
        // centered. With a 1080 by 1920 view and setRatio(4,3), rangeHeight is 810, so left is 50,
        // top is (1920-810)/2+50 = 605, right is 1030 and bottom is 1315, giving a 980 by 710
        // hole.
        int left = padding;
        int top = (viewHeight - rangeHeight) / 2 + padding;
        int right = rangeWidth - padding * 2 + padding;
        int bottom = rangeHeight - padding * 2 
                     + (viewHeight - rangeHeight) / 2 + padding;

        // 挖空取景区域
        paint.setXfermode(xfermode);
        // With DST_OUT, this filled rectangle removes the overlay's pixels inside it and leaves a
        // transparent window.
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setXfermode(null);
        // reset also clears the style, dither and anti-alias settings, so color and style have to
        // be set again before the brackets are drawn.
        paint.reset();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        // 取景框四角的白色角标
        int margin = 10;
        // Each corner has two bars offset outward by margin: a horizontal one padding long and
        // margin thick, and a vertical one margin wide and padding long. With the values above, r1
        // spans (40,595)-(90,605) and r2 spans (40,595)-(50,645).
        Rect r1 = new Rect(left - margin, top - margin,
                           left - margin + padding, top);
        Rect r2 = new Rect(left - margin, top - margin,
                           left, top - margin + padding);
        Rect r3 = new Rect(right + margin - padding, top - margin,
                           right + margin, top);
        Rect r4 = new Rect(right, top - margin,
                           right + margin, top - margin + padding);
        Rect r5 = new Rect(left - margin, bottom,
                           left - margin + padding, bottom + margin);
        Rect r6 = new Rect(left - margin, bottom + margin - padding,
                           left, bottom + margin);
        Rect r7 = new Rect(right + margin - padding, bottom,
                           right + margin, bottom + margin);
        Rect r8 = new Rect(right, bottom + margin - padding,
                           right + margin, bottom + margin);
        canvas.drawRect(r1, paint);
        canvas.drawRect(r2, paint);
        canvas.drawRect(r3, paint);
        canvas.drawRect(r4, paint);
        canvas.drawRect(r5, paint);
        canvas.drawRect(r6, paint);
        canvas.drawRect(r7, paint);
        canvas.drawRect(r8, paint);
        canvas.restoreToCount(sc);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // From here on, the overlay size and the frame's vertical centering follow the laid-out
        // size.
        viewWidth = w; 
        viewHeight = h;
        String tag = "QCS";
        Logger.logDebug(tag,"onSizeChanged");
    }
    
    public void setRatio(int width, int height) {
        String tag = "QCS";
        // Zero sizes are ignored, which also avoids dividing by zero below; the view then keeps
        // its previous state.
        if (width == 0 || height == 0) {
            return;
        }
        Logger.logDebug(tag,"setRatio");
        ratioSet = true;
        // Frame width is always the screen width and the height follows the ratio, for example
        // 1080 * 3 / 4 = 810, truncated to int.
        rangeWidth = ScreenUtils.getScreenWidth(context);
        rangeHeight = (int) (rangeWidth * height * 1.0f / width);
        invalidate();
    }
}
