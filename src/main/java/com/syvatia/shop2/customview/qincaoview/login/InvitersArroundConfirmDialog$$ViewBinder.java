/*
 * Copies ten views from the inflated layout of InvitersArroundConfirmDialog into its annotated
 * fields and clears them on unbind. The dialog calls ButterKnife.bind(this) in onCreate right
 * after setContentView, and its setData and setListeners then read these fields, so binding must
 * finish before either of them runs.
 */
package com.syvatia.shop2.customview.qincaoview.login;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class InvitersArroundConfirmDialog$$ViewBinder<T extends com.syvatia.shop2.customview.qincaoview.login.InvitersArroundConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.confirmInviteImage, "field 'confirmInviteImage'");
    target.confirmInviteImage = finder.castView(view, R.id.confirmInviteImage, "field 'confirmInviteImage'");
    view = finder.findRequiredView(source, R.id.confirmInvitePhoneText, "field 'confirmInvitePhoneText'");
    target.confirmInvitePhoneText = finder.castView(view, R.id.confirmInvitePhoneText, "field 'confirmInvitePhoneText'");
    view = finder.findRequiredView(source, R.id.confirmInviteWeChatText, "field 'confirmInviteWeChatText'");
    target.confirmInviteWeChatText = finder.castView(view, R.id.confirmInviteWeChatText, "field 'confirmInviteWeChatText'");
    view = finder.findRequiredView(source, R.id.confirmInviteInviterText, "field 'confirmInviteInviterText'");
    target.confirmInviteInviterText = finder.castView(view, R.id.confirmInviteInviterText, "field 'confirmInviteInviterText'");
    view = finder.findRequiredView(source, R.id.confirmInviteMoreRecommendedText, "field 'confirmInviteMoreRecommendedText'");
    target.confirmInviteMoreRecommendedText = finder.castView(view, R.id.confirmInviteMoreRecommendedText, "field 'confirmInviteMoreRecommendedText'");
    view = finder.findRequiredView(source, R.id.confirmInviteConfirmText, "field 'confirmInviteConfirmText'");
    target.confirmInviteConfirmText = finder.castView(view, R.id.confirmInviteConfirmText, "field 'confirmInviteConfirmText'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.confirmInviteImage = null;
    target.confirmInvitePhoneText = null;
    target.confirmInviteWeChatText = null;
    target.confirmInviteInviterText = null;
    target.confirmInviteMoreRecommendedText = null;
    target.confirmInviteConfirmText = null;
  }
}
