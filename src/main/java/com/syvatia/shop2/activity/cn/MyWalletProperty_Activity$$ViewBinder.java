/*
 * Binds the wallet activity's four text fields to their layout views and sends clicks from eight
 * views to the activity's single onClick handler. bind looks up each view by id with
 * findRequiredView, which throws if the layout lacks it, so a missing id fails at bind time rather
 * than later. For fields it casts and stores the view, and for click targets it attaches a
 * debouncing listener. unbind clears only the four fields; the click listeners stay attached to
 * their views.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

public class MyWalletProperty_Activity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyWalletProperty_Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // property_money is both a bound field and a click target, so the single lookup feeds the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.property_money, "field 'propertyMoney' and method 'onClick'");
    target.propertyMoney = finder.castView(view, R.id.property_money, "field 'propertyMoney'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the target
    // screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.property_cashcoupon, "field 'propertyCashcoupon'");
    target.propertyCashcoupon = finder.castView(view, R.id.property_cashcoupon, "field 'propertyCashcoupon'");
    view = finder.findRequiredView(source, R.id.property_voucher, "field 'propertyVoucher'");
    target.propertyVoucher = finder.castView(view, R.id.property_voucher, "field 'propertyVoucher'");
    view = finder.findRequiredView(source, R.id.property_tick, "field 'propertyTick'");
    target.propertyTick = finder.castView(view, R.id.property_tick, "field 'propertyTick'");
    // From here on the views are bound only for clicks, so no field is stored. Each one still
    // routes to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.user_cash_coupon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.user_cash_discount_coupon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.user_subtract_coupon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.momey_imagebutton_state, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.moneybutton_recharge, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mymoney_bystages, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mymoney_balance, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the stored fields are nulled here, so the activity no longer holds those views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.propertyMoney = null;
    target.propertyCashcoupon = null;
    target.propertyVoucher = null;
    target.propertyTick = null;
  }
}
