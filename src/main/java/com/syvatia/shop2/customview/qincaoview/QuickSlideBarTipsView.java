/*
 * Displays one line of tip text, centered in a vertical layout, which callers change through
 * setText. All four constructors run initView, which inflates the tip layout and looks up the text
 * view once.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;

public class QuickSlideBarTipsView extends LinearLayout {
    private TextView tipsView;

    public QuickSlideBarTipsView(Context context) {
        super(context);

        initView(context);
    }

    public QuickSlideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public QuickSlideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's contents are added to this view and the
        // returned view is this view itself, so the lookup below searches its own children.
        View view = inflater.inflate(R.layout.view_quick_slide_bar_tips, this, true);

        this.tipsView = (TextView)view.findViewById(R.id.mTipsView);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public QuickSlideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    /**
     * Relies on initView having run, which every constructor guarantees; the same text view is
     * reused on each call.
     */
    public void setText(String text) {
        this.tipsView.setText(text);
    }
}
