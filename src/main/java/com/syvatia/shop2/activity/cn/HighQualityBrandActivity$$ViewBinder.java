/*
 * Binds and releases the six view fields of HighQualityBrandActivity for ButterKnife. bind looks
 * up each view by id in the source and casts it to the field's type. It fills the fields in the
 * order they are declared. unbind clears the same six fields so the activity no longer holds its
 * views.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class HighQualityBrandActivity$$ViewBinder<T extends HighQualityBrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field if the id is absent from the
        // inflated layout. That is why the activity must call setContentView before
        // ButterKnife.bind.
        target.refundAfterSaleRecyclerView = finder.castView(finder.findRequiredView(source, R.id.refundAfter_Sale_recyclerView, "field 'refundAfterSaleRecyclerView'"), R.id.refundAfter_Sale_recyclerView, "field 'refundAfterSaleRecyclerView'");
        target.noneImage = finder.castView(finder.findRequiredView(source, R.id.none_image, "field 'noneImage'"), R.id.none_image, "field 'noneImage'");
        target.noneText = finder.castView(finder.findRequiredView(source, R.id.none_text, "field 'noneText'"), R.id.none_text, "field 'noneText'");
        target.refundAfterSaleClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.refundAfter_Sale_ClassicFrameLayout, "field 'refundAfterSaleClassicFrameLayout'"), R.id.refundAfter_Sale_ClassicFrameLayout, "field 'refundAfterSaleClassicFrameLayout'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
        target.qualityBrandBack = finder.castView(finder.findRequiredView(source, R.id.quality_brand_back, "field 'qualityBrandBack'"), R.id.quality_brand_back, "field 'qualityBrandBack'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field mirrors bind exactly, so no bound view reference survives unbinding.
        target.refundAfterSaleRecyclerView = null;
        target.noneImage = null;
        target.noneText = null;
        target.refundAfterSaleClassicFrameLayout = null;
        target.emptyView = null;
        target.qualityBrandBack = null;
    }
}
