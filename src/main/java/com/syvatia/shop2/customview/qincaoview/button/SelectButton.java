/*
 * Shows one of two drawables as an image and flips between them on each click. The XML constructor
 * reads the drawables from the SelectButton styleable and installs the click handling. Each click
 * flips the selected flag, swaps the image, passes the new state to the listener and reports the
 * click to the Sensors Data tracking helper. setState changes the state and image without calling
 * the listener. The one-argument constructor reads no attributes and installs no click handler.
 */
package com.syvatia.shop2.customview.qincaoview.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.activity.cn.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SelectButton extends AppCompatImageView {

    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private boolean selected = false;
    private OnStateClickListener listener;

    public interface OnStateClickListener {
        void onStateChanged(boolean state);
    }

    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.listener = onStateClickListener;
    }

    public SelectButton(Context context) {
        super(context);
    }

    public SelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectButton);
        // The attributes are read by index in the styleable's order: the first is the selected
        // image and the second the unselected one. A missing attribute gives null, which clears
        // the image.
        selectedDrawable = a.getDrawable(0);
        unselectedDrawable = a.getDrawable(1);
        a.recycle();
        init();
    }

    private void init() {
        // Every instance starts unselected, whatever state the view had before.
        setImageDrawable(unselectedDrawable);
        setOnClickListener((View v) -> {
            if (selected) {
                selected = false;
                setImageDrawable(unselectedDrawable);
            } else {
                selected = true;
                setImageDrawable(selectedDrawable);
            }
            // The listener receives the state after it has flipped and the image has changed.
            if (listener != null) {
                listener.onStateChanged(selected);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Sets the state without calling the listener, so code can restore a saved state without
     * firing a change event.
     */
    public void setState(boolean state) {
        this.selected = state;
        if (selected) {
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(unselectedDrawable);
        }
    }

    public boolean isChecked() {
        return this.selected;
    }
}
