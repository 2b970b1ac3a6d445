/*
 * Connects the eight row widgets of RefundSelectGoodsAdapter.ViewHolder to their views by resource
 * id through the ButterKnife finder, and clears them again in unbind. bind must run before the
 * holder uses any of these fields, and after unbind every field is null.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class RefundSelectGoodsAdapter$ViewHolder$$ViewBinder<T extends RefundSelectGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the row layout lacks the id, and the quoted field name
    // is what that failure reports; castView then casts the view to the field's declared type,
    // such as MyImageView for icon.
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.colorTv, "field 'colorTv'");
    target.colorTv = finder.castView(view, R.id.colorTv, "field 'colorTv'");
    view = (View) finder.findRequiredView(source, R.id.pice_tv, "field 'piceTv'");
    target.piceTv = finder.castView(view, R.id.pice_tv, "field 'piceTv'");
    view = (View) finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    view = (View) finder.findRequiredView(source, R.id.listView_orders_new_price3, "field 'listViewOrdersNewPrice3'");
    target.listViewOrdersNewPrice3 = finder.castView(view, R.id.listView_orders_new_price3, "field 'listViewOrdersNewPrice3'");
    view = (View) finder.findRequiredView(source, R.id.subtractBtn, "field 'subtractBtn'");
    target.subtractBtn = finder.castView(view, R.id.subtractBtn, "field 'subtractBtn'");
    view = (View) finder.findRequiredView(source, R.id.refundFoodCountTv, "field 'refundFoodCountTv'");
    target.refundFoodCountTv = finder.castView(view, R.id.refundFoodCountTv, "field 'refundFoodCountTv'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the holder keeps no view references;
    // click listeners set on those views are not removed here.
    target.icon = null;
    target.nameTv = null;
    target.colorTv = null;
    target.piceTv = null;
    target.addBtn = null;
    target.listViewOrdersNewPrice3 = null;
    target.subtractBtn = null;
    target.refundFoodCountTv = null;
  }
}
