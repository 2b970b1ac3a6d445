/*
 * Connects InviteFriendActivity to its layout. bind looks up each view by id from the source and
 * casts it into the matching activity field. The dismiss, back, two share and save views each get
 * a debounced click listener that forwards to operate. unbind clears the four view fields, and
 * bind has to run before the activity touches any of them.
 */
package com.syvatia.shop2.activity.syvatiaUi.qrcode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.vp_invite_friend, "field 'vp_invite_friend'");
    target.vp_invite_friend = finder.castView(view, R.id.vp_invite_friend, "field 'vp_invite_friend'");
    // tv_dismiss is both a field and a click source, so the same view is cast into the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.tv_dismiss, "field 'tv_dismiss' and method 'operate'");
    target.tv_dismiss = finder.castView(view, R.id.tv_dismiss, "field 'tv_dismiss'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches operate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.ll_invite_content, "field 'll_invite_content'");
    target.ll_invite_content = finder.castView(view, R.id.ll_invite_content, "field 'll_invite_content'");
    // Views bound only for clicks get no field, so unbind never touches them.
    view = finder.findRequiredView(source, R.id.common_title_leftbtn, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_wechat, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_moments, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save_local, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners attached in bind stay on their views.
    target.vp_invite_friend = null;
    target.tv_dismiss = null;
    target.common_title_tv = null;
    target.ll_invite_content = null;
  }
}
