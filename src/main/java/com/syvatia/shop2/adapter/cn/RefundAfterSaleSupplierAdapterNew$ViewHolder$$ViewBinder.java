/*
 * Looks up each view that a refund row's ViewHolder needs inside the given source and assigns it
 * to the matching holder field, and clears those fields again on unbind. The holder's constructor
 * calls ButterKnife.bind(this, view), which runs bind here. bind and unbind cover the same
 * seventeen fields, so a field added to one list must be added to the other.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;

/**
 * The type bound to RefundAfterSaleSupplierAdapterNew.ViewHolder lets this class assign the
 * holder's package-private fields directly, since both classes sit in the same package.
 */
public class RefundAfterSaleSupplierAdapterNew$ViewHolder$$ViewBinder<T extends RefundAfterSaleSupplierAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; it only carries each result from
    // findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = (ImageView) finder.castView(view, R.id.top_line, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.orderId_tv, "field 'orderIdTv'");
    target.orderIdTv = (TextView) finder.castView(view, R.id.orderId_tv, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.statueTv, "field 'statueTv'");
    target.statueTv = (TextView) finder.castView(view, R.id.statueTv, "field 'statueTv'");
    view = finder.findRequiredView(source, R.id.orderIdLayout, "field 'orderIdLayout'");
    target.orderIdLayout = (LinearLayout) finder.castView(view, R.id.orderIdLayout, "field 'orderIdLayout'");
    view = finder.findRequiredView(source, R.id.countryImg, "field 'countryImg'");
    // countryImg and icon are cast to MyImageView, so the layout must declare these views with
    // that custom type, or the cast fails.
    target.countryImg = (MyImageView) finder.castView(view, R.id.countryImg, "field 'countryImg'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (MyImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (MyTextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.pice_tv, "field 'piceTv'");
    target.piceTv = (TextView) finder.castView(view, R.id.pice_tv, "field 'piceTv'");
    view = finder.findRequiredView(source, R.id.min_sell_num_tv, "field 'minSellNumTv'");
    target.minSellNumTv = (TextView) finder.castView(view, R.id.min_sell_num_tv, "field 'minSellNumTv'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (ImageView) finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.totalTv = (TextView) finder.castView(view, R.id.totalTv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
    target.leftBtn = (Button) finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    // The id keeps the spelling rigthBtn used in the layout and the holder, so a rename has to
    // change all three places together.
    view = finder.findRequiredView(source, R.id.rigthBtn, "field 'rigthBtn'");
    target.rigthBtn = (Button) finder.castView(view, R.id.rigthBtn, "field 'rigthBtn'");
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
    target.buttonLayout = (LinearLayout) finder.castView(view, R.id.buttonLayout, "field 'buttonLayout'");
    view = finder.findRequiredView(source, R.id.totalLayout, "field 'totalLayout'");
    target.totalLayout = (LinearLayout) finder.castView(view, R.id.totalLayout, "field 'totalLayout'");
    view = finder.findRequiredView(source, R.id.zoomTv, "field 'zoomTv'");
    target.zoomTv = (TextView) finder.castView(view, R.id.zoomTv, "field 'zoomTv'");
    view = finder.findRequiredView(source, R.id.color_tv, "field 'colorTv'");
    target.colorTv = (TextView) finder.castView(view, R.id.color_tv, "field 'colorTv'");
  }

  @Override
  public void unbind(T target) {
    target.topLine = null;
    target.orderIdTv = null;
    target.statueTv = null;
    target.orderIdLayout = null;
    target.countryImg = null;
    target.icon = null;
    target.nameTv = null;
    target.piceTv = null;
    target.minSellNumTv = null;
    target.line = null;
    target.totalTv = null;
    target.leftBtn = null;
    target.rigthBtn = null;
    target.buttonLayout = null;
    target.totalLayout = null;
    target.zoomTv = null;
    target.colorTv = null;
  }
}
