/*
 * Draws a ring split into arcs, one per added slice, starting at the top and going clockwise in
 * the order the slices were added. Each onDraw sums all slice values and gives each slice 360
 * degrees times its share; if that total is not positive, every slice gets an equal sweep.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.model.cn.PieSlice;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each slice takes its share of the circle by value, drawn as an arc of the set
 * thickness.
 */
public class PieGraph extends View {

    private final List<PieSlice> slices = new ArrayList<PieSlice>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int thickness = 50;

    public PieGraph(Context context) {
        super(context);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
        invalidate();
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieSlice slice : slices) {
            total += slice.getValue();
        }
        float half = thickness / 2f;
        // Pulling the radius in by half the stroke keeps the thick stroke inside the view: a 200
        // px view with thickness 50 gets a radius of 75.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        // -90 degrees is the top of the circle in Canvas angles.
        float start = -90;
        for (PieSlice slice : slices) {
            float sweep = total > 0 ? 360 * slice.getValue() / total : 360f / slices.size();
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
