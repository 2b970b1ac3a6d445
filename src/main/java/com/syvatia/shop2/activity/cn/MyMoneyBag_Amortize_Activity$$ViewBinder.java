/*
 * Binds the ten views of MyMoneyBag_Amortize_Activity. bind looks up each id in source, casts the
 * view to the field's type and stores it in the target, and unbind sets the same fields back to
 * null. No click listeners are attached here.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class MyMoneyBag_Amortize_Activity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyMoneyBag_Amortize_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing. The layout must
   * therefore contain every id below, and binding stops at the first one it lacks.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'Top'");
    target.Top = finder.castView(view, R.id.top, "field 'Top'");
    view = finder.findRequiredView(source, R.id.payment, "field 'payMent'");
    target.payMent = finder.castView(view, R.id.payment, "field 'payMent'");
    view = finder.findRequiredView(source, R.id.by_stages, "field 'byStages'");
    target.byStages = finder.castView(view, R.id.by_stages, "field 'byStages'");
    // The recycler view is only stored here; the activity sets its layout manager and adapter
    // later.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.amortize_tv1, "field 'amortizeTv1'");
    target.amortizeTv1 = finder.castView(view, R.id.amortize_tv1, "field 'amortizeTv1'");
    view = finder.findRequiredView(source, R.id.amortize_tv2, "field 'amortizeTv2'");
    target.amortizeTv2 = finder.castView(view, R.id.amortize_tv2, "field 'amortizeTv2'");
    view = finder.findRequiredView(source, R.id.amortize_tv3, "field 'amortizeTv3'");
    target.amortizeTv3 = finder.castView(view, R.id.amortize_tv3, "field 'amortizeTv3'");
    view = finder.findRequiredView(source, R.id.amortize_tv4, "field 'amortizeTv4'");
    target.amortizeTv4 = finder.castView(view, R.id.amortize_tv4, "field 'amortizeTv4'");
    view = finder.findRequiredView(source, R.id.amortize_tv6, "field 'amortizeTv6'");
    target.amortizeTv6 = finder.castView(view, R.id.amortize_tv6, "field 'amortizeTv6'");
    view = finder.findRequiredView(source, R.id.amortize_tv7, "field 'amortizeTv7'");
    target.amortizeTv7 = finder.castView(view, R.id.amortize_tv7, "field 'amortizeTv7'");
  }

  /**
   * Clearing the fields lets the target drop its references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.Top = null;
    target.payMent = null;
    target.byStages = null;
    target.recyclerView = null;
    target.amortizeTv1 = null;
    target.amortizeTv2 = null;
    target.amortizeTv3 = null;
    target.amortizeTv4 = null;
    target.amortizeTv6 = null;
    target.amortizeTv7 = null;
  }
}
