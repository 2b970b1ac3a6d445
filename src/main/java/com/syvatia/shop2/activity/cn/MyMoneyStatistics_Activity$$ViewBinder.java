/*
 * Connects the statistics screen's views to the activity's fields. bind looks up each required
 * view by id, casts it and stores it on the target, and sends back-button clicks to the target's
 * onClick through a debouncing listener. unbind nulls the same four fields so the activity stops
 * holding the views.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMoneyStatistics_Activity$$ViewBinder<T extends MyMoneyStatistics_Activity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, naming the field and method in its
        // message, so a layout without this view fails at bind time.
        View view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        view = (ImageButton)finder.castView(view, R.id.back_btn, "field 'backBtn'");
        target.backBtn = ((ImageButton)view);
        // The debouncing listener ignores rapid repeat taps, so one burst of taps on back reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.balanceTv1 = finder.castView(finder.findRequiredView(source, R.id.balance_tv1, "field 'balanceTv1'"), R.id.balance_tv1, "field 'balanceTv1'");
        target.balanceTv2 = finder.castView(finder.findRequiredView(source, R.id.balance_tv2, "field 'balanceTv2'"), R.id.balance_tv2, "field 'balanceTv2'");
        target.balanceTv3 = finder.castView(finder.findRequiredView(source, R.id.balance_tv3, "field 'balanceTv3'"), R.id.balance_tv3, "field 'balanceTv3'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind set, leaving none of the four still pointing at a view.
        target.backBtn = null;
        target.balanceTv1 = null;
        target.balanceTv2 = null;
        target.balanceTv3 = null;
    }
}
