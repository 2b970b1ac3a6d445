/*
 * Runs the phone-number login screen: it restores the last number from the shareData preferences,
 * keeps each field's clear button in step with focus and text, toggles password masking, and
 * checks the input before sending it. A valid entry sends the number and a twice MD5-hashed
 * password to the login/loginMD5 endpoint. Status "0" stores the session values in shareData,
 * finishes every tracked activity and opens ThemeActivity, while other statuses show the server
 * message or open another screen. onCreate must bind views before initInputListeners and set
 * context before bindNetworkMonitor, since both use those fields.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.request.PostRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.User;
import com.syvatia.shop2.model.cn.VerifyUser;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppPackageUtils;
import com.syvatia.shop2.utils.common.DefaultStyleHolder;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.StatusBarHelper;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.NetworkMonitorBinder;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhenyi.syvatiaFrame.util.ValidationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMember_Login_Activity extends ActivityBase {

    @Bind(R.id.top_icon)
    MyImageView topIcon;
    @Bind(R.id.login_name)
    EditText userNameEt;
    @Bind(R.id.login_delete_icon)
    ImageButton deleteUserNameBtn;
    @Bind(R.id.login_password)
    EditText psdEt;
    @Bind(R.id.ps_delete_icon)
    ImageButton deletePsdBtn;
    @Bind(R.id.showPassword1)
    ImageButton showPsdBtn;

    /**
     * Current masking state of psdEt; it starts false, so the first tap on showPsdBtn switches to
     * plain text.
     */
    private boolean passwordVisible = false;
    private boolean userNameCounted = true;
    private boolean userNameCleared = false;

    @Bind(R.id.login_findpassword)
    TextView loginFindpassword;
    @Bind(R.id.helpText)
    TextView helpText;
    @Bind(R.id.login_button)
    Button loginBtn;
    @Bind(R.id.login_register_button)
    TextView loginRegisterButton;
    //save client data
    private SharedPreferences sharedPrefs;
    /**
     * Read from the package info in onCreate and sent as appVersion in doLogin.
     */
    private int versionCode;

    private int Num = 0;

    /**
     * Set to this in onCreate and used for intents and the network monitor, so it must be set
     * before bindNetworkMonitor runs.
     */
    private Context context;

    /**
     * Bound in onCreate and unbound in onDestroy; it stays null if onCreate stops before
     * bindNetworkMonitor, hence the null check there.
     */
    private NetworkMonitorBinder pageTracker;

    @Bind(R.id.testNetWorkBtn)
    Button testNetWorkBtn;

    public NewMember_Login_Activity() {
        new LoadingDialogHelper();
    }

    private void bindNetworkMonitor() {
        pageTracker  =  new NetworkMonitorBinder( context ,  "Member_Login_Activity" );
        pageTracker.bind();
    }

    private void setStatusBarColor() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and get only
        // the tint set below.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }

        StatusBarHelper  statusBarUtil = new StatusBarHelper(this);
        statusBarUtil.setStatusBarTintEnabled(true);
        statusBarUtil.setStatusBarTintColor(Color.TRANSPARENT);
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    public void initInputListeners() {

        if (userNameEt.getText().toString().length() > 0) {
            Num++;
            userNameCounted = false;
        }

        // Both clear buttons start hidden; the watchers and focus listeners below show them only
        // while their field has text.
        deleteUserNameBtn.setVisibility(View.INVISIBLE);
        deletePsdBtn.setVisibility(View.INVISIBLE);
        // Each watcher is given its field's id so one class can branch per field in
        // afterTextChanged.
        userNameEt.addTextChangedListener(new InputTextWatcher(userNameEt.getId()));
        psdEt.addTextChangedListener(new InputTextWatcher(psdEt.getId()));

        // 焦点监听
        userNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear button shows only if the field already has text; losing focus
                // always hides it.
                if (hasFocus) {
                    if (userNameEt.getText().toString().length() > 0) {  
                        deleteUserNameBtn.setVisibility(View.VISIBLE);
                    }  
                } else {
                    deleteUserNameBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        psdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (psdEt.getText().toString().length() > 0) {
                        deletePsdBtn.setVisibility(View.VISIBLE);
                    }  
                } else {
                    deletePsdBtn.setVisibility(View.INVISIBLE);
                }
            }
        });


        // keyboard
        psdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any editor action on the password field, such as the keyboard's done key, runs
                // the same checks as tapping the login button; returning false leaves the event
                // unconsumed so the default action still runs.
                onClick(loginBtn);
                return false;
            }
        });

        // config the data
        String userAccountNumber = getSharedPreferences("shareData", MODE_PRIVATE).getString("numberName", "");
        if (userAccountNumber != null && !userAccountNumber.equals("")) {

            // The watcher on userNameEt is already attached, so this setText sets len to the
            // number's length and makes deleteUserNameBtn visible.
            userNameEt.setText(userAccountNumber);
            // Puts the cursor after the restored number rather than at the start.
            userNameEt.setSelection(userNameEt.getText().toString().length());
        }
    }

    /**
     * Handles the seven ids wired in the view binder; every return path, the early ones included,
     * reports the click once to SensorsDataAutoTrackHelper.
     */
    @OnClick({R.id.helpText, R.id.login_button, R.id.login_register_button, R.id.login_findpassword, R.id.login_delete_icon, R.id.ps_delete_icon, R.id.showPassword1})
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_btn:
                InputMethodManager mInputKeyBoard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputKeyBoard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ActivityManager2.finishAll();
                break;
            case R.id.helpText:
                startActivity(new Intent(this.context, User_helper_centerActivity.class));
                break;

            // Checks run in order and stop at the first failure: empty number, empty password,
            // number format, then length. For example an 11-digit number that passes
            // isMobileNumber with a 5-character password reaches the last check and shows the
            // too-short toast.
            case R.id.login_button:
                int color = getResources().getColor(R.color.qc_home_top_listview);

                // An empty field gets the warning hint colour and the alarm clear icon;
                // InputTextWatcher swaps back to the normal icon once text is typed.
                if (userNameEt.length() == 0) {
                    userNameEt.setHintTextColor(color);
                    deleteUserNameBtn.setImageResource(R.mipmap.alarm_clear_icon);
                    deleteUserNameBtn.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (psdEt.length() == 0) {
                    psdEt.setHintTextColor(color);
                    deletePsdBtn.setImageResource(R.mipmap.alarm_clear_icon);
                    deletePsdBtn.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (!ValidationUtil.isMobileNumber(userNameEt.getText().toString())) {
                    ToastUtils.showMessage("请输入正确的手机号码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (userNameEt.length() >= 11 && psdEt.length() >= 6) {

                    // The password is hashed twice, md5(md5(text)), and that hash is what doLogin
                    // sends and stores.
                    String pwdMD5 =  Md5Utils.md5(Md5Utils.md5( psdEt.getText().toString()));

                    doLogin(userNameEt.getText().toString(), pwdMD5);

                } else {
                    ToastUtils.show(this, "账号或者密码太短啦~");
                }
                psdEt.setNextFocusUpId(R.id.login_button);
                break;

            case R.id.login_findpassword:
                startActivity(new Intent(this.context, Password_Handling_New_Activity.class));
                break;
            case R.id.login_register_button:

                break;

            // Clearing the text runs InputTextWatcher with len 0, which hides this button as well.
            case R.id.login_delete_icon:
                userNameCleared = true;
                userNameEt.setText("");
                deleteUserNameBtn.setVisibility(View.INVISIBLE);
                break;
            case R.id.ps_delete_icon:
                psdEt.setText("");
                deletePsdBtn.setVisibility(View.INVISIBLE);
                break;
            case R.id.showPassword1:

                if (psdEt.getText().toString().length() == 0) {
                    Num++;
                    Logger.logError("xxx", "Num++");
                }
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them; the cursor is put back at the end after
                // each switch so typing continues after the last character.
                if (passwordVisible) {
                    psdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPsdBtn.setImageResource(R.mipmap.display_icon_nor);
                    psdEt.setSelection(psdEt.getText().length());
                } else {
                    psdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPsdBtn.setImageResource(R.mipmap.display_icon_sel);
                    psdEt.setSelection(psdEt.getText().length());
                }
                // Flipped after the switch so the next tap takes the other branch; postInvalidate
                // asks for a redraw with the new transformation.
                passwordVisible = !passwordVisible;
                psdEt.postInvalidate();
                Logger.logError("qiso", "showPsdBtn+dsadfsafsafsaf");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: status-bar flags before setContentView, ButterKnife.bind after it and before
     * initInputListeners, and context before bindNetworkMonitor and the test button's listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        // ADJUST_PAN shifts the window to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.new_activity_new_login);
        ButterKnife.bind(this);
        this.context = this;
        sharedPrefs = getSharedPreferences("shareData", MODE_PRIVATE);
        initInputListeners();
        bindNetworkMonitor();
        PackageInfo info = null;
        try {
            // Only versionCode is read from the result, for the appVersion field of the login
            // request.
            info = getPackageManager().getPackageInfo( getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = info.versionCode;

        // Shows DefaultStyleHolder's placeholder as both the placeholder and the error image in
        // topIcon, with no disk cache, animation or transform.
        Glide.with(ImageLoaderApplication.getAppContext()).
                load("")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(DefaultStyleHolder.style.placeholder())
                .error(DefaultStyleHolder.style.placeholder())
                .dontAnimate()
                .dontTransform()
                .into(topIcon);
        // The network-test entry to TestUrlActivity shows only when AppPackageUtils reports this
        // is not the main app; in the main app the button is taken out of the layout with GONE.
        if (AppPackageUtils.isMainApp()) {
            testNetWorkBtn.setVisibility(View.GONE);
        } else {
            testNetWorkBtn.setVisibility(View.VISIBLE);
            testNetWorkBtn.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context,TestUrlActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here pairs with the bind in onCreate so the monitor does not outlive the
        // activity.
        if ( null !=  pageTracker ) {
            pageTracker.unbind();
        }
    }

    /**
     * One instance per field, told apart by the view id passed in. Android calls
     * beforeTextChanged, onTextChanged and afterTextChanged in that order, so len holds the new
     * length by the time afterTextChanged reads it.
     */
    public class InputTextWatcher implements TextWatcher {

        int len;
        int whichView =0;

        public InputTextWatcher(int visId){
            this.whichView = visId;
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Number field: the clear button follows whether the text is empty. An empty field
            // keeps the warning hint colour, and once text is present the normal hint colour and
            // clear icon replace the alarm icon set by the login check.
            if (whichView == userNameEt.getId()){
                if (len == 0) {
                    deleteUserNameBtn.setVisibility(View.INVISIBLE);
                } else{
                    deleteUserNameBtn.setVisibility(View.VISIBLE);
                }
                int color = getResources().getColor(R.color.qc_home_top_listview);
                if(userNameEt.length() == 0){
                    userNameEt.setHintTextColor(color);
                } else {
                    userNameEt.setHintTextColor(getResources().getColor(R.color.hitColor1));
                    deleteUserNameBtn.setImageResource(R.mipmap.clear_icon);
                }
            }else  if (whichView == psdEt.getId()){

                // Password field: visibility follows len as above, but the hint colour and normal
                // clear icon are reset on every change, even when the field is emptied.
                if (len == 0) {
                    deletePsdBtn.setVisibility(View.INVISIBLE);
                } else {
                    deletePsdBtn.setVisibility(View.VISIBLE);
                }
                psdEt.setHintTextColor(getResources().getColor(R.color.hitColor1));
                deletePsdBtn.setImageResource(R.mipmap.clear_icon);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (whichView == 1){
                if (!userNameCounted && !userNameCleared) {
                    Num--;
                    Log.e("xxx","num--");
                    userNameCounted = true;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.logError("xxx", "" + Num);
            len = s.length();
        }
    }

    /**
     * Sends one form field named login whose value is a JSON string holding the number, the
     * already-hashed password, appType "2" and appVersion; DialogApiBeanCallback is given
     * VerifyUser.class and hands the parsed result to onSuccess.
     */
    private void doLogin(final String number, String password) {
        String url = AppConstants.baseUrl

                + "login/loginMD5";

        JSONObject jsonPassword = new JSONObject();
        // A failed put only prints the stack trace, and the request is still sent with whatever
        // fields were added.
        try {
            jsonPassword.put("loginphone", number);
            jsonPassword.put("loginpassword", password);
            jsonPassword.put("appType", "2");
            jsonPassword.put("appVersion", versionCode + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<>();
        map.put("login", jsonPassword.toString());

        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiBeanCallback<VerifyUser>(this, VerifyUser.class) {

                    @Override
                    public void onSuccess(final VerifyUser results, Call call, Response response) {
                        // Only a callback code of SUCCESS is handled; any other code leaves
                        // onSuccess without doing anything.
                        if (getCode().equals("SUCCESS")) {

                            String loginCheck = results.status;
                            // Status "0" is the successful login; every other status takes the
                            // else branch.
                            if (loginCheck.equals("0")) {

                                List<VerifyUser> users = new ArrayList<VerifyUser>();
                                User user = new User();

                                users.add(results);

                                String channelId = results.channelId;
                                // The session values go into the same shareData file that supplies
                                // numberName at startup, and commit() writes them synchronously
                                // before the activity switch below.
                                SharedPreferences.Editor editor = sharedPrefs.edit();
                                editor.putString("channelId", channelId);
                                if (users.size() >0){
                                    VerifyUser verify = results;
                                    editor.putString("userAccount", number);
                                    editor.putString("userPassword", password);
                                    // Reads the first entry of results for type, userid and
                                    // storeName, so a successful response must carry at least one
                                    // entry.
                                    editor.putString("userType", verify.results
                                            .get(0).type);
                                    editor.putString("userId", verify.results
                                            .get(0).userid);
                                    editor.putString("storeName", verify.results
                                            .get(0).storeName);
                                    editor.putString("numberName", number);
                                    editor.putString("longToken", results.apiToken);
                                    editor.putString("longExpire", results.expire);
                                    editor.putBoolean("userLoading", true);
                                    editor.commit();
                                    Logger.logError("xx=====", verify.results.get(0).userid);
                                    Logger.logError("xxeeee=====",jsonPassword.optString("apiToken")+"======"+jsonPassword.optString("expire"));
                                }

                                // finishAll closes the tracked activities, then ThemeActivity is
                                // started from this one.
                                ActivityManager2.finishAll();
                                startActivity(new Intent(NewMember_Login_Activity.this,ThemeActivity.class));
                                sharedPrefs.getString("userId", "");
                            } else {

                                // Status "5" opens LoginErrorActivity with the reason and remark
                                // only when a reason is present; with no reason it falls through
                                // to the switch, which has no case for "5", so nothing is shown.
                                if (results.status.equals("5")) {
                                    if(results.reason!=null){
                                        LoginErrorActivity.start(context,getString(R.string.login_error),"您的资料审核失败",results.reason,results.remark,number);
                                        Logger.logError("ffggfdfgd",results.reason+"------------"+results.remark);
                                        return;
                                    }
                                }
                                String return_message = results.return_message;
                                // Unlisted statuses show nothing; "4" opens LoginErrorActivity
                                // with the login-check title, and the rest toast the server's
                                // return_message.
                                switch (results.status) {
                                    case "8":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;
                                    case "7":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;
                                    case "4":
                                        LoginErrorActivity.start(context,getString(R.string.login_check),return_message,"","","");
                                        break;
                                    case "3":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;
                                    case "2":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;

                                    case "1":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;
                                    case "6":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;
                                    case "10":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        break;
                                    // Status "11" also opens NewOptimizeRegisterActivity in
                                    // completion mode, passing the number and the hashed password
                                    // rather than the typed one.
                                    case "11":
                                        ToastUtils.show(NewMember_Login_Activity.this, return_message);
                                        Intent intent = new Intent(context,
                                                NewOptimizeRegisterActivity.class);
                                        intent.putExtra("completion", "completion");
                                        intent.putExtra("loginfor",number);
                                        intent.putExtra("completionPs", password);
                                        startActivity(intent);
                                        break;

                                }
                            }
                        }
                    }
                });
    }
}
