/*
 * Binds the list widget of BaseListFragment: bind looks up R.id.listView in the source and stores
 * it in pullToRefreshListView, and unbind clears that field.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the layout lacks R.id.listView.
    view = finder.findRequiredView(source, R.id.listView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.listView, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    // After unbinding the field is null, which ListCallback.onAfter checks for.
    target.pullToRefreshListView = null;
  }
}
