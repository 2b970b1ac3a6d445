/*
 * An image view whose content is clipped to a rounded rectangle the size of the view before the
 * parent draws it. The corner radius is 20 px unless setRadius changes it.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundImageView extends MyImageView {

    private int radius = 20;//默认半径为20
    public RoundImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw limits everything the parent draws to the rounded shape,
        // and rebuilding the path on each draw keeps it in step with size changes.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


    public void setRadius(int radius) {
        // There is no invalidate here, so the new radius appears on the next redraw.
        this.radius = radius;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
