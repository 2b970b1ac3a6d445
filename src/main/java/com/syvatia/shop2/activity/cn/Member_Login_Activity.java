/*
 * Login screen that takes an account name and password, checks their lengths, hashes the password
 * and posts both to the users/loginMD5 endpoint. onCreate binds the views, calls
 * initInputListeners and starts a network monitor that onDestroy releases. The input listeners and
 * ClearIconTextWatcher show or hide each field's clear icon and reset the hint colours, while
 * onClick routes every bound button, including the red-hint warnings for empty fields. When the
 * server answers with status "5", requestLogin saves the session, stores the account name under
 * numberName in the "shareData" preferences so the next visit pre-fills it, and opens
 * ThemeActivity.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.model.cn.User;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.AppPackageUtils;
import com.syvatia.shop2.utils.common.ButtonPress;
import com.syvatia.shop2.utils.common.CustomerServiceHelper;
import com.syvatia.shop2.utils.common.DefaultStyleHolder;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.NetworkMonitorBinder;
import com.syvatia.shop2.utils.common.StatusBarHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Member_Login_Activity extends ActivityBase{

    @Bind(R.id.top_icon)
     MyImageView topIcon;
    @Bind(R.id.login_name)
     EditText userNameEt;   //账号
    @Bind(R.id.login_delete_icon)
    ImageButton deleteUserNameBtn;
    @Bind(R.id.login_password)
     EditText psdEt;    // 密码
    @Bind(R.id.ps_delete_icon)
    ImageButton deletePsdBtn;
    @Bind(R.id.showPassword1)
     ImageButton showPsdBtn;    //显示密码
    @Bind(R.id.login_findpassword)
     TextView loginFindpassword;
    @Bind(R.id.helpText)
     TextView  helpText;
    @Bind(R.id.login_button)
     Button loginBtn;
    @Bind(R.id.login_register_button)
     TextView  loginRegisterButton;
    @Bind(R.id.testNetWorkBtn)
    Button  testNetWorkBtn;
    /**
     * Starts false, meaning the password is masked; only the showPassword1 branch of onClick flips
     * it.
     */
    private boolean passwordVisible=false;  // 密码是否可见状态

    private LoadingDialogHelper loadingDialog=new LoadingDialogHelper();
    /**
     * Set when the user taps the name field's clear icon; while it is true, beforeTextChanged
     * never decrements editCount.
     */
    private boolean userCleared=false; //是否是 出现了清除按钮 而后又 点击
    private boolean hasTyped=true; // 新建 一个 参数 作为 是否记数的的标志
    /**
     * initInputListeners raises it to 1 if the name field already holds text, and the
     * showPassword1 branch raises it each time it is tapped while the password is empty;
     * beforeTextChanged can lower it once.
     */
    private int editCount=0; // 记录输入法字符改变的次数

    Context mContext;
    /**
     * Read from the package info in onCreate and sent as the appVersion string in the login
     * request.
     */
    private int appVersionCode;//版本号

    /**
     * Created and bound in onCreate only after mContext is assigned, and unbound in onDestroy when
     * non-null.
     */
    private NetworkMonitorBinder logger;
    private void bindNetworkMonitor(){
        logger = new NetworkMonitorBinder(mContext,"Member_Login_Activity");
        logger.bind();
    }

    //设置 沉浸式 header
    private void setStatusBarColor() {
        // The translucent status bar flag only exists from API 19, so older devices skip straight
        // to the tint settings.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setAttributes(winParams);
        }
        StatusBarHelper statusBarHelper=new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        // A tint colour of 0 is fully transparent in Android's ARGB colour ints, so the header
        // image can show beneath the status bar.
        statusBarHelper.setStatusBarTintColor(0);
    }
   //输入框变化监听， 加载button 样式
    public  void initInputListeners(){

        // Counts text that is already in the name field when the screen starts, and clears
        // hasTyped so the first later edit can undo that count in beforeTextChanged.
        if (userNameEt.getText().toString().length()>0){
            editCount++;
            hasTyped=false;
        }

        // Both clear icons start hidden; the watchers and focus listeners show them only when
        // their field has text.
        deleteUserNameBtn.setVisibility(View.INVISIBLE);
        deletePsdBtn.setVisibility(View.INVISIBLE);
        // Gives the login button separate images for its normal and pressed states.
        loginBtn.setBackgroundDrawable(ButtonPress.createStateDrawable(this,R.mipmap.login_btn_, R.mipmap.login_btn_press_));
        // Each watcher gets the id of its own field so one class can serve both inputs; because
        // they are attached before the cached number is filled in below, that setText also runs
        // afterTextChanged and shows the clear icon.
        userNameEt.addTextChangedListener(new ClearIconTextWatcher(userNameEt.getId()));
        psdEt.addTextChangedListener(new ClearIconTextWatcher(psdEt.getId()));
        //  输入框输入变化监听  输入手机号
        userNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon appears on focus only when the field is non-empty and always
                // hides when focus leaves, so only the focused field can show one.
                if (hasFocus){

                    if (userNameEt.getText().toString().length()>0){
                        deleteUserNameBtn.setVisibility(View.VISIBLE);
                    }
                }else {
                    deleteUserNameBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
  //  输入框输入变化监听  输入   密码
        psdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (psdEt.getText().toString().length()>0){
                        deletePsdBtn.setVisibility(View.VISIBLE);
                    }
                }else {
                    deletePsdBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        psdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                onClick(loginBtn);
                // Any editor action on the password field runs the same path as tapping the login
                // button; returning false leaves the keyboard's default handling in place.
                return false;
            }
        });
        // 读取缓存的手机号
        SharedPreferences sp = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // numberName is written by requestLogin after a successful login, so a returning user
        // finds their last account name already entered with the cursor at its end.
        String mobile = sp.getString("numberName","");
        if(mobile!=null&&!mobile.equals("")){
            userNameEt.setText(mobile);
            userNameEt.setSelection(userNameEt.getText().toString().length());
        }

    }

    //==============================================点击事件=================================================
    @OnClick({R.id.login_button,R.id.login_register_button,
            R.id.login_findpassword,R.id.login_delete_icon,
            R.id.ps_delete_icon,R.id.showPassword1,R.id.helpText})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each branch handles one view id, and the tracking call after the switch records the
        // click once for every branch that does not return early.
        switch (view.getId()) {
            case R.id.dialing_tv://联系客服，拨打电话
                AddressPickerDialog dialog=new AddressPickerDialog();
                View confirmView = dialog.showTextDialog(mContext,"是否要拨打热线电话");
                CallServiceClickListener callServiceClickListener = new CallServiceClickListener(dialog);
                confirmView.setOnClickListener(callServiceClickListener);
                    break;
            case R.id.back_btn:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ActivityManager2.finishAll();
              break;
            case R.id.service_tv:
                new CustomerServiceHelper().openCustomerService(this.mContext);
                break;
            case R.id.helpText://帮助中心
                Intent helpIntent = new Intent(mContext, User_helper_centerActivity.class);
                startActivity(helpIntent);
                break;

            case R.id.login_findpassword://找回密码
               // 跳转 忘记密码界面
                Intent passwordIntent = new Intent(mContext, Password_Handling_New_Activity.class);
                startActivity(passwordIntent);
                break;
            case R.id.login_delete_icon:
                // Marks that the user emptied the field on purpose, which stops the setText("")
                // below from lowering editCount in beforeTextChanged.
                userCleared = true;
                userNameEt.setText("");
                deleteUserNameBtn.setVisibility(View.INVISIBLE);
                break;
            case R.id.ps_delete_icon:
                psdEt.setText("");
                deletePsdBtn.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_button://登录
                // The red hint colour and the alarm-style clear icon mark whichever field is
                // empty, checking the name field first; afterTextChanged switches them back once
                // the user types.
                int hitColor = getResources().getColor(R.color.red10);
                if (userNameEt.length()==0) {
                    userNameEt.setHintTextColor(hitColor);
                    deleteUserNameBtn.setImageResource(R.mipmap.alarm_clear_icon);
                    deleteUserNameBtn.setVisibility(View.VISIBLE);
                    // The early return skips the tracking call at the end of the method, so the
                    // click is recorded here instead.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (this.psdEt.length()==0) {
                    psdEt.setHintTextColor(hitColor);
                    deletePsdBtn.setImageResource(R.mipmap.alarm_clear_icon);
                    deletePsdBtn.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (userNameEt.length() >= 11 && psdEt.length() >= 6) {
                    // The password is MD5-hashed twice and only that digest is passed to
                    // requestLogin, which matches the loginMD5 endpoint it posts to.
                    String passWord=Md5Utils.md5(Md5Utils.md5(this.psdEt.getText().toString()));
                    requestLogin(userNameEt.getText().toString(),passWord);
                } else {
                    ToastUtils.showToast(this, "账号或者密码太短啦~");
                }
                // Reached on both the request and the too-short paths, but not on the empty-field
                // returns above.
                psdEt.setNextFocusUpId(loginBtn.getId());
                break;
            case R.id.login_register_button: // 跳转注册界面
                Intent registerIntent = new Intent(mContext, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.showPassword1:

                // editCount goes up only when the toggle is tapped while the password field is
                // empty.
                if (psdEt.getText().toString().length()==0){
                    editCount++;
                    Logger.logError("xxx","Num++");
                }


                // A visible password goes back to masking with the normal icon; a masked one is
                // shown as plain text with the selected icon.
                if (passwordVisible){
                    this.psdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPsdBtn.setImageResource(R.mipmap.display_icon_nor);
                    // Moves the cursor back to the end of the text after the transformation method
                    // changes.
                    psdEt.setSelection(this.psdEt.getText().length());
                }else{
                    this.psdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPsdBtn.setImageResource(R.mipmap.display_icon_sel);
                    psdEt.setSelection(this.psdEt.getText().length());
                }
                // The flag is flipped after the branch, so the branch always reads the state from
                // before this tap.
                passwordVisible=!passwordVisible;
                this.psdEt.postInvalidate();

                Logger.logError("qiso","showPsdBtn"+"dsadfsafsafsaf");
                break;


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Click handler for the call-confirm view of the hotline dialog: it runs the base
     * DismissClickListener handling first and then starts the phone call.
     */
    class CallServiceClickListener extends AddressPickerDialog.DismissClickListener {
        CallServiceClickListener(AddressPickerDialog dialog) {
            // DismissClickListener is an inner class of AddressPickerDialog, so the qualified
            // super call makes this dialog instance its enclosing instance.
            dialog.super();
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            super.onClick(view);
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "000-00000000"+" "));
            try {
                mContext.startActivity(intent);
            } catch (SecurityException e) {
                // Without the CALL_PHONE permission, open the dialer with the number instead.
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

    //=========================================================================点击事件==========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind needs the layout set first, initInputListeners needs
        // the bound fields, and bindNetworkMonitor needs mContext to be assigned.
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        setContentView(R.layout.activity_new_login);
        // Fills the @Bind fields through Member_Login_Activity$$ViewBinder, which also routes the
        // seven @OnClick views to onClick.
        ButterKnife.bind(this);
        mContext=this;
        getSharedPreferences("shareData", Context.MODE_PRIVATE);

        initInputListeners();
        bindNetworkMonitor();
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code read here is the one requestLogin sends with each login.
        appVersionCode=info.versionCode;
        //登录顶部版头
        Glide.with(ImageLoaderApplication.getAppContext())
                .load("https://img.shop.example/kiso/temp/login.jpg@1080w_720h.jpg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(DefaultStyleHolder.style.getDefaultImage())
                .error(DefaultStyleHolder.style.getDefaultImage())
                .dontAnimate()
                .dontTransform()
                .into(topIcon);
        // In the main app the network test button is hidden; in any other package it is shown and
        // opens TestUrlActivity.
        if(AppPackageUtils.isMainApp()){
            testNetWorkBtn.setVisibility(View.GONE);
        }else {
            testNetWorkBtn.setVisibility(View.VISIBLE);
            testNetWorkBtn.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context,TestUrlActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The monitor is null only when onCreate stopped before bindNetworkMonitor ran.
        if (logger!=null){
            logger.unbind();
        }
    }
    /**
     * 增加输入框实时变化监听
     */
    public class ClearIconTextWatcher implements TextWatcher {
        /**
         * Holds the length seen in onTextChanged so that afterTextChanged can decide whether the
         * clear icon should show.
         */
        int textLength;
        int viewId;

        public ClearIconTextWatcher(int id) {
            viewId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           // With editCount at 1 and hasTyped false from initInputListeners, the first change to a
           // watched view whose id equals 1, without a prior clear tap, drops editCount to 0 and
           // sets hasTyped, so later changes leave it alone.
           if (viewId==1&&!hasTyped&&!userCleared){
              editCount--;
               Log.e("xxx","num--");
               hasTyped=true;
           }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.logError("xxx",editCount+"");
            textLength = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each watcher updates only the icon and hint of the field whose id it was given.
            if (viewId == userNameEt.getId()) {
                if (textLength == 0) {
                    deleteUserNameBtn.setVisibility(View.INVISIBLE);
                } else {
                    deleteUserNameBtn.setVisibility(View.VISIBLE);
                }
                int hitColor = getResources().getColor(R.color.red10);
                // An emptied name field keeps the red hint and returns before its icon is reset,
                // so the alarm icon is left as it was.
                if (userNameEt.length()==0) {
                    userNameEt.setHintTextColor(hitColor);
                    return;
                } else {
                    userNameEt.setHintTextColor(getResources().getColor(R.color.hitColor1));
                }
                deleteUserNameBtn.setImageResource(R.mipmap.clear_icon);
            } else if (viewId == psdEt.getId()) {
                if (textLength == 0) {
                    deletePsdBtn.setVisibility(View.INVISIBLE);
                } else {
                    deletePsdBtn.setVisibility(View.VISIBLE);
                }
                // The password branch always restores the normal hint colour and clear icon, even
                // when the field has just been emptied.
                psdEt.setHintTextColor(getResources().getColor(R.color.hitColor1));
                deletePsdBtn.setImageResource(R.mipmap.clear_icon);
            }
        }
    }

    // 请求 网络
    private void requestLogin(String loginphone, String  loginpassword) {

        // The fields are packed into one JSON object; put only throws for invalid keys or values,
        // and in that case the error is printed and the partial object is still sent.
        JSONObject o = new JSONObject();
        try {
            o.put("loginphone", loginphone);
            o.put("loginpassword", loginpassword);
            o.put("appType", "2");
            o.put("appVersion", appVersionCode+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        // The server gets the whole JSON text as the single form field named login.
        params.put("login", o.toString());
        //拼装请求参数
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl +"users/loginMD5");
        request.params(params);
        ((PostRequest) request).execute(new RawStringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject o=new JSONObject(body);
                            String status = o.getString("status");
                            JSONObject returnMessage = o.getJSONObject("return_message");
                            // Only status "5" counts as a successful login; any other status shows
                            // the reason from return_message as a toast.
                            if (status.equals("5")){
                                User user = new Gson().fromJson(returnMessage.toString(), User.class);
                                // The same return_message JSON is parsed twice, once as a User to
                                // get the expiry value and once as the Login handed to
                                // SessionSaver.
                                SessionSaver.saveLoginSession(mContext, new Gson().fromJson(returnMessage.toString(), Login.class));
                                // commit writes the expiry and the account name synchronously, so
                                // numberName is saved before this screen is closed.
                                getSharedPreferences("shareData", Context.MODE_PRIVATE).edit().putString("longExpire", user.expire)
                                        .putString("numberName", loginphone).commit();
                                // ActivityManager2.finishAll() runs first, and ThemeActivity is
                                // started afterwards.
                                ActivityManager2.finishAll();
                                startActivity(new Intent(mContext, ThemeActivity.class));
                            }else {
                                // getString throws when reason or remark is missing, which skips
                                // the toast and lands in the catch below.
                                String reason = returnMessage.getString("reason");
                                String remark = returnMessage.getString("remark");
                                System.out.println(reason);
                                System.out.println(remark);
                                ToastUtils.showToast(mContext, reason);
                            }
                        }catch (Exception e){
                            // Any parse failure, including a missing status or return_message, is
                            // only printed, so the user sees no change on screen.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
