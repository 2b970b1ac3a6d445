/*
 * Generated ButterKnife binder for the test screen: it fills the back view and title fields and
 * attaches listeners to mBtn1 and mBtn2 that forward to the activity's onClick. The two buttons
 * are not kept in fields, so unbind clears only mBackView and mTvTitle and leaves the listeners on
 * the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class LiveTestActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = finder.castView(view, R.id.mBackView, "field 'mBackView'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mBtn1, "method 'onClick'");
    // ButterKnife's debouncing listener filters rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtn2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBackView = null;
    target.mTvTitle = null;
  }
}
