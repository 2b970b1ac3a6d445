/*
 * Binds the top-up screen's views into the fields of a MyMoneyBag_Topup_Activity instance and
 * connects its clickable views to that activity's single onClick handler. bind looks up each view
 * by id in source through the Butter Knife Finder, casts it to the field's type and stores it on
 * target. Four of the views (back_btn, commitBtn, money_text1, money_text2) also get a debouncing
 * listener that forwards the clicked view to target.onClick. unbind then clears every field that
 * bind set, so the fields are only usable between the two calls.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.customview.cn.MyImageView;

public class MyMoneyBag_Topup_Activity$$ViewBinder<T extends MyMoneyBag_Topup_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so if the layout lacks any listed id the Finder raises an error
   * and the rest of the fields are left unset; the description string names the field, and the
   * method where one is wired, for that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for the views that also need a listener, so the click listener is attached to
    // the same found view that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap reaches target.onClick once; the view passed on
    // lets onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one nested call, as there is no later use of
    // the found view.
    target.topupGridview = finder.castView(finder.findRequiredView(source, R.id.topup_gridview, "field 'topupGridview'"), R.id.topup_gridview, "field 'topupGridview'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyTv1 = finder.castView(finder.findRequiredView(source, R.id.money_tv1, "field 'moneyTv1'"), R.id.money_tv1, "field 'moneyTv1'");
    target.moneyTv2 = finder.castView(finder.findRequiredView(source, R.id.money_tv2, "field 'moneyTv2'"), R.id.money_tv2, "field 'moneyTv2'");
    target.moneyTv3 = finder.castView(finder.findRequiredView(source, R.id.money_tv3, "field 'moneyTv3'"), R.id.money_tv3, "field 'moneyTv3'");
    target.moneyTv4 = finder.castView(finder.findRequiredView(source, R.id.money_tv4, "field 'moneyTv4'"), R.id.money_tv4, "field 'moneyTv4'");
    view = finder.findRequiredView(source, R.id.money_text1, "field 'moneyText1' and method 'onClick'");
    target.moneyText1 = finder.castView(view, R.id.money_text1, "field 'moneyText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // money_text2 is wired to the same onClick as the other three clickable views, so whatever
    // that method does for this id is what a tap does.
    view = finder.findRequiredView(source, R.id.money_text2, "field 'moneyText2' and method 'onClick'");
    target.moneyText2 = finder.castView(view, R.id.money_text2, "field 'moneyText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top_reLay = finder.castView(finder.findRequiredView(source, R.id.top_relay, "field 'top_reLay'"), R.id.top_relay, "field 'top_reLay'");
    target.topup_Layout2 = finder.castView(finder.findRequiredView(source, R.id.topup_layout2, "field 'topup_Layout2'"), R.id.topup_layout2, "field 'topup_Layout2'");
    target.topIcon = finder.castView(finder.findRequiredView(source, R.id.top_icon, "field 'topIcon'"), R.id.top_icon, "field 'topIcon'");
    target.topupEt1 = finder.castView(finder.findRequiredView(source, R.id.topup_et1, "field 'topupEt1'"), R.id.topup_et1, "field 'topupEt1'");
    target.topupMoneytv1 = finder.castView(finder.findRequiredView(source, R.id.topup_moneytv1, "field 'topupMoneytv1'"), R.id.topup_moneytv1, "field 'topupMoneytv1'");
    target.topupMoneytv2 = finder.castView(finder.findRequiredView(source, R.id.topup_moneytv2, "field 'topupMoneytv2'"), R.id.topup_moneytv2, "field 'topupMoneytv2'");
    target.topupMoneytv3 = finder.castView(finder.findRequiredView(source, R.id.topup_moneytv3, "field 'topupMoneytv3'"), R.id.topup_moneytv3, "field 'topupMoneytv3'");
    target.topup_Left = finder.castView(finder.findRequiredView(source, R.id.topup_left, "field 'topup_Left'"), R.id.topup_left, "field 'topup_Left'");
    target.topup_Right = finder.castView(finder.findRequiredView(source, R.id.topup_right, "field 'topup_Right'"), R.id.topup_right, "field 'topup_Right'");
  }

  /**
   * Sets exactly the eighteen fields that bind assigned back to null so the activity stops
   * referencing the layout's views; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.topupGridview = null;
    target.commitBtn = null;
    target.moneyTv1 = null;
    target.moneyTv2 = null;
    target.moneyTv3 = null;
    target.moneyTv4 = null;
    target.moneyText1 = null;
    target.moneyText2 = null;
    target.top_reLay = null;
    target.topup_Layout2 = null;
    target.topIcon = null;
    target.topupEt1 = null;
    target.topupMoneytv1 = null;
    target.topupMoneytv2 = null;
    target.topupMoneytv3 = null;
    target.topup_Left = null;
    target.topup_Right = null;
  }
}
