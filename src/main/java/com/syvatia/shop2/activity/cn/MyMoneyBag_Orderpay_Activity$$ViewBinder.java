/*
 * Looks up each view of the order-payment screen by resource id and stores it in the matching
 * field of the activity. Clickable views get a listener that sends every click to the activity's
 * single onClick method, which tells them apart by view id. bind must run after the activity's
 * layout is set, because every lookup is required; unbind later clears the same fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Parameterised on the activity type, so the binder also accepts subclasses of that activity.
 */
public class MyMoneyBag_Orderpay_Activity$$ViewBinder<T extends MyMoneyBag_Orderpay_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source, so a layout missing any of these ids stops binding at that call.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title, and the last five views below, are bound without a click listener; the activity only
    // reads or changes them.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.orderpay_tv1, "field 'orderpayTv1' and method 'onClick'");
    target.orderpayTv1 = finder.castView(view, R.id.orderpay_tv1, "field 'orderpayTv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderpay_tv2, "field 'orderpayTv2' and method 'onClick'");
    target.orderpayTv2 = finder.castView(view, R.id.orderpay_tv2, "field 'orderpayTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_moneybag, "field 'ib_Moneybag' and method 'onClick'");
    target.ib_Moneybag = finder.castView(view, R.id.ib_moneybag, "field 'ib_Moneybag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_alipay, "field 'ib_Alipay' and method 'onClick'");
    target.ib_Alipay = finder.castView(view, R.id.ib_alipay, "field 'ib_Alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_weixin, "field 'ib_Weixin' and method 'onClick'");
    target.ib_Weixin = finder.castView(view, R.id.ib_weixin, "field 'ib_Weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_unionpay, "field 'ib_Unionpay' and method 'onClick'");
    target.ib_Unionpay = finder.castView(view, R.id.ib_unionpay, "field 'ib_Unionpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order button shares the same onClick entry point as the pay-method buttons; the activity
    // branches on R.id.Order_Btn.
    view = finder.findRequiredView(source, R.id.Order_Btn, "field 'OrderBtn' and method 'onClick'");
    target.OrderBtn = finder.castView(view, R.id.Order_Btn, "field 'OrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_relay, "field 'orderRelay'");
    target.orderRelay = finder.castView(view, R.id.order_relay, "field 'orderRelay'");
    view = finder.findRequiredView(source, R.id.wallet_icon, "field 'walletIcon'");
    target.walletIcon = finder.castView(view, R.id.wallet_icon, "field 'walletIcon'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.orderpay_tips, "field 'orderpayTips'");
    target.orderpayTips = finder.castView(view, R.id.orderpay_tips, "field 'orderpayTips'");
    view = finder.findRequiredView(source, R.id.orderpay_money, "field 'orderpayMoney'");
    target.orderpayMoney = finder.castView(view, R.id.orderpay_money, "field 'orderpayMoney'");
  }

  /**
   * Nulls the same fourteen fields that bind set, so the activity stops holding the views; the
   * click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.orderpayTv1 = null;
    target.orderpayTv2 = null;
    target.ib_Moneybag = null;
    target.ib_Alipay = null;
    target.ib_Weixin = null;
    target.ib_Unionpay = null;
    target.OrderBtn = null;
    target.orderRelay = null;
    target.walletIcon = null;
    target.rootView = null;
    target.orderpayTips = null;
    target.orderpayMoney = null;
  }
}
