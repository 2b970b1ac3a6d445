/*
 * Fills the seven view fields of BrandWeekly_Activity from a view source, and makes a click on
 * brandMore call the activity's onClick. Each view is found with findRequiredView and cast to its
 * field's type with castView. The click goes through a DebouncingOnClickListener, which drops
 * repeat clicks until its posted reset has run. unbind clears every field but leaves the listener
 * on the view.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandWeekly_Activity$$ViewBinder<T extends BrandWeekly_Activity> implements ButterKnife.ViewBinder<T> {

    public BrandWeekly_Activity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.weeklybrandWebview = finder.castView(finder.findRequiredView(source, R.id.weeklybrand_webview, "field 'weeklybrandWebview'"), R.id.weeklybrand_webview, "field 'weeklybrandWebview'");
        // The view is looked up once and used both for the field and for the listener. That is why
        // the error text names both the field and the method.
        View view = finder.findRequiredView(source, R.id.brand_more, "field 'brandMore' and method 'onClick'");
        target.brandMore = finder.castView(view, R.id.brand_more, "field 'brandMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can capture it.
                target.onClick();
            }
        });
        target.weeklybrandGridview = finder.castView(finder.findRequiredView(source, R.id.weeklybrand_gridview, "field 'weeklybrandGridview'"), R.id.weeklybrand_gridview, "field 'weeklybrandGridview'");
        target.weeklybrandClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.weeklybrand_ClassicFrameLayout, "field 'weeklybrandClassicFrameLayout'"), R.id.weeklybrand_ClassicFrameLayout, "field 'weeklybrandClassicFrameLayout'");
        target.weeklybrand_Scrollview = finder.castView(finder.findRequiredView(source, R.id.weeklybrand_scrollview, "field 'weeklybrand_Scrollview'"), R.id.weeklybrand_scrollview, "field 'weeklybrand_Scrollview'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
        target.weeklyRl = finder.castView(finder.findRequiredView(source, R.id.weeklybrand_gridview_rl, "field 'weeklyRl'"), R.id.weeklybrand_gridview_rl, "field 'weeklyRl'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listener set in bind stays attached to
        // the view itself.
        target.weeklybrandWebview = null;
        target.brandMore = null;
        target.weeklybrandGridview = null;
        target.weeklybrandClassicFrameLayout = null;
        target.weeklybrand_Scrollview = null;
        target.emptyView = null;
        target.weeklyRl = null;
    }
}
