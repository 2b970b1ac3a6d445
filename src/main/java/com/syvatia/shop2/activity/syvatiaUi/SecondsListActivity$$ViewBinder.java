/*
 * Attaches SecondsListActivity's flash-sale title strip and its ViewPager to the target's fields.
 * bind requires both views to be present, casting each into the field named in its error text, and
 * sets no listeners. unbind nulls both fields; the activity triggers it from onDestroy.
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.SeckillTitleCustomView;

public class SecondsListActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.SecondsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.second_title_customView, "field 'seckillTitleCustomView'");
    target.seckillTitleCustomView = finder.castView(view, R.id.second_title_customView, "field 'seckillTitleCustomView'");
    view = finder.findRequiredView(source, R.id.secondViewPager, "field 'secondViewPager'");
    target.secondViewPager = finder.castView(view, R.id.secondViewPager, "field 'secondViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.seckillTitleCustomView = null;
    target.secondViewPager = null;
  }
}
