/*
 * Binds the views of LiveCreateActivity with ButterKnife and undoes that binding. bind looks up
 * each view by its resource id in the source, stores it in the activity field of the same role,
 * and hooks every clickable view to the activity's single onClick method. unbind clears those
 * fields. It depends on the activity declaring each field with a type that matches the view found
 * for that id.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.live.LiveNoticeView;

/**
 * Typed on the activity class so bind and unbind can write its package-visible fields directly;
 * subclasses of LiveCreateActivity are accepted through the bound T.
 */
public class LiveCreateActivity$$ViewBinder<T extends LiveCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from ButterKnife.bind(this) in onCreate after setContentView, so every id looked up
   * here must already exist in the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view's failure
    // message tells which binding needed it; the same view reference is reused below for the click
    // listener.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // Every click listener in bind forwards to the same target.onClick, which branches on the view
    // id. DebouncingOnClickListener suppresses a second click that arrives before the first one
    // has been handled, so quick repeat taps on these controls do not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in one expression; castView checks the view
    // against the declared field type, and a mismatch fails with the field description.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTvTitle'"), R.id.title, "field 'mTvTitle'");
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    target.btnTxRight = finder.castView(finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.layout_cover, "field 'mLayoutCover' and method 'onClick'");
    // No castView here because mLayoutCover is declared as a plain View, so any view type in the
    // layout is accepted.
    target.mLayoutCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.toggleButton_message_notification, "field 'toggleButtonMessageNotification' and method 'onClick'");
    target.toggleButtonMessageNotification = finder.castView(view, R.id.toggleButton_message_notification, "field 'toggleButtonMessageNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtnCreate, "field 'mBtnCreate' and method 'onClick'");
    target.mBtnCreate = finder.castView(view, R.id.mBtnCreate, "field 'mBtnCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.createLiveEditText = finder.castView(finder.findRequiredView(source, R.id.createLiveEditText, "field 'createLiveEditText'"), R.id.createLiveEditText, "field 'createLiveEditText'");
    target.createLiveLongestTextView = finder.castView(finder.findRequiredView(source, R.id.createLiveLongestTextView, "field 'createLiveLongestTextView'"), R.id.createLiveLongestTextView, "field 'createLiveLongestTextView'");
    view = finder.findRequiredView(source, R.id.createClassificationLive, "field 'createClassificationLive' and method 'onClick'");
    target.createClassificationLive = finder.castView(view, R.id.createClassificationLive, "field 'createClassificationLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.createClassificationCreditCard, "field 'createClassificationCreditCard' and method 'onClick'");
    target.createClassificationCreditCard = finder.castView(view, R.id.createClassificationCreditCard, "field 'createClassificationCreditCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.createClassificationCreditClarity, "field 'createClassificationCreditClarity' and method 'onClick'");
    target.createClassificationCreditClarity = finder.castView(view, R.id.createClassificationCreditClarity, "field 'createClassificationCreditClarity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.createClassificationSet = finder.castView(finder.findRequiredView(source, R.id.createClassificationSet, "field 'createClassificationSet'"), R.id.createClassificationSet, "field 'createClassificationSet'");
    view = finder.findRequiredView(source, R.id.release_notice, "field 'releaseNotice' and method 'onClick'");
    target.releaseNotice = finder.castView(view, R.id.release_notice, "field 'releaseNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_notice, "field 'mTvReleaseNotice' and method 'onClick'");
    target.mTvReleaseNotice = finder.castView(view, R.id.tv_release_notice, "field 'mTvReleaseNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.is_release_notice, "field 'isReleaseNotice' and method 'onClick'");
    target.isReleaseNotice = finder.castView(view, R.id.is_release_notice, "field 'isReleaseNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_is_release_notice, "field 'mTvIsReleaseNotice' and method 'onClick'");
    target.mTvIsReleaseNotice = finder.castView(view, R.id.tv_is_release_notice, "field 'mTvIsReleaseNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.creditClarityFrameLayout = finder.castView(finder.findRequiredView(source, R.id.createClassificationCreditClarityFrameLayout, "field 'creditClarityFrameLayout'"), R.id.createClassificationCreditClarityFrameLayout, "field 'creditClarityFrameLayout'");
    target.setTimeFrameLayout = finder.castView(finder.findRequiredView(source, R.id.createClassificationSetTimeFrameLayout, "field 'setTimeFrameLayout'"), R.id.createClassificationSetTimeFrameLayout, "field 'setTimeFrameLayout'");
    target.createClassificationInstructions = finder.castView(finder.findRequiredView(source, R.id.createClassificationInstructions, "field 'createClassificationInstructions'"), R.id.createClassificationInstructions, "field 'createClassificationInstructions'");
    view = finder.findRequiredView(source, R.id.createClassificationSetTime, "field 'createClassificationSetTime' and method 'onClick'");
    target.createClassificationSetTime = finder.castView(view, R.id.createClassificationSetTime, "field 'createClassificationSetTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mTitleView, mNoticeView, mFloatBackView and mLayoutCheckbox are plain View fields and are
    // stored uncast, the same way as mLayoutCover.
    target.mTitleView = finder.findRequiredView(source, R.id.icTitle, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.tv_select_goods, "field 'tv_select_goods' and method 'onClick'");
    target.tv_select_goods = finder.castView(view, R.id.tv_select_goods, "field 'tv_select_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mNoticeView is the container that the activity shows or hides around mLiveNoticeView
    // (preview or existing notice card).
    target.mNoticeView = finder.findRequiredView(source, R.id.mNoticeView, "field 'mNoticeView'");
    view = finder.findRequiredView(source, R.id.mFloatBackView, "field 'mFloatBackView' and method 'onClick'");
    target.mFloatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvPreviewEffect = finder.castView(finder.findRequiredView(source, R.id.tv_preview_effect, "field 'mTvPreviewEffect'"), R.id.tv_preview_effect, "field 'mTvPreviewEffect'");
    target.mLiveNoticeView = finder.castView(finder.findRequiredView(source, R.id.mLiveNoticeView, "field 'mLiveNoticeView'"), R.id.mLiveNoticeView, "field 'mLiveNoticeView'");
    target.mTvTimeLimit = finder.castView(finder.findRequiredView(source, R.id.mTvTimeLimit, "field 'mTvTimeLimit'"), R.id.mTvTimeLimit, "field 'mTvTimeLimit'");
    view = finder.findRequiredView(source, R.id.mTvNoticeHint, "field 'mTvNoticeHint' and method 'onClick'");
    target.mTvNoticeHint = finder.castView(view, R.id.mTvNoticeHint, "field 'mTvNoticeHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mLayoutCheckbox holds the live/notice choice row that refreshModeViews hides while a notice
    // is being edited.
    target.mLayoutCheckbox = finder.findRequiredView(source, R.id.layout_checkbox, "field 'mLayoutCheckbox'");
    // createClassificationPreviewMap only needs a click listener; no field is kept for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.createClassificationPreviewMap, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Called from onDestroy; it clears the view fields set in bind. After this call the activity's
   * view fields are null, so any callback that arrives late and touches them without a null check
   * would fail.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were assigned in bind; the order has no effect on
    // behaviour.
    target.backBtn = null;
    target.mTvTitle = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.mLayoutCover = null;
    target.ivCover = null;
    target.toggleButtonMessageNotification = null;
    target.mBtnCreate = null;
    target.createLiveEditText = null;
    target.createLiveLongestTextView = null;
    target.createClassificationLive = null;
    target.createClassificationCreditCard = null;
    target.createClassificationCreditClarity = null;
    target.createClassificationSet = null;
    target.releaseNotice = null;
    target.mTvReleaseNotice = null;
    target.isReleaseNotice = null;
    target.mTvIsReleaseNotice = null;
    target.creditClarityFrameLayout = null;
    target.setTimeFrameLayout = null;
    target.createClassificationInstructions = null;
    target.createClassificationSetTime = null;
    target.mTitleView = null;
    target.tv_select_goods = null;
    target.mNoticeView = null;
    target.mFloatBackView = null;
    target.mTvPreviewEffect = null;
    target.mLiveNoticeView = null;
    target.mTvTimeLimit = null;
    target.mTvNoticeHint = null;
    target.mLayoutCheckbox = null;
  }
}
