/*
 * Previews and saves the background image of the user's home page. It first shows the URL from the
 * "bgurl" extra. Tapping the background area opens User_Set_PopViewActivity, and the chosen local
 * path comes back as a UserSettingAction with code 6 over EventBus, which records it in imagePath
 * and previews it. The edit button uploads that path, then submits the returned URL through
 * UserInfoPresenter. On success the presenter's callbacks store the URL under "user_head_bgm",
 * post an action with code 5 and finish the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BaseActivity;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.FunUserView;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UserInfoPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class UserSetHomeBackgroundActivity extends BaseActivity implements FunUserView {

    @Bind(R.id.mBackView)
    FrameLayout mBackView;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTitleView)
    FrameLayout mTitleView;
    @Bind(R.id.ivHome)
    ImageView ivHome;
    @Bind(R.id.editBtn)
    Button editBtn;
    @Bind(R.id.ivHomeBackgroud)
    RelativeLayout ivHomeBackgroud;
    /**
     * Remote URL of the current background, shown on open.
     */
    private String bgUrl;
    /**
     * Empty until a code-6 event delivers a local path; while empty the edit button does nothing.
     */
    private String imagePath = "";
    /**
     * Bean from the Intent; its background URL is replaced after a successful upload and then
     * submitted.
     */
    private FunUserInfoBean userInfo;

    /**
     * Upload comes first and submit second. The URL from onSuccess is written into userInfo
     * before submitUserInfo, and onFailure submits nothing.
     */
    private void uploadBackground(String path) {
        UserInfoPresenter presenter = new UserInfoPresenter(context, this);
        OssUploader.getInstance().uploadImage(context, path,
                null, new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(final String url, String objectKey) {
                        userInfo.setBgImgUrl(url);
                        presenter.setUserInfo(userInfo);
                        //提交
                        presenter.submitUserInfo();
                    }

                    @Override
                    public void onFailure(String objectKey, String message) {
                        ImageLoaderHelper.showToast("图片上传失败");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, String objectKey) {
                    }
                });
    }

    public void initData() {
        mBackView.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        editBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Skips the upload when no new image has been chosen.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadBackground(imagePath);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivHomeBackgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                User_Set_PopViewActivity.startWithType(context, "1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Preview of the existing background before any new image is picked.
        ImageLoader2.loadImage(bgUrl, ivHome);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_backgroud);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind so onEvent can already use ivHome; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        bgUrl = getIntent().getStringExtra("bgurl");
        userInfo = (FunUserInfoBean) getIntent().getSerializableExtra("funUserInfoBean");
        initData();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Pairs with the register call in onCreate so the bus drops its reference to this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus finds this handler by its name onEvent and the parameter type; only code
     * 6 is handled here.
     */
    public void onEvent(UserSettingAction userSettingAction) {
        if (userSettingAction == null) return;
        switch (userSettingAction.code) {
            case 6:
                //背景
                imagePath = userSettingAction.imagePaht;
                ImageLoader2.loadImage(imagePath, ivHome);
                break;
        }
    }

    public static void start(Context context, String bg, FunUserInfoBean funUserInfoBean) {
        Intent intent = new Intent(context, UserSetHomeBackgroundActivity.class);
        intent.putExtra("bgurl", bg);
        intent.putExtra("funUserInfoBean", funUserInfoBean);
        context.startActivity(intent);
    }

    @Override
    public void showUserInfo(FunUserInfoBean user) {
        // Code 5 carries the uploaded URL in imageUrl and the local file path in imagePaht.
        UserSettingAction action = new UserSettingAction(5);
        action.imageUrl = user.getBgImgUrl();
        action.imagePaht = imagePath;

        SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_head_bgm", user.getBgImgUrl());
        editor.apply();
        ImageLoaderHelper.showToast("图片上传成功");
        EventBus.getDefault().post(action);

        finish();
    }


    @Override
    public void showError(String message) {
        // The same text as an upload failure, so a failed submit and a failed upload look alike to
        // the user.
        ImageLoaderHelper.showToast("图片上传失败");
    }

    @Override
    public void showFunMessage(String map) {
        // The message is taken to be the new background URL and is stored and posted the same way
        // showUserInfo does it.
        UserSettingAction action = new UserSettingAction(5);
        action.imageUrl = map;
        action.imagePaht = imagePath;

        SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_head_bgm", map);
        editor.apply();
        ImageLoaderHelper.showToast("图片上传成功");
        EventBus.getDefault().post(action);

        finish();
    }
}
