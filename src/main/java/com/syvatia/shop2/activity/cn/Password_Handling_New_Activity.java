/*
 * Drives the forgot-password screen, which resets a password from a phone number, an SMS code and
 * a new password typed twice. Tapping get-code validates the number, asks the server whether it is
 * registered, and only then sends the SMS. That success starts a once-per-second countdown on
 * CountdownHandler, which keeps the button disabled until the count reaches zero. Submit marks
 * empty fields, checks the inputs, and posts a double-MD5 password with the code; on SUCCESS every
 * activity is closed and the session ends. Two parallel arrays of fields and clear buttons tie the
 * focus listener, the text watchers and the submit check together.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.customview.cn.LoadingDialog;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.SessionManager;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.zhenyi.syvatiaFrame.util.ValidationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 密码处理
 */
public class Password_Handling_New_Activity extends ActivityBase {
    public static final String TAG = Password_Handling_New_Activity.class.getName();
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.userNameEt)
    EditText userNameEt;
    @Bind(R.id.UserNameDelBtn)
    ImageButton UserNameDelBtn;
    @Bind(R.id.captchaEt)
    EditText captchaEt;
    @Bind(R.id.captchaDelBtn)
    ImageButton captchaDelBtn;
    @Bind(R.id.psdEt)
    EditText psdEt;
    @Bind(R.id.psdDelBtn)
    ImageButton psdDelBtn;
    @Bind(R.id.confirmEt)
    EditText confirmEt;
    @Bind(R.id.confirmDelBtn)
    ImageButton confirmDelBtn;
    @Bind(R.id.commitBtn)
    Button commitBtn;
    @Bind(R.id.captchaGetBtn)
    Button captchaGetBtn;
    /**
     * The two arrays are parallel: index i of inputFields pairs with index i of clearButtons.
     * onCreate fills both in the same order (user name, captcha, password, confirm), and every
     * loop over them depends on that pairing.
     */
    EditText[] inputFields;
    ImageButton[] clearButtons;
    CountdownHandler handler;
    /**
     * Seconds left before the get-code button is enabled again. It is set to 60 once the number is
     * confirmed as registered, and the handler lowers it by one on each tick.
     */
    public int countdownSeconds;
    /** 进度条 */
    LoadingDialog loadingDialog;

    /**
     * errorHintColor paints the hints of fields left empty on submit. hitHintColor restores the
     * normal hint once a field is emptied again.
     */
    int errorHintColor, hitHintColor;
    Drawable alarmClearIcon, clearIcon;

    //==================== Handler =================

    private static class CountdownHandler extends Handler {
        private final WeakReference<Password_Handling_New_Activity> activityRef;

        public CountdownHandler(Password_Handling_New_Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Password_Handling_New_Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Message codes: 2 runs the reset request, -100 is one countdown tick, and 3 and 5
            // show toasts; 5 also closes the loading dialog.
            switch (msg.what) {
                case 2:
                    activity.resetPassword();
                    break;
                case -100:
                    // -100 获取验证码60秒倒计时
                    if (activity.countdownSeconds > 0) {

                        // Builds a two-digit label: 60 gives "重新获取(60)" and 9 gives "重新获取(09)".
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("重新获取(");
                        if (activity.countdownSeconds < 10) {
                            stringBuilder.append("0");
                        }
                        stringBuilder.append(activity.countdownSeconds).append(")");
                        activity.captchaGetBtn.setText(stringBuilder.toString());
                        // The next tick is queued only while more than one second remains. At 1
                        // the label shows "(01)", the count drops to 0 and nothing more is queued.
                        if (activity.countdownSeconds > 1) {
                            sendMessageDelayed(obtainMessage(-100), 1000);  // 发送延迟的消息
                        }
                        activity.countdownSeconds--;
                    }
                    // This runs after the decrement, so the tick that takes the count from 1 to 0
                    // re-enables the button and restores its text in the same message.
                    if (activity.countdownSeconds == 0) {
                        activity.captchaGetBtn.setEnabled(true);
                        activity.captchaGetBtn.setText("获取验证码");
                    }
                    break;
                case 3:
                    //已经发送验证码
                    ToastUtils.showToast(activity, "验证码已经发送,注意查收");
                    break;
                case 5:
                    //验证失败
                    ToastUtils.showToast(activity, "验证失败，请核实验证码或重新获取");
                    // Dismissing only when the dialog is showing avoids acting on a dialog that
                    // was never opened.
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    break;
                default:
                    Log.e(TAG, "msg.what 接受的信息没有处理 msg.what =" + msg.what);
                    break;
            }
        }
    }

    // ================= Listener ====================


    private class FocusClearListener implements View.OnFocusChangeListener {

        /**
         * The view passed in is treated as the current field whether hasFocus is true or false,
         * and its clear button is shown if it holds text. Every other non-empty field hides its
         * button. Empty fields are left untouched, so an alarm icon shown after a failed submit
         * stays visible.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            for (int i = 0; i < inputFields.length; i++) {
                // 焦点发生变化的输入框
                if (inputFields[i] == editText) {
                    if (inputFields[i].length() > 0) {
                        clearButtons[i].setVisibility(View.VISIBLE);
                    }
                }
                // 其他输入框
                else {
                    if (inputFields[i].length() > 0) {
                        clearButtons[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * One watcher is created per field, pairing it with its own clear button.
     */
    private class ClearButtonTextWatcher implements TextWatcher {
        EditText editText;
        ImageButton clearButton;

        public ClearButtonTextWatcher(EditText editText, ImageButton clearButton){
            this.editText = editText;
            this.clearButton = clearButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * With text present, the button is shown with the normal icon, which replaces any alarm
         * icon set by submit. Once the field is empty, the button is hidden and the hint colour
         * goes back from red to normal.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setImageDrawable(clearIcon);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                editText.setHintTextColor(hitHintColor);
            }
        }
    }

    //================ Bclick Button =================

    @OnClick({R.id.back_btn, R.id.commitBtn, R.id.UserNameDelBtn, R.id.psdDelBtn, R.id.captchaGetBtn, R.id.captchaDelBtn, R.id.confirmDelBtn, R.id.confirmEt})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every bound click lands here, and the view id picks the action. The analytics tracking
        // call at the end runs for every id, including ids the switch does not handle.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.UserNameDelBtn:
                // Clearing the text also fires this field's watcher, which hides the button and
                // resets the hint colour.
                if (userNameEt.length() > 0) {
                    userNameEt.setText("");
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.captchaDelBtn:
                if (captchaEt.length() > 0) {
                    captchaEt.setText("");
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.captchaGetBtn:
                /* 获取验证码 */
                String userName = userNameEt.getText().toString();
                // 判断手机号是否有效
                if (!ValidationUtil.isMobileNumber(userName)) {
                    ToastUtils.toast("请输入正确的手机号码");
                    break;
                }

                if (userName.length() == 11) {
                    //发送短信到手机
                    checkIfRegistered();
                } else {
                    ToastUtils.showToast(context, "手机格式不对");
                }
                break;
            case R.id.psdDelBtn:
                if (psdEt.length() > 0) {
                    psdEt.setText("");
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.confirmDelBtn:
                if (confirmEt.length() > 0) {
                    confirmEt.setText("");
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.commitBtn:
                /*  提交至服务器 */

                // 首先判断是否有空的输入框
                int flag = 1;

                // Every empty field is marked, not just the first, so all missing inputs show a
                // red hint and an alarm clear icon at once. A flag of 0 stops here, before the
                // content checks.
                for (int i = 0; i < inputFields.length; i++) {
                    if (inputFields[i].length() == 0) {
                        flag = 0;
                        inputFields[i].setHintTextColor(errorHintColor);
                        clearButtons[i].setVisibility(View.VISIBLE);
                        clearButtons[i].setImageDrawable(alarmClearIcon);
                    }
                }
                if (flag == 0) { break; }

                //验证是否有误

                if (userNameEt.getText().toString().length() != 11) {
                    ToastUtils.showToast(this, "手机账号有误");
                } else if (!psdEt.getText().toString().equals(confirmEt.getText().toString())) {
                    ToastUtils.showToast(this, "两次输入密码不一样");
                } else if (captchaEt.getText().toString().length() < 4) {
                    ToastUtils.showToast(this, "输入的验证码太短了");
                } else {
                    //重置密码请求
                    resetPassword();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //===============================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_handling_new);
        // Binding must come before the arrays are built below, because they hold the bound fields
        // and would otherwise contain nulls.
        ButterKnife.bind(this);
        initTitleBar("找回密码");

        // 输入框中的内容
        inputFields = new EditText[] {userNameEt, captchaEt, psdEt, confirmEt};

        // 清空按钮
        clearButtons = new ImageButton[] {UserNameDelBtn, captchaDelBtn, psdDelBtn, confirmDelBtn};

        // 颜色
        errorHintColor = getResources().getColor(R.color.red10);
        hitHintColor = getResources().getColor(R.color.hitColor1);

        // 图标
        alarmClearIcon = getResources().getDrawable(R.mipmap.alarm_clear_icon);
        clearIcon = getResources().getDrawable(R.mipmap.clear_icon);

        FocusClearListener focusListener = new FocusClearListener();

        // All clear buttons start hidden. The fields share one focus listener, but each gets its
        // own watcher bound to the matching button.
        for (int i = 0; i < inputFields.length; i++) {
            clearButtons[i].setVisibility(View.INVISIBLE);
            inputFields[i].setOnFocusChangeListener(focusListener);
            inputFields[i].addTextChangedListener(new ClearButtonTextWatcher(inputFields[i], clearButtons[i]));
        }

        // The handler must exist before any get-code request succeeds, because that callback posts
        // the first countdown tick to it.
        handler = new CountdownHandler(this);
        loadingDialog = new LoadingDialog(context).createProgressDialog();


    }

    /**
     * 检查手机号是否注册
     */
    private void checkIfRegistered() {
        // Posts the phone number. Only the return code USER_REGISTERED arms the 60-second
        // countdown, disables the button and sends the SMS. Any other code shows the server's
        // message and leaves the button enabled.
        String url = AppConstants.baseUrl + "users/checkIfRegist";
        Map<String, String> params = new HashMap<>();
        params.put("loginphone", userNameEt.getText().toString());

        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Information_Date_Top bean = gson.fromJson(s, Information_Date_Top.class);
                if (bean.getReturn_code().equals("USER_REGISTERED")) {
                    // The count is set before the SMS request, so the first tick after a
                    // successful send shows 60.
                    countdownSeconds = 60;
                    captchaGetBtn.setEnabled(false);
                    sendVerificationCode();
                } else {
                    ToastUtils.showToast(Password_Handling_New_Activity.this.context, bean.getReturn_msg());
                }
            }
        });
    }

    /**
     * 重置密码
     */
    public void resetPassword() {
        String userId = userNameEt.getText().toString();
        // The new password is hashed with MD5 twice and only the hash is sent;
        // Password_SettingActivity hashes the same way.
        String psd = Md5Utils.md5(Md5Utils.md5(psdEt.getText().toString()));
        Map<String, String> params = new HashMap<>();
        params.put("loginphone", userId);
        params.put("newpassword", psd);
        params.put("mobileCode", captchaEt.getText().toString());
        String url = AppConstants.baseUrl + "users/v2/setNewPasswordMD5";
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Information_Date_Top bean = gson.fromJson(s, Information_Date_Top.class);
                        Logger.logError("ggffgfhfhf",s);
                        //返回码
                        if (bean.getReturn_code().equals("SUCCESS")) {
                            ToastUtils.showMessage("密码重置成功");
                            ActivityManager2.finishAll();
                            SessionManager sessionManager = new SessionManager(Password_Handling_New_Activity.this.context, 1);
                            sessionManager.logoutSilently();
                        } else {
                            ToastUtils.showToast(Password_Handling_New_Activity.this.context, bean.getReturn_msg());
                        }
                    }
                });

    }

    //===============================

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {

        Map<String, String> params = new HashMap<>();
        // The sign is MD5 applied twice to "2_", the phone number, "_" and a fixed suffix. For
        // 13800000000 the hashed text is "2_13800000000_" followed by the suffix. The leading 2
        // matches the type parameter sent alongside.
        String time = "2_" + userNameEt.getText().toString() + "_" + "YOUR_SIGN_SALT";
        String sign = Md5Utils.md5(Md5Utils.md5(time));
        params.put("sign", sign);
        params.put("mobile", userNameEt.getText().toString());
        params.put("type", "2");
        String url = AppConstants.baseUrl + "short/sendshortmsg";
        Logger.logError("gvggfgfghfg", params);
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // A successful send posts the first -100 tick, and the handler schedules the rest
                // by itself.
                Message msg = new Message();
                msg.what = -100;
                handler.sendMessage(msg);
                ToastUtils.toast("获取验证码成功");
            }

            //发送短信失败
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the button is enabled again so the user can retry. No countdown tick
                // is posted.
                super.onError(call, response, e);
                ToastUtils.toast("获取验证码失败");
                captchaGetBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any queued countdown ticks, so none of them touch this activity's views after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
