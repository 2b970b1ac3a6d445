/*
 * Draws a white outlined rectangle inset 30 px from the left and right edges and covering the
 * middle half of the view's height.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RectangleView extends View {
    private Paint paint;// 画笔
    private Context context;

    public RectangleView(Context context) {
        // Both shorter constructors chain to the three-argument one, which creates the paint that
        // onDraw relies on.
        this(context, null);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // 获取android屏幕相关参数
        int innerCircle = context.getResources().getDisplayMetrics().widthPixels / 2 - 50;
        paint.setColor(Color.WHITE);
        // The stroke is centered on the rectangle's edge, so half of its 8 px lies outside the
        // outline.
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);// 只绘制图形轮廓（描边）
        // This is a quarter of the height; for example, a height of 800 gives a top of 200 and a
        // bottom of 600.
        int rectTop = height / 4;
        canvas.drawRect(30, rectTop, width - 30, rectTop * 3, paint);
        String innerCircleText = "innerCircle:" + innerCircle;

        // 轮廓
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8);
        canvas.drawRect(30, rectTop, width - 30, rectTop * 3, paint);
        super.onDraw(canvas);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);// 去除边缘锯齿
        paint.setStyle(Paint.Style.STROKE);

    }
}
