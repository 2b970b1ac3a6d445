/*
 * Wires the cart screen's layout views into the fragment's fields and routes their clicks to its
 * single onClick method. bind runs once for each inflated view tree: for each id it looks the view
 * up, casts it to the field's declared type, stores it on the target and, where a click handler is
 * wanted, attaches a debouncing listener that forwards the clicked view. Some ids only get a
 * listener and no field. unbind later nulls every stored field so the fragment stops holding the
 * destroyed views.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class CartMainFragment$$ViewBinder<T extends com.syvatia.shop2.fragment.cn.CartMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns 17 fields and attaches 12 click listeners, each forwarding to target.onClick, which
   * then tells the views apart by id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent; castView fails if the view
    // is not of the field's type, so layout and field types must agree.
    view = finder.findRequiredView(source, R.id.titleEditBtn, "field 'titleEditBtn' and method 'onClick'");
    target.titleEditBtn = finder.castView(view, R.id.titleEditBtn, "field 'titleEditBtn'");
    // The debouncing listener suppresses rapid repeat taps before calling doClick, so one fast
    // double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titleFoldBtn, "field 'titleFoldBtn' and method 'onClick'");
    target.titleFoldBtn = finder.castView(view, R.id.titleFoldBtn, "field 'titleFoldBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only gets a field and no listener, as it is not among the onClick ids.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.allSelectCheckBox, "field 'totalCheckImage' and method 'onClick'");
    target.totalCheckImage = finder.castView(view, R.id.allSelectCheckBox, "field 'totalCheckImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.freightTv, "field 'freightTv'");
    target.freightTv = finder.castView(view, R.id.freightTv, "field 'freightTv'");
    view = finder.findRequiredView(source, R.id.total_btn, "field 'totalBtn' and method 'onClick'");
    target.totalBtn = finder.castView(view, R.id.total_btn, "field 'totalBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.totalLayout, "field 'totalLayout'");
    target.totalLayout = finder.castView(view, R.id.totalLayout, "field 'totalLayout'");
    view = finder.findRequiredView(source, R.id.allEditCheckBox, "field 'editCheckImage' and method 'onClick'");
    target.editCheckImage = finder.castView(view, R.id.allEditCheckBox, "field 'editCheckImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.move_btn, "field 'moveBtn' and method 'onClick'");
    target.moveBtn = finder.castView(view, R.id.move_btn, "field 'moveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.editLayout = finder.castView(view, R.id.editLayout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.titleBtnLayout, "field 'titleBtnLayout'");
    target.titleBtnLayout = finder.castView(view, R.id.titleBtnLayout, "field 'titleBtnLayout'");
    view = finder.findRequiredView(source, R.id.new_message_icon, "field 'newMessageIcon'");
    target.newMessageIcon = finder.castView(view, R.id.new_message_icon, "field 'newMessageIcon'");
    // The three tab containers and the message button get a listener but no field, so the fragment
    // reaches them only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.tab_layout1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_message_btn_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the 17 fields set in bind; the click listeners stay on the views and are
   * dropped with the view tree itself.
   */
  @Override
  public void unbind(T target) {
    target.titleEditBtn = null;
    target.titleFoldBtn = null;
    target.viewPager = null;
    target.backBtn = null;
    target.title = null;
    target.totalCheckImage = null;
    target.totalPriceTv = null;
    target.freightTv = null;
    target.totalBtn = null;
    target.totalLayout = null;
    target.editCheckImage = null;
    target.moveBtn = null;
    target.deleteBtn = null;
    target.editLayout = null;
    target.bottomLayout = null;
    target.titleBtnLayout = null;
    target.newMessageIcon = null;
  }
}
