/*
 * Drives a phone-number entry screen that leads either to login or to registration, depending on
 * the two integer modes passed in through start. onCreate reads those modes, binds views and calls
 * initView, which hides controls by mode and attaches a watcher that enables the next button when
 * the number looks valid. A next tap picks an SMS type and runs a chain of requests: checkNewUser,
 * then loadInviters, then requestSmsCode, and finally a hand-off to LoginAllActivity or
 * InviterChecker. The callbacks pass their results on through instance fields such as isNewUser,
 * hasInviter and smsCode rather than through parameters. EventBus events update the country code,
 * or close the screen once a login finishes.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.customview.qincaoview.fun.TouchFrameLayout;
import com.syvatia.shop2.customview.qincaoview.login.ChooseCountriesRegionsDialog;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.AgreementSpanHelper;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.account.InviterChecker;
import com.syvatia.shop2.utils.syvatiaUtils.account.LoginVideoPlayer;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.tencent.player.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginAndRegisteredActivity extends ActivityBase {

	@Bind(R.id.login_back) ImageView loginBack;  //返回
	@Bind(R.id.loginAndRegisteredTitle) TextView loginAndRegisteredTitle;  //标题
	@Bind(R.id.loginAndRegisteredSubTitle) TextView loginAndRegisteredSubTitle;  //子级标题
	@Bind(R.id.loginAndRegisteredCodePhone) TextView loginAndRegisteredCodePhone;  //发送短信
	@Bind(R.id.loginAndRegisteredCountries) ImageView loginAndRegisteredCountries; //选择地区
	@Bind(R.id.login_phone_number) ViewGroup loginPhoneNumber;  //输入手机号
	@Bind(R.id.loginAndRegisteredNext) TextView loginAndRegisteredNext;  //下一步
	@Bind(R.id.countries_textView) TextView countriesTextView;  //中国
	@Bind(R.id.editText_all) ChangeNoLineEditText editTextAll;  //输入密码
	@Bind(R.id.ps_delete_icon) ImageButton psDeleteIcon;  //删除
	@Bind(R.id.showPassword1) ImageButton showPassword1;  //获取密码
	@Bind(R.id.recommendExcellentPerson) TextView recommendExcellentPerson;   //推荐人
	@Bind(R.id.loginAndRegisteredPhoneRelativeLayout) RelativeLayout loginAndRegisteredPhoneRelativeLayout;  //登录手机
	@Bind(R.id.loginAndRegisteredAgreement) TextView loginAndRegisteredAgreement;  //注册协议
	@Bind(R.id.weChatText) TextView weChatText;  //微信
	@Bind(R.id.passwordText) TextView passwordText;  //密码登录
	@Bind(R.id.phoneText) TextView phoneText;  //手机登录
	@Bind(R.id.loginAndRegisteredKey) TextView loginAndRegisteredKey;  //登录
	@Bind(R.id.loginAndRegisteredLogin) LinearLayout loginAndRegisteredLogin;  //登录
	@Bind(R.id.loginAndRegisteredCountryCode) TextView loginAndRegisteredCountryCode;  //国家code
	@Bind(R.id.loginAndRegisteredInviteCodeRelativeLayout) RelativeLayout loginAndRegisteredInviteCodeRelativeLayout;  //邀请码
	@Bind(R.id.mVideoLayout) TouchFrameLayout mVideoLayout;  //视频控件
	@Bind(R.id.mVideoPlayer) SuperPlayerView mVideoPlayer;   //播放器

	/**
	 * Looked up in onCreate and hidden straight away; nothing else here uses it.
	 */
	public Button testNetWorkButton;
	/**
	 * Values acted on here: 2 means password login and 3 means phone/SMS login. It is set from the
	 * start extra and switched by the passwordText and phoneText taps.
	 */
	public int loginType;  //登录方式
	/**
	 * Values acted on here are 0, 1 and 2. In this class, 2 is the path that ends in
	 * InviterChecker instead of LoginAllActivity.
	 */
	public int loginAllType;  //登录入口类型
	/**
	 * Written only by PhoneTextWatcher; the country-change handler recomputes the button state
	 * without updating this field.
	 */
	public boolean phoneValid = false;  //手机号格式是否合法
	public String countryCode = "86";  //手机前面的国家码 默认是+86
	public int hasInviter = 0;  //是否有邀请人 0=没有 1=有
	private SharedPreferences sharedPreferences;
	/**
	 * Static handle to the latest created screen, set in onCreate so other code can reach it.
	 */
	public static LoginAndRegisteredActivity currentInstance;
	/**
	 * Static, so it outlives this screen; it is set to "1" on the third-party button tap and on
	 * the SMS success path when loginAllType is 2, and is never reset here.
	 */
	public static String thirdPartyLoginFlag;//第三方登录标记，第三方登录时为1
	public ImageButton clearPhoneButton;
	public ChangeNoLineEditText phoneEditText;
	/**
	 * Overwritten with the server's answer in checkNewUser and passed along to
	 * LoginAllActivity.start4.
	 */
	public String isNewUser = "1";  //0=老用户登录
	/**
	 * Set in onClick before any path that reaches requestSmsCode. Its value depends on
	 * loginAllType, loginType and whether countryCode is "86".
	 */
	public String smsCode;  //短信验证码类型
	public String inviteCode = "";

	public LoginAndRegisteredActivity() {
		new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {

				if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
					Logger.logError("dsdsadsadsa","11111111111111");
				}else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
					Logger.logError("dsdsadsadsa","222222222222222222222");
				}
			}
		};
	}

	/**
	 * Asks for the first page, of at most 20 entries, of type-1 introductions, and reduces the
	 * answer to the flag hasInviter. Both the error and the success callback go on to
	 * requestSmsCode. An inviter lookup that fails therefore still sends the SMS, with hasInviter
	 * set to 0.
	 */
	private void loadInviters(){
		//获取邀请人
		Map<String, String> params = new HashMap<>();
		params.put("callType", "android");
		params.put("type", "1");
		params.put("pageCount", String.valueOf(1)); // 页数
		Logger.logError("dsadsadsa","dsadsadsa");
		params.put("pageSize", "20"); // 每页多少条

		ApiRequest.getWithParams("introduction/list", params, new ApiListCallback<InviterItemBean>(InviterItemBean.class) {
			@Override public void onError(Call call, Response response, Exception e) {
				hasInviter = 0;
				requestSmsCode();
			}

			@Override public void onSuccess(List<InviterItemBean> inviterItemBeanList, Call call, Response response) {
				if (inviterItemBeanList.size()>0) {
					//有邀请人
					hasInviter = 1;
				}else {
					//没有邀请人
					hasInviter = 0;
				}
				requestSmsCode();
			}
		}, null);
	}

	//判断是否是新用户
	public void checkNewUser(){
		// The number is read from the field at request time, so it is whatever is typed when next
		// is tapped.
		Map<String, String> params = new HashMap<>();
		params.put("loginPhone", phoneEditText.getText().toString());  //手机号
		params.put("countryCode", countryCode);  //国家码
		ApiRequest.getWithParams("user/getIfNewUser", params, new ApiStringCallback() {
			@Override
			public void onSuccess(String data, Call call, Response response) {
				isNewUser = data;
				// When loginAllType is 2, the server's answer is stored but not checked, and the
				// chain always goes on to the inviter lookup and SMS.
				if (loginAllType == 2){ //没有绑定的情况下
					//确认手机号
					loadInviters();
				}else {
					//确认手机号
					if (loginType == 2){
						if ("0".equals(data)){  //0=老用户登录
							// The password path skips the inviter lookup and the SMS. hasInviter
							// therefore keeps its earlier value, which is 0 unless a previous
							// lookup on this screen set it.
							LoginAllActivity.start4(context, loginType, phoneEditText.getText().toString(), countryCode,loginAllType,hasInviter,isNewUser);
						}else {
							ImageLoaderHelper.showToast("\u624b\u673a\u53f7\u5c1a\u672a\u6ce8\u518c\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u65b9\u5f0f\u767b\u5f55");
						}
					}else {
						loadInviters();
					}
				}
			}
		}, null);
	}

	/**
	 * Reached only through loadInviters, and each onClick path that leads there first assigns
	 * smsCode. The DialogStringCallback takes the context and is given no override for errors, so
	 * only success moves on.
	 */
	public void requestSmsCode(){
		//获取验证码
		Map<String, String> params = new HashMap<>();
		params.put("loginPhone", phoneEditText.getText().toString());  //手机号
		params.put("sms", smsCode);  //短信类型
		params.put("countryCode", countryCode);  //国家码
		ApiRequest.postWithParams("user/sms/code", params, new DialogStringCallback(context) {
			@Override public void onSuccess(String jsonString, Call call, Response response) {
				// When loginAllType is 2, control passes to InviterChecker with the invite code
				// from the start intent. That code can be null if start was called without one.
				if (loginAllType == 2){
					thirdPartyLoginFlag = "1";
					//输入邀请码
					InviterChecker inviterVerification = new InviterChecker();
					inviterVerification.checkNewUser(context, 0, "", inviteCode,phoneEditText.getText().toString(),countryCode);
					Logger.logError("dsadsdsa000",phoneEditText.getText().toString());
				}else {
					// Otherwise it opens LoginAllActivity with the hasInviter and isNewUser values
					// that the earlier callbacks stored.
					LoginAllActivity.start4(context, loginType, phoneEditText.getText().toString(), countryCode,loginAllType,hasInviter,isNewUser);
				}
			}
		},null);
	}
	/**
	 * 设置Next按钮样式
	 * @param enable Next按钮是否生效
	 */
	public void setNextButtonEnabled(boolean enable) {
		Logger.logError("dssdasdsdasd",enable);
		// Clickability is toggled with the styling, so a greyed-out next button ignores taps
		// instead of starting requests with an invalid number.
		if (enable) {
			loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_is_select);
			loginAndRegisteredNext.setClickable(true);
			loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_FFFFFF));
		} else {
			loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_select);
			loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
			loginAndRegisteredNext.setClickable(false);
		}
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		//根据不同状态的条件变更协议的显示
		if (loginAllType == 1){
			// loginAllType 1 hides the login link and the toggle that would choose the mode
			// already active: password mode hides passwordText, and phone mode hides phoneText.
			loginAndRegisteredKey.setVisibility(View.GONE);
			if (loginType == 2){
				passwordText.setVisibility(View.GONE);
			}else if (loginType == 3){
				phoneText.setVisibility(View.GONE);
			}
		}else if (loginAllType == 0){
			loginAndRegisteredLogin.setVisibility(View.GONE);
		}else if (loginAllType == 2){
			loginAndRegisteredLogin.setVisibility(View.GONE);
			loginAndRegisteredAgreement.setVisibility(View.GONE);
		}
		// The title differs only for phone mode together with loginAllType 2; every other
		// combination gets the default title.
		if (loginType == 3 && loginAllType == 2){
			loginAndRegisteredTitle.setText("\u8bf7\u7ed1\u5b9a\u624b\u673a\u53f7\u7801");
		}else {
			loginAndRegisteredTitle.setText("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
		}

		AgreementSpanHelper.setAgreementText(context,loginAndRegisteredAgreement);

		// Uses the views bound in onCreate, so it must run after ButterKnife.bind.
		loginAndRegisteredCodePhone.setVisibility(View.INVISIBLE);
		//获取手机号码输入框
		phoneEditText = (ChangeNoLineEditText) loginPhoneNumber.findViewById(R.id.editText_all);  //手机号码输入框
		phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		clearPhoneButton = (ImageButton) loginPhoneNumber.findViewById(R.id.ps_delete_icon);  //清除按钮
		phoneEditText.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
		phoneEditText.addTextChangedListener(new PhoneTextWatcher());
		clearPhoneButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) { //设置清除按钮的点击事件
				// Clearing the text also fires PhoneTextWatcher, which hides this button again and
				// disables next.
				phoneEditText.setText("");  //清空输入框
				clearPhoneButton.setVisibility(View.GONE);
			}
		});
		new LoginVideoPlayer().playLoginBackground(mVideoPlayer,mVideoLayout);
	}

	public class PhoneTextWatcher implements TextWatcher {
		/**
		 * Stored by onTextChanged and read in afterTextChanged, which receives no length.
		 */
		int textLength;

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			textLength = s.length();
		}

		@Override public void afterTextChanged(Editable s) {
			// Example: with countryCode "86", 10 digits leave next disabled and 11 enable it. With
			// any other code, such as "44", a single digit is enough. Empty input always disables
			// next and hides the clear button.
			if (textLength <= 0) {
				clearPhoneButton.setVisibility(View.GONE);
				phoneValid = false;
			} else {
				clearPhoneButton.setVisibility(View.VISIBLE);
				if (textLength != 11 && countryCode.equals("86")) {
					phoneValid = false;
				} else {
					phoneValid = true;
				}
			}
			//判断输入格式是否正确
			setNextButtonEnabled(phoneValid);
		}
	}

	@OnClick({ R.id.loginAndRegisteredCountryCode,R.id.loginAndRegisteredKey,R.id.loginAndRegisteredNext, R.id.login_back,
			R.id.weChatText, R.id.passwordText , R.id.phoneText })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_back: //返回按钮
			finish();
			break;
		case R.id.loginAndRegisteredNext:
			// The break inside this branch keeps loginAllType 2 from also running the loginType
			// branch below. That path always requests an SMS, using one of two types chosen by
			// country code.
			if (loginAllType == 2){ //没有绑定的情况下
				if (countryCode.equals("86")){
					smsCode = "33";
				}else {
					smsCode = "37";
				}
				checkNewUser();
				break;
			}
			// Password mode sets no smsCode, because checkNewUser does not request an SMS on that
			// path. Any loginType other than 2 or 3 makes next do nothing.
			if (loginType == 2){
				checkNewUser();
			}else if (loginType == 3){
				if (countryCode.equals("86")){
					smsCode = "32";
				}else {
					smsCode = "39";
				}
				checkNewUser();
			}
			break;
		case R.id.phoneText: //手机号登录
			// Switching mode only updates loginType and which toggle shows; the title and button
			// state are left as they are.
			loginType = 3;
			phoneText.setVisibility(View.GONE);
			passwordText.setVisibility(View.VISIBLE);
			break;
		case R.id.passwordText: //密码登录
			loginType = 2;
			phoneText.setVisibility(View.VISIBLE);
			passwordText.setVisibility(View.GONE);
			break;
		case R.id.weChatText: //微信登录
			// commit writes the flag synchronously, so it is stored before the third-party login
			// starts.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("jump", false);
			editor.commit();
			WechatShare.getInstance().login(context);
			thirdPartyLoginFlag = "1";
			break;
		case R.id.loginAndRegisteredCountryCode: //手机号码的国家code
			// The chosen country does not come back from the dialog call; it arrives later as a
			// ChooseCountriesEvent handled in onEvent.
			new ChooseCountriesRegionsDialog(context).show();
			break;
		case R.id.loginAndRegisteredKey: //登录
			new LoginJumpHelper().navigateWithLoginCheck(context, 2);
			break;
		default:
			break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag is added before the layout is set, so the content is laid
		// out under the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_login_and_registered);
		// The check avoids registering the same subscriber twice if onCreate runs again on this
		// instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//全屏代码
			StatusBarUtils.setTranslucentStatusBar(this);
			StatusBarUtils.setStatusBarDarkMode(this, true, true);
		}
		// Binding follows setContentView, since the lookups need the inflated layout; anything
		// that reads bound fields has to come after this line.
		ButterKnife.bind(this);
		loginAndRegisteredNext.setClickable(false);
		currentInstance = this;
		loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.GONE);  //隐藏邀请码布局
		//获取选择的登录类型
		loginType = getIntent().getIntExtra("loginType", 0);  //输入的类型
		loginAllType = getIntent().getIntExtra("loginAllType", 0); //登录入口类型
		inviteCode = getIntent().getStringExtra("code"); //邀请code
		Logger.logError("dsasdaddsa",loginType);
		Logger.logError("dsasdaddsa2222",loginAllType);
		initView();
		// Assigned after initView. It is read only later, in the third-party click, once onCreate
		// has returned.
		sharedPreferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
		testNetWorkButton = (Button) findViewById(R.id.testNetWorkBtn);
		testNetWorkButton.setVisibility(View.GONE);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Stopping and releasing the player frees the background video started in initView.
		if (mVideoPlayer != null) {
			mVideoPlayer.stopPlay();
			mVideoPlayer.release();
		}
	}

	/**
	 * EventBus delivers this by the method name onEvent and the parameter type. Only events whose
	 * chooseCountriesRegions is "1" change the country code.
	 */
	public void onEvent(ChooseCountriesEvent event) {
		if (event == null) return;
		Logger.logError("dsadsdsadsdd",event.choose);
		if (event.chooseCountriesRegions.equals("1")){
			countryCode = event.choose;
			loginAndRegisteredCountryCode.setText("+"+event.choose);
			// The button rule matches PhoneTextWatcher, recomputed for the new code. Example: 10
			// digits typed under "86" leave next disabled, and switching to "44" enables it.
			// phoneValid itself is not updated here.
			if ("86".equals(countryCode)){ //国内
				if (phoneEditText.getText().toString().length()==11) { //输入框有数据
					setNextButtonEnabled(true);
					Logger.logError("dsadsdsadsdd1",true);
				} else {
					setNextButtonEnabled(false);//判断输入格式是否正确
					Logger.logError("dsadsdsadsdd1",false);
				}
			}else{ //国际
				if (phoneEditText.getText().toString().length() > 0) { //输入框有数据
					setNextButtonEnabled(true);
					Logger.logError("dsadsdsadsdd2",true);
				} else {
					setNextButtonEnabled(false);//判断输入格式是否正确
					Logger.logError("dsadsdsadsdd2",false);
				}
			}
		}
	}

	/**
	 * The extra keys must match the ones onCreate reads: loginType, loginAllType and code.
	 */
	public static void start(Context context, int type, int loginAllType,String code) {
		Intent starter = new Intent(context, LoginAndRegisteredActivity.class);   //第一个参数传进当前运行的activity；第二个是目标activity
		starter.putExtra("loginType", type);//传输类型
		starter.putExtra("loginAllType", loginAllType); //传输类型
		starter.putExtra("code", code); //邀请code
		context.startActivity(starter);
	}
	
	/**
	 * Any LoginEvent posted while this screen is registered closes it.
	 */
	public void onEvent(LoginEvent baseEvent) {
		if (baseEvent == null) return;
		Logger.logError("dsadsdsadsdd","1111111111");
		finish();
	}
}
