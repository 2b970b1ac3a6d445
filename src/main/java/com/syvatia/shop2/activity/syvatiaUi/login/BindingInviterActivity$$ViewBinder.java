/*
 * Connects the inviter-binding screen's layout views to the activity's fields and forwards four of
 * those views' clicks to the activity. `bind` looks up each id under `source` through the finder,
 * casts the view to the field's declared type and stores it. For the back, next, country-code and
 * skip views it also installs a debouncing listener that calls the activity's single `onClick`,
 * where a switch on the view id picks the action. `unbind` clears the same fields afterwards.
 * `bind` must run after the layout is inflated, since every lookup is required.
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
 * The bound fields have no access modifier, so this binder must stay in the activity's package to
 * write them. `T` may also be a subclass of the activity.
 */
public class BindingInviterActivity$$ViewBinder<T extends BindingInviterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for the four views that need both a field and a click listener; every other view
    // is found and cast in a single expression.
    View view;
    // `findRequiredView` fails when the id is absent. The description string names both the field
    // and the method so the failure message identifies what depended on the view.
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onClick'");
    target.loginBack = finder.castView(view, R.id.login_back, "field 'loginBack'");
    // Each debounced listener filters rapid repeated taps, so one burst of taps on Next does not
    // send several login requests. `target` is captured as final so the anonymous class can call
    // back into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A failed cast means the layout's view is not of the field's type. For example, `TextView`
    // fields need a `TextView` or a subclass at that id.
    target.loginAndRegisteredTitle = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'"), R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'");
    target.loginAndRegisteredSubTitle = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'"), R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'");
    target.loginAndRegisteredCodePhone = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'"), R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'");
    target.loginAndRegisteredCountries = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'"), R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'");
    // These two are typed only as `ViewGroup` because the activity later searches inside each one
    // for child views that share ids such as `editText_all`. Any container type in the layout
    // therefore satisfies the cast.
    target.loginPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.login_phone_number, "field 'loginPhoneNumber'"), R.id.login_phone_number, "field 'loginPhoneNumber'");
    target.loginVerificationCode = finder.castView(finder.findRequiredView(source, R.id.login_verification_code, "field 'loginVerificationCode'"), R.id.login_verification_code, "field 'loginVerificationCode'");
    view = finder.findRequiredView(source, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext' and method 'onClick'");
    target.loginAndRegisteredNext = finder.castView(view, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countriesTextView = finder.castView(finder.findRequiredView(source, R.id.countries_textView, "field 'countriesTextView'"), R.id.countries_textView, "field 'countriesTextView'");
    target.psDeleteIcon = finder.castView(finder.findRequiredView(source, R.id.ps_delete_icon, "field 'psDeleteIcon'"), R.id.ps_delete_icon, "field 'psDeleteIcon'");
    target.loginAndRegisteredPhoneRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'"), R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'");
    target.loginAndRegisteredAgreement = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'"), R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'");
    target.weChatText = finder.castView(finder.findRequiredView(source, R.id.weChatText, "field 'weChatText'"), R.id.weChatText, "field 'weChatText'");
    target.passwordText = finder.castView(finder.findRequiredView(source, R.id.passwordText, "field 'passwordText'"), R.id.passwordText, "field 'passwordText'");
    target.phoneText = finder.castView(finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'"), R.id.phoneText, "field 'phoneText'");
    target.loginAndRegisteredKey = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey'"), R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey'");
    target.loginAndRegisteredLogin = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'"), R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'");
    // This view gets the same forwarding listener as the others, so whatever `onClick` does for
    // its id is what happens when it is tapped.
    view = finder.findRequiredView(source, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode' and method 'onClick'");
    target.loginAndRegisteredCountryCode = finder.castView(view, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginAndRegisteredInviteCodeRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'"), R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'");
    target.loginAndForgotPassword = finder.castView(finder.findRequiredView(source, R.id.loginAndForgotPassword, "field 'loginAndForgotPassword'"), R.id.loginAndForgotPassword, "field 'loginAndForgotPassword'");
    view = finder.findRequiredView(source, R.id.loginSkip, "field 'loginSkip' and method 'onClick'");
    target.loginSkip = finder.castView(view, R.id.loginSkip, "field 'loginSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video container and player are bound last. The activity hands both to its background
    // video player at the end of `initView`, so they must already be set by then.
    target.mVideoLayout = finder.castView(finder.findRequiredView(source, R.id.mVideoLayout, "field 'mVideoLayout'"), R.id.mVideoLayout, "field 'mVideoLayout'");
    target.mVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.mVideoPlayer, "field 'mVideoPlayer'"), R.id.mVideoPlayer, "field 'mVideoPlayer'");
  }

  @Override
  public void unbind(T target) {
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
    target.loginSkip = null;
    target.mVideoLayout = null;
    target.mVideoPlayer = null;
  }
}
