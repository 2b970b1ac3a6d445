/*
 * Crops and uploads an avatar. It shows an image given by Intent, either as a content URI or as a
 * file path, and on save crops it against the rectangle overlay and writes the crop to a file. It
 * then uploads the file with OssUploader. On upload success, the image URL is submitted through
 * UserInfoPresenter, inside the static currentUser when that is set, or as a plain text value when
 * it is null. The presenter's results arrive in the FunUserView callbacks. Both success callbacks
 * store the URL under "headImgUrl", post a UserSettingAction(1) and finish.
 */
package com.syvatia.shop2.activity.cn;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvatia.shop2.customview.cn.ClipImageView;
import com.syvatia.shop2.customview.cn.RectangleView;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.UriUtil;
import com.syvatia.shop2.utils.common.BitmapFileUtil;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.FunUserView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UserInfoPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

/**
 * 截图
 */

public class ClipImageActivity extends ActivityBase  implements View.OnClickListener,FunUserView {
    /**
     * The view that displays and crops the image, and the overlay rectangle that defines the crop
     * area.
     */
    private ClipImageView clipImageView;
    private RectangleView rectangleView;

    /**
     * Starts as the source image's path and is replaced by the saved crop's path before upload. It
     * is sent as imagePaht in the posted action.
     */
    private String imagePath;

    /**
     * Static, so it is shared across instances. When it is non-null, its icon is updated and the
     * whole bean is submitted.
     */
    public static FunUserInfoBean currentUser;
    /**
     * Uploads the file at path. The presenter is created with this activity as its FunUserView.
     */
    private void uploadImage(String path) {
        final UserInfoPresenter presenter = new UserInfoPresenter(context, this);
        OssUploader.getInstance().uploadImage(context, path, null, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl, String absolutePath) {
                if(currentUser != null) {
                    currentUser.setUserIcon(imageUrl);
                    presenter.setUserInfo(currentUser);
                    presenter.submitUserInfo();
                } else {
                    presenter.setTextValue(imageUrl);
                    presenter.submitUserInfo();
                }
            }

            @Override
            public void onFailure(String objectKey, String error) {
                ImageLoaderHelper.showToast("上传头像失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, String absolutePath) {
            }

        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        initTitleBar("移动和缩放");
        clipImageView = (ClipImageView) findViewById(R.id.imageView);
        rectangleView = (RectangleView) findViewById(R.id.clipview);

        String filePath = getIntent().getStringExtra("PhotoPath");
        // The literal "uri" selects the URI branch, and any other value is treated as a file path.
        if (filePath.equals("uri")) {
            String uriString = getIntent().getStringExtra("UriString");
            clipImageView.setImageURI(Uri.parse(uriString));
            // Keeps a file path resolved from the URI, so that imagePath is a path in both
            // branches.
            imagePath = UriUtil.getPath(context, Uri.parse(uriString));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, so a 4000x3000
            // photo is loaded as 1000x750.
            options.inSampleSize = 4;
            Bitmap mbitmap = BitmapFactory.decodeFile(filePath, options);
            clipImageView.setImageBitmap(mbitmap);
            imagePath = filePath;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            // Returns early, but still records the click first.
            if (clipImageView == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return ;
            }
            try {
                // Cropping, saving and uploading share one try block, so any exception from them
                // ends in the failure toast.
                Bitmap resultBitmap = clipImageView.clip(rectangleView);
                String storePath =BitmapFileUtil.saveBitmap(context, resultBitmap).getPath();
                imagePath = storePath;
                uploadImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
                ImageLoaderHelper.showToast("上传头像失败");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Success path when the whole user bean was submitted. The stored and posted URL is taken from
     * the returned bean's icon.
     */
    @Override
    public void showUserInfo(FunUserInfoBean value) {
        UserSettingAction userSettingAction = new UserSettingAction(1);
        userSettingAction.imageUrl = value.getUserIcon();
        userSettingAction.imagePaht = imagePath;
        SharedPreferences.Editor editor=ImageLoaderApplication.getSharedPreferences().edit();//实例化edit
        editor.putString("headImgUrl",value.getUserIcon());//将值传进去
        // apply writes the preference in the background, without blocking the UI thread.
        editor.apply();//提交
        ImageLoaderHelper.showToast("上传头像成功");
        EventBus.getDefault().post(userSettingAction);
        finish();
    }

    @Override
    public void showError(String error) {
        ImageLoaderHelper.showToast("上传头像失败");
    }

    /**
     * Success path when only a text value was submitted. The message itself is used as the image
     * URL.
     */
    @Override
    public void showFunMessage(String message) {
        UserSettingAction action = new UserSettingAction(1);
        action.imageUrl = message;
        action.imagePaht = imagePath;
        SharedPreferences.Editor editor=ImageLoaderApplication.getSharedPreferences().edit();//实例化edit
        editor.putString("headImgUrl",message);//将值传进去
        editor.apply();//提交
        ImageLoaderHelper.showToast("上传头像成功");
        EventBus.getDefault().post(action);
        finish();
    }
}
