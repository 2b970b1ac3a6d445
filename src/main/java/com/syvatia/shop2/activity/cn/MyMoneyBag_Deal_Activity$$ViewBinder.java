/*
 * Binds the three tab labels, the list, its empty view and the pull-to-refresh container of the
 * transaction detail screen. bind finds each view by id and fails on a missing one. It casts each
 * view into the target's field and attaches a debounced listener to each label that forwards the
 * tap to target.onClick. unbind nulls all six fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMoneyBag_Deal_Activity$$ViewBinder<T extends MyMoneyBag_Deal_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_text1, "field 'moneyText1' and method 'onClick'");
    target.moneyText1 = finder.castView(view, R.id.money_text1, "field 'moneyText1'");
    // The same listener body serves all three labels; onClick tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.money_text2, "field 'moneyText2' and method 'onClick'");
    target.moneyText2 = finder.castView(view, R.id.money_text2, "field 'moneyText2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.money_text3, "field 'moneyText3' and method 'onClick'");
    target.moneyText3 = finder.castView(view, R.id.money_text3, "field 'moneyText3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The id and the field name are spelled differently; lookup uses only the id.
    view = finder.findRequiredView(source, R.id.recyclerViewEmtryView, "field 'emtryView'");
    target.emtryView = finder.castView(view, R.id.recyclerViewEmtryView, "field 'emtryView'");
    view = finder.findRequiredView(source, R.id.balance_ClassicFrameLayout, "field 'balanceClassicFrameLayout'");
    target.balanceClassicFrameLayout = finder.castView(view, R.id.balance_ClassicFrameLayout, "field 'balanceClassicFrameLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.moneyText1 = null;
    target.moneyText2 = null;
    target.moneyText3 = null;
    target.recyclerView = null;
    target.emtryView = null;
    target.balanceClassicFrameLayout = null;
  }
}
