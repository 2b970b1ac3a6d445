/*
 * Wires TimeSellActivity's views: each field is looked up by id in the source, cast to its
 * declared type and assigned to the target. backBtn, page1Title and page2Title also get a
 * debouncing listener that forwards to target.onClick, where the view id decides the action.
 * unbind sets the same nine fields back to null.
 */
package com.syvatia.shop2.activity.cn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TimeSellActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.TimeSellActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is reported if back_btn is missing, so a wrong layout fails during
    // bind.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // Debouncing drops rapid repeat taps, so a double tap on back runs one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // The two tab containers are clickable so a tap can switch the pager page.
    view = finder.findRequiredView(source, R.id.page1Title, "field 'page1Title' and method 'onClick'");
    target.page1Title = finder.castView(view, R.id.page1Title, "field 'page1Title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.page2Title, "field 'page2Title' and method 'onClick'");
    target.page2Title = finder.castView(view, R.id.page2Title, "field 'page2Title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only stored; the activity recolors them when the page changes.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.textView17 = finder.castView(finder.findRequiredView(source, R.id.textView17, "field 'textView17'"), R.id.textView17, "field 'textView17'");
    target.textView18 = finder.castView(finder.findRequiredView(source, R.id.textView18, "field 'textView18'"), R.id.textView18, "field 'textView18'");
    target.page1 = finder.castView(finder.findRequiredView(source, R.id.page1, "field 'page1'"), R.id.page1, "field 'page1'");
    target.page1tv = finder.castView(finder.findRequiredView(source, R.id.page1tv, "field 'page1tv'"), R.id.page1tv, "field 'page1tv'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; listeners set in bind stay attached to the views.
    target.backBtn = null;
    target.title = null;
    target.page1Title = null;
    target.page2Title = null;
    target.viewPager = null;
    target.textView17 = null;
    target.textView18 = null;
    target.page1 = null;
    target.page1tv = null;
  }
}
