/*
 * Drives one phone-number screen that serves three flows, chosen by the LoginLogo intent extra:
 * password reset ("1"), registration ("2") and binding a phone while registering ("3"). onCreate
 * reads that extra and a saved country code, then initViews relabels the shared login layout and
 * shows or hides its parts for the chosen flow. Text watchers keep three flags for the phone,
 * password and code fields, and the submit button is enabled only when all three hold. A
 * successful SMS request starts a background thread whose one-second ticks a main-thread Handler
 * turns into a visible countdown through the shared countdown field. Submission goes to
 * resetPassword, queryInviter or submitRegister by flow, and each finishes the screen when its
 * server call succeeds.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvatia.shop2.activity.syvatiaUi.login.WeChatLoginActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.InvitersArroundActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.DeviceUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.syvatia.shop2.utils.syvatiaUtils.AppChannelUtil;
import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.LoginEvents;
import com.syvatia.shop2.utils.syvatiaUtils.AgreementSpanHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录注册界面
 */
public class ForgotPasswordActivity extends ActivityBase implements OnClickListener {
	public ScrollView scrollView;//输入框滑动y

	/**返回按钮*/
	public ImageView backButton;
	/**显示标题信息*/
	public TextView markText, describeText,phonePasswordText;
	/**
	 * Opened in onCreate on the "shareData" file and read only for the saved country code under
	 * "loginCountriesNum".
	 */
	private SharedPreferences preferences;
	/**微信登录*/
	public TextView wechatLoginText;
	public ImageView wechatLoginIcon;
	public TextView agreementText;//请先阅读并同意亲草免责说明及隐私政策？
	public TextView forgotPasswordText;//忘记密码？
	public TextView newPasswordText;//忘记密码
	public TextView verificationLoginText;//验证码登录
	public TextView newUserRegistrationText;//新用户快速注册
	/**手机号码布局：包括电话号码输入和国家选择布局*/
	public ViewGroup phoneContainer;
	/**电话号码输入框 清除按钮 国家选择*/
	public ChangeNoLineEditText phoneEditText;
	public ImageButton phoneDeleteButton;
	public TextView countriesText,phoneNumberText;
	public RelativeLayout phoneLayout;

	/**记录已保存的国家号*/
	public String savedCountryNum;
	/**此参数用来记录国家选择界面返回的值 默认值86*/
	public String countryCode;
	/**电话号码是否已输入*/
	public boolean phoneFilled = false;

	/**密码布局：包括输入框 清除按钮*/
	public ViewGroup passwordContainer;
	/**密码输入框 清除按钮*/
	public ChangeNoLineEditText passwordEditText;
	public ImageButton passwordDeleteButton;
	public ImageButton showPasswordButton;
	/**密码长度是否符合6-16位*/
	public boolean passwordValid = false;


	/**验证码布局：包括输入框 获取按钮*/
	public ViewGroup codeContainer;
	/**验证码输入框 获取按钮*/
	public ChangeNoLineEditText codeEditText;
	public TextView identifyingCodeText;
	/**验证码是否输入*/
	public boolean codeFilled = false;


	/**邀请码布局：包括输入框 查询按钮*/
	public ViewGroup inviteCodeContainer;
	/**邀请码输入框 查询按钮*/
	public ChangeNoLineEditText inviteCodeEditText;
	public TextView recommendText;
	/**登录按钮*/
	public TextView loginButton;
	/**区分忘记密码(1)、注册(2)或手机号绑定并注册(3)*/
	public String loginType;
	/**
	 * Chosen on each click of the code button from loginType and from whether countryCode is "86",
	 * then sent as the "sms" parameter.
	 */
	public String smsType;//短信种类
	/**
	 * Endpoint path set just before each post: resetPassword picks it by loginType, while
	 * submitRegister always uses "user/minibind".
	 */
	public String apiPath;//请求接口地址
	/**
	 * Taken from the WeChatLoginCode intent extra and sent as "code" only by submitRegister.
	 */
	public String wechatCode;//微信code
	/**是否眼睛显示密码*/
	private boolean passwordVisible = true;

	/**
	 * Records which flow asked for an SMS code: loginType "1" gets one label, and every other
	 * type, "3" included, gets the other.
	 */
	private void trackPage() {
		// 1-忘记密码  2-注册
		if (loginType.equals("1")) {
			LoginEvents.getInstance().trackGetCode("\u627e\u56de\u5bc6\u7801");
		} else {
			LoginEvents.getInstance().trackGetCode("\u6ce8\u518c");
		}
	}

	/**
	 * Opens the inviter list in bind mode. Request code 101 must match the check in
	 * onActivityResult, which copies the picked inviter's user number into the invite field.
	 */
	private void openInviterPicker() {
		Intent intent = new Intent(ForgotPasswordActivity.this, InvitersArroundActivity.class);
		intent.putExtra(InvitersArroundActivity.jumpWayExtraKey, "bindInviter");
		startActivityForResult(intent, 101);
	}

	/**
	 * Looks up the entered invite code before registering. Registration proceeds only from the
	 * dialog's confirm action, so when the server returns no bean nothing is submitted and the
	 * user stays on the screen. The dialog's other action opens the picker instead.
	 */
	private void queryInviter() {
		Map<String, String> param = new HashMap<>();
		param.put("callType", "android");
		param.put("userSn", inviteCodeEditText.getText().toString().trim());
		ApiRequest.getWithParams("introduction/getByUserSn", param, new DialogApiBeanCallback<InviterItemBean>(context, InviterItemBean.class) {
			@Override
			public void onSuccess(InviterItemBean response, Call call, Response response2) {
				if (response != null) {
					DialogHelper.showBindInviterDialog(ForgotPasswordActivity.this, response,
							(view, inviterName) -> resetPassword(),
							view -> openInviterPicker());
				}
			}
		}, null);
	}

	/**
	 * Shared by both registration paths, submitRegister and the loginType "2" branch of
	 * resetPassword, so each attempt is counted once before its request is built.
	 */
	private void trackStart() {
		LoginEvents.getInstance().trackRegisterClick();
	}



	/**
	 * 放弃注册确认对话框
	 */
	public void showGiveUpDialog() {
		// Reuses AddressPickerDialog as a two-button confirmation. Both buttons share one
		// listener, so the id check decides whether the screen closes, and every click dismisses
		// the dialog.
		final AddressPickerDialog dialog = new AddressPickerDialog();
		dialog.setupDialog(context, "\u8fd8\u5dee\u4e00\u6b65\u5c31\u8981\u6ce8\u518c\u6210\u529f\u4e86\uff01 \u786e\u5b9a\u8981\u653e\u5f03\u4e48?", "\u53d6\u6d88", "\u786e\u5b9a",
				new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View view) {
						if (view.getId() == R.id.positive_btn) {
							finish();
						}
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				});
	}

	/**
	 * 初始化界面
	 */
	public void initViews() {
		// Each container includes the same child layout, so shared ids such as editText_all must
		// be looked up inside the container, not on the whole window. countryCode has to be set
		// before this runs because it fills the country label.
		phoneContainer = (ViewGroup) findViewById(R.id.login_phone_number);
		phoneEditText = phoneContainer.findViewById(R.id.editText_all);
		phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		countriesText = phoneContainer.findViewById(R.id.countries_textView);
		countriesText.setVisibility(View.VISIBLE);
		countriesText.setText("+" + countryCode);
		phoneDeleteButton = phoneContainer.findViewById(R.id.ps_delete_icon);
		phoneEditText.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");

		passwordContainer = (ViewGroup) findViewById(R.id.password_number);
		passwordEditText = passwordContainer.findViewById(R.id.editText_all);
		passwordDeleteButton = passwordContainer.findViewById(R.id.ps_delete_icon);
		showPasswordButton = passwordContainer.findViewById(R.id.showPassword1);
		showPasswordButton.setVisibility(View.VISIBLE);
		passwordEditText.setHint("\u8bf7\u8f93\u51656-16\u4f4d\u65b0\u5bc6\u7801");

		codeContainer = (ViewGroup) findViewById(R.id.verification_code_number);
		codeEditText = codeContainer.findViewById(R.id.register_Code);
		identifyingCodeText = codeContainer.findViewById(R.id.register_identifyingCode);
		codeEditText.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
		codeContainer.setVisibility(View.VISIBLE);

		inviteCodeContainer = findViewById(R.id.invite_code);
		inviteCodeEditText = inviteCodeContainer.findViewById(R.id.editText_all);
		recommendText = inviteCodeContainer.findViewById(R.id.recommendExcellentPerson);
		recommendText.setVisibility(View.VISIBLE);
		inviteCodeEditText.setHint("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801\uff08\u9009\u586b\uff09");

		// loginType comes from the LoginLogo extra and must be present, since equals is called on
		// it. A value other than "1", "2" or "3" keeps the layout's default labels and visibility.
		if (loginType.equals("1")) {//忘记密码
			loginButton.setText("\u786e\u8ba4\u63d0\u4ea4");
			inviteCodeContainer.setVisibility(View.GONE);
			markText.setText("\u5fd8\u8bb0\u5bc6\u7801");
			phonePasswordText.setText("\u9a8c\u8bc1\u7801");
			describeText.setText("\u91cd\u7f6e\u5bc6\u7801\u540e\uff0c\u8bf7\u4f7f\u7528\u65b0\u5bc6\u7801\u767b\u5f55");
			phoneNumberText.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.VISIBLE);
			newPasswordText.setVisibility(View.VISIBLE);
			agreementText.setVisibility(View.GONE);
		} else if(loginType.equals("2")){
			loginButton.setText("\u7acb\u5373\u6ce8\u518c");
			inviteCodeContainer.setVisibility(View.VISIBLE);
			markText.setText("\u4eb2\u8349\u6ce8\u518c");
			describeText.setText("\u5efa\u8bae\u4f7f\u7528\u5e38\u7528\u624b\u673a\u53f7\u6ce8\u518c");
			phoneNumberText.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			newPasswordText.setVisibility(View.GONE);
			agreementText.setVisibility(View.VISIBLE);
			AgreementSpanHelper.setAgreementText(context, agreementText, 1);
		} else if(loginType.equals("3")){
			loginButton.setText("\u7acb\u5373\u6ce8\u518c");
			inviteCodeContainer.setVisibility(View.VISIBLE);
			markText.setText("\u624b\u673a\u53f7\u7ed1\u5b9a\u5e76\u6ce8\u518c");
			describeText.setText("\u5efa\u8bae\u4f7f\u7528\u5e38\u7528\u624b\u673a\u53f7\u6ce8\u518c");
			phoneNumberText.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			newPasswordText.setVisibility(View.GONE);
			agreementText.setVisibility(View.VISIBLE);
			AgreementSpanHelper.setAgreementText(context, agreementText, 1);
		}

		// Add TextChangeListener
		phoneEditText.addTextChangedListener(new InputWatcher(1));
		passwordEditText.addTextChangedListener(new InputWatcher(2));
		codeEditText.addTextChangedListener(new InputWatcher(3));

		// Only the phone field has this listener, but the soft-input mode it sets applies to the
		// whole window from then on.
		phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				scrollOnFocus(scrollView);
			}
		});


		// setText("") also runs the phone watcher, which resets phoneFilled and disables the
		// submit button. Hiding the icon here matches what the watcher does for an empty field.
		phoneDeleteButton.setOnClickListener(new OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				/** delete UserName */
				phoneEditText.setText("");
				/** don't show phoneDeleteButton */
				phoneDeleteButton.setVisibility(View.GONE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// As with the phone field, clearing the text runs the password watcher, so passwordValid
		// drops to false.
		passwordDeleteButton.setOnClickListener(new OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				/** delete password */
				passwordEditText.setText("");
				/** don't show deleteButton */
				passwordDeleteButton.setVisibility(View.GONE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});



		// passwordVisible starts true, so the first tap shows plain text with the open-eye icon,
		// and each tap flips the flag. After each switch the cursor is put back at the end of the
		// text.
		showPasswordButton.setOnClickListener(new OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// 显示明文
				if (passwordVisible) {
					passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					showPasswordButton.setImageResource(R.mipmap.password_watch);
					Editable passwordText = passwordEditText.getText();
					passwordEditText.setSelection(passwordText.length());
				} else {//隐藏密码转化为*
					passwordEditText
							.setTransformationMethod(PasswordTransformationMethod.getInstance());
					showPasswordButton.setImageResource(R.mipmap.password_no_watch);
					Editable passwordText = passwordEditText.getText();
					passwordEditText.setSelection(passwordText.length());
				}
				passwordVisible = !passwordVisible;
				passwordEditText.postInvalidate();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

		});

	}



	/**
	 * Binds the phone and registers in one call, for any loginType other than "1" and "2". The
	 * password is sent as an MD5 hash, deviceId1 as the MD5 of the stored "oaid" value (empty when
	 * missing), and type is fixed at "2".
	 */
	public void submitRegister() {
		trackStart();
		final String channelName = AppChannelUtil.getChannelName(this);
		final String androidID = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");
		apiPath= "user/minibind";
		Map<String, String> param = new HashMap<>();
		param.put("countryCode", countryCode);
		param.put("loginPhone", phoneEditText.getText().toString());
		param.put("passWord", Md5Utils.md5(passwordEditText.getText().toString()));
		param.put("validCode", codeEditText.getText().toString());
		param.put("userSn", inviteCodeEditText.getText().toString());
		param.put("code", wechatCode);
		param.put("type", "2");
		param.put("deviceId1", Md5Utils.md5(androidID));
		param.put("deviceId2", DeviceUtils.getAndroidId(this.context));
		param.put("ip", DeviceUtils.getIpAddress(this.context));
		param.put("mac", DeviceUtils.getMacAddress(this.context));
		Logger.logError("111111111111", "11111111111111111" + channelName);
		// The channel name is sent only when it equals one of the four listed names; otherwise the
		// parameter is left out.
		if ("\u7535\u4fe1".equals(channelName) || "\u79fb\u52a8".equals(channelName)
				|| "\u8054\u901a".equals(channelName)|| "\u77ed\u4fe1".equals(channelName)) {
			param.put("androidChannelName", channelName);
		}
		ApiRequest.postWithParams(apiPath, param, new DialogApiBeanCallback<Login>(this.context, Login.class) {
			@Override
			public void onSuccess(Login response, Call call, Response response2) {
				// Unlike resetPassword, this success path saves the returned session and posts
				// LoginEvent(true) to subscribers before closing.
				SessionSaver.saveLoginSession(ForgotPasswordActivity.this.context, response);
				EventBus.getDefault().post(new LoginEvent(true));
				if(loginType.equals("3")) {
					// For type "3", the earlier login screen is closed through its static
					// instance, so that instance must still be set when this runs.
					WeChatLoginActivity.instance.finish();
					Map<String, String> map = new HashMap<>();
					// 此函数用于友盟注册统计 __register
					if (response.userId == null) {
						map.put("userid", "");
					} else {
						map.put("userid", response.userId);
					}
					MobclickAgent.onEvent(ForgotPasswordActivity.this.context, "__register", map);//key自定义命名ID名称 value参数值
				}
				ForgotPasswordActivity.this.finish();
			}
		}, null);
	}


	/**
	 * Handles both password reset and plain registration; the shown call sites reach it only with
	 * loginType "1" or "2". Both send the country code, phone, hashed password and code.
	 * Registration adds the invite code, the device ids and, for the four listed channel names,
	 * the channel, and it switches the endpoint to user/register.
	 */
	public void resetPassword() {
			Map<String, String> param = new HashMap<>();
			param.put("countryCode", countryCode);
			param.put("loginPhone", phoneEditText.getText().toString());
			param.put("passWord", Md5Utils.md5(passwordEditText.getText().toString()));
			param.put("validCode", codeEditText.getText().toString());
			if (loginType.equals("1")) {//忘记密码
				apiPath = "user/resetpwd";
			} else if(loginType.equals("2")){//注册
				trackStart();
				final String channelName = AppChannelUtil.getChannelName(this);
				final String androidID = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");
				param.put("userSn", inviteCodeEditText.getText().toString());
				param.put("deviceId1", Md5Utils.md5(androidID));
				param.put("deviceId2", DeviceUtils.getAndroidId(this.context));
				param.put("ip", DeviceUtils.getIpAddress(this.context));
				param.put("mac", DeviceUtils.getMacAddress(this.context));
				if ("\u7535\u4fe1".equals(channelName) || "\u79fb\u52a8".equals(channelName)
						|| "\u8054\u901a".equals(channelName) || "\u77ed\u4fe1".equals(channelName)) {
					param.put("androidChannelName", channelName);
				}
				apiPath = "user/register";
			}
			ApiRequest.postWithParams(apiPath, param, new DialogApiBeanCallback<Login>(this.context, Login.class) {
				@Override
				public void onSuccess(Login response, Call call, Response response2) {
					// Both flows report the user id to SensorsData, but only registration records
					// the "__register" event. Unlike submitRegister, no session is saved here.
					SensorsDataHelper.getInstance().login(response.userId);
					if(loginType.equals("2")){
						Map<String, String> map = new HashMap<>();
						// 此函数用于友盟注册统计 __register
						if (response.userId == null) {
							map.put("userid", "");
						} else {
							map.put("userid", response.userId);
						}
						MobclickAgent.onEvent(ForgotPasswordActivity.this.context, "__register", map);//key自定义命名ID名称 value参数值
					}
					ForgotPasswordActivity.this.finish();
				}
			}, null);
    }

	/**
	 * Only request 101, started by openInviterPicker, is handled. A cancelled pick or a missing
	 * bean leaves the invite field as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				InviterItemBean bean = (InviterItemBean) data.getSerializableExtra("bean");
				if (bean != null) {
					inviteCodeEditText.setText(bean.getUserSn());
				}
			}
		}
	}

	/**
	 * A reset closes at once, while the registration flows ask for confirmation first; the back
	 * button in onClick follows the same rule.
	 */
	@Override
	public void onBackPressed() {
		if(loginType.equals("1")){
			finish();
		} else{
			showGiveUpDialog();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registering with EventBus here pairs with the unregister in onDestroy. The isRegistered
		// check stops the same instance from being registered twice.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtity_login);

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// 输入框滑动y
		scrollView = findViewById(R.id.scrollView);

		backButton = findViewById(R.id.login_back);
		backButton.setBackgroundResource(R.mipmap.back_icon_);
		markText = findViewById(R.id.login_mark);
		describeText = findViewById(R.id.login_describe);
		phonePasswordText = findViewById(R.id.login_phone_password);

		preferences = getSharedPreferences("shareData", MODE_PRIVATE); // 私有数据
		wechatLoginText = findViewById(R.id.loginWeChatText);//微信
		// The shared layout also carries login-only controls. This screen hides the social login
		// row, the forgot-password link, the code-login link and the new-user link.
		wechatLoginText.setVisibility(View.GONE);
		wechatLoginIcon = findViewById(R.id.loginWeChat);
		wechatLoginIcon.setVisibility(View.GONE);
		findViewById(R.id.weChatText).setVisibility(View.GONE);
		agreementText = findViewById(R.id.loginAgreement);//同意协议
		forgotPasswordText = findViewById(R.id.forgot_password);
		newPasswordText = findViewById(R.id.newPassword);
		forgotPasswordText.setVisibility(View.GONE);
		verificationLoginText = findViewById(R.id.verification_code_login);
		verificationLoginText.setVisibility(View.GONE);//验证码登录
		newUserRegistrationText = findViewById(R.id.new_user_registration);
		newUserRegistrationText.setVisibility(View.GONE);
		phoneNumberText = findViewById(R.id.login_phone_number_text);
		phoneLayout = findViewById(R.id.loginPhoneRelativeLayout);

		// 登录按钮
		loginButton = findViewById(R.id.loginLogic);
		// All three flags are still false here, so the submit button starts greyed out and
		// unclickable.
		updateLoginButton(phoneFilled, passwordValid, codeFilled);
		loginType = getIntent().getStringExtra("LoginLogo");// 区分忘记密码、注册或绑定手机号
		wechatCode = getIntent().getStringExtra("WeChatLoginCode");
		// 读取存储在SharedPreferences中的数据
		savedCountryNum = preferences.getString("loginCountriesNum", "");
		String countryNum;
		// A missing or empty saved code falls back to "86"; for example, a stored "1" makes the
		// label read "+1".
		if (!savedCountryNum.equals("") && (countryNum = savedCountryNum) != null) {
			countryCode = countryNum;
		} else {
			countryCode = "86";
		}
		// initViews must run after loginType and countryCode are known, because both decide what
		// it shows.
		initViews();
	}

	/**
	 * Interrupting the countdown thread ends its sleep loop. Removing queued messages stops ticks
	 * that were already posted from reaching the views of a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Dispatches clicks by view id. Every path ends in trackViewOnClick, including the early
	 * return when no phone number has been entered.
	 */
	@SensorsDataInstrumented
	@Override
    public void onClick(View v) {
		switch (v.getId()) {
			case R.id.countries_textView://国家号码
				// The "2" extra tags the pick, so onEvent applies the chosen code to both
				// countryCode and the country label.
				final Intent newIntent = new Intent(this.context, ChooseCountriesRegionsActivity.class);
				newIntent.putExtra("ChooseCountriesRegions", "2");
				ForgotPasswordActivity.this.startActivity(newIntent);
				break;


			// With an invite code, registration first checks it through queryInviter; with a blank
			// or whitespace-only code it registers directly. Any type other than "1" and "2" goes
			// to submitRegister.
			case R.id.loginLogic://注册按钮提交
				if (loginType.equals("1")) {
					resetPassword();//忘记密码
				} else if (loginType.equals("2")) {
					if (TextUtils.isEmpty(inviteCodeEditText.getText().toString().trim())) {
						resetPassword();
					} else {
						queryInviter();
					}
				} else {
					submitRegister();//手机号绑定并注册
				}
				break;

			case R.id.login_back:
				if(loginType.equals("1")){
					finish();
				} else{
					showGiveUpDialog();
				}
				break;

			case R.id.recommendExcellentPerson:
				openInviterPicker();
				break;

			/**点击获取验证码，成功之后开始倒计时*/
			case R.id.register_identifyingCode://点击发送短信
				String phone_number = phoneEditText.getText().toString();
				if (phone_number.length() <= 0) {
					ImageLoaderHelper.showToast("\u8bf7\u5148\u8f93\u5165\u7535\u8bdd\u53f7\u7801");//展示Toast
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// The sms type depends on the flow and on whether the country is "86". For
				// example, loginType "2" with countryCode "1" gives "37", and type "3" with "86"
				// gives "33". The values are sent as they are and not interpreted here.
				if (loginType.equals("1")) {//忘记密码
					if (countryCode.equals("86")) {
						smsType = "31";
					} else {
						smsType = "38";
					}
				} else if(loginType.equals("2")){//注册
					if (countryCode.equals("86")) {
						smsType = "30";
					} else {
						smsType = "37";
					}
				} else {//绑定手机号
					if (countryCode.equals("86")) {
						smsType = "33";
					} else {
						smsType = "37";
					}
				}
				//后台验证短信发送
				sendSmsCode(context, phoneEditText.getText().toString(), smsType, countryCode);
				trackPage();
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}


	/*
	 * 通过判断输入框内容的变化来判断用户登录按钮是否可用 type=1 表示账号 2表示密码 3表示验证码
	 */
	public class InputWatcher implements TextWatcher {

		/**
		 * Length captured in onTextChanged, which runs before afterTextChanged for the same edit,
		 * so afterTextChanged sees the new length.
		 */
		int textLength;
		int watchType;
		public InputWatcher(int type) {
			watchType = type;;
		}

		/**
		 * Updates one flag chosen by watchType, then re-evaluates the button with all three. A
		 * password counts only at 6 to 16 characters inclusive: 5 gives false, 6 and 16 give true,
		 * and 17 gives false again. The clear icon still shows for any non-empty text.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if(watchType == 1){// 电话号码
				if(textLength==0){
					phoneDeleteButton.setVisibility(View.GONE);
					phoneFilled = false;
				}else {
					phoneDeleteButton.setVisibility(View.VISIBLE);
					phoneFilled = true;
				}
			}
			else if(watchType == 2){// 密码
				if(textLength==0){
					passwordDeleteButton.setVisibility(View.GONE);
					passwordValid = false;
				}else {
					passwordDeleteButton.setVisibility(View.VISIBLE);
					if (textLength >=6 &&textLength <=16){
						passwordValid = true;
					}else{
						passwordValid = false;
					}
				}
			}
			else if(watchType == 3){// 验证码
				if(textLength == 0){
					codeFilled = false;
				} else {
					codeFilled = true;
				}
			}
			updateLoginButton(phoneFilled, passwordValid, codeFilled);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			textLength = s.length();
		}
	}

	/**
	 * Called by EventBus for ChooseCountriesEvent posts while this screen is registered. Tag "2"
	 * updates countryCode and the label, so later SMS and submit requests use the new code. Tag
	 * "4" fills the invite field, and other tags are ignored.
	 */
	public void onEvent(ChooseCountriesEvent event) {
        if (event == null) {
            return;
        }
		if (event.chooseCountriesRegions.equals("2")) {
			countryCode = event.choose;
			countriesText.setText("+" + event.choose);
		} else if (event.chooseCountriesRegions.equals("4")) {
			inviteCodeEditText.setText(event.choose);
		}

    }


	//更新 登录/注册状态按钮 color
	public void updateLoginButton(boolean phoneFilled, boolean passwordValid, boolean codeFilled) {
		//电话号码已输入
		//密码长度符合要求
		//验证码不能为空
		if (phoneFilled && passwordValid && codeFilled) {
			// Background and clickability follow one condition: phone entered, password 6 to 16
			// characters long, and code entered.
			this.loginButton.setBackgroundResource(R.drawable.login_background);
			this.loginButton.setClickable(true);
		} else {
			this.loginButton.setBackgroundResource(R.drawable.login_no_background);
			this.loginButton.setClickable(false);
		}
	}

	/**
	 * 延迟100毫秒后将ScrollView滚动到指定的Y位置
	 */
	protected void scrollTo(final ScrollView scrollView, final int scrollToY) {
		// Posts the scroll so it runs 100 ms later on the view's thread.
		scrollView.postDelayed(() -> scrollView.scrollTo(0, scrollToY), 100);
	}

	// 当输入框被键盘被挡时，滑动到合适位置
	protected void scrollOnFocus(final ScrollView scrollView) {
		// Switches the window to resize for the keyboard, then scrolls to the view's full height
		// after two 100 ms delays in a row. ScrollView clamps the offset, so this lands at the
		// bottom.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//防键盘遮挡
		scrollView.postDelayed(() -> {
			ForgotPasswordActivity.this.scrollTo(scrollView, scrollView.getHeight());
		}, 100);
	}
	//倒计时
	public class CountdownRunnable implements Runnable {
		/**
		 * Keeps ticking once a second until the handler has pushed countdown below zero; the loop
		 * reads the volatile field that the main thread decrements. An interrupt from sendSmsCode
		 * or onDestroy ends the thread at once through the caught exception.
		 */
		@Override
		public void run() {
			// 每秒通知handler将countdown减一
			while (countdown >= 0) {
				try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	//倒计时函数
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		// Runs on the thread that created the handler, so countdown and the views change only
		// there. Each tick lowers countdown by one: from 60, the first tick shows 59 and disables
		// the button. The tick that reaches 0 restores the label and clickability, and a later
		// tick to -1 changes nothing on screen and lets the thread's loop end.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			countdown--;
			// countdown从60递减到0
			if (countdown > 0) {
				identifyingCodeText.setText(countdown + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
				identifyingCodeText.setClickable(false);
			} else if (countdown == 0) {
				identifyingCodeText.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
				identifyingCodeText.setClickable(true);
			}
		}
	};
	/**发送验证码倒计时时间*/
	public volatile int countdown = 60;

	/**
	 * Holds the running countdown thread, so a new request or onDestroy can interrupt it.
	 */
	private Thread countdownThread;
	/**
	 * 请求后台发送短信验证码
	 */
	public void sendSmsCode(final Context context, String mobile,String sms , String countryCode) {
		// On success, countdown is reset to 60 and the old thread is interrupted before a new one
		// starts. Removing queued message 1 drops ticks the old thread had already sent, which
		// would otherwise lower the fresh count.
		Map<String, String> param = new HashMap<>();
		param.put("loginPhone", mobile);
		param.put("sms", sms);
		param.put("countryCode", countryCode);

		ApiRequest.postWithParams("user/sms/code", param, new DialogStringCallback(this.context) {
			@Override
			public void onSuccess(String response, Call call, Response response2) {
					countdown = 60;
					if (countdownThread != null) {
						countdownThread.interrupt();
					}
					handler.removeMessages(1);
					countdownThread = new Thread(new CountdownRunnable());
					countdownThread.start();
				}
		}, null);
    }

}
