// Plain stand-in for the short-video recorder/editor SDK's record timeline (not rebuilt): a bar as long as the
// recorded share of the maximum duration.
package com.aliyun.svideo.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RecordTimelineView extends View {
    private final Paint paint = new Paint();
    private int duration;
    private int maxDuration;

    public RecordTimelineView(Context context) {
        this(context, null);
    }

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF6A00"));
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxDuration > 0) {
            canvas.drawRect(0, 0, getWidth() * (float) Math.min(duration, maxDuration) / maxDuration, getHeight(), paint);
        }
    }
}
