/*
 * Looks up the two views that BrandOptimization_Activity uses by resource id and stores them in
 * its fields when bind runs. unbind sets both fields back to null. findRequiredView fails if a
 * view is missing from the layout, and castView converts the view to the field's declared type.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class BrandOptimization_Activity$$ViewBinder<T extends BrandOptimization_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerview_Brand_optimization = finder.castView(finder.findRequiredView(source,
                R.id.recyclerview_brand_optimization, "field 'recyclerview_Brand_optimization'"), R.id.recyclerview_brand_optimization, "field 'recyclerview_Brand_optimization'");

        target.brandoptimizationClassicFrameLayout = finder.castView(finder.findRequiredView(source,
                R.id.brandoptimization_ClassicFrameLayout, "field 'brandoptimizationClassicFrameLayout'"), R.id.brandoptimization_ClassicFrameLayout, "field 'brandoptimizationClassicFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields in unbind means any later access to these views through the activity
        // gets null rather than a detached view.
        target.recyclerview_Brand_optimization = null;
        target.brandoptimizationClassicFrameLayout = null;
    }
}
