/*
 * Models one firework that rises from its start point at 15 px per frame until it passes a random
 * apex. It then bursts into 80 to 100 particles of its colour, which gravity pulls down and which
 * are removed as they die. It counts as finished once it has burst and no particle remains.
 */
package com.syvatia.shop2.customview.qincaoview.fireworks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;

public class Firework {
	/**
	 * Downward pull shared by all fireworks and applied to every spark each frame.
	 */
	private static final PVector gravity = new PVector(0.0f, 0.2f);
	boolean justExploded = false;
    int red;
    int green;
    int blue;
	int apexY;
	ArrayList<Particle> sparks;
	float x;
	float y;
	private int argb;
	private int radius;
	private String[] palette;
	public boolean apexReached = false;
	public boolean exploded = false;

	Firework(Context context, float x, float y) {
		this.palette = new String[]{
				"61-168-223", "169-0-95",
				"225-192-16", "159-0-154",
				"0-127-255", "158-37-28",
				"255-24-139", "253-195-81", "123-183-69",
				"190-245-60"};
		// A random palette entry is split on '-' into red, green and blue, used for both the
		// rocket and its sparks.
		String[] rgbs = palette[(int) (Math.random() * palette.length)].split("-");
		red = Integer.parseInt(rgbs[0]);
		green = Integer.parseInt(rgbs[1]);
		blue = Integer.parseInt(rgbs[2]);
		argb = Color.argb(255, red, green, blue);
		radius = ScreenUtils.dp2px(context, 5);
		sparks = new ArrayList<>();
		this.x = x;
		this.y = y;
		// The apex lies between 40 dp and 40 dp plus 3/5 of the screen height, measured from the
		// top.
		apexY = (int) (ScreenUtils.getScreenHeight(context) * 3/5f * Math.random()) + ScreenUtils.dp2px(context, 40);
	}

	boolean isFinished() {
		return exploded && this.sparks.isEmpty();
	}

	boolean hasReachedApex() {
		return apexReached;
	}

 	private void rise(Canvas canvas, Paint paint){
		y -= 15;
		// On the frame the apex is passed the rocket is not drawn; draw then bursts it at that
		// point.
		if (y <= apexY) {
			this.apexReached = true;
			return;
		}
		paint.setColor(argb);
		paint.setStrokeWidth(this.radius);
		canvas.drawCircle(this.x, this.y, this.radius, paint);
	}

	void draw(Canvas canvas, Paint paint) {
		if (!this.exploded) {
			rise(canvas, paint);
			if (this.hasReachedApex()) {
				int particle_num = (int) MathUtils.randomRange(80, 100);
				for (int i = 0; i < particle_num; i++) {
					sparks.add(new Particle(new PVector(this.x, this.y, 0f), red, green, blue, this.radius));
				}
				this.exploded = true;
				this.justExploded = true;
			}
			return;
		}
		if (this.justExploded) this.justExploded = false;
		// Backward loop so removing dead sparks keeps the remaining indices valid.
		for (int i = sparks.size() - 1; i >= 0; i--) {
			Particle spark = sparks.get(i);
			spark.applyForce(gravity);
			spark.update();
			spark.draw(canvas, paint);
			if (spark.isDead()) {
				sparks.remove(i);
			}
		}


	}

}
