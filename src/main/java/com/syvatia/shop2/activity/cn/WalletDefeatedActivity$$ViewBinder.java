/*
 * Binds WalletDefeatedActivity's backBtn and commitBtn to the back_btn and commitBtn views through
 * required lookups, and unbind nulls both fields so the activity drops those view references.
 */
package com.syvatia.shop2.activity.cn;

import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class WalletDefeatedActivity$$ViewBinder<T extends WalletDefeatedActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backBtn = finder.castView(finder.<ImageButton>findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.commitBtn = finder.castView(finder.<Button>findRequiredView(source, R.id.commitBtn, "field 'commitBtn'"), R.id.commitBtn, "field 'commitBtn'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.commitBtn = null;
  }
}
