/*
 * Binds the three views of BrandShowActivity by resource id and clears them in unbind. The return
 * button's view is also given a click listener that forwards to target.onClick.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandShowActivity$$ViewBinder<T extends BrandShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        View view;

        // One lookup serves both the field and the click listener, so its description names both.
        view = finder.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onClick'");
        target.imageReturn = finder.castView(view, R.id.image_return, "field 'imageReturn'");
        // DebouncingOnClickListener drops repeated clicks that come in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.companyName = finder.castView(finder.findRequiredView(source, R.id.companyName, "field 'companyName'"), R.id.companyName, "field 'companyName'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.imageReturn = null;
        target.companyName = null;
    }
}
