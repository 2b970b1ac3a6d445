/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then submits them for
 * certification. Tapping a card image opens a single-image picker, and onActivityResult uploads
 * the picked file. ImageUploadCallback then stores the returned URL for the side named by
 * pickingFront. The sign button checks all four inputs before submitCertification posts them. On
 * success loadCertificationInfo either starts WeChat login or opens a wallet or withdrawal web
 * page based on saved preferences, then finishes. The paused flag, set in onStop and cleared in
 * onStart, keeps network replies from acting while the screen is stopped.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.syvatiaBean.vip.CertificationInfoBean;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftUserInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 认证信息
 */
public class IdentifyActivity extends ActivityBase {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.edt_identify_real_name)
    EditText edt_identify_real_name;
    @Bind(R.id.edt_identify_idcard_no)
    EditText edt_identify_idcard_no;
    @Bind(R.id.iv_identify_idcard_front)
    ImageView iv_identify_idcard_front;
    @Bind(R.id.iv_identify_idcard_back)
    ImageView iv_identify_idcard_back;
    /**
     * These hold the remote URLs of the uploaded card sides. Each stays null until its upload
     * succeeds, and the sign button refuses to submit while either is empty.
     */
    private String frontImageUrl;
    private String backImageUrl;

    /**
     * Set in onStop and cleared in onStart. Network callbacks check it so they do not touch views
     * or open screens while the activity is stopped.
     */
    private boolean paused = false;
    /**
     * Upload results are routed by this flag, not by request code 1001 or 1002. Whichever picker
     * was opened last therefore decides which side an upload lands on.
     */
    private boolean pickingFront = true;
    /**
     * One dialog is shared by every upload: onActivityResult shows it, and either callback outcome
     * dismisses it.
     */
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Called only when the certification info reports weixinStatus 0, right before the screen
     * finishes.
     */
    private void loginWechat() {
        WechatShare.getInstance().login(this);
    }

    /**
     * Sends the trimmed name and ID number together with both image URLs. On success it re-reads
     * the certification state instead of finishing, so the next screen depends on the server's
     * answer. A reply that arrives while the screen is stopped leads to nothing.
     */
    private void submitCertification() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("authBack", backImageUrl);
        params.put("authFront", frontImageUrl);
        params.put("authSn", edt_identify_idcard_no.getText().toString().trim());
        params.put("realName", edt_identify_real_name.getText().toString().trim());
        ApiRequest.postWithParams(
                "withdraw/certification",
                params,
                new DialogApiBeanCallback<GiftUserInfoBean>(context,GiftUserInfoBean.class) {
                    @Override
                    public void onSuccess(GiftUserInfoBean bean, Call call, Response response) {
                        if (!paused) {
                            loadCertificationInfo();
                        }
                    }
                }, null);
    }

    /**
     * Fetches the current certification state. A weixinStatus of 0 starts WeChat login. Any other
     * status may open a web page, as decided by the stored preferences. Every non-null reply
     * received while not stopped finishes the screen.
     */
    private void loadCertificationInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        ApiRequest.postWithParams(
                "withdraw/getCertificationInfo",
                params,
                new DialogApiBeanCallback<CertificationInfoBean>(context,CertificationInfoBean.class) {
                    @Override
                    public void onSuccess(CertificationInfoBean bean, Call call, Response response) {
                        // A null bean or a stopped screen ends the callback with no navigation,
                        // and the activity stays open.
                        if (bean==null||paused){
                            return;
                        }
                        if (bean.getWeixinStatus()==0){
                            loginWechat();
                            finish();
                        }else {
                            // The preferences are read with defaults false and "", so with nothing
                            // stored the screen just finishes. Example: jump=true and jumptype="2"
                            // open h5Url + "wallet?opType=1&uid=" + uid, and "1" opens
                            // cashWithdrawal instead. Any other type opens nothing.
                            if (ImageLoaderApplication.getSharedPreferences().getBoolean("jump",false)){
                                if ("1".equals(ImageLoaderApplication.getSharedPreferences().getString("jumptype",""))){
                                    Intent intent = new Intent(IdentifyActivity.this, WebViewActivity.class);
                                    intent.putExtra("URL", AppConstants.h5Url + "cashWithdrawal?opType=1&uid="+ UserPreferences.getUid());
                                    startActivity(intent);
                                }else if ("2".equals(ImageLoaderApplication.getSharedPreferences().getString("jumptype",""))){
                                    Intent intent = new Intent(IdentifyActivity.this, WebViewActivity.class);
                                    intent.putExtra("URL", AppConstants.h5Url + "wallet?opType=1&uid="+ UserPreferences.getUid());
                                    startActivity(intent);
                                }
                            }
                            finish();
                        }
                    }
                }, null);
    }

    private void initView() {
        tv_title.setText(R.string.real_name_identify);
    }

    /**
     * This is the single click entry for the four views wired in the binder. Each image tap
     * records its side in pickingFront before opening the picker. The picker allows the camera and
     * GIFs and caps the pick at one image.
     */
    @OnClick({R.id.ic_back,
            R.id.iv_identify_idcard_front,
            R.id.iv_identify_idcard_back,
            R.id.tv_identify_sign})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_identify_idcard_front:
                pickingFront = true;
                BoxingConfig singlePhotoConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .needCamera(R.drawable.common_camera_icon).needGif().withMaxCount(1);
                // onActivityResult accepts only 1001 or 1002; the side is still taken from
                // pickingFront, not from these codes.
                Boxing.of(singlePhotoConfig).withIntent(context, BoxingActivity.class)
                        .start(this, 1001);
                break;
            case R.id.iv_identify_idcard_back:
                pickingFront = false;
                BoxingConfig singlePhotoConfig2 = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .needCamera(R.drawable.common_camera_icon).needGif().withMaxCount(1);
                Boxing.of(singlePhotoConfig2).withIntent(context, BoxingActivity.class)
                        .start(this, 1002);
                break;
            case R.id.tv_identify_sign:
                // The checks run in order: name, ID number, front image, back image. The first one
                // that fails shows its toast and returns, so only one message appears per tap. The
                // text fields are trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(edt_identify_real_name.getText().toString().trim())) {
                    ImageLoaderHelper.showToast(R.string.input_real_name);
                    return;
                }
                if (TextUtils.isEmpty(edt_identify_idcard_no.getText().toString().trim())) {
                    ImageLoaderHelper.showToast(R.string.input_idcard_no);
                    return;
                }
                if (TextUtils.isEmpty(frontImageUrl)) {
                    ImageLoaderHelper.showToast(R.string.upload_idcard_front);
                    return;
                }
                if (TextUtils.isEmpty(backImageUrl)) {
                    ImageLoaderHelper.showToast(R.string.upload_idcard_back);
                    return;
                }
                submitCertification();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and unrelated request codes are ignored, and the dialog is not shown for
        // them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 1001 && requestCode != 1002) {
            return;
        }

        // Takes the first picked entry; withMaxCount(1) limits the picker to one image.
        String imgPath = Boxing.getResult(data).get(0).getPath();
        // The dialog opens before the upload starts, and ImageUploadCallback closes it on either
        // outcome.
        loadingDialog.show(context);
        OssUploader ossUploader = OssUploader.getInstance();
        ossUploader.setShowProgress(false);
        ossUploader.uploadImage(context, imgPath, "image", new ImageUploadCallback());
    }

    /**
     * Receives the upload outcome for the side chosen in pickingFront. Both outcomes return at
     * once when the screen is destroyed; while it is only stopped they still close the dialog and
     * keep the URL.
     */
    private class ImageUploadCallback implements OssUploader.UploadCallback {

        /**
         * An empty URL is treated like a failure and shows the same toast as onFailure. A
         * non-empty URL is stored for the side in pickingFront and loaded into that side's
         * ImageView as a preview.
         */
        @Override
        public void onSuccess(String url, String imgPath) {
            String s = "图片url->" + url;
            if (isDestroyed()) {
                return;
            }
            loadingDialog.dismiss();
            // An exception while loading the preview is printed and dropped. The URL was stored
            // before loading began, so it stays set and still counts toward submission.
            try {
                if (!TextUtils.isEmpty(url)) {
                    if (pickingFront) {
                        frontImageUrl = url;
                        ImageLoader2.loadImage(frontImageUrl, iv_identify_idcard_front);
                    } else {
                        backImageUrl = url;
                        ImageLoader2.loadImage(backImageUrl, iv_identify_idcard_back);
                    }
                } else {
                    loadingDialog.dismiss();
                    ImageLoaderHelper.showToast("图片上传失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String url, String imgPath) {
            if (isDestroyed()) {
                return;
            }
            loadingDialog.dismiss();
            ImageLoaderHelper.showToast("图片上传失败");
        }

        /**
         * Byte progress is ignored; only the loading dialog shows that an upload is running.
         */
        @Override
        public void onProgress(long currentSize, long totalSize, String imgPath) {

        }

    }

    /**
     * The layout has to be set before ButterKnife.bind, because bind looks every view up in it.
     * initView then writes the title into the bound tv_title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * unbind clears the view fields. The upload callbacks check isDestroyed before touching them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        // Cleared so that replies arriving after the screen returns to the foreground act again. A
        // reply dropped while stopped is not replayed.
        super.onStart();
        paused = false;
    }

    @Override
    protected void onStop() {
        // Set after the superclass stop and left true through onDestroy, so certification replies
        // that arrive after the screen leaves view are dropped.
        super.onStop();
        paused = true;
    }

}
