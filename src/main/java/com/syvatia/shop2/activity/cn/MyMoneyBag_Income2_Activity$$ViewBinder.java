/*
 * Binds the views of the wallet detail screen to the activity's fields and connects two image
 * buttons to its onClick(View) handler. bind looks up each required view by id in the source,
 * casts it to the field's type and stores it on the target. unbind nulls the same fields. bind
 * needs the layout to be inflated first, which is why the activity calls ButterKnife.bind right
 * after setContentView. unbind drops the view references so the activity no longer holds them.
 */
package com.syvatia.shop2.activity.cn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is generic over T, so the same binder also works for any subclass of the activity; it
 * touches only the fields and the onClick(View) method declared there.
 */
public class MyMoneyBag_Income2_Activity$$ViewBinder<T extends MyMoneyBag_Income2_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes the whole
   * bind fail at once, with the quoted description in the message, instead of leaving a field
   * null. castView then checks the found view against the field's declared type.
   */
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup, so each setOnClickListener call
    // attaches to the view that was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names both a field and a method because this view also gets a click listener
    // a few lines below.
    view = finder.findRequiredView(source, R.id.momey_imagebutton_return, "field 'momeyImagebuttonReturn' and method 'onClick'");
    target.momeyImagebuttonReturn = finder.castView(view, R.id.momey_imagebutton_return, "field 'momeyImagebuttonReturn'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on the return button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's single onClick can tell the two
        // buttons apart by their ids.
        target.onClick(p0);
      }
    });
    // The state button goes to the same handler. The activity may later replace this listener with
    // its own.
    view = finder.findRequiredView(source, R.id.momey_imagebutton_state, "field 'momeyImagebuttonState' and method 'onClick'");
    target.momeyImagebuttonState = finder.castView(view, R.id.momey_imagebutton_state, "field 'momeyImagebuttonState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest of the lookups only store views and add no listeners, so their description strings
    // name just the field.
    view = finder.findRequiredView(source, R.id.top_icon, "field 'topIcon'");
    target.topIcon = finder.castView(view, R.id.top_icon, "field 'topIcon'");
    view = finder.findRequiredView(source, R.id.top_tv, "field 'topTv'");
    target.topTv = finder.castView(view, R.id.top_tv, "field 'topTv'");
    view = finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'");
    target.imageView6 = finder.castView(view, R.id.imageView6, "field 'imageView6'");
    view = finder.findRequiredView(source, R.id.top_money, "field 'topMoney'");
    target.topMoney = finder.castView(view, R.id.top_money, "field 'topMoney'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.top_relay, "field 'topRelay'");
    target.topRelay = finder.castView(view, R.id.top_relay, "field 'topRelay'");
    view = finder.findRequiredView(source, R.id.income_tv1, "field 'incomeTv1'");
    target.incomeTv1 = finder.castView(view, R.id.income_tv1, "field 'incomeTv1'");
    view = finder.findRequiredView(source, R.id.income_tv2, "field 'incomeTv2'");
    target.incomeTv2 = finder.castView(view, R.id.income_tv2, "field 'incomeTv2'");
    view = finder.findRequiredView(source, R.id.income_tv3, "field 'incomeTv3'");
    target.incomeTv3 = finder.castView(view, R.id.income_tv3, "field 'incomeTv3'");
    view = finder.findRequiredView(source, R.id.income_tv4, "field 'incomeTv4'");
    target.incomeTv4 = finder.castView(view, R.id.income_tv4, "field 'incomeTv4'");
    view = finder.findRequiredView(source, R.id.return_layout, "field 'returnLayout'");
    target.returnLayout = finder.castView(view, R.id.return_layout, "field 'returnLayout'");
    view = finder.findRequiredView(source, R.id.income_text2, "field 'incomeText2'");
    target.incomeText2 = finder.castView(view, R.id.income_text2, "field 'incomeText2'");
    view = finder.findRequiredView(source, R.id.income_tv5, "field 'incomeTv5'");
    target.incomeTv5 = finder.castView(view, R.id.income_tv5, "field 'incomeTv5'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.income_tv6, "field 'incomeTv6'");
    target.incomeTv6 = finder.castView(view, R.id.income_tv6, "field 'incomeTv6'");
    view = finder.findRequiredView(source, R.id.bystages_layout, "field 'bystagesLayout'");
    target.bystagesLayout = finder.castView(view, R.id.bystages_layout, "field 'bystagesLayout'");
    view = finder.findRequiredView(source, R.id.income_tv7, "field 'incomeTv7'");
    target.incomeTv7 = finder.castView(view, R.id.income_tv7, "field 'incomeTv7'");
    view = finder.findRequiredView(source, R.id.whether_order, "field 'whetherOrder'");
    target.whetherOrder = finder.castView(view, R.id.whether_order, "field 'whetherOrder'");
    view = finder.findRequiredView(source, R.id.textView9, "field 'textView9'");
    target.textView9 = finder.castView(view, R.id.textView9, "field 'textView9'");
    view = finder.findRequiredView(source, R.id.income_tv8, "field 'incomeTv8'");
    target.incomeTv8 = finder.castView(view, R.id.income_tv8, "field 'incomeTv8'");
    view = finder.findRequiredView(source, R.id.part_layout, "field 'partLayout'");
    target.partLayout = finder.castView(view, R.id.part_layout, "field 'partLayout'");
    // Only the RecyclerView itself is stored here. The activity sets its adapter and layout
    // manager later, once data has arrived.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
  }

  /**
   * Clears each field that bind set, one for one, so after unbind the activity keeps no reference
   * to the detached views. The listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.momeyImagebuttonReturn = null;
    target.momeyImagebuttonState = null;
    target.topIcon = null;
    target.topTv = null;
    target.imageView6 = null;
    target.topMoney = null;
    target.textView5 = null;
    target.topRelay = null;
    target.incomeTv1 = null;
    target.incomeTv2 = null;
    target.incomeTv3 = null;
    target.incomeTv4 = null;
    target.returnLayout = null;
    target.incomeText2 = null;
    target.incomeTv5 = null;
    target.textView3 = null;
    target.incomeTv6 = null;
    target.bystagesLayout = null;
    target.incomeTv7 = null;
    target.whetherOrder = null;
    target.textView9 = null;
    target.incomeTv8 = null;
    target.partLayout = null;
    target.recyclerView = null;
    target.bottomLayout = null;
  }
}
