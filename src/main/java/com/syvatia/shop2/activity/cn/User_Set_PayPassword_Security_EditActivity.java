/*
 * Lets the user change the payment password using three inputs: the current password, the new one,
 * and a confirmation. A single onClick handles every bound view. Submitting checks the inputs in a
 * fixed order and, only if every check passes, posts the double-MD5 hashes of the old and new
 * passwords to the wallet reset endpoint, finishing on a "true" reply. Each input's clear icon is
 * shown while the field has text, through watchers set up in onCreate. A MoneyBagEvent with code 1
 * also closes the screen while it is registered with EventBus.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

//用户中心--安全中心--修改支付密码界面
public class User_Set_PayPassword_Security_EditActivity extends ActivityBase {

	/**
	 * Filled in by ButterKnife.bind in onCreate, so these fields are null before that call and
	 * after unbind.
	 */
	@Bind(R.id.back_btn)
	ImageButton backBtn;
	@Bind(R.id.user_password1)
	EditText userPassword1;
	@Bind(R.id.user_delete1_icon)
	ImageButton userDelete1Icon;
	@Bind(R.id.user_password2)
	EditText userPassword2;
	@Bind(R.id.user_delete2_icon)
	ImageButton userDelete2Icon;
	@Bind(R.id.user_password3)
	EditText userPassword3;
	@Bind(R.id.user_delete3_icon)
	ImageButton userDelete3Icon;
	@Bind(R.id.user_ps_button)
	Button userPsButton;
	@Bind(R.id.user_button)
	Button userButton;

	
	@OnClick({R.id.back_btn, R.id.user_password1,R.id.user_password2,R.id.user_password3,
                 R.id.user_delete1_icon,R.id.user_delete2_icon,R.id.user_delete3_icon,R.id.user_ps_button,R.id.user_button})
	@SensorsDataInstrumented
	public void onClick( View v ) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.user_button:
			case R.id.moneyps_button:
			{
				// Despite their names, these locals hold the trimmed text of the second and third
				// fields, the new password and its confirmation.
				String password1 = userPassword2.getText().toString().trim();
				String password2 = userPassword3.getText().toString().trim();
				int red10 = getResources().getColor(R.color.red10);

				// Every empty field is marked, not just the first one found. Its hint turns red
				// and its clear icon switches to the alarm image and shows. Tapping that icon
				// later hides it again.
				if( userPassword1.length() == 0 ) {
					userPassword1.setHintTextColor(red10);
					userDelete1Icon.setImageResource(R.mipmap.alarm_clear_icon);
					userDelete1Icon.setVisibility(View.VISIBLE);
				}
				if( userPassword2.length() == 0 ) {
					userPassword2.setHintTextColor(red10);
					userDelete2Icon.setImageResource(R.mipmap.alarm_clear_icon);
					userDelete2Icon.setVisibility(View.VISIBLE);
				}
				if( userPassword3.length() == 0 ) {
					userPassword3.setHintTextColor(red10);
					userDelete3Icon.setImageResource(R.mipmap.alarm_clear_icon);
					userDelete3Icon.setVisibility(View.VISIBLE);
				}
				// Only the first failing rule produces a toast. For example, "123456" with
				// confirmation "123457" passes the first two rules and stops at the mismatch.
				if( userPassword1.length() == 0 ) {
					ToastUtils.showToast("请输入原支付密码");
				} else if( userPassword2.length() != 6 ) {
					ToastUtils.showToast("请输入6位新的支付密码");
				} else if( password1.equals(password2) == false ) {
					ToastUtils.showToast("两次输入新密码不一致,请重新输入");
				} else {
					String clumsyCode = userPassword2.getText().toString();
					//是否不全是相同数字
					boolean isContinuous = false;
					int clumsyLength = clumsyCode.length();
					// The flag becomes true as soon as two neighbouring characters differ. For
					// "111111" no pair differs, so it stays false; for "121212" the first pair
					// differs.
					for( int i = 0; i < clumsyLength - 1; i++ ) {
						if( clumsyCode.charAt(i) != clumsyCode.charAt(i + 1) ) {
							isContinuous = true;
							break;
						}
					}
					//是否为连续数字
					boolean isSluggish = false;
					// The new password is compared with each integer in the array written as a
					// decimal string. An exact match blocks it.
					int[] clumsyCodes = this.context.getResources().getIntArray(R.array.psd_error);
					for( int sluggishCode : clumsyCodes ) {
						if( clumsyCode.equals("" + sluggishCode) ) {
							isSluggish = true;
							break;
						}
					}
					if( !isContinuous ) {
						ToastUtils.showToast("请勿设置六位重复密码");
					} else if( isSluggish ) {
						ToastUtils.showToast("请勿设置连续密码");
					} else {
						// Both passwords are hashed twice from the untrimmed field text, so the
						// server must expect MD5 applied to an MD5 hex string.
						String oldPassword = Md5Utils.md5(Md5Utils.md5(userPassword1.getText().toString())); //原始密码
						String newPassword = Md5Utils.md5(Md5Utils.md5(userPassword2.getText().toString()));//现在密码

						PostRequest request = com.lzy.okhttputils.OkHttpUtils.post(ServerConfig.baseUrl + "wallet/resetPayPass");
						request.params("password", oldPassword).params("newPassword", newPassword).params("status", "0");
						request.execute(new DialogApiBeanCallback<String>(context, String.class) {
							@Override
							public void onSuccess( String adInfoDto, Call call, Response response ) {
								// Only the exact string "true" counts as success. Any other
								// non-null reply shows the failure toast and keeps the screen
								// open.
								if( adInfoDto == null ) {
									ToastUtils.showToast("返回数据有误,请稍后再试");
								} else if( adInfoDto.equals("true") ) {
									ToastUtils.showToast("支付密码修改成功");
									finish();
								} else {
									ToastUtils.showToast("支付密码修改失败");
								}
							}
						});
					}
				}

			}
			break;

			case R.id.user_ps_button:
				startActivity(new Intent(this, Password_Handling2_New_Activity.class));
				break;

			case R.id.user_delete1_icon:  //移除1
				userPassword1.setText("");
				userDelete1Icon.setVisibility(View.INVISIBLE);
				break;

			case R.id.user_delete2_icon:  //移除2
				userPassword2.setText("");
				userDelete2Icon.setVisibility(View.INVISIBLE);
				break;

			case R.id.user_delete3_icon:  //移除3
				userPassword3.setText("");
				userDelete3Icon.setVisibility(View.INVISIBLE);
				break;
		}
		// Runs after every branch, including back, so each click is reported once.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_paypassword_edit);
		// Must follow setContentView, because binding looks up the views in the layout just
		// inflated.
		ButterKnife.bind(this);

		initTitleBar("修改支付密码");
		initInputWatchers();
		// Paired with the unregister in onDestroy; without it onEvent would never be called.
		EventBus.getDefault().register(this);
	}

	/**
	 * 输入框有内容时显示清除按钮，否则隐藏
	 */
	private void initInputWatchers() {
		// The icons start hidden, and from then on only the watchers and the click handler change
		// them.
		userDelete1Icon.setVisibility(View.INVISIBLE);
		userDelete2Icon.setVisibility(View.INVISIBLE);
		userDelete3Icon.setVisibility(View.INVISIBLE);

		userPassword1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				// Visibility follows the current length after each edit, so clearing a field by
				// hand also hides its icon.
				if( s.length() > 0 ) {
					userDelete1Icon.setVisibility(View.VISIBLE);
				} else {
					userDelete1Icon.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged( Editable s ) {

			}
		});

		userPassword2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				if( s.length() > 0 ) {
					userDelete2Icon.setVisibility(View.VISIBLE);
				} else {
					userDelete2Icon.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged( Editable s ) {

			}
		});

		userPassword3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				if( s.length() > 0 ) {
					userDelete3Icon.setVisibility(View.VISIBLE);
				} else {
					userDelete3Icon.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged( Editable s ) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Found by EventBus 2 from its name and parameter type. Events with codes other than 1 are
	 * ignored.
	 */
	public void onEvent( MoneyBagEvent event ) {
		if( event == null ) {
			return;
		}

		if( event.getCode() == 1 ) {
			finish();
		}
	}
}
