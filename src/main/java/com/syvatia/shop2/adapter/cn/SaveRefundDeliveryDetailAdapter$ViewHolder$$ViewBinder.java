/*
 * Connects the seven @Bind fields of SaveRefundDeliveryDetailAdapter.ViewHolder to views in a row.
 * bind looks up each id as a required view and casts it into its field, and unbind sets the same
 * fields back to null. ButterKnife.bind on a ViewHolder runs this binder, so the ids and field
 * names here must stay in step with the annotations there.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class SaveRefundDeliveryDetailAdapter$ViewHolder$$ViewBinder<T extends SaveRefundDeliveryDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the quoted field when the id is missing from
    // the row layout. castView then checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.pice_tv, "field 'piceTv'");
    target.piceTv = finder.castView(view, R.id.pice_tv, "field 'piceTv'");
    view = finder.findRequiredView(source, R.id.min_sell_num_tv, "field 'minSellNumTv'");
    target.minSellNumTv = finder.castView(view, R.id.min_sell_num_tv, "field 'minSellNumTv'");
    view = finder.findRequiredView(source, R.id.color_tv, "field 'colorTv'");
    target.colorTv = finder.castView(view, R.id.color_tv, "field 'colorTv'");
    view = finder.findRequiredView(source, R.id.order_goods_list_size, "field 'orderGoodsListSize'");
    target.orderGoodsListSize = finder.castView(view, R.id.order_goods_list_size, "field 'orderGoodsListSize'");
    view = finder.findRequiredView(source, R.id.detailsLayout, "field 'detailsLayout'");
    target.detailsLayout = finder.castView(view, R.id.detailsLayout, "field 'detailsLayout'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.nameTv = null;
    target.piceTv = null;
    target.minSellNumTv = null;
    target.colorTv = null;
    target.orderGoodsListSize = null;
    target.detailsLayout = null;
  }
}
