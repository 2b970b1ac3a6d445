/*
 * Draws a fixed ring chart with a label: arc slices sized by percents and colored by colors, a
 * white inner circle over the center, and two lines of text. The geometry comes from screen
 * metrics read in the constructor, not from the view's own size.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

public class RoundView extends View{

    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度
    private String amountText = "￥25000.00";// 金额

    // 每块区域所占的比例
    private final float[] percents = new float[]{20, 70};
    // 每块区域代表的颜色
    private final int[][] colors = new int[][]{{148, 159, 181}, {52, 194, 188}};

    public RoundView(Context context) {
        super(context);
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        screenWidth = mDisplayMetrics.widthPixels;
        screenHeight = mDisplayMetrics.heightPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画布背景
        canvas.drawColor(Color.WHITE);

        // 半径
        float radius = screenHeight / 5;

        // 中心点X/Y轴坐标
        float centerX = screenWidth / 2;
        float centerY = screenHeight / 3;

         /*
         * 通过传入四个坐标值，画出圆弧区域范围。
         * 在此系统会自动计算出，通过这个范围画成一个椭圆，所画出的圆弧相当于截取椭圆的一部分
         */
        RectF rRectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // 起始角度
        float startAngle = 120;
        // 画笔
        Paint mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);// 抗锯齿

        Paint amountPaint = new Paint();
        // 画饼图
        for (int i = 0; i < percents.length; i++) {
            // 计算每块扇形的扫过角度
            float sweepAngle = Math.round(percents[i] / 100 * 360 * 100) / 100f;
            mArcPaint.setARGB(255, colors[i][0], colors[i][1], colors[i][2]);
            // 画扇形
            canvas.drawArc(rRectF, startAngle, sweepAngle, true, mArcPaint);
            // 计算区域起始角度
            startAngle = startAngle + sweepAngle;
        }

        // 白色圆形
        Paint mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setAntiAlias(true);//抗锯齿

        // This white circle of half the radius covers the inner part of the slices and turns the
        // pie into a ring.
        canvas.drawCircle(centerX, centerY, radius / 2, mCirclePaint);

        amountPaint.setTextSize(24);// 设置文字大小
        // amountPaint keeps the default left alignment, so this label starts at the center instead
        // of being centered on it.
        canvas.drawText("总资产(元)", centerX, centerY - 20, amountPaint);
        amountPaint.setTextSize(32);// 设置文字大小
        //文本提示
        canvas.drawText(amountText, centerX / 3, centerY, amountPaint);
    }

}
