/*
 * Binds the eight view fields of LiveAnchorAuthActivity by id. bind finds each required view in
 * the source and casts it to its field type, and unbind sets all eight back to null. The field
 * types come from the activity, so an id whose view has another type fails in castView during
 * bind.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class LiveAnchorAuthActivity$$ViewBinder<T extends LiveAnchorAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. The layout must contain the back button, the title, the
    // description, the submit button, both text inputs and both image views, or bind throws and
    // names the field.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_id_card_desc, "field 'mTvIdCardDesc'");
    target.mTvIdCardDesc = finder.castView(view, R.id.tv_id_card_desc, "field 'mTvIdCardDesc'");
    view = finder.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUserName'");
    target.mEditUserName = finder.castView(view, R.id.edit_username, "field 'mEditUserName'");
    view = finder.findRequiredView(source, R.id.edit_id_card_number, "field 'mEditIdCardNumber'");
    target.mEditIdCardNumber = finder.castView(view, R.id.edit_id_card_number, "field 'mEditIdCardNumber'");
    view = finder.findRequiredView(source, R.id.iv_front_id_card, "field 'mIvFrontIdCard'");
    target.mIvFrontIdCard = finder.castView(view, R.id.iv_front_id_card, "field 'mIvFrontIdCard'");
    view = finder.findRequiredView(source, R.id.iv_reverse_id_card, "field 'mIvReverseIdCard'");
    target.mIvReverseIdCard = finder.castView(view, R.id.iv_reverse_id_card, "field 'mIvReverseIdCard'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that touches these fields sees null, so late callbacks must not rely
    // on the views.
    target.backBtn = null;
    target.title = null;
    target.mTvIdCardDesc = null;
    target.mBtnSubmit = null;
    target.mEditUserName = null;
    target.mEditIdCardNumber = null;
    target.mIvFrontIdCard = null;
    target.mIvReverseIdCard = null;
  }
}
