/*
 * Binds the product-detail fragment's views: the root layout, the two tab labels and indicator
 * images, the two tab containers, a list view and the web view. The binder looks each one up by id
 * and stores it in the target's fields. Only the two tab containers get click listeners, and both
 * forward to the target's onClick. unbind sets every field back to null once the fragment's view
 * is torn down.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class ProductBottomFragment$$ViewBinder<T extends ProductBottomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup throw, with the description string
   * in the message, so binding stops at the first bad view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rootView = finder.castView(
        finder.findRequiredView(source, R.id.rootView, "field 'rootView'"),
        R.id.rootView, "field 'rootView'");
    target.tab1 = finder.castView(
        finder.findRequiredView(source, R.id.tab1, "field 'tab1'"),
        R.id.tab1, "field 'tab1'");
    target.tab2 = finder.castView(
        finder.findRequiredView(source, R.id.tab2, "field 'tab2'"),
        R.id.tab2, "field 'tab2'");
    target.tabImage1 = finder.castView(
        finder.findRequiredView(source, R.id.tabImage1, "field 'tabImage1'"),
        R.id.tabImage1, "field 'tabImage1'");
    // The tab container is both stored and given a debouncing listener, so a tap anywhere in the
    // container counts as selecting that tab.
    view = finder.findRequiredView(source, R.id.tabLayout1, "field 'tabLayout1' and method 'onClick'");
    target.tabLayout1 = finder.castView(view, R.id.tabLayout1, "field 'tabLayout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabImage2 = finder.castView(
        finder.findRequiredView(source, R.id.tabImage2, "field 'tabImage2'"),
        R.id.tabImage2, "field 'tabImage2'");
    view = finder.findRequiredView(source, R.id.tabLayout2, "field 'tabLayout2' and method 'onClick'");
    target.tabLayout2 = finder.castView(view, R.id.tabLayout2, "field 'tabLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listView = finder.castView(
        finder.findRequiredView(source, R.id.listView, "field 'listView'"),
        R.id.listView, "field 'listView'");
    target.webView = finder.castView(
        finder.findRequiredView(source, R.id.webView, "field 'webView'"),
        R.id.webView, "field 'webView'");
  }

  /**
   * Nulls every field assigned in bind; the fragment calls this after it has finished with the web
   * view in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tabImage1 = null;
    target.tabLayout1 = null;
    target.tabImage2 = null;
    target.tabLayout2 = null;
    target.listView = null;
    target.webView = null;
  }
}
