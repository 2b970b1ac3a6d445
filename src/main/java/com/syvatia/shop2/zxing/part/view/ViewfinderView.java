/*
 * Draws a scanning overlay from the camera manager's framing rectangle. drawViewfinder only
 * invalidates, so each redraw reads the rectangle afresh.
 */
package com.syvatia.shop2.zxing.part.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.scan.camera.core.CameraManager;

/**
 * Darkens the camera preview outside the scan frame and outlines the frame.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.getInstance();
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // Black at alpha 0x60, so the preview stays visible under the shade.
        paint.setColor(0x60000000);
        // The four strips cover everything outside the frame without overlapping: full-width bands
        // above and below, and side bands only as tall as the frame.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp, for example 6 px at density 3. The stroke straddles the frame's edge.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff00ff00);
        canvas.drawRect(frame, paint);
    }
}
