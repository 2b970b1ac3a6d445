/*
 * Looks up each view the login screen needs from the inflated layout, casts it to its field's type
 * and stores it on the activity. Seven of those views also get a click listener that forwards to
 * the activity's single onClick method, which tells them apart by view id. bind must run after the
 * layout is inflated and before any field is read, and unbind sets every stored field back to
 * null. It pairs with the @Bind and @OnClick annotations on the activity: each field and id here
 * mirrors one annotation there.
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
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.customview.qincaoview.fun.TouchFrameLayout;
import com.tencent.player.SuperPlayerView;

public class LoginAndRegisteredActivity$$ViewBinder<T extends LoginAndRegisteredActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup stops binding at the first missing or mistyped view, because findRequiredView
	 * throws when the id is absent and castView throws when the view is not of the cast type. The
	 * quoted field names exist only to make those error messages readable. The fields are filled
	 * in layout-lookup order, so a failure part way leaves later fields null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every view that needs both a field and a click listener, so the same instance
		// is stored and wired.
		View view;
		view = (View) finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onClick'");
		target.loginBack = (ImageView) finder.castView(view, R.id.login_back, "field 'loginBack'");
		// ButterKnife's debouncing listener drops a second click that arrives before the first has
		// been handled on the main thread. A fast double tap on back or next therefore reaches
		// onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// Views without click handling are looked up, cast and assigned in one expression.
		target.loginAndRegisteredTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'"), R.id.loginAndRegisteredTitle, "field 'loginAndRegisteredTitle'");
		target.loginAndRegisteredSubTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'"), R.id.loginAndRegisteredSubTitle, "field 'loginAndRegisteredSubTitle'");
		target.loginAndRegisteredCodePhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'"), R.id.loginAndRegisteredCodePhone, "field 'loginAndRegisteredCodePhone'");
		target.loginAndRegisteredCountries = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'"), R.id.loginAndRegisteredCountries, "field 'loginAndRegisteredCountries'");
		target.loginPhoneNumber = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.login_phone_number, "field 'loginPhoneNumber'"), R.id.login_phone_number, "field 'loginPhoneNumber'");
		// Next keeps its listener even while it looks disabled, because the activity controls
		// whether it reacts only through setClickable.
		view = (View) finder.findRequiredView(source, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext' and method 'onClick'");
		target.loginAndRegisteredNext = (TextView) finder.castView(view, R.id.loginAndRegisteredNext, "field 'loginAndRegisteredNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.countriesTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countries_textView, "field 'countriesTextView'"), R.id.countries_textView, "field 'countriesTextView'");
		// findRequiredView searches the whole activity and returns the first view with this id.
		// The activity's initView repeats the lookup only inside loginPhoneNumber and works
		// through its own fields for that view.
		target.editTextAll = (ChangeNoLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.editText_all, "field 'editTextAll'"), R.id.editText_all, "field 'editTextAll'");
		target.psDeleteIcon = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ps_delete_icon, "field 'psDeleteIcon'"), R.id.ps_delete_icon, "field 'psDeleteIcon'");
		target.recommendExcellentPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommendExcellentPerson, "field 'recommendExcellentPerson'"), R.id.recommendExcellentPerson, "field 'recommendExcellentPerson'");
		target.showPassword1 = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.showPassword1, "field 'showPassword1'"), R.id.showPassword1, "field 'showPassword1'");
		target.loginAndRegisteredPhoneRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'"), R.id.loginAndRegisteredPhoneRelativeLayout, "field 'loginAndRegisteredPhoneRelativeLayout'");
		target.loginAndRegisteredAgreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'"), R.id.loginAndRegisteredAgreement, "field 'loginAndRegisteredAgreement'");
		// The other five click listeners below repeat the same pattern: store the field, then
		// forward the click to onClick.
		view = (View) finder.findRequiredView(source, R.id.weChatText, "field 'weChatText' and method 'onClick'");
		target.weChatText = (TextView) finder.castView(view, R.id.weChatText, "field 'weChatText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.passwordText, "field 'passwordText' and method 'onClick'");
		target.passwordText = (TextView) finder.castView(view, R.id.passwordText, "field 'passwordText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.phoneText, "field 'phoneText' and method 'onClick'");
		target.phoneText = (TextView) finder.castView(view, R.id.phoneText, "field 'phoneText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey' and method 'onClick'");
		target.loginAndRegisteredKey = (TextView) finder.castView(view, R.id.loginAndRegisteredKey, "field 'loginAndRegisteredKey'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.loginAndRegisteredLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'"), R.id.loginAndRegisteredLogin, "field 'loginAndRegisteredLogin'");
		view = (View) finder.findRequiredView(source, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode' and method 'onClick'");
		target.loginAndRegisteredCountryCode = (TextView) finder.castView(view, R.id.loginAndRegisteredCountryCode, "field 'loginAndRegisteredCountryCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.loginAndRegisteredInviteCodeRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'"), R.id.loginAndRegisteredInviteCodeRelativeLayout, "field 'loginAndRegisteredInviteCodeRelativeLayout'");
		// The video container and player are bound like the other views; the activity passes both
		// to its background player and releases the player in onDestroy.
		target.mVideoLayout = (TouchFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mVideoLayout, "field 'mVideoLayout'"), R.id.mVideoLayout, "field 'mVideoLayout'");
		target.mVideoPlayer = (SuperPlayerView) finder.castView((View) finder.findRequiredView(source, R.id.mVideoPlayer, "field 'mVideoPlayer'"), R.id.mVideoPlayer, "field 'mVideoPlayer'");
	}

	@Override
	public void unbind(T target) {
		target.loginBack = null;
		target.loginAndRegisteredTitle = null;
		target.loginAndRegisteredSubTitle = null;
		target.loginAndRegisteredCodePhone = null;
		target.loginAndRegisteredCountries = null;
		target.loginPhoneNumber = null;
		target.loginAndRegisteredNext = null;
		target.countriesTextView = null;
		target.editTextAll = null;
		target.psDeleteIcon = null;
		target.recommendExcellentPerson = null;
		target.showPassword1 = null;
		target.loginAndRegisteredPhoneRelativeLayout = null;
		target.loginAndRegisteredAgreement = null;
		target.weChatText = null;
		target.passwordText = null;
		target.phoneText = null;
		target.loginAndRegisteredKey = null;
		target.loginAndRegisteredLogin = null;
		target.loginAndRegisteredCountryCode = null;
		target.loginAndRegisteredInviteCodeRelativeLayout = null;
		target.mVideoLayout = null;
		target.mVideoPlayer = null;
	}

}
