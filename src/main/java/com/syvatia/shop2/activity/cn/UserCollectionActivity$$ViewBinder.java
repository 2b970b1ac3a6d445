/*
 * ButterKnife binder for UserCollectionActivity. bind looks up the tab strip and the view pager by
 * id in the source and stores them in the activity's package-private fields, and unbind clears
 * both references.
 */
package com.syvatia.shop2.activity.cn;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.PagerSlidingTabStrip;

public class UserCollectionActivity$$ViewBinder<T extends UserCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.slidingTabStrip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.slidingTabStrip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
