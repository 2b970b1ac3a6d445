/*
 * Image view that draws through a circular clip centred in the view.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * ImageView clipped to the largest circle that fits its bounds.
 */
public class CircularImage extends MyImageView {

    private final Path path = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused between draws and rebuilt each time, so a change of size is picked
        // up.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Clipping comes before super.onDraw, so the image is drawn only inside the circle; a 200
        // by 100 view gets a circle of radius 50 at (100, 50).
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
