/*
 * Attaches MyCashSelectActivity's layout views to its fields and detaches them again. bind finds
 * the right title button and the recycler view, stopping with an error if either is missing. It
 * casts each into the target's field and routes button taps to onClick; unbind sets both fields
 * back to null.
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class MyCashSelectActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.MyCashSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    // This listener drops a second tap that comes right after the first, so a quick double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.btnTxRight = null;
    target.recyclerView = null;
  }
}
