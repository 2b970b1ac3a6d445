/*
 * Hearts are plain text views, so any number of them can be on screen at once, each driven by its
 * own animation.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The like area: each addFavor floats one heart of a random colour up from the bottom, fading out,
 * and removes it when it is gone.
 */
public class TCHeartLayout extends FrameLayout {
    private static final int[] COLORS = {0xFFFF4D6A, 0xFFFF9F1C, 0xFF2EC4B6, 0xFF9B5DE5, 0xFFF15BB5};
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackgroundColor(Color.TRANSPARENT);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // nextFloat() is in [0, 1), so the drift lies within a quarter of the layout's width
        // either side: at width 400 it is in [-100, 100). Before layout, width and height are 0,
        // so a heart neither drifts nor rises.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX(drift)
                .alpha(0f)
                .setDuration(2500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the heart when its animation ends keeps finished hearts from
                        // piling up as children.
                        removeView(heart);
                    }
                })
                .start();
    }
}
