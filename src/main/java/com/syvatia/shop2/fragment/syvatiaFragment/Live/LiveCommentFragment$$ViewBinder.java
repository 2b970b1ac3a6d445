/*
 * Binds LiveCommentFragment's mEmptyView to the view with id mEmptyView in the source, failing
 * through findRequiredView if it is missing, and sets the field back to null on unbind.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class LiveCommentFragment$$ViewBinder<T extends LiveCommentFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(final ButterKnife.Finder finder, final T t, Object source)
  {
    t.mEmptyView = ((View)finder.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'"));
  }

  public void unbind(T t) {
    t.mEmptyView = null;
  }
}
