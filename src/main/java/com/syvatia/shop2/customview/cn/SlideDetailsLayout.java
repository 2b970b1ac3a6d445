/*
 * Slides the second child up over the first. open shows the details child and brings it to
 * translation zero while the front child moves up by the layout's own height, either animated or
 * at once.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a front page and a details page; open slides the details page up over the front page.
 */
public class SlideDetailsLayout extends FrameLayout {

    public SlideDetailsLayout(Context context) {
        super(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean smooth) {
        // With fewer than two children there is nothing to slide, so open does nothing.
        if (getChildCount() < 2) {
            return;
        }
        View front = getChildAt(0);
        View details = getChildAt(1);
        details.setVisibility(VISIBLE);
        if (smooth) {
            // Starting the details one full height below its place lets the animation to zero
            // slide it in from the bottom.
            details.setTranslationY(getHeight());
            details.animate().translationY(0).start();
            front.animate().translationY(-getHeight()).start();
        } else {
            details.setTranslationY(0);
            front.setTranslationY(-getHeight());
        }
    }
}
