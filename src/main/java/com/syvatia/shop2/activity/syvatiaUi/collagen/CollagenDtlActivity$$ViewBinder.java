/*
 * Wires the collagen detail screen's views into the activity's fields by resource id, and sends
 * clicks on six of those views to the activity's single operate handler. bind looks up each view
 * with findRequiredView, casts it to the field's declared type, and gives each clickable view a
 * debouncing listener. The back arrow and the customer service icon only need clicks, so they are
 * looked up but never stored. unbind clears the eighteen stored fields and leaves the listeners on
 * the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.collagen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class CollagenDtlActivity$$ViewBinder<T extends CollagenDtlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup's description string names the field and, where one applies, the method, so a
   * missing or wrongly typed view fails with a message that names the binding. findRequiredView
   * fails rather than handing back null, so every field assigned here is non-null once bind
   * returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root layout is kept so the activity's hideKeyboard can take a window token from it.
    view = finder.findRequiredView(source, R.id.activity_collagen_dtl, "field 'activity_collagen_dtl'");
    target.activity_collagen_dtl = finder.castView(view, R.id.activity_collagen_dtl, "field 'activity_collagen_dtl'");
    view = finder.findRequiredView(source, R.id.wv_collagen_dtl, "field 'wv_collagen_dtl'");
    target.wv_collagen_dtl = finder.castView(view, R.id.wv_collagen_dtl, "field 'wv_collagen_dtl'");
    view = finder.findRequiredView(source, R.id.tv_collagen_price, "field 'tv_collagen_price'");
    target.tv_collagen_price = finder.castView(view, R.id.tv_collagen_price, "field 'tv_collagen_price'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_collagen_text, "field 'tv_collagen_text'");
    target.tv_collagen_text = finder.castView(view, R.id.tv_collagen_text, "field 'tv_collagen_text'");
    view = finder.findRequiredView(source, R.id.tv_collagen_dtl_share, "field 'tv_collagen_dtl_share' and method 'operate'");
    target.tv_collagen_dtl_share = finder.castView(view, R.id.tv_collagen_dtl_share, "field 'tv_collagen_dtl_share'");
    // DebouncingOnClickListener ignores a second click until the first has been handled, so a
    // quick double tap on share calls operate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.operate(v);
      }
    });
    // The buy-now row is both stored and clickable; the activity later switches its clickable
    // flag, which decides whether taps reach this listener at all.
    view = finder.findRequiredView(source, R.id.tbr_collagen_buy_now, "field 'tbr_collagen_buy_now' and method 'operate'");
    target.tbr_collagen_buy_now = finder.castView(view, R.id.tbr_collagen_buy_now, "field 'tbr_collagen_buy_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tbr_collagen_dtl_operate, "field 'tbr_collagen_dtl_operate'");
    target.tbr_collagen_dtl_operate = finder.castView(view, R.id.tbr_collagen_dtl_operate, "field 'tbr_collagen_dtl_operate'");
    view = finder.findRequiredView(source, R.id.avsvs_collagen_dtl, "field 'avsvs_collagen_dtl'");
    target.avsvs_collagen_dtl = finder.castView(view, R.id.avsvs_collagen_dtl, "field 'avsvs_collagen_dtl'");
    view = finder.findRequiredView(source, R.id.iv_collagen_finish, "field 'iv_collagen_finish'");
    target.iv_collagen_finish = finder.castView(view, R.id.iv_collagen_finish, "field 'iv_collagen_finish'");
    view = finder.findRequiredView(source, R.id.iv_collagen_LinearLayout, "field 'iv_collagen_LinearLayout'");
    target.iv_collagen_LinearLayout = finder.castView(view, R.id.iv_collagen_LinearLayout, "field 'iv_collagen_LinearLayout'");
    view = finder.findRequiredView(source, R.id.collagenTimeRelativeLayout, "field 'collagenTimeRelativeLayout'");
    target.collagenTimeRelativeLayout = finder.castView(view, R.id.collagenTimeRelativeLayout, "field 'collagenTimeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.collagen_countdownViewText, "field 'collagen_countdownViewText'");
    target.collagen_countdownViewText = finder.castView(view, R.id.collagen_countdownViewText, "field 'collagen_countdownViewText'");
    view = finder.findRequiredView(source, R.id.collagen_price, "field 'collagen_price'");
    target.collagen_price = finder.castView(view, R.id.collagen_price, "field 'collagen_price'");
    view = finder.findRequiredView(source, R.id.collagen_price_text, "field 'collagen_price_text'");
    target.collagen_price_text = finder.castView(view, R.id.collagen_price_text, "field 'collagen_price_text'");
    view = finder.findRequiredView(source, R.id.collagen_countdownViewTime, "field 'collagen_countdownViewTime'");
    target.collagen_countdownViewTime = finder.castView(view, R.id.collagen_countdownViewTime, "field 'collagen_countdownViewTime'");
    // The pay-for-others icon is stored so onCreate can hide it for shared or live entries, and it
    // is also routed to operate.
    view = finder.findRequiredView(source, R.id.iv_pay_4_other, "field 'iv_pay_4_other' and method 'operate'");
    target.iv_pay_4_other = finder.castView(view, R.id.iv_pay_4_other, "field 'iv_pay_4_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_rules, "field 'iv_customer_rules' and method 'operate'");
    target.iv_customer_rules = finder.castView(view, R.id.iv_customer_rules, "field 'iv_customer_rules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.operate(v);
      }
    });
    // Only a click handler is bound for the back arrow and the customer service icon, so the
    // activity has no fields for them and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_service_collagen, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.operate(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so a view added to bind as a field also needs a
   * line here.
   */
  @Override public void unbind(T target) {
    target.activity_collagen_dtl = null;
    target.wv_collagen_dtl = null;
    target.tv_collagen_price = null;
    target.tv_title = null;
    target.tv_collagen_text = null;
    target.tv_collagen_dtl_share = null;
    target.tbr_collagen_buy_now = null;
    target.tbr_collagen_dtl_operate = null;
    target.avsvs_collagen_dtl = null;
    target.iv_collagen_finish = null;
    target.iv_collagen_LinearLayout = null;
    target.collagenTimeRelativeLayout = null;
    target.collagen_countdownViewText = null;
    target.collagen_price = null;
    target.collagen_price_text = null;
    target.collagen_countdownViewTime = null;
    target.iv_pay_4_other = null;
    target.iv_customer_rules = null;
  }
}
