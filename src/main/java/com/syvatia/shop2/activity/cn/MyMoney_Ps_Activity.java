/*
 * Lets the user set a six-digit payment password. Each of the two input fields has a clear icon
 * that a text watcher shows only while the field holds text. onClick handles back, the two clear
 * icons and submit. Submit checks, in order: first field empty, second field empty, length not 6,
 * mismatch between the fields, all characters the same, and a match in the psd_error array. Only
 * after all checks pass does it hash the text twice with MD5 and post it to the set-pay-password
 * endpoint. A "true" reply posts MoneyBagEvent(2) on EventBus and closes the screen.
 */
package com.syvatia.shop2.activity.cn;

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

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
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

public class MyMoney_Ps_Activity extends ActivityBase {


    @Bind(R.id.back_btn)
    ImageButton backBtn;

    @Bind(R.id.money_password1)
    EditText moneyPassword1;
    @Bind(R.id.money_delete_icon)
    ImageButton moneyDeleteIcon;

    @Bind(R.id.money_password2)
    EditText moneyPassword2;
    @Bind(R.id.ps_delete_icon)
    ImageButton psDeleteIcon;
    @Bind(R.id.moneyps_button)
    Button moneypsButton;

    /**
     * Hides both icons, then makes each field's watcher show or hide only its own icon.
     */
    public void initPasswordWatchers() {
        moneyDeleteIcon.setVisibility(View.INVISIBLE);
        psDeleteIcon.setVisibility(View.INVISIBLE);

        moneyPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the icon, and deleting the last character hides it
                // again.
                if (s.length() > 0) {
                    moneyDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    moneyDeleteIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        moneyPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    psDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    psDeleteIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.back_btn, R.id.money_delete_icon, R.id.ps_delete_icon, R.id.moneyps_button})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();//返回
                break;

            case R.id.money_delete_icon:    //清除输入密码
                // Setting empty text also triggers the watcher with length 0, so the icon ends up
                // hidden either way.
                moneyPassword1.setText("");
                moneyDeleteIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.ps_delete_icon:    //清除确认输入密码
                moneyPassword2.setText("");
                psDeleteIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.moneyps_button:    //点击确定提交

                // 判断两次密码输入是否相同，判断密码是否符合规格
                String psw1 = moneyPassword1.getText().toString().trim();
                String psw2 = moneyPassword2.getText().toString().trim();
                // The red color is applied only to hint text, which shows only while a field is
                // empty, and that is exactly the case the first two checks catch.
                int color = getResources().getColor(R.color.red10);
                // The empty-field branches return instead of breaking, so each one calls the
                // tracking helper itself; the later checks break and reach the shared call at the
                // end.
                if (moneyPassword1.length() == 0) {
                    moneyPassword1.setHintTextColor(color);
                    // The icon switches to the alarm image and is made visible, but tapping it
                    // still clears that field.
                    moneyDeleteIcon.setImageResource(R.mipmap.alarm_clear_icon);
                    moneyDeleteIcon.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (moneyPassword2.length() == 0) {
                    moneyPassword2.setHintTextColor(color);
                    psDeleteIcon.setImageResource(R.mipmap.alarm_clear_icon);
                    psDeleteIcon.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (moneyPassword1.length() != 6) {
                    ToastUtils.show( "请输入6位支付密码");
                    break;
                } else if (!psw1.equals(psw2)) {
                    ToastUtils.show( "两次输入密码不一致,请重新输入");
                    break;
                }
                // flag turns true at the first pair of neighboring characters that differ:
                // "111111" leaves it false, and "111112" sets it at index 4.
                boolean flag = false;    //为false时所有数字都相同
                boolean plag = false;    //用来判断是否在连续的数字里
                String mPassword = moneyPassword1.getText().toString();
                for (int j = 0; j < mPassword.length() - 1; j++) {
                    if (mPassword.charAt(j) != mPassword.charAt(j + 1)) {
                        flag = true;
                        break;
                    }
                }

                //定义了连续的数字 用来对比输入的是否是连续的
                int[] errorArrayInt = context.getResources().getIntArray(R.array.psd_error);
                // A match means the text equals an entry's decimal string; for example, entry
                // 123456 matches "123456".
                for (int mErrorArrayInt : errorArrayInt) {
                    if (mPassword.equals(mErrorArrayInt + "")) {
                        plag = true;
                        break;
                    }
                }

                // The repeat check runs before the sequence check, so a password that fails both
                // shows only the repeat message.
                if (!flag) {
                    ToastUtils.show( "请勿设置六位重复密码");
                    break;
                }
                if (plag) {
                    ToastUtils.show( "请勿设置连续密码");
                    break;
                }

                // The untrimmed text is hashed twice, so only the MD5-of-MD5 string goes into the
                // request.
                String md5str = Md5Utils.md5(Md5Utils.md5(moneyPassword1.getText().toString()));
                PostRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/setPayPass");
                request.params("password", md5str);
                ((BaseRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body counts as a bad reply. Only the exact string "true" counts
                        // as success, and any other reply shows the failure toast and keeps the
                        // screen open.
                        if (s == null) {
                            ToastUtils.show( "返回数据有误，请稍后再试");
                            return;
                        }
                        if (s.equals("true")) {
                            // Subscribers receive MoneyBagEvent with value 2 before the screen
                            // closes.
                            EventBus.getDefault().post(new MoneyBagEvent(2));
                            ToastUtils.show( "支付密码设置成功");
                            finish();
                        } else {
                            ToastUtils.show( "支付密码设置失败，请稍后再试");
                        }
                    }
                });


                break;
        }
        // Every case reaches this call except the two early returns, which record the click
        // themselves.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney_password);
        ButterKnife.bind(this);
        initTitleBar("设置支付密码");
        // The icons are hidden here and again at the start of initPasswordWatchers.
        moneyDeleteIcon.setVisibility(View.INVISIBLE);
        psDeleteIcon.setVisibility(View.INVISIBLE);
        initPasswordWatchers();
    }

}
