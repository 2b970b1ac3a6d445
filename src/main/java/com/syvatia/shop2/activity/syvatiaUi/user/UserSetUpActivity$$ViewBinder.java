/*
 * Connects the settings screen's layout to UserSetUpActivity. bind looks up six views by resource
 * id, casts each into the matching field, and routes sign-out button clicks to the activity's
 * onClick. unbind nulls the same six fields so the activity no longer holds the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class UserSetUpActivity$$ViewBinder<T extends UserSetUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.userSetRecyclerView, "field 'userSetRecyclerView'");
    target.userSetRecyclerView = finder.castView(view, R.id.userSetRecyclerView, "field 'userSetRecyclerView'");
    // Each lookup is required, so a missing view fails during bind instead of leaving a null
    // field. The description text names both the field and the click method for that error
    // message.
    view = finder.findRequiredView(source, R.id.user_set_btnSign_out, "field 'userSetBtnSignOut' and method 'onClick'");
    target.userSetBtnSignOut = finder.castView(view, R.id.user_set_btnSign_out, "field 'userSetBtnSignOut'");
    // The debouncing wrapper ignores repeat taps that arrive in quick succession, so a burst of
    // clicks reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.userSetRecyclerView = null;
    target.userSetBtnSignOut = null;
  }
}
