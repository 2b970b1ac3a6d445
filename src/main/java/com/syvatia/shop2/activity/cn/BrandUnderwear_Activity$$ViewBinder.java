/*
 * Fills the five view fields of BrandUnderwear_Activity from a view source, then clears them
 * again. bind resolves each id with findRequiredView and casts the view to the field's declared
 * type with castView. The quoted text names the field in the error raised when a view is missing.
 * unbind sets the same fields to null, so the activity must not touch them until it is bound
 * again.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class BrandUnderwear_Activity$$ViewBinder<T extends BrandUnderwear_Activity> implements ButterKnife.ViewBinder<T> {

    public BrandUnderwear_Activity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving a null field.
        target.underwearImv = finder.castView(finder.findRequiredView(source, R.id.underwear_imv, "field 'underwearImv'"), R.id.underwear_imv, "field 'underwearImv'");
        target.underwear_Series = finder.castView(finder.findRequiredView(source, R.id.underwear_series, "field 'underwear_Series'"), R.id.underwear_series, "field 'underwear_Series'");
        target.underwearGridview = finder.castView(finder.findRequiredView(source, R.id.underwear_gridview, "field 'underwearGridview'"), R.id.underwear_gridview, "field 'underwearGridview'");
        target.underwearClassicFrameLayou = finder.castView(finder.findRequiredView(source, R.id.underwear_ClassicFrameLayou, "field 'underwearClassicFrameLayou'"), R.id.underwear_ClassicFrameLayou, "field 'underwearClassicFrameLayou'");
        target.underwearScrollview = finder.castView(finder.findRequiredView(source, R.id.underwear_scrollview, "field 'underwearScrollview'"), R.id.underwear_scrollview, "field 'underwearScrollview'");
    }

    @Override
    public void unbind(T target) {
        target.underwearImv = null;
        target.underwear_Series = null;
        target.underwearGridview = null;
        target.underwearClassicFrameLayou = null;
        target.underwearScrollview = null;
    }
}
