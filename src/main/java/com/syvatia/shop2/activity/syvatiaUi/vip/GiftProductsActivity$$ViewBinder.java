/*
 * Binds the gift products screen's views into the activity's fields. bind looks up five required
 * views by id and casts each into its matching field. It also gives the top button and the back
 * icon debounced click listeners that both call target.operate. unbind sets the five fields back
 * to null, which the activity's network callbacks check before they touch the list. The click
 * listeners stay attached.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import com.syvatia.shop2.R;

public class GiftProductsActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.vip.GiftProductsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent, so every id here must
   * exist in the inflated layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_gift_products, "field 'rv_gift'");
    target.rv_gift = finder.castView(view, R.id.rv_gift_products, "field 'rv_gift'");
    view = finder.findRequiredView(source, R.id.iv_gift_top, "field 'iv_gift_top' and method 'operate'");
    target.iv_gift_top = finder.castView(view, R.id.iv_gift_top, "field 'iv_gift_top'");
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // operate once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.operate(v);
        }
      });
    view = finder.findRequiredView(source, R.id.civ_header_avatar, "field 'civ_header_avatar'");
    target.civ_header_avatar = finder.castView(view, R.id.civ_header_avatar, "field 'civ_header_avatar'");
    view = finder.findRequiredView(source, R.id.tv_gift_sncode, "field 'tv_gift_sncode'");
    target.tv_gift_sncode = finder.castView(view, R.id.tv_gift_sncode, "field 'tv_gift_sncode'");
    // ic_back gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.operate(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rv_gift = null;
    target.iv_gift_top = null;
    target.civ_header_avatar = null;
    target.tv_gift_sncode = null;
  }
}
