/*
 * Connects LivePaySuccessActivity's view fields and its onClick method to the views found in a
 * given source. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. The three clickable views also get a listener that forwards to
 * target.onClick. unbind clears the same nine fields. bind must run after the layout is inflated,
 * because each lookup requires its view to be present.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;

public class LivePaySuccessActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.pay.LivePaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three clickable views, since each one needs both a cast and a listener. Plain
    // fields are looked up and cast inline.
    View view;
    // The description string goes into the Finder's error if the id is missing from the source,
    // naming both the field and the method that needed it.
    view = (View) finder.findRequiredView(source, R.id.liveSuccessBackIm, "field 'liveSuccessBackIm' and method 'onClick'");
    target.liveSuccessBackIm = (ImageView) finder.castView(view, R.id.liveSuccessBackIm, "field 'liveSuccessBackIm'");
    // The debouncing listener drops taps that arrive while a click is still being handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveSuccessIm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.liveSuccessIm, "field 'liveSuccessIm'"), R.id.liveSuccessIm, "field 'liveSuccessIm'");
    target.liveSuccessPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.liveSuccessPayType, "field 'liveSuccessPayType'"), R.id.liveSuccessPayType, "field 'liveSuccessPayType'");
    view = (View) finder.findRequiredView(source, R.id.liveSuccessReturnHome, "field 'liveSuccessReturnHome' and method 'onClick'");
    target.liveSuccessReturnHome = (TextView) finder.castView(view, R.id.liveSuccessReturnHome, "field 'liveSuccessReturnHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.liveSuccessOrder, "field 'liveSuccessOrder' and method 'onClick'");
    target.liveSuccessOrder = (TextView) finder.castView(view, R.id.liveSuccessOrder, "field 'liveSuccessOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recommendTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommendTitle, "field 'recommendTitle'"), R.id.recommendTitle, "field 'recommendTitle'");
    target.recommendTitleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommendTitleLayout, "field 'recommendTitleLayout'"), R.id.recommendTitleLayout, "field 'recommendTitleLayout'");
    // Field names need not match the ids: liveCustomGridView is stored in gridView, and rootView
    // is stored in pullToRefreshScrollView.
    target.gridView = (Custom_gridView) finder.castView((View) finder.findRequiredView(source, R.id.liveCustomGridView, "field 'gridView'"), R.id.liveCustomGridView, "field 'gridView'");
    target.pullToRefreshScrollView = (PullToRefreshScrollView) finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'pullToRefreshScrollView'"), R.id.rootView, "field 'pullToRefreshScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released while the activity object lives on. Any read
    // of these fields after unbind gives null.
    target.liveSuccessBackIm = null;
    target.liveSuccessIm = null;
    target.liveSuccessPayType = null;
    target.liveSuccessReturnHome = null;
    target.liveSuccessOrder = null;
    target.recommendTitle = null;
    target.recommendTitleLayout = null;
    target.gridView = null;
    target.pullToRefreshScrollView = null;
  }
}
