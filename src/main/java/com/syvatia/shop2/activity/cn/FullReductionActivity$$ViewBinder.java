/*
 * Connects each widget of the full-reduction detail screen to its field, and releases those fields
 * again. ButterKnife.bind(this) in FullReductionActivity.onCreate runs bind, after setContentView,
 * so every id can be found. bind looks up each id in turn and casts it to the type of its field.
 * unbind sets the same fourteen fields back to null.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class FullReductionActivity$$ViewBinder<T extends FullReductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failure says which binding broke.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.full_reduction_list, "field 'fullReductionList'");
    target.fullReductionList = finder.castView(view, R.id.full_reduction_list, "field 'fullReductionList'");
    view = finder.findRequiredView(source, R.id.allCardView, "field 'allCardView'");
    target.allCardView = finder.castView(view, R.id.allCardView, "field 'allCardView'");
    view = finder.findRequiredView(source, R.id.full_reduction_activitydetail, "field 'fullReductionActivitydetail'");
    target.fullReductionActivitydetail = finder.castView(view, R.id.full_reduction_activitydetail, "field 'fullReductionActivitydetail'");
    view = finder.findRequiredView(source, R.id.activity_time, "field 'activityTime'");
    target.activityTime = finder.castView(view, R.id.activity_time, "field 'activityTime'");
    view = finder.findRequiredView(source, R.id.reduction_activity_time, "field 'reductionActivityTime'");
    target.reductionActivityTime = finder.castView(view, R.id.reduction_activity_time, "field 'reductionActivityTime'");
    view = finder.findRequiredView(source, R.id.the_information, "field 'theInformation'");
    target.theInformation = finder.castView(view, R.id.the_information, "field 'theInformation'");
    view = finder.findRequiredView(source, R.id.the_information_list, "field 'theInformationList'");
    target.theInformationList = finder.castView(view, R.id.the_information_list, "field 'theInformationList'");
    view = finder.findRequiredView(source, R.id.full_reduction_myTv, "field 'full_reduction_myTv'");
    target.full_reduction_myTv = finder.castView(view, R.id.full_reduction_myTv, "field 'full_reduction_myTv'");
    view = finder.findRequiredView(source, R.id.full_reduction_myimv, "field 'full_reduction_myimv'");
    target.full_reduction_myimv = finder.castView(view, R.id.full_reduction_myimv, "field 'full_reduction_myimv'");
    view = finder.findRequiredView(source, R.id.textView16, "field 'textView16'");
    target.textView16 = finder.castView(view, R.id.textView16, "field 'textView16'");
  }

  /**
   * Sets every field that bind filled back to null, so the target no longer holds references to
   * views from the layout it was bound to.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.fullReductionList = null;
    target.allCardView = null;
    target.fullReductionActivitydetail = null;
    target.activityTime = null;
    target.reductionActivityTime = null;
    target.theInformation = null;
    target.theInformationList = null;
    target.full_reduction_myTv = null;
    target.full_reduction_myimv = null;
    target.textView16 = null;
  }
}
