/*
 * A circular progress ring that animates between values: setProgress splits the move from the old
 * angle to the new one into 61 steps queued in angles, and each onDraw draws and removes the head
 * of that queue, then asks ProgressHandler for another redraw 16 ms later until the queue is
 * empty. The listener is told the progress matching each drawn angle. The arc starts at the top
 * (-90 degrees) and grows clockwise inside a square sized by the view's measured width, inset by
 * half the stroke.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.activity.cn.R;
import com.syvatia.shop2.utils.common.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View {

    /**
     * initAttrs first takes this from getMeasuredWidth, which it calls from the constructor before
     * any measure pass; when attributes are given, the styled value (default 10 px) replaces it.
     */
    private int strokeWidth;
    private int color;
    private int progress = 0;
    private int max = 100;

    private Paint paint;

    private ArrayList<Float> angles = new ArrayList<>();
    private OnProgressListener progressListener;

    private ProgressHandler handler = new ProgressHandler();

    public CircleProgressBar(Context context) {
        super(context);

        initAttrs(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        strokeWidth = this.getMeasuredWidth();
        color = Color.parseColor("#FFD534");

        if (attrs != null) {
            // Styled values are read by index: 3 is the stroke width, 0 the color and 1 the max;
            // index 2 is read and its value discarded.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
            strokeWidth      = typedArray.getDimensionPixelSize(3,  10);
            color            = typedArray.getColor(0, Color.parseColor("#FFD534"));
            typedArray.getInt(2, 0);
            max              = typedArray.getInt(1,  100);
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = this.getMeasuredWidth();
        // The width is used for both axes, so the ring is as wide as the view, and the half-stroke
        // inset keeps the stroke inside it: width 100 with stroke 10 gives a rectangle from 5 to
        // 95. Integer division makes an odd stroke of 11 inset by 5.
        final RectF arcRect = new RectF(
                strokeWidth / 2,//左上x
                strokeWidth / 2,//左上y
                width - strokeWidth / 2,//右下x
                width - strokeWidth / 2//右下y
        );

        drawProgressArc(canvas, arcRect);
    }

    private void drawProgressArc(Canvas canvas, RectF arcRect) {
        final Iterator<Float> iterator = angles.iterator();
        // Only one queued angle is drawn per frame, which spreads a 61-step animation over about a
        // second.
        if (iterator.hasNext()){
            final Float angle = iterator.next();
            canvas.drawArc(arcRect, -90, angle, false, paint);
            // p is the progress in units of max: 180 degrees gives half of max.
            int p = (int) (angle * 1.0f / 360 * max);
            // Once a drawn angle reaches the full circle, the stored progress resets to 0, so the
            // next setProgress animates from an empty ring.
            if (p == max) {
                progress = 0;
            }
            if (progressListener != null) {
                progressListener.onProgress(p, max);
            }
            iterator.remove();
        }
        if (!angles.isEmpty()) {
            // A 16 ms delay is about one frame at 60 Hz; an empty queue stops the loop and drops
            // any redraw still pending.
            handler.sendEmptyMessageDelayed(1, 16);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }


    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgress(int progress) {

        Logger.logDebug("QCS","上一次进度->" + this.progress);
        Logger.logDebug("QCS","当前进度->" + progress);

        // When both the old and new progress are 0, one 0 angle is queued so the ring redraws
        // empty and the listener hears 0. Equal nonzero values queue nothing.
        if (this.progress == 0 && progress == 0) {
            angles.add(0.f);
            invalidate();
        } else {
            if (progress != this.progress) {
                // With max 100, going from 25 to 50 gives an old angle of 90, a new angle of 180
                // and h of 90, so the steps are 90, 91.5, ..., 178.5 followed by 180. Steps are
                // appended after any still queued, so a second call plays once the first finishes.
                float oldAngle = (this.progress * 1.0f / max) * 360;
                float newAngle = (progress * 1.0f / max) * 360;
                float h = newAngle - oldAngle;
                for (float i = 0; i < 60; i++) {
                    float m = (i * h / 60) + oldAngle;
                    angles.add(m);
                    Logger.logDebug("QCS","添加的角度->" + m);
                }
                angles.add(newAngle);
                Logger.logDebug("QCS","添加的角度->" + newAngle);
                invalidate();
            }
        }
        // Stored right away, before any frame is drawn, so the next call measures from this value.
        this.progress = progress;
    }

    /**
     * Created at field initialization with the no-argument Handler constructor, so it posts to the
     * looper of the thread that built the view; message 1 only triggers a redraw, and onDraw does
     * the rest.
     */
    private class ProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CircleProgressBar.this.invalidate();
            }
        }
    }


    public interface OnProgressListener {
        void onProgress(int progress, int maxProgress);
    }
}
