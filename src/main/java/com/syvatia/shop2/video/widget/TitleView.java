/*
 * LinearLayout that centres its children vertically and puts an ImageView with the platform's
 * revert icon at index 0. Children added later, such as those from an inflated layout, go after
 * it. setLeftOnClickListener wires that image's taps.
 */
package com.syvatia.shop2.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Title bar of the video screens with a back button on its left.
 */
public class TitleView extends LinearLayout {

    private final ImageView leftView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new ImageView(context);
        leftView.setImageResource(android.R.drawable.ic_menu_revert);
        // 12 dp converted to px with the display density; for example, 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        leftView.setPadding(padding, padding, padding, padding);
        addView(leftView, 0);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
