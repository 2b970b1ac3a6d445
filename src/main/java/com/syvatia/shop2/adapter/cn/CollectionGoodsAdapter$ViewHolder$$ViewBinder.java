/*
 * Binds a CollectionGoodsAdapter row holder. Each of the nine view fields is looked up by id in
 * the source view, required to exist, and cast to its declared type. more_btn and buy_btn are both
 * stored in fields and given a DebouncingOnClickListener that forwards the clicked view to the
 * holder's clickBtn, which tells them apart by id. unbind nulls all nine fields and leaves the
 * listeners in place.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

// Generated code from Butter Knife. Do not modify!
public class CollectionGoodsAdapter$ViewHolder$$ViewBinder<T extends CollectionGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.flag_imageView, "field 'flag_imageView'");
    target.flag_imageView = finder.castView(view, R.id.flag_imageView, "field 'flag_imageView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.wholesale_tv, "field 'wholesaleTv'");
    target.wholesaleTv = finder.castView(view, R.id.wholesale_tv, "field 'wholesaleTv'");
    view = finder.findRequiredView(source, R.id.type_image, "field 'typeImage'");
    target.typeImage = finder.castView(view, R.id.type_image, "field 'typeImage'");
    view = finder.findRequiredView(source, R.id.pic_tv, "field 'picTv'");
    target.picTv = finder.castView(view, R.id.pic_tv, "field 'picTv'");
    // The same found view is first stored in moreBtn and then given its listener; buy_btn below
    // follows the same pattern.
    view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'clickBtn'");
    target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.clickBtn(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'clickBtn'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.clickBtn(clicked);
      }
    });
    // quality_rate is also required, so a layout without this id fails at bind time rather than
    // when its text is set.
    view = finder.findRequiredView(source, R.id.quality_rate, "field 'quality_rate'");
    target.quality_rate = finder.castView(view, R.id.quality_rate, "field 'quality_rate'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the holder keeps no references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.flag_imageView = null;
    target.nameTv = null;
    target.wholesaleTv = null;
    target.typeImage = null;
    target.picTv = null;
    target.moreBtn = null;
    target.buyBtn = null;
    target.quality_rate = null;
  }
}
