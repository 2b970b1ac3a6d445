/*
 * Binds the four views of LiveInfoCardActivity by resource id into its package-visible fields, and
 * clears them again. bind looks up each view as required, then casts it to the field's declared
 * type. unbind sets the same four fields back to null; LiveInfoCardActivity calls it from
 * onDestroy.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;

public class LiveInfoCardActivity$$ViewBinder<T extends LiveInfoCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description appears only in the error raised when a required id is missing
    // from the inflated layout, so a bad layout fails at bind time instead of leaving a null
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btn_tx_right, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mRecyclerView = null;
  }
}
