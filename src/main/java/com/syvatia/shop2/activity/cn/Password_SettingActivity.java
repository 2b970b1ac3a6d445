/*
 * Sets a new password for the phone number passed in the launching intent under "loginphone".
 * onCreate finds the two password fields and the submit button, then registers the fields with the
 * base activity's text-watcher support. On submit, onClick checks that the entries match, are long
 * enough and pass CheckString, and only then calls resetPassword. That method posts the double-MD5
 * hash. On success it closes every activity and logs the session out silently.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.customview.cn.ChangeLineEditText;
import com.syvatia.shop2.model.cn.CheckString;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.BtnChangeBaseActivity;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.SessionManager;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置密码
 */
public class Password_SettingActivity extends BtnChangeBaseActivity implements View.OnClickListener {

    /**
     * These are filled by initViews and must be non-null before registerEditTexts adds them to the
     * base class's list.
     */
    private ChangeLineEditText passwordEt, confirmEt;
    private LoadingDialogHelper loading  = new LoadingDialogHelper();


    private void resetPassword(){
        Intent intent= getIntent();
        // The phone number is not typed on this screen; it comes only from the intent extra set by
        // the activity that opened it.
        String loginphone = intent.getStringExtra("loginphone");

        // Hashed with MD5 twice, the same form the forgot-password screen sends.
        String newpassword = Md5Utils.md5(Md5Utils.md5(passwordEt.getText().toString()));

        Map<String, String> params = new HashMap<>();
        params.put("loginphone", loginphone);
        params.put("newpassword", newpassword);
        String url = AppConstants.baseUrl+"users/setNewPasswordMD5";

        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The response body is not inspected here: anything the callback passes to
                        // onSuccess shows the success toast, closes every activity and logs out.
                        ToastUtils.showToast(Password_SettingActivity.this,"更改密码成功！");
                        ActivityManager2.finishAll();
                        SessionManager sessionManager = new SessionManager(Password_SettingActivity.this, 1);
                        sessionManager.logoutSilently();
                    }
                });
    }

    // ================= View  =========================
    private void initViews(){
        passwordEt = (ChangeLineEditText) findViewById(R.id.setting_ps_password);
        confirmEt = (ChangeLineEditText) findViewById(R.id.setting_ps_confirm);
    }


    // ================= Listener  =========================

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.back_btn:
                finish();
                break;
            case R.id.setting_ps_button:
                String password = passwordEt.getText().toString();
                String confirmPsd = confirmEt.getText().toString();

                // Checks run in order: match first, then length, then CheckString. For example,
                // "abc12" typed twice passes the match but stops at the length check, since it has
                // five characters.
                if(!password.equals(confirmPsd)){
                    ToastUtils.showToast(this,"两次密码不相同");
                    break;
                }
                if(password.length()<6){
                    ToastUtils.showToast(this,"请填写6到16位的密码");
                    break;
                }

                // Only a password that passes CheckString.isConSpeCharacters reaches
                // resetPassword.
                if (!CheckString.isConSpeCharacters(password)) {
                    ToastUtils.showToast(this,"输入6-16位的数字和字母的组合密码");
                    break;
                }

                resetPassword();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // ================= Override Method  =========================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);

        /*获取所有控件*/
        initViews();
        findButton(R.id.setting_ps_button);


        // ================= Header  =========================
        initTitleBar("设置密码");

        //================================
        registerEditTexts();
        addTextWatchers(-1);
    }

    //================================
    private void registerEditTexts(){
        // Adds the two fields to the editTexts list from BtnChangeBaseActivity, which
        // addTextWatchers then works with.
        editTexts.add(passwordEt);
        editTexts.add(confirmEt);
    }
}
