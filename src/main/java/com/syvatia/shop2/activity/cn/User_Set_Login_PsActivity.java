/*
 * Changes the login password using three fields: current, new and confirm. start() stores the mode
 * both in a static field and as an Intent extra. onCreate reads the extra and, in Chang_Password
 * mode, sets the title, registers the submit button and fields with the base class's watchers, and
 * attaches per-field listeners. Each field has a clear icon that is visible only while it holds
 * text. On submit, onClick validates match, length and format, then requestResetPassword posts two
 * MD5 hashes and finishes on success. Afterwards onClick marks the first empty field with a red
 * hint and an alarm icon.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.model.cn.CheckString;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.BtnChangeBaseActivity;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class User_Set_Login_PsActivity extends BtnChangeBaseActivity implements View.OnClickListener {
    private Context activityContext;
    private EditText passwordEdit1, passwordEdit2, passwordEdit3;
    private ImageButton clearIcon1, clearIcon2, clearIcon3;
    private TextView psTextView;
    /**
     * Static and shared by all instances; written by start() and, when the Intent carries a "mode"
     * extra, again in onCreate.
     */
    private static String mode;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    public User_Set_Login_PsActivity() {
        this.activityContext = this;
    }

    private void bindViews() {
        passwordEdit1 = findViewById(R.id.user_loginps1);
        passwordEdit2 = findViewById(R.id.user_loginps2);
        passwordEdit3 = findViewById(R.id.user_loginps3);
        clearIcon1 = findViewById(R.id.login_delete1_icon);
        clearIcon2 = findViewById(R.id.login_delete2_icon);
        clearIcon3 = findViewById(R.id.login_delete3_icon);
        psTextView = findViewById(R.id.ps_tv);
    }

    private void addEditTexts() {
        editTexts.add(passwordEdit1);
        editTexts.add(passwordEdit2);
        editTexts.add(passwordEdit3);
    }

    /**
     * The icons start INVISIBLE rather than GONE, so they keep their layout space while hidden.
     */
    private void bindInputListeners() {
        clearIcon1.setVisibility(View.INVISIBLE);
        clearIcon2.setVisibility(View.INVISIBLE);
        clearIcon3.setVisibility(View.INVISIBLE);

        // Tapping the first field reveals the psTextView hint.
        passwordEdit1.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                psTextView.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        passwordEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" gives length 1 and shows the icon; deleting back to "" hides
                // it. The same rule is repeated for fields two and three below.
                if (s.length() > 0) {
                    clearIcon1.setVisibility(View.VISIBLE);
                } else {
                    clearIcon1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearIcon2.setVisibility(View.VISIBLE);
                } else {
                    clearIcon2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearIcon3.setVisibility(View.VISIBLE);
                } else {
                    clearIcon3.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.login_delete1_icon:
                // Each clear icon empties only its own field and hides itself again.
                passwordEdit1.setText("");
                clearIcon1.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_delete2_icon:
                passwordEdit2.setText("");
                clearIcon2.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_delete3_icon:
                passwordEdit3.setText("");
                clearIcon3.setVisibility(View.INVISIBLE);
                break;
            case R.id.user_loginps_button:
                startActivity(new Intent(activityContext, Password_Handling_New_Activity.class));
                break;
            case R.id.user_login_button:
                if (mode.equals("Chang_Password")) {
                    String oldPassword = passwordEdit1.getText().toString();
                    String newPassword = passwordEdit2.getText().toString();
                    String confirmPassword = passwordEdit3.getText().toString();
                    // Same order as the account-security screen: match first, then at least 6
                    // characters for both old and new, then CheckString.isConSpeCharacters, each
                    // with its own toast.
                    if (newPassword.equals(confirmPassword)) {
                        if (newPassword.length() > 5 && oldPassword.length() > 5) {
                            if (CheckString.isConSpeCharacters(newPassword)) {
                                requestResetPassword(AppConstants.BaseUrlCN + "user/reset/pwd", mode);
                            } else {
                                ToastUtils.showToast(User_Set_Login_PsActivity.this, "请输入6-16位的数字和字母的组合密码");
                            }
                        } else {
                            ToastUtils.showToast(User_Set_Login_PsActivity.this, "密码长度至少6位");
                        }
                    } else {
                        ToastUtils.showToast(User_Set_Login_PsActivity.this, "两次密码不相同");
                    }

                }
                // Runs after the validation block on every submit click, whatever its outcome.
                // Fields are checked in order 1, 2, 3, and only the first empty one is flagged.
                // Example: if field 1 is filled and fields 2 and 3 are empty, only field 2 gets
                // the red hint and alarm icon. Clicking again after filling field 2 flags field 3.
                int red = getResources().getColor(R.color.red10);
                if (passwordEdit1.length() == 0) {
                    passwordEdit1.setHintTextColor(red);
                    clearIcon1.setImageResource(R.mipmap.alarm_clear_icon);
                    clearIcon1.setVisibility(View.VISIBLE);
                    // Each early return skips the tracking call at the end of onClick, so it is
                    // made here before returning.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (passwordEdit2.length() == 0) {
                    passwordEdit2.setHintTextColor(red);
                    clearIcon2.setImageResource(R.mipmap.alarm_clear_icon);
                    clearIcon2.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (passwordEdit3.length() == 0) {
                    passwordEdit3.setHintTextColor(red);
                    clearIcon3.setImageResource(R.mipmap.alarm_clear_icon);
                    clearIcon3.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_login_ps);
        bindViews();
        // The extra overrides the static value only when present; otherwise mode keeps whatever
        // value was stored last.
        if (getIntent().hasExtra("mode")) {
            mode = getIntent().getStringExtra("mode");
        }
        // Literal-first equals, so a null mode simply skips setup here.
        if ("Chang_Password".equals(mode)) {
            initTitleBar("修改登录密码");
            findButton(R.id.user_login_button);
            addEditTexts();
            addTextWatchers(-1);
            bindInputListeners();
        }
    }

    /**
     * Sets the static mode and also passes it as the "mode" extra, so onCreate finds the same
     * value either way.
     */
    public static void start(Context context,String type){
        mode = type;
        Intent intent = new Intent(context,User_Set_Login_PsActivity.class);
        intent.putExtra("mode", type);
        context.startActivity(intent);
    }

    private void requestResetPassword(String url, String type) {
        Map<String, String> map = new HashMap<>();
        JSONObject oldpass = new JSONObject();
        // Each password is hashed once with Md5Utils.md5 and sent as the plain form fields
        // "passWord" and "newPwd".
        String pss = Md5Utils.md5(passwordEdit1.getText().toString());
        String newpass = Md5Utils.md5(passwordEdit2.getText().toString());

        map.put("passWord",pss);
        map.put("newPwd",newpass);

        PostRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((BaseRequest) request).execute(new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only in Chang_Password mode does success show a toast and close the screen.
                if (type.equals("Chang_Password")) {
                    ToastUtils.showToast("修改密码成功");
                    User_Set_Login_PsActivity.this.finish();
                }
            }
        });
    }

}
