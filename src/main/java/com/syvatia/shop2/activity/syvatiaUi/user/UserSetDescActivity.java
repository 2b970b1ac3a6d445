/*
 * One text screen edits either the user's nickname or their personal description, depending on the
 * "type" extra, starting from the text in the "nickName" extra. As the user types, the trimmed
 * length is counted and the field is cut back to 100 characters. Save writes the text into the
 * FunUserInfoBean from the Intent and submits it through UserInfoPresenter. The presenter answers
 * through the FunUserView callbacks, which store the value in shared preferences, post a
 * UserSettingAction on EventBus and close the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.FunUserView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

/**
 * Edits the nickname when type is "0" and the personal description for any other type. The
 * text is stored with setNickName or setDescription and submitted through UserInfoPresenter.
 */
public class UserSetDescActivity extends ActivityBase implements FunUserView, TextWatcher {

    private EditText descEditText;
    private TextView limitText;
    private Button saveButton;
    /**
     * Trimmed length of the text as of the last change, shown as "n/100".
     */
    private int inputLength = 0;
    /**
     * Must be present in the Intent, because it is compared with equals without a null check; "0"
     * selects nickname mode.
     */
    private String type;
    /**
     * Bean taken from the Intent; save mutates it and hands it to the presenter for submission.
     */
    private FunUserInfoBean userInfo;

    private void initView() {
        //返回标题栏
        ImageButton backButton = findViewById(R.id.back_btn);
        TextView titleName = findViewById(R.id.title);
        ImageButton rightButton = findViewById(R.id.btn_right);
        Button rightText = findViewById(R.id.btn_tx_right);

        descEditText = findViewById(R.id.edit_desc);
        // Registers this activity as the TextWatcher, so onTextChanged runs on every edit,
        // including the setText calls below.
        descEditText.addTextChangedListener(this);
        limitText = findViewById(R.id.text_limit_input);
        saveButton = findViewById(R.id.edit_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_userdesc);
        initView();
        initTitleBar("个人简介");

        // The same "nickName" extra seeds the field in both modes; in description mode it carries
        // the old description.
        String nickName = getIntent().getStringExtra("nickName");
        type = getIntent().getStringExtra("type");
        userInfo = (FunUserInfoBean) getIntent().getSerializableExtra("funUserInfoBean");
        // Created once per onCreate and captured by the save listener, so every save goes through
        // this presenter.
        UserInfoPresenter presenter = new UserInfoPresenter(context, this);

        if (type.equals("0")) {
            if (TextUtils.isEmpty(nickName)) {
                descEditText.setHint("请输入昵称");
            } else {
                descEditText.setText(nickName);
            }
        } else {
            if (TextUtils.isEmpty(nickName)) {
                descEditText.setHint("请输入个人简介");
            } else {
                descEditText.setText(nickName);
            }
        }

        descEditText.setFocusable(true);
        descEditText.setFocusableInTouchMode(true);
        descEditText.requestFocus();
        // The field takes focus and the keyboard is forced open as the screen appears;
        // onBackPressed closes it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String userName = descEditText.getText().toString();
                if (type.equals("0")) {
                    // In nickname mode, "" gets the empty-name toast and a single character such
                    // as "a" gets the two-character toast; length counts untrimmed UTF-16 units.
                    // The description branch has no length check.
                    if (TextUtils.isEmpty(userName) || userName.length() < 2) {
                        if (TextUtils.isEmpty(userName)) {
                            ImageLoaderHelper.showToast("亲，昵称不能为空哦！");
                        } else {
                            ImageLoaderHelper.showToast("亲，至少要两个字符哦！");
                        }
                    } else {
                        userInfo.setNickName(userName);
                        presenter.setUserInfo(userInfo);
                        //提交
                        presenter.submitUserInfo();
                    }
                } else {
                    userInfo.setDescription(userName);
                    presenter.setUserInfo(userInfo);
                    //提交
                    presenter.submitUserInfo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count uses trimmed text. For example, at 105 characters the field is reset to the
        // first 100 characters of the untrimmed text; that setText fires this method again with
        // the shorter text, and the cut stops there.
        inputLength = s.toString().trim().length();
        if (inputLength > 100) {
            String content = s.subSequence(0, 100).toString();
            descEditText.setText(content);
            // setText moves the cursor to the start, so it is put back at the end to let typing
            // continue.
            descEditText.setSelection(content.length());

            limitText.setText(inputLength + "/100");
        } else {
            limitText.setText(inputLength + "/100");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the screen, to close the keyboard that
        // onCreate forced open.
        if (descEditText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(descEditText.getWindowToken(), 0);
        }
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, String nickName, String type, FunUserInfoBean funUserInfoBean) {
        Intent intent = new Intent(context, UserSetDescActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("nickName", nickName);
        intent.putExtra("funUserInfoBean", funUserInfoBean);
        context.startActivity(intent);
    }

    @Override
    public void showUserInfo(FunUserInfoBean user) {
        // On success, posts action code 4 (1 for the nickname) with the description in both imageUrl
        // and imagePaht. It also stores the description under "user_des" (and in nickname mode the
        // nickname under "userName") and leaves the screen.
        UserSettingAction action = new UserSettingAction(type.equals("0") ? 1 : 4);
        action.imageUrl = user.getDescription();
        action.imagePaht = user.getDescription();

        SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_des", user.getDescription());
        if (type.equals("0")) {
            editor.putString("userName", user.getNickName());
        }
        editor.apply();
        ImageLoaderHelper.showToast(type.equals("0") ? "修改昵称成功" : "修改个人简介成功");
        EventBus.getDefault().post(action);
        // Goes through onBackPressed, not finish, so the keyboard is also hidden.
        onBackPressed();
    }


    @Override
    public void showError(String message) {

    }

    /**
     * Treats the message as a new description whatever the mode: it uses action code 4, key
     * "user_des" and the description toast.
     */
    @Override
    public void showFunMessage(String map) {
        UserSettingAction action = new UserSettingAction(4);
        action.imageUrl = map;
        action.imagePaht = map;

        SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_des", map);
        editor.apply();
        ImageLoaderHelper.showToast("修改个人简介成功");
        EventBus.getDefault().post(action);
        onBackPressed();
    }
}
