/*
 * Lets the user change their account password, or shows a one-field password prompt, depending on
 * the static mode string. In Chang_Password mode, onCreate wires the three ChangeLineEditText
 * fields (old, new, confirm) into the inherited editTexts list and text watchers along with the
 * submit button. onClick validates the input, then requestChangePassword posts a JSON payload
 * holding double-MD5 hashes. On success it closes the stacked activities and logs the session out.
 * In Verification_Password mode only the first field stays visible and no button or watchers are
 * registered.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import org.json.JSONException;
import org.json.JSONObject;

public class User_Set_Account_Security_EditActivity extends BtnChangeBaseActivity implements View.OnClickListener {
    /**
     * Set to this in the constructor; used as the context for the forget-password Intent and for
     * SessionManager.
     */
    private Context activityContext;
    private ChangeLineEditText editText1, editText2, editText3;
    /**
     * Static, so all instances share it; compared with the literal on the left, so a null mode
     * matches neither branch instead of throwing.
     */
    private static String mode;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();


    public User_Set_Account_Security_EditActivity() {
        this.activityContext = this;
    }

    private void bindViews() {
        editText1 = findViewById(R.id.edit_text1);
        editText2 = findViewById(R.id.edit_text2);
        editText3 = findViewById(R.id.edit_text3);

    }

    /**
     * Fills the inherited editTexts list in old/new/confirm order; onCreate calls it after
     * findButton and before addTextWatchers(-1).
     */
    private void addEditTexts() {
        editTexts.add(editText1);
        editTexts.add(editText2);
        editTexts.add(editText3);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_account_edit);
        // Must run before either mode branch, since both branches touch the bound edit fields.
        bindViews();
        if ("Chang_Password".equals(mode)) {
            initTitleBar("修改密码");
            findButton(R.id.button);
            addEditTexts();
            addTextWatchers(-1);
        }

        // Repurposes the first field as a single password prompt by hiding the other two; nothing
        // here registers the button or watchers.
        if ("Verification_Password".equals(mode)) {
            editText1.setHint("请输入密码");
            editText2.setVisibility(View.GONE);
            editText3.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.user_set_account_edit_forgetPassword:
                startActivity(new Intent(activityContext, Password_Handling_New_Activity.class));
                break;
            case R.id.button:
                if ("Chang_Password".equals(mode)) {
                    String oldPassword = editText1.getText().toString();
                    String newPassword = editText2.getText().toString();
                    String confirmPassword = editText3.getText().toString();
                    // Checks run in order: confirmation match, then length, then the CheckString
                    // format test, and each failure shows its own toast. Example: new and confirm
                    // both "abc12" pass the match, but length 5 fails "> 5" and shows the
                    // at-least-6 toast. Only input that passes all three reaches the request.
                    if (newPassword.equals(confirmPassword)) {
                        if (newPassword.length() > 5 && oldPassword.length() > 5) {
                            if (CheckString.isConSpeCharacters(newPassword)) {
                                requestChangePassword(AppConstants.BaseUrlCN + "users/setnewpassMD5", mode);
                            } else {
                                ToastUtils.showToast(User_Set_Account_Security_EditActivity.this, "请输入6-16位的数字和字母的组合密码");
                            }
                        } else {
                            ToastUtils.showToast(User_Set_Account_Security_EditActivity.this, "密码长度至少6位");
                        }
                    } else {
                        ToastUtils.showToast(User_Set_Account_Security_EditActivity.this, "两次密码不相同");
                    }
                }
                break;
        }
        // Runs after every branch, including back and forget-password, so each click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void requestChangePassword(String url, String type) {
        Map<String, String> params = new HashMap<>();
        JSONObject oldpass = new JSONObject();


        // Each password is hashed with MD5 twice, the inner digest being the input of the outer
        // one.
        String pss = Md5Utils.md5(Md5Utils.md5(editText1.getText().toString()));
        String newpass = Md5Utils.md5(Md5Utils.md5(editText2.getText().toString()));
        try {
            // Account and user type come from the "shareData" preferences and fall back to "" when
            // missing; a JSONException is only printed, and the request is still sent with
            // whatever fields were put.
            SharedPreferences s = getSharedPreferences("shareData", Context.MODE_PRIVATE);
            oldpass.put("loginphone", s.getString("userAccount", ""));
            oldpass.put("loginpassword", pss);
            oldpass.put("newpassword", newpass);
            oldpass.put("type", s.getString("userType", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object travels as the string value of the single form field "newpass".
        params.put("newpass", oldpass.toString());
        PostRequest request = OkHttpUtils.post(url);
        request.params(params);
        // Only onSuccess is overridden, so error handling is left to DialogStringCallback.
        DialogStringCallback func = new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // type is the mode passed by onClick; the success steps run only for
                // Chang_Password.
                if (type.equals("Chang_Password")) {
                    ToastUtils.showToast(User_Set_Account_Security_EditActivity.this, "修改密码成功");
                    SessionManager sessionManager = new SessionManager(activityContext);
                    // Closes three activities from the top of ActivityManager2's stack, then
                    // clears the session silently before navigateToLogin is called.
                    ActivityManager2.finishTop(3);
                    sessionManager.logoutSilently();
                    User_Set_Account_Security_EditActivity.this.navigateToLogin(Member_Login_Activity.class);
                }
            }
        };
        ((BaseRequest) request).execute(func);
    }

    private void navigateToLogin(Class<Member_Login_Activity> memberLoginActivityClass) {
    }
}
