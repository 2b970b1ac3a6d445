/*
 * Resets the payment password for the logged-in phone after SMS verification. onCreate binds the
 * views, pairs each input with its clear button, and requests a code at once by calling
 * onClick(captchaGetBtn). A successful code request disables that button and starts a one-second
 * countdown run through ResendHandler, which re-enables the button at zero. Pressing commitBtn
 * runs validation checks in a fixed order. If all pass, submitNewPassword posts the twice-hashed
 * password with the code, and on a "true" result it posts MoneyBagEvent and closes the screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.customview.cn.LoadingDialog;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Password_Handling2_New_Activity extends ActivityBase{

    /**
     * Tag used by ResendHandler when it logs a message code it has no case for.
     */
    public static final String logTag = Password_Handling2_New_Activity.class.getName();

    @Bind(R.id.back_btn)
    ImageButton backBtn;

    @Bind(R.id.ps_authcode_lay)
    LinearLayout psAuthcodeLay;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.btn_right)
    ImageButton btnRight;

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

    @Bind(R.id.handling_tvphone)
    TextView handlingTvphone;

    /**
     * Parallel arrays: index i pairs an input with its clear button (0 captcha, 1 password, 2
     * confirm), fixed in onCreate. The watchers, the focus listener and the commit check all rely
     * on this pairing.
     */
    EditText[] inputs;
    ImageButton[] clearButtons;
    /**
     * hintColor marks fields found empty on commit; highlightColor is applied when a field is
     * emptied by editing.
     */
    int hintColor, highlightColor;

    //计时器
    public int countdownSeconds;
    /**
     * Login phone read in onCreate; while it is null, pressing captchaGetBtn sends no request and
     * leaves the countdown unchanged.
     */
    String phone;

    ResendHandler resendHandler;
    LoadingDialog loadingDialog;
    /**
     * clearIconActive is shown on empty fields after a failed commit; clearIcon replaces it as
     * soon as the field gets text.
     */
    Drawable clearIconActive, clearIcon;

    /**
     * Static and holding only a weak reference, so delayed countdown messages do not keep the
     * activity reachable. A message arriving after the activity is collected is ignored.
     */
    private static class ResendHandler extends Handler {

        private final WeakReference<Password_Handling2_New_Activity> activityRef;

        public ResendHandler(Password_Handling2_New_Activity activity) {
            activityRef = new WeakReference<Password_Handling2_New_Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Password_Handling2_New_Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Codes: -100 is a countdown tick, 5 a verification failure, 2 submits the new
            // password, and 3 reveals the code input layout.
            switch (msg.what) {
                case -100:
                    // Trace from 60: each tick shows the value, schedules the next tick one second
                    // later while the value is above 1, then decrements. The tick showing 7 gets a
                    // leading zero, giving "(07)". The tick showing 1 schedules nothing and leaves
                    // 0.
                    if (activity.countdownSeconds > 0) {
                        String text = "\u91cd\u65b0\u83b7\u53d6(";
                        if (activity.countdownSeconds < 10) {
                            text += "0";
                        }
                        text += activity.countdownSeconds + ")";
                        activity.captchaGetBtn.setText(text);
                        if (activity.countdownSeconds > 1) {
                            sendMessageDelayed(this.obtainMessage(-100),1000);
                        }
                        activity.countdownSeconds = activity.countdownSeconds - 1;
                    }
                    // Checked after the decrement, so the same tick that shows "(01)" also
                    // re-enables the button and restores its label.
                    if (activity.countdownSeconds == 0) {
                        activity.captchaGetBtn.setEnabled(true);
                        activity.captchaGetBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    }
                    break;
                case 5:
                    ToastUtils.showToast(activity,"\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u6838\u5b9e\u9a8c\u8bc1\u7801\u6216\u91cd\u65b0\u83b7\u53d6");
                    // The dialog is dismissed only if it is open, so this is a no-op otherwise.
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    break;
                case 2:
                    // Submits directly, without the validation that onClick performs for
                    // commitBtn.
                    activity.submitNewPassword();
                    break;
                case 3:
                    ToastUtils.showToast(activity,"\u9a8c\u8bc1\u7801\u5df2\u7ecf\u53d1\u9001,\u6ce8\u610f\u67e5\u6536");
                    activity.psAuthcodeLay.setVisibility(View.VISIBLE);
                    break;
                default:
                    Log.e(logTag, "msg.what \u63a5\u53d7\u7684\u4fe1\u606f\u6ca1\u6709\u5904\u7406 msg.what =" + msg.what);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_handling_authentication);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.bind(this);
        initTitleBar("\u8eab\u4efd\u9a8c\u8bc1");
        phone = ImageLoaderApplication.getLoginPhone();
        handlingTvphone.setText(phone);
        // This order defines the index pairing with clearButtons below.
        inputs = new EditText[]{captchaEt, psdEt, confirmEt};
        clearButtons = new ImageButton[]{
                captchaDelBtn, psdDelBtn, confirmDelBtn
        };
        hintColor = getResources().getColor(R.color.qc_home_top_listview);
        highlightColor = getResources().getColor(R.color.hitColor1);
        clearIconActive = getResources().getDrawable(R.mipmap.alarm_clear_icon);
        clearIcon = getResources().getDrawable(R.mipmap.clear_icon);

        FocusClearListener changeFocus = new FocusClearListener();
        for (int i = 0; i < inputs.length; i++) {
            // Clear buttons start hidden; ClearButtonWatcher shows each one once its field has
            // text.
            clearButtons[i].setVisibility(View.INVISIBLE);
            inputs[i].setOnFocusChangeListener(changeFocus);
            inputs[i].addTextChangedListener(
                    new ClearButtonWatcher(inputs[i], clearButtons[i]));
        }
        // Created before the request below, because the success callback posts the first tick to
        // resendHandler.
        resendHandler =  new ResendHandler(this);
        loadingDialog = new LoadingDialog(context).createProgressDialog();
        // Requests a code when the screen opens. This path also resets countdownSeconds to 60, but
        // only when phone is non-null.
        onClick(captchaGetBtn);
    }

    //获取验证码
    public void requestSmsCode() {
        Map<String, String> params = new HashMap<String, String>();
        // The sign is MD5 applied twice to "2_", the displayed phone and a fixed suffix. Its
        // leading 2 is the same literal sent as type.
        params.put("sign", Md5Utils.md5(Md5Utils.md5("2_" + handlingTvphone.getText().toString() + "_SIGN_SALT_PLACEHOLDER")));
        params.put("mobile", handlingTvphone.getText().toString());
        params.put("type","2");
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "short/sendshortmsg");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(this, String.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25");
            }

            @Override
            public void onSuccess(String o, Call call, Response response) {
                // The button stays disabled until the countdown reaches zero. The first tick is
                // sent without delay, so it shows 60 immediately.
                captchaGetBtn.setEnabled(false);
                Message message = new Message();
                message.what = -100;
                resendHandler.sendMessage(message);
                ToastUtils.showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
            }
        });
    }

    // 重置支付密码
    public void submitNewPassword() {
        // Only psdEt is read, because onClick has already required confirmEt to equal it.
        String psstr = psdEt.getText().toString();
        // Only the double MD5 digest of the entered password is sent, never the plain text.
        psstr = Md5Utils.md5(Md5Utils.md5(psstr));// 二次加密
        String captchapsdEt = captchaEt.getText().toString();// 获取验证码
        Map<String, String> map = new HashMap<String, String>();
        map.put("newPassword", psstr);
        map.put("mobileCode", captchapsdEt);
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "wallet/resetPayPass");
        request.params(map);
        ((PostRequest) ((PostRequest) request).params("status", "1")).execute(new DialogApiBeanCallback<String>(Password_Handling2_New_Activity.this.context, String.class) {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Any body other than the exact string "true" is treated as failure, and the
                // screen stays open.
                if (result.equals("true")) {
                    ToastUtils.showToast(context,"\u91cd\u7f6e\u5bc6\u7801\u6210\u529f\uff01");
                    // Posted on the default bus before finish, so subscribers learn the password
                    // changed (event value 1).
                    EventBus.getDefault().post(new MoneyBagEvent(1));
                    finish();
                } else {
                    ToastUtils.showToast(context,"\u4fee\u6539\u5bc6\u7801\u5931\u8d25");
                }
            }

        });
    }

    /**
     * Every early return below calls trackViewOnClick itself, because returning skips the call at
     * the end.
     */
    @OnClick({R.id.back_btn, R.id.btn_right, R.id.captchaDelBtn, R.id.psdDelBtn, R.id.confirmDelBtn, R.id.captchaGetBtn, R.id.commitBtn})
    @SensorsDataInstrumented
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.captchaGetBtn:
                // countdownSeconds is set before the request so the first tick starts at 60.
                if (phone != null) {
                    countdownSeconds = 60;
                    requestSmsCode();
                }
                break;
            case R.id.captchaDelBtn:
                // Each clear button acts only when its field has text; it empties the field and
                // hides itself.
                if (captchaEt.length() > 0) {
                    captchaEt.setText("");
                    v.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.psdDelBtn:
                if (psdEt.length() > 0) {
                    psdEt.setText("");
                    v.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.confirmDelBtn:
                if (confirmEt.length() > 0) {
                    confirmEt.setText("");
                    v.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.commitBtn:
                boolean allValid = true;
                // Every empty field is marked, not just the first one, before commit stops.
                for (int i = 0; i < inputs.length; i++) {
                    if (inputs[i].length() == 0) {
                        allValid = false;
                        inputs[i].setHintTextColor(hintColor);
                        clearButtons[i].setVisibility(View.VISIBLE);
                        clearButtons[i].setImageDrawable(clearIconActive);
                    }
                }
                if (!allValid) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String psdPassword = psdEt.getText().toString();
                String confirmPassword = confirmEt.getText().toString();
                // Checks run in order and the first failure shows its toast. Order: all filled,
                // both entries equal, six characters, not all one character, not in psd_error,
                // code at least four characters.
                if (!psdPassword.equals(confirmPassword)) {
                    ToastUtils.showToast(this, "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u6837");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Testing psdEt alone is enough here, because the confirm field is known to be
                // equal.
                if (psdEt.length() != 6) {
                    ToastUtils.showToast(this, "\u8bf7\u8f93\u51656\u4f4d\u652f\u4ed8\u5bc6\u7801");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Becomes true at the first pair of differing neighbours, so it stays false only
                // when all six characters match. "111111" is rejected; "111112" passes.
                boolean isRepeat = false;
                for (int i = 0; i < psdPassword.length() - 1; i++) {
                    if (psdPassword.charAt(i) != psdPassword.charAt(i + 1)) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    ToastUtils.showToast("\u8bf7\u52ff\u8bbe\u7f6e\u516d\u4f4d\u91cd\u590d\u5bc6\u7801");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                boolean isContinue = false;

                Resources resources = context.getResources();

                // Each integer in the psd_error resource is compared through its decimal text, so
                // 123456 matches the input "123456".
                int[] errors = resources.getIntArray(R.array.psd_error);
                for (int psd : errors) {
                    if (psdPassword.equals(psd  + "")) {
                        isContinue = true;
                        break;
                    }
                }
                if (isContinue) {
                    ToastUtils.showToast("\u8bf7\u52ff\u8bbe\u7f6e\u8fde\u7eed\u5bc6\u7801");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only the code's length is checked here; the server verifies the code itself.
                if (captchaEt.getText().toString().length() < 4) {
                    ToastUtils.showToast(this, "\u8f93\u5165\u7684\u9a8c\u8bc1\u7801\u592a\u77ed\u4e86");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Called directly; ResendHandler code 2 is another entry point to the same submit.
                submitNewPassword();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
        // Reached by every case that does not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Ties one input to its clear button. Only afterTextChanged does anything.
     */
    private class ClearButtonWatcher implements TextWatcher {

        EditText editText;
        ImageButton clearBtn;

        public ClearButtonWatcher(EditText editText, ImageButton clearBtn) {
            this.editText = editText;
            this.clearBtn = clearBtn;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text present: show the button with the normal icon, replacing the active icon set by
            // a failed commit. Empty: hide it and switch the hint to highlightColor.
            if (s.length() > 0) {
                clearBtn.setVisibility(View.VISIBLE);
                clearBtn.setImageDrawable(clearIcon);
            } else {
                clearBtn.setVisibility(View.INVISIBLE);
                editText.setHintTextColor(highlightColor);
            }
        }
    }

    /**
     * One instance is shared by all three inputs. The cast below holds because onCreate attaches
     * it only to entries of inputs.
     */
    private class FocusClearListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText focusObj = (EditText) v;
            for (int i = 0; i < inputs.length; i++) {
                // The focused field shows its button if it has text; other fields with text hide
                // theirs. Empty fields are left as they are.
                if (inputs[i] == focusObj) {
                    if (inputs[i].length() > 0) {
                        clearButtons[i].setVisibility(View.VISIBLE);
                    }

                } else {
                    if (inputs[i].length() > 0) {
                        clearButtons[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
