/*
 * Connects LoginAllActivity's view fields to its inflated layout. bind looks up each id through
 * the ButterKnife Finder, casts the view to the field's declared type and stores it on the target.
 * For the back, next and forgot-password views, bind also installs a debouncing click listener
 * that forwards the tap to target.onClick. unbind sets the same fields back to null. bind must run
 * after the layout is set: any id missing from the source makes findRequiredView fail, with the
 * description string naming the field that could not be filled.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

/**
 * The generic bound lets the same binder serve LoginAllActivity or any subclass of it, because it
 * only touches fields and the onClick method declared there.
 */
public class LoginAllActivity$$ViewBinder<T extends LoginAllActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * source is the object searched for ids. In LoginAllActivity it is the activity itself, since
	 * ButterKnife.bind(this) is called after setContentView.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// Views that also carry a click handler are held in a local first, so the same instance
		// can be stored in the field and given a listener. The description covers both uses so a
		// lookup failure names each of them.
		View login_back = finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onClick'");
		target.loginBack = finder.castView(login_back, R.id.login_back, "field 'loginBack'");
		// The debouncing listener drops a rapid repeat of a click, so one tap does not run onClick
		// twice. Every wrapped view calls the same target.onClick, which tells them apart by view
		// id.
		login_back.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// Plain field bindings chain the lookup and the cast in one expression. castView fails if
		// the view found is not of the field's type, for example if loginAndRegisteredCountries in
		// the layout were not an ImageView.
		target.loginAndRegisteredTitle = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'"), R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'");
		target.loginAndRegisteredSubTitle = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'"), R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'");
		target.loginAndRegisteredCodePhone = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'"), R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'");
		target.loginAndRegisteredCountries = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'"), R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'");
		target.loginPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.login_phone_number, "field 'loginPhoneNumber'"), R.id.login_phone_number, "field 'loginPhoneNumber'");
		target.loginVerificationCode = finder.castView(finder.findRequiredView(source, R.id.login_verification_code, "field 'loginVerificationCode'"), R.id.login_verification_code, "field 'loginVerificationCode'");
		// The next button gets a listener here, which also makes it clickable.
		// LoginAllActivity.onCreate therefore turns clickability off only after bind has run.
		View loginAndRegisteredNext = finder.findRequiredView(source, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext' and method 'onClick'");
		target.loginAndRegisteredNext = finder.castView(loginAndRegisteredNext, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext'");
		loginAndRegisteredNext.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// psDeleteIcon is looked up from the whole source, while LoginAllActivity finds its clear
		// button inside the loginPhoneNumber container, so the two lookups are independent.
		target.countriesTextView = finder.castView(finder.findRequiredView(source, R.id.countries_textView, "field 'countriesTextView'"), R.id.countries_textView, "field 'countriesTextView'");
		target.psDeleteIcon = finder.castView(finder.findRequiredView(source, R.id.ps_delete_icon, "field 'psDeleteIcon'"), R.id.ps_delete_icon, "field 'psDeleteIcon'");
		target.loginAndRegisteredPhoneRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'"), R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'");
		target.loginAndRegisteredAgreement = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'"), R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'");
		target.weChatText = finder.castView(finder.findRequiredView(source, R.id.weChatText, "field 'weChatText'"), R.id.weChatText, "field 'weChatText'");
		target.passwordText = finder.castView(finder.findRequiredView(source, R.id.passwordText, "field 'passwordText'"), R.id.passwordText, "field 'passwordText'");
		target.phoneText = finder.castView(finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'"), R.id.phoneText, "field 'phoneText'");
		target.loginAndRegisteredKey = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey'"), R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey'");
		target.loginAndRegisteredLogin = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'"), R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'");
		target.loginAndRegisteredCountryCode = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode'"), R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode'");
		target.loginAndRegisteredInviteCodeRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'"), R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'");
		// The forgot-password text is the third and last view wired to onClick. Its id, together
		// with the two above, matches the ids listed in the activity's @OnClick annotation.
		View loginAndForgotPassword = finder.findRequiredView(source, R.id.loginAndForgotPassword, "field 'loginAndForgotPassword' and method 'onClick'");
		target.loginAndForgotPassword = finder.castView(loginAndForgotPassword, R.id.loginAndForgotPassword, "field 'loginAndForgotPassword'");
		loginAndForgotPassword.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// The video container and player are bound last; LoginAllActivity hands both to
		// LoginVideoPlayer at the end of initView.
		target.mVideoLayout = finder.castView(finder.findRequiredView(source, R.id.mVideoLayout, "field 'mVideoLayout'"), R.id.mVideoLayout, "field 'mVideoLayout'");
		target.mVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.mVideoPlayer, "field 'mVideoPlayer'"), R.id.mVideoPlayer, "field 'mVideoPlayer'");
	}

	/**
	 * Clears the same fields that bind filled, so the views are no longer reachable through the
	 * target's fields. The listeners installed in bind stay attached to the views themselves.
	 */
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
		target.mVideoLayout = null;
		target.mVideoPlayer = null;
	}

}
