/*
 * Draws progress as a stroked arc on a circle whose size comes from the view's measured width. The
 * constructors read stroke width, color, progress and max from XML into fields and build one
 * stroke Paint. setProgress stores the value and requests a redraw, and each onDraw draws the arc
 * and then reports progress and max to the listener.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.activity.cn.R;

public class CircleProgressBar2 extends View {

	private Paint paint;
	private int max = 100;
	private int progress;
	private int strokeWidth;
	private int color;
	private OnProgressListener progressListener;

   public  CircleProgressBar2(Context context) {
		super(context);
		init(context, null);
	}

	public CircleProgressBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircleProgressBar2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public CircleProgressBar2(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Before measurement the measured width is 0, so a view built without attributes keeps a
		// stroke width of 0, which Android draws as a one-pixel hairline.
		strokeWidth = getMeasuredWidth();
		color = Color.parseColor("#FFD534");
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
					R.styleable.CircleProgressBar, 0, 0);
			// These indexes are positions in the CircleProgressBar styleable array, so they must
			// follow its declared attribute order; the stroke width falls back to 10 px.
			strokeWidth = a.getDimensionPixelSize(3,10);
			color = a.getColor(0,Color.parseColor("#FFD534"));
			progress = a.getInt(2, 0);
			max = a.getInt(1, 100);
			a.recycle();
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
	}
	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth =getMeasuredWidth();
		int offset = strokeWidth;
		// The rectangle is a square built from the width alone, with height ignored, and inset by
		// the full stroke width; with width 200 and stroke 10 it is (10,10,190,190).
		RectF rectF = new RectF(offset, offset,viewWidth -offset, viewWidth -offset);
		// A start angle of -90 is the top of the circle; progress 25 with max 100 gives a sweep of
		// 25/100*360 = 90 degrees clockwise, and any progress above max is drawn as a full circle.
		if(progress<=max)
			canvas.drawArc(rectF, -90, progress*1.0f/max* 360, false, paint);
		else
			canvas.drawArc(rectF, -90, 360, false, paint);
		// This runs on every draw, including redraws not caused by setProgress, so the listener
		// can receive the same values more than once.
		if(progressListener!=null)
			progressListener.onProgress(progress, max);
	}

	/**
	 * Nothing is invalidated here, so a new max only shows at the next redraw.
	 */
	public void setMax(int max) {
		this.max = max;
	}

	public void setOnProgressListener(OnProgressListener progressListener){
		this.progressListener=progressListener;
	}

	public interface OnProgressListener {
		void onProgress(int progress,int max);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
