/*
 * Binds a CollectionBrandAdapter row holder. The icon, name, certification text, goods count and
 * look button are each found by id, required to exist, and cast to their field types. Both
 * look_btn and more_btn get a DebouncingOnClickListener, which ignores a click that follows
 * another too closely, and each calls the holder's clickBtn with the clicked view. unbind nulls
 * the five fields but leaves the listeners on the views.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

// Generated code from Butter Knife. Do not modify!
public class CollectionBrandAdapter$ViewHolder$$ViewBinder<T extends CollectionBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.proving_tv, "field 'provingTv'");
    target.provingTv = finder.castView(view, R.id.proving_tv, "field 'provingTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'clickBtn'");
    target.lookBtn = finder.castView(view, R.id.look_btn, "field 'lookBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.clickBtn(clicked);
      }
    });
    // more_btn has no holder field, so it is looked up only to attach the listener; clickBtn
    // separates the two buttons by id.
    view = finder.findRequiredView(source, R.id.more_btn, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.nameTv = null;
    target.provingTv = null;
    target.numberTv = null;
    target.lookBtn = null;
  }
}
