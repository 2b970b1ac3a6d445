/*
 * Lets the user edit one line of text, submitted through UserInfoPresenter; type "0" means a
 * nickname and any other type a bio, which changes only the hint. On success, showUserInfo or
 * showFunMessage saves the name under "userName" in the app's shared preferences. It then posts
 * UserSettingAction code 1, which the settings screen handles by refreshing its avatar and
 * nickname rows, and closes this screen. start builds the intent whose extras onCreate reads back.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UserInfoPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.FunUserView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class UserSetUpModifyNickNameActivity extends ActivityBase implements FunUserView{
    /**
     * Kept as a field so onBackPressed can hide the keyboard attached to it.
     */
    EditText nickNameEdit;
    private String type;
    private FunUserInfoBean userInfo;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showFunMessage(String message) {  //修改昵称

        // Code 1 matches the settings screen's refresh of the avatar and nickname rows. The
        // message text is stored in both imageUrl and imagePaht.
        UserSettingAction userSettingAction=new UserSettingAction(1);
        userSettingAction.imageUrl=message;
        userSettingAction.imagePaht=message;
        SharedPreferences sharedPreferences=ImageLoaderApplication.getSharedPreferences();
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("userName",message);
        // apply writes to disk in the background, but the new value is visible in memory
        // immediately.
        editor.apply();
        ToastUtils.showToast("修改昵称成功");
        EventBus.getDefault().post(userSettingAction);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden with the edit text's window token after the normal back handling.
        // The null check covers a back press before onCreate has found the view.
        super.onBackPressed();
        if (nickNameEdit!=null){

            InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(nickNameEdit.getWindowToken(),0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setup_modify_nick_name);
        initTitleBar("昵称");

        nickNameEdit= (EditText) findViewById(R.id.edit_name);
        Button editOkBtn= (Button) findViewById(R.id.edit_btn);
        // These extra keys must match those written by start. type is compared with equals, so it
        // has to be non-null.
        String nickName = getIntent().getStringExtra("nickName");
        type = getIntent().getStringExtra("type");
        userInfo= (FunUserInfoBean) getIntent().getSerializableExtra("funUserInfoBean");
        final UserInfoPresenter presenter=new UserInfoPresenter(context,this);
        if (type.equals("0")){
            if (TextUtils.isEmpty(nickName)){
                nickNameEdit.setHint("请输入昵称");
            }else {
                nickNameEdit.setText(nickName);
            }
        }else {
            if (TextUtils.isEmpty(nickName)) {
                nickNameEdit.setHint("请输入个人简介");
            }else {
                nickNameEdit.setText(nickName);
            }
        }

        // Focus is requested and the soft input mode is forced visible, so the keyboard opens on
        // entry.
        nickNameEdit.setFocusable(true);
        nickNameEdit.setFocusableInTouchMode(true);
        nickNameEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String valueText= nickNameEdit.getText().toString();
                if (type.equals("0")){
                    // Text of at least two characters is submitted. Empty text and a single
                    // character each get their own toast; for example, "a" has length 1 and is
                    // rejected. length counts UTF-16 units, not visible characters.
                    if (!TextUtils.isEmpty(valueText) && valueText.length()>=2){
                        userInfo.setNickName(valueText);
                        presenter.setUserInfo(userInfo);
                        presenter.submitUserInfo();

                    }else if (TextUtils.isEmpty(valueText)){
                        ToastUtils.showToast("亲，昵称不能为空哦！");
                   }else {
                        ToastUtils.showToast("亲，至少要两个字符哦！");
                    }
                }else {
                    // The non-nickname branch applies the same rules and also writes the text
                    // through setNickName.
                    if (!TextUtils.isEmpty(valueText) && valueText.length()>=2){
                        userInfo.setNickName(valueText);
                        presenter.setUserInfo(userInfo);
                        presenter.submitUserInfo();
                    }else if (TextUtils.isEmpty(valueText)){
                        ToastUtils.showToast("亲，昵称不能为空哦！");
                    }else {
                        ToastUtils.showToast("亲，至少要两个字符哦！");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Packs the three extras under the keys onCreate reads; the bean goes in as a Serializable.
     */
    public static void start(Context context,String nickName,String type,FunUserInfoBean userInfoBean) {
        Intent intent = new Intent(context, UserSetUpModifyNickNameActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("nickName",nickName);
        intent.putExtra("funUserInfoBean",userInfoBean);
        context.startActivity(intent);
    }

    @Override
    public void showUserInfo(FunUserInfoBean userInfoBean) {  //修改昵称成功
        // Handles success the same way as showFunMessage, but takes the name from the returned
        // bean.
        UserSettingAction userSettingAction=new UserSettingAction(1);
        userSettingAction.imageUrl=userInfoBean.getNickName();
        userSettingAction.imagePaht=userInfoBean.getNickName();
        SharedPreferences sharedPreferences=ImageLoaderApplication.getSharedPreferences();
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("userName",userInfoBean.getNickName());
        editor.apply();
        ToastUtils.showToast("修改昵称成功");
        EventBus.getDefault().post(userSettingAction);
        onBackPressed();
    }

}
