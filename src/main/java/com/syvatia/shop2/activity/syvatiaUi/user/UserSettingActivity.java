/*
 * Shows and edits the signed-in user's profile and app settings. onCreate binds views, registers
 * for EventBus events, then fires two requests: queryBbsUserInfo fills the profile and stores it
 * in userInfo, and user/info stores passwordStatus. Row clicks go through one id-dispatching
 * listener that opens edit screens, starts the WeChat login, the password flow, the cache and
 * logout dialogs, or a version check. Edit screens report back through onEvent codes, which
 * refresh labels from UserPreferences and keep userInfo in step. updateUserSex later resends
 * userInfo with each change. Storage permission results feed into starting the update download.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.ClipImageActivity;
import com.syvatia.shop2.activity.cn.New_User_Set_MessageActivity;
import com.syvatia.shop2.activity.cn.User_Set_Account_SecurityActivity;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.ForgotSetPasswordActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginAndRegisteredActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.AppMarketHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SessionManager;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.VersionPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.VersionView;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/*
 * 个人信息的设置
 * */
public class UserSettingActivity extends ActivityBase implements VersionView, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.mIvHeader)
    CircleImageView mIvHeader;
    @Bind(R.id.mTvName)
    TextView mTvName;
    @Bind(R.id.mTvWxNo)
    TextView mTvWxNo;
    /**
     * Bound to layout id mTvMoble. The binder class uses the same id, so both must change
     * together.
     */
    @Bind(R.id.mTvMoble)
    TextView mTvMobile;
    @Bind(R.id.mTvVersion)
    TextView mTvVersion;
    /**
     * ClearCacheListener writes "0M" here after clearing, so this field is read from outside the
     * class.
     */
    @Bind(R.id.mTvCache)
    TextView mTvCache;


    @Bind(R.id.mLayoutHeader)
    View mLayoutHeader;
    @Bind(R.id.mLayoutName)
    View mLayoutName;
    @Bind(R.id.mLayoutMobile)
    View mLayoutMobile;
    @Bind(R.id.mLayoutWxNo)
    View mLayoutWxNo;

    @Bind(R.id.mLayoutIntroduce)
    View mLayoutIntroduce;
    @Bind(R.id.mLayoutPassword)
    View mLayoutPassword;
    @Bind(R.id.mLayoutComment)
    View mLayoutComment;
    @Bind(R.id.mLayoutClear)
    View mLayoutClear;
    @Bind(R.id.mLayoutVersion)
    View mLayoutVersion;
    @Bind(R.id.mLayoutAbout)
    View mLayoutAbout;
    @Bind(R.id.mBtnOut)
    Button mBtnOut;
    @Bind(R.id.mLayoutNewsSet)
    FrameLayout mLayoutNewsSet;//消息设置
    @Bind(R.id.mBackView)
    FrameLayout mBackView;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTitleView)
    FrameLayout mTitleView;
    @Bind(R.id.tvIntroduction)
    TextView tvIntroduction;

    @Bind(R.id.check_male)
    RadioButton checkMale;
    @Bind(R.id.check_female)
    RadioButton checkFemale;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;


    @Bind(R.id.mIvtHomeBg)
    ImageView mIvtHomeBg;   //  主页    背景图
    @Bind(R.id.mLayoutHomeBg)
    FrameLayout mLayoutHomeBg;

    @Bind(R.id.ivBindWx)
    ImageView ivBindWx;

    @Bind(R.id.passwordTextView)
    TextView passwordTextView;//设置密码


    //微信登录
    private SharedPreferences preferences;
    /**
     * Copied from user/info's hasNotPassword. "1" sends the password row and logout into the
     * set-password path. Until the request returns it is null, which takes the else branches.
     */
    public String passwordStatus;

    /**
     * Set by showUserInfo and by event code 5, and passed to the background editor. It is null
     * until one of those runs.
     */
    private String bgImageUrl;// 背景图片的地址

    /**
     * Null until queryBbsUserInfo succeeds. updateUserSex returns early while it is null, and the
     * edit screens receive this same object.
     */
    private FunUserInfoBean userInfo; //  修改的信息....

    /**
     * A single handler picks the action by view id. Instances hold no state, so the separate
     * copies set on each row behave alike and share the activity's fields.
     */
    private class ViewClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mLayoutHeader) {// 修改头像
                // The profile reaches the avatar flow through a static field on ClipImageActivity
                // rather than the intent, so it is set before the popup starts.
                ClipImageActivity.currentUser = userInfo;
                User_Set_PopViewActivity.start(context);
            } else if (v.getId() == R.id.mBackView) { //关闭界面
                finish();
            } else if (v.getId() == R.id.mLayoutName) {//修改昵称
                UserSetUpModifyNickNameActivity.start(context, mTvName.getText().toString(), "0", userInfo);
            } else if (v.getId() == R.id.mLayoutHomeBg) { //修改背景图片
                UserSetHomeBackgroundActivity.start(context, bgImageUrl, userInfo);
            } else if (v.getId() == R.id.mLayoutNewsSet) {// 消息设置
                startActivity(new Intent(context, New_User_Set_MessageActivity.class));

            } else if (v.getId() == R.id.mLayoutWxNo) {// 微信登录
                // The row acts only when no WeChat id is stored. Once one is stored, showUserInfo
                // and refreshProfile also remove this listener.
                if (TextUtils.isEmpty(UserPreferences.getWxId())) {
                    // Static flags on LoginJumpHelper and LoginAndRegisteredActivity are reset,
                    // and "jump" is stored as false in shareData before the WeChat login starts.
                    // commit writes synchronously, so the value is saved by then.
                    if (LoginJumpHelper.jumpFlag != null)
                        LoginJumpHelper.jumpFlag = null;
                    if (LoginAndRegisteredActivity.thirdPartyLoginFlag != null) {
                        LoginAndRegisteredActivity.thirdPartyLoginFlag = null;
                    }

                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("jump", false);
                    edit.commit();

                    WechatShare.getInstance().login(context);
                }
            } else if (v.getId() == R.id.mLayoutIntroduce) {// 修改简介
                UserSetDescActivity.start(context, tvIntroduction.getText().toString(), "1", userInfo);
            } else if (v.getId() == R.id.mLayoutPassword) {
                // "1" means no password yet: an SMS code is sent and its success opens the
                // set-password screen. Any other value, including null before loading, opens
                // account security.
                if ("1".equals(passwordStatus)) {
                    sendSmsCode();
                } else {
                    context.startActivity(new Intent(context, User_Set_Account_SecurityActivity.class));
                }
            } else if (v.getId() == R.id.mLayoutComment) {// 去评价
                AppMarketHelper.getInstance().openMarket(context);
            } else if (v.getId() == R.id.mLayoutClear) {//清除缓存
                showClearCacheDialog("确定要清除缓存么？");
            } else if (v.getId() == R.id.mLayoutVersion) {//版本更新
                // A new presenter is created for each tap, with this activity passed as its
                // VersionView.
                new VersionPresenter(context, UserSettingActivity.this, false).checkVersion();
            } else if (v.getId() == R.id.mLayoutAbout) {// 关于我们的
                Intent intent = new Intent(context, WebViewActivity.class);
                // The About page is the h5 base URL plus a fixed path and query, loaded in the
                // in-app web view.
                intent.putExtra("URL", AppConstants.h5Url + "aboutUs?opType=1");
                startActivity(intent);
            } else if (v.getId() == R.id.mBtnOut) {// 退出登录

                // Accounts without a password get a prompt offering password setup before leaving.
                // Other accounts get a plain confirmation.
                if ("1".equals(passwordStatus)) {
                    showDialog();
                } else {
                    AddressPickerDialog logoutDialog = new AddressPickerDialog();
                    logoutDialog.showTextDialog(UserSettingActivity.this, "确定要退出当前账号？").setOnClickListener(logoutDialog.new DismissClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            // Exceptions from logout are printed and swallowed, so the click
                            // tracking below still runs.
                            try {
                                logout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            }

            // Reached for every click, including ids that matched no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Kept so downloadUpdate and onPermissionsGranted can start the download. They do so only
     * while this dialog is showing.
     */
    private VersionUpdateDialog updateDialog;  //版本更新Dialog

    /**
     * 对话框提示注销
     */
    public void showDialog() {
        // One callback sends the SMS code to start password setup, and the other logs out. Logout
        // errors are swallowed the same way as in the plain confirmation.
        DialogHelper.showConfirmDialog(this, "为保障账号安全，请先进行密码设置", R.string.directly_out, R.string.set_up, new DialogHelper.ClickCallback() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                sendSmsCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, new DialogHelper.ClickCallback() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                try {
                    logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.logoutSilently();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the EventBus is registered before the two requests are sent, because
        // their callbacks write into bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        initViews();
        loadUserInfo();
        loadPasswordStatus();
    }

    private void initViews() {
        // Must come before the setOnClickListener calls below, which would otherwise dereference
        // null fields.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Registering twice without it would throw in
        // EventBus.
        EventBus.getDefault().register(this);

        // The same "shareData" preferences receive the "jump" flag in the WeChat branch.
        preferences = getSharedPreferences("shareData", MODE_PRIVATE);

        mLayoutHeader.setOnClickListener(new ViewClickListener());
        mLayoutName.setOnClickListener(new ViewClickListener());
        // Later replaced or cleared by showUserInfo and refreshProfile, depending on whether a
        // WeChat id is stored.
        mLayoutWxNo.setOnClickListener(new ViewClickListener());

        mLayoutIntroduce.setOnClickListener(new ViewClickListener());
        mLayoutPassword.setOnClickListener(new ViewClickListener());
        mLayoutComment.setOnClickListener(new ViewClickListener());
        mLayoutClear.setOnClickListener(new ViewClickListener());
        mLayoutVersion.setOnClickListener(new ViewClickListener());
        mLayoutAbout.setOnClickListener(new ViewClickListener());
        mBtnOut.setOnClickListener(new ViewClickListener());
        mLayoutNewsSet.setOnClickListener(new ViewClickListener());
        mBackView.setOnClickListener(new ViewClickListener());
        mLayoutHomeBg.setOnClickListener(new ViewClickListener());

        // The group listener also fires when showUserInfo changes the checked button from loaded
        // data. That posts the loaded sex back through updateUserSex.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//性别
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than check_male is sent as "2", matching showUserInfo's
                // rule that only sex 1 is male.
                if (checkedId == R.id.check_male) {
                    updateUserSex("1");
                } else {
                    updateUserSex("2");
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
    }


    @Override
    public void showVersion(final Vsion vsion) {
        // Built for each version result. Its download request goes through downloadUpdate so
        // storage permission is checked first.
        updateDialog = new VersionUpdateDialog(context, false, vsion);
        updateDialog.setDownloadListener(new VersionUpdateDialog.DownloadListener() {
            @Override
            public void onDownload() {
                downloadUpdate();
            }
        });
        updateDialog.show();

        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key-down only when the version status is "1".
                // Other statuses let back act normally.
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && vsion.status.equals("1");
            }
        });
    }


    @Override
    public void showUpdateDialog() {
        // Called when the check finds no newer version, and shows an "already the latest version"
        // toast.
        ToastUtils.showToast("已经是最新版本");
    }

    /**
     * Rebuilds the header, nickname, WeChat row and phone from UserPreferences rather than the
     * server. Event code 3 triggers it.
     */
    private void refreshProfile() {
        ImageLoader2.loadWithPlaceholder(UserPreferences.getUserIcon(), R.mipmap.myportraiticon, mIvHeader);
        mTvName.setText(UserPreferences.getNickName());
        if (TextUtils.isEmpty(UserPreferences.getWxId())) {
            mTvWxNo.setText("去绑定");
            mLayoutWxNo.setOnClickListener(new ViewClickListener());
            ivBindWx.setVisibility(View.VISIBLE);
        } else {
            mTvWxNo.setText("已绑定");
            ivBindWx.setVisibility(View.INVISIBLE);
            mLayoutWxNo.setOnClickListener(null);
        }
        mTvMobile.setText(UserPreferences.getLoginPhone());

        // The version label is this fixed text, not read from the package. showUserInfo writes the
        // same text.
        mTvVersion.setText("3.3.0");
    }

    public void downloadUpdate() {
        // Request code 112 is not checked on return. onPermissionsGranted only compares the number
        // of granted permissions.
        if (!PermissionUtils2.hasPermissions(this, PermissionUtils2.storagePermissions)) {
            PermissionUtils2.requestPermissions(this, "为了正常使用升级更新功能，请允许读写权限!", 112, PermissionUtils2.storagePermissions);
        } else {
            if (null != updateDialog && updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }
    }

    public void loadUserInfo() {
        // DialogApiBeanCallback parses the body into FunUserInfoBean before onSuccess runs.
        ApiRequest.getWithoutParams("bbsuser/queryBbsUserInfo", new DialogApiBeanCallback<FunUserInfoBean>(context, FunUserInfoBean.class) {
            @Override
            public void onSuccess(FunUserInfoBean funUserInfoBean, Call call, Response response) {
                // mIvHeader is null after onDestroy unbinds the views, so a response that arrives
                // after the screen closes is dropped.
                if (mIvHeader == null) return;
                showUserInfo(funUserInfoBean);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        }, null);
    }

    //  获取修改密码还是 设置密码
    public void loadPasswordStatus() {
        ApiRequest.getWithoutParams("user/info", new DialogApiBeanCallback<MyUser>(context, MyUser.class) {
            @Override
            public void onSuccess(MyUser myUser, Call call, Response response) {
                // The same unbound-view guard as loadUserInfo, keyed on the password label.
                if (passwordTextView == null) return;
                passwordStatus = myUser.hasNotPassword;
                Logger.logError("dsdsasdasadsd",passwordStatus);
                // "1" labels the row "set password". Any other value, including null, labels it
                // "change password".
                if ("1".equals(myUser.hasNotPassword)) {
                    passwordTextView.setText("设置密码");
                } else {
                    passwordTextView.setText("修改密码");
                }
            }
        }, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the bound fields here is what the null checks in both request callbacks test
        // for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers UserSettingAction to this onEvent method by name. Code 1 refreshes
     * avatar and nickname, 3 the whole header, 4 the introduction, 5 the background, and 7 reloads
     * the password status. Any other code does nothing.
     */
    public void onEvent(UserSettingAction userSettingAction) {
        if (userSettingAction == null) {
            return;
        } else {
            String code = "" + userSettingAction.code;
            if (userSettingAction.code == 1) {//  刷新头像
                ImageLoader2.loadImage(UserPreferences.getUserIcon(), R.drawable.user_icon_, mIvHeader);
                mTvName.setText(UserPreferences.getNickName());
                // userInfo is kept in step with each edited field, so a later sex change resends
                // the current values instead of stale ones.
                if (null != userInfo) {
                    userInfo.setNickName(UserPreferences.getNickName());
                }
            } else if (userSettingAction.code == 3) {
                refreshProfile();
            } else if (userSettingAction.code == 4) {
                tvIntroduction.setText(UserPreferences.getDescription());
                if (null != userInfo) {
                    userInfo.setDescription(UserPreferences.getDescription());
                }
            } else if (userSettingAction.code == 5) {// 设置背景图
                // Stored in bgImageUrl too, so the next background edit starts from the new image.
                bgImageUrl = UserPreferences.getBgImgUrl();
                if (null != userInfo) {
                    userInfo.setBgImgUrl(bgImageUrl);
                }
                ImageLoader2.loadImage(UserPreferences.getBgImgUrl(), mIvtHomeBg);
            } else if (userSettingAction.code == 7) {
                Logger.logError("sdsasdsadsada","1111111111111");
                loadPasswordStatus();
            }


        }
    }

    /**
     * Left empty, so a failed sex update shows nothing to the user.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logError("permiss","onRequestPermissionsResult");
        // EasyPermissions maps the result to onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently denied permissions can only be changed in system settings, so a dialog
        // leading there is shown. Otherwise only a toast appears.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("请设置存储权限").setRationale("必须开取存储权限才可以下载更新App,是否跳转权限列表进行设置").build().show();
        } else {
            ToastUtils.showToast("必须开取存储权限才可以下载更新App!");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The download starts only if every storage permission was granted in this callback. For
        // example, if two are requested and one comes back granted, the sizes differ and nothing
        // starts.
        if (perms.size() == PermissionUtils2.storagePermissions.length) {
            if (null != updateDialog && updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }
    }


    public void showClearCacheDialog(String sring) {
        final AddressPickerDialog logoutDialog = new AddressPickerDialog();
        // The dialog shows the given text. ClearCacheListener handles its confirm button and
        // updates mTvCache.
        logoutDialog.showTextDialog(context, sring).setOnClickListener(new ClearCacheListener(this, logoutDialog));
    }

    /**
     * 修改用户信息
     */
    public void updateUserSex(String sex) {
        // Nothing is sent before the profile loads, because the request resends the other fields
        // from userInfo.
        if (null == userInfo) return;
        Map<String, String> params = new HashMap<>();
        if (null != userInfo) {
            // Every other field is resent from userInfo, kept current by the edit screens' events,
            // alongside the new sex.
            params.put("sex", sex);
            // sex is always "1" or "2" from the group listener, so the parse succeeds. The local
            // copy changes before the server answers and is not reverted on error.
            userInfo.setSex(Integer.parseInt(sex));
            params.put("bgImgUrl", userInfo.getBgImgUrl());
            params.put("nickName", userInfo.getNickName());
            params.put("userDesc", userInfo.getDescription());
            params.put("userIcon", userInfo.getUserIcon());
            params.put("userId", UserPreferences.getUserId());
        }
        // A successful response is ignored, and errors go to the empty showError.
        ApiRequest.postWithParams("bbsuser/updateBbsUserInfo", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showError(e.getMessage());
            }


        }, null);
    }

    public void showUserInfo(FunUserInfoBean funUserInfoBean) {
        // Stored before the views are filled. That way, the sex update fired by setChecked below
        // already has a profile to send.
        this.userInfo = funUserInfoBean;
        //用户头像
        ImageLoader2.loadImage(funUserInfoBean.getUserIcon(), R.drawable.user_icon_, mIvHeader);
        //昵称
        mTvName.setText(funUserInfoBean.getNickName());

        // WeChat binding state comes from UserPreferences, not from the loaded bean.
        if (TextUtils.isEmpty(UserPreferences.getWxId())) {
            mTvWxNo.setText("去绑定");
            mLayoutWxNo.setOnClickListener(new ViewClickListener());
            ivBindWx.setVisibility(View.VISIBLE);
        } else {
            mTvWxNo.setText("已绑定");
            ivBindWx.setVisibility(View.INVISIBLE);
            mLayoutWxNo.setOnClickListener(null);
        }
        //电话
        mTvMobile.setText(funUserInfoBean.getLoginphone());
        //版本
        mTvVersion.setText("3.3.0");
        //简介
        tvIntroduction.setText(funUserInfoBean.getDescription());

        //1：男，其他：女
        if (funUserInfoBean.getSex() == 1)
            checkMale.setChecked(true);
        else checkFemale.setChecked(true);
        //背景图
        bgImageUrl = funUserInfoBean.getBgImgUrl();

        // Loaded from the bean again rather than from bgImageUrl; both hold the same value here.
        ImageLoader2.loadImage(funUserInfoBean.getBgImgUrl(), mIvtHomeBg);
    }

    // 设置密码
    public void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("loginPhone", UserPreferences.getLoginPhone());
        // The sms value depends on whether the stored country code is "86". The code is also sent
        // on its own.
        if (UserPreferences.getCountryCode().equals("86")) {
            params.put("sms", "31");
        } else {
            params.put("sms", "38");
        }
        params.put("countryCode", UserPreferences.getCountryCode());
        ApiRequest.postWithParams("user/sms/code", params, new DialogStringCallback(context) {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                // Only a successful send opens ForgotSetPasswordActivity, with the stored phone,
                // country code and mode 2.
                ForgotSetPasswordActivity.start(context, UserPreferences.getLoginPhone(), UserPreferences.getCountryCode(), 2);
            }
        }, null);
    }


}
