/*
 * Wires ForgotSetPasswordActivity's view fields and click handling to an inflated layout through
 * ButterKnife. bind looks up each id in the source, casts the view to the field's declared type
 * and stores it on the target. Seven of those views also get a listener that forwards taps to the
 * target's single onClick method, which then switches on the view id. unbind clears the same set
 * of fields. bind must run after the layout is inflated and before any code reads these fields.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.fun.TouchFrameLayout;
import com.tencent.player.SuperPlayerView;

/**
 * The type bound lets this binder serve ForgotSetPasswordActivity or any subclass, because every
 * field it writes is declared on that class.
 */
public class ForgotSetPasswordActivity$$ViewBinder<T extends ForgotSetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes bind
   * throw rather than leave a field null. The quoted description strings only feed that error
   * message. The one local view is reused for each id that needs both a field and a listener.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is stored and also made clickable. Finding it once and reusing the reference
    // keeps the field and the listener on the same view object.
    view = (View) finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onClick'");
    target.loginBack = (ImageView) finder.castView(view, R.id.login_back, "field 'loginBack'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view handed to onClick is the one that was tapped, and onClick picks its case by
        // that view's id.
        target.onClick(p0);
      }
    });
    // Views that only need a field get no listener, so the lookup and the cast are chained in one
    // expression.
    target.loginAndRegisteredTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'"), R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'");
    target.loginAndRegisteredSubTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'"), R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'");
    target.loginAndRegisteredCodePhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'"), R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'");
    target.loginAndRegisteredCountries = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'"), R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'");
    // Stored only as ViewGroup containers. The activity later searches inside them for the edit
    // text and buttons of the password row and of the code row.
    target.loginPhoneNumber = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.login_phone_number, "field 'loginPhoneNumber'"), R.id.login_phone_number, "field 'loginPhoneNumber'");
    target.loginVerificationCode = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.login_verification_code, "field 'loginVerificationCode'"), R.id.login_verification_code, "field 'loginVerificationCode'");
    // Setting a click listener makes the save button clickable. The activity turns clickability
    // off afterwards until both inputs pass validation.
    view = (View) finder.findRequiredView(source, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext' and method 'onClick'");
    target.loginAndRegisteredNext = (TextView) finder.castView(view, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countriesTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countries_textView, "field 'countriesTextView'"), R.id.countries_textView, "field 'countriesTextView'");
    target.psDeleteIcon = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ps_delete_icon, "field 'psDeleteIcon'"), R.id.ps_delete_icon, "field 'psDeleteIcon'");
    target.loginAndRegisteredPhoneRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'"), R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'");
    target.loginAndRegisteredAgreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'"), R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'");
    view = (View) finder.findRequiredView(source, R.id.weChatText, "field 'weChatText' and method 'onClick'");
    target.weChatText = (TextView) finder.castView(view, R.id.weChatText, "field 'weChatText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.passwordText, "field 'passwordText' and method 'onClick'");
    target.passwordText = (TextView) finder.castView(view, R.id.passwordText, "field 'passwordText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phoneText, "field 'phoneText' and method 'onClick'");
    target.phoneText = (TextView) finder.castView(view, R.id.phoneText, "field 'phoneText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey' and method 'onClick'");
    target.loginAndRegisteredKey = (TextView) finder.castView(view, R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginAndRegisteredLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'"), R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'");
    view = (View) finder.findRequiredView(source, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode' and method 'onClick'");
    target.loginAndRegisteredCountryCode = (TextView) finder.castView(view, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginAndRegisteredInviteCodeRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'"), R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'");
    target.loginAndForgotPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndForgotPassword, "field 'loginAndForgotPassword'"), R.id.loginAndForgotPassword, "field 'loginAndForgotPassword'");
    // The activity hands this container and the player below to LoginVideoPlayer to play the
    // screen's background video.
    target.mVideoLayout = (TouchFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mVideoLayout, "field 'mVideoLayout'"), R.id.mVideoLayout, "field 'mVideoLayout'");
    target.mVideoPlayer = (SuperPlayerView) finder.castView((View) finder.findRequiredView(source, R.id.mVideoPlayer, "field 'mVideoPlayer'"), R.id.mVideoPlayer, "field 'mVideoPlayer'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target stops referencing the views. The
   * click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.loginBack = null;
    target.loginAndRegisteredTitle = null;
    target.loginAndRegisteredSubTitle = null;
    target.loginAndRegisteredCodePhone = null;
    target.loginAndRegisteredCountries = null;
    target.loginPhoneNumber = null;
    target.loginVerificationCode = null;
    target.loginAndRegisteredNext = null;
    target.countriesTextView = null;
    target.psDeleteIcon = null;
    target.loginAndRegisteredPhoneRelativeLayout = null;
    target.loginAndRegisteredAgreement = null;
    target.weChatText = null;
    target.passwordText = null;
    target.phoneText = null;
    target.loginAndRegisteredKey = null;
    target.loginAndRegisteredLogin = null;
    target.loginAndRegisteredCountryCode = null;
    target.loginAndRegisteredInviteCodeRelativeLayout = null;
    target.loginAndForgotPassword = null;
    target.mVideoLayout = null;
    target.mVideoPlayer = null;
  }
}
