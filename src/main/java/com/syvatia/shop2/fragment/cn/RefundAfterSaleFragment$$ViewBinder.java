/*
 * Binds and clears the views of RefundAfterSaleFragment for ButterKnife. bind looks up each
 * required view by id in the source and casts it into the matching package-visible field. unbind
 * sets the same five fields back to null. The ids and field names here must match the @Bind
 * annotations in RefundAfterSaleFragment.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefundAfterSaleFragment$$ViewBinder<T extends RefundAfterSaleFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used in the error ButterKnife raises when this id is absent
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.refundAfter_Sale_recyclerView, "field 'listView'");
    target.listView = finder.castView(view, R.id.refundAfter_Sale_recyclerView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.none_image, "field 'noneImage'");
    target.noneImage = finder.castView(view, R.id.none_image, "field 'noneImage'");
    view = finder.findRequiredView(source, R.id.none_text, "field 'noneText'");
    target.noneText = finder.castView(view, R.id.none_text, "field 'noneText'");
    view = finder.findRequiredView(source, R.id.refundAfter_Sale_ClassicFrameLayout, "field 'refundAfterSaleClassicFrameLayout'");
    target.refundAfterSaleClassicFrameLayout = finder.castView(view, R.id.refundAfter_Sale_ClassicFrameLayout, "field 'refundAfterSaleClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

	@Override
	public void unbind(T target) {
    // After this runs, every bound field is null, so code that can run later must check a field
    // before using it.
    target.listView = null;
    target.noneImage = null;
    target.noneText = null;
    target.refundAfterSaleClassicFrameLayout = null;
    target.emptyView = null;
  }
}
