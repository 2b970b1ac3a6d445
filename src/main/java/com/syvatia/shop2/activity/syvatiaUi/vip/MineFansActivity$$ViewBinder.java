/*
 * Connects MineFansActivity's title, recommend list, tab strip and pager fields to their layout
 * views, and sends clicks on the back icon to operate. unbind clears the four fields but leaves
 * the listener on the view.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class MineFansActivity$$ViewBinder<T extends MineFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted description if the id is missing, so the layout must
    // contain all five ids.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_fans_recommend, "field 'rv_fans_recommend'");
    target.rv_fans_recommend = finder.castView(view, R.id.rv_fans_recommend, "field 'rv_fans_recommend'");
    view = finder.findRequiredView(source, R.id.tl_fans_title, "field 'tl_fans_title'");
    target.tl_fans_title = finder.castView(view, R.id.tl_fans_title, "field 'tl_fans_title'");
    view = finder.findRequiredView(source, R.id.vp_fans_content, "field 'vp_fans_content'");
    target.vp_fans_content = finder.castView(view, R.id.vp_fans_content, "field 'vp_fans_content'");
    // The back icon is only wired to a click handler. It is not kept in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operate(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.rv_fans_recommend = null;
    target.tl_fans_title = null;
    target.vp_fans_content = null;
  }
}
