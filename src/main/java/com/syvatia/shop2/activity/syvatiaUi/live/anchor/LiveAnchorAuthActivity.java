/*
 * Anchor identity verification screen. The user enters a name and an ID-card number, each
 * restricted by input filters, and picks a front and a back ID-card photo through the image
 * picker. On submit the inputs are checked, and the photos are uploaded one after another, front
 * before back. The form is posted only once both remote URLs are known. The local paths and
 * uploaded URLs are shared state: picking a new photo clears its URL so it is uploaded again,
 * while URLs that already exist are reused on a later submit.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主播身份认证页
 */
public class LiveAnchorAuthActivity extends ActivityBase implements View.OnClickListener{

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_id_card_desc)
    TextView mTvIdCardDesc;
    @Bind(R.id.mBtnSubmit)
    Button mBtnSubmit;
    @Bind(R.id.edit_username)
    EditText mEditUserName;
    @Bind(R.id.edit_id_card_number)
    EditText mEditIdCardNumber;
    @Bind(R.id.iv_front_id_card)
    ImageView mIvFrontIdCard;
    @Bind(R.id.iv_reverse_id_card)
    ImageView mIvReverseIdCard;

    /**
     * Local file paths of the picked photos, set in onActivityResult and read when uploading.
     */
    private String frontPath, reversePath;
    /**
     * Remote URLs returned by the uploader. An empty value means the matching photo still has to
     * be uploaded, and a set value lets a later submit skip that upload.
     */
    private String frontUrl, reverseUrl;

    /**
     * Shown once at the start of uploadAndSubmit. It is dismissed wherever the chain ends: a
     * failed upload, an empty URL, a caught exception, or the post's onAfter.
     */
    private LoadingDialogHelper progressDialog;

    /**
     * 跳转方法
     * @param context
     */
    public static void start2(Context context) {
        context.startActivity(new Intent(context, LiveAnchorAuthActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_anchor_auth);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void initView() {
        // 返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title.setText("主播身份认证");

        progressDialog = new LoadingDialogHelper();

        mTvIdCardDesc.setText("身份证照姓名需与认证信息姓名保持一致");

        // 姓名：长度20，不允许输入特殊字符和纯数字
        mEditUserName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                new SpecialCharFilter(),
                new DigitBlockFilter()
        });
        // 身份证号字母加数字
        mEditIdCardNumber.setFilters(new InputFilter[]{
                new AlphanumericFilter()
        });

        // The activity itself handles these three clicks, telling them apart by view id in
        // onClick.
        mBtnSubmit.setOnClickListener(this);
        mIvFrontIdCard.setOnClickListener(this);
        mIvReverseIdCard.setOnClickListener(this);
    }

    /**
     * 数字
     */
    private class DigitBlockFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Filters see only the inserted chunk, not the whole field. A chunk made only of
            // digits is dropped, so typing a single 7 is rejected, while pasting "ab7" passes
            // because the chunk is not all digits.
            Pattern digit = Pattern.compile("^[0-9]*$");
            Matcher matcher = digit.matcher(source.toString());
            // The pattern also matches an empty source, as on a deletion. Returning empty text
            // there leaves the deletion unchanged.
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    }

    /**
     * 字母+数字
     */
    private class AlphanumericFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The chunk is kept only if every character is an ASCII letter or digit. Pasting
            // "12345X" passes, while "123 45X" is dropped whole because of the space.
            Pattern alpnum = Pattern.compile("^[A-Za-z0-9]+$");
            Matcher matcher = alpnum.matcher(source.toString());
            if (matcher.find()) {
                return null;
            }
            return "";
        }
    }

    /**
     * 特殊字符
     */
    private class SpecialCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A single match anywhere in the chunk rejects the whole chunk, so pasting "ab!c"
            // inserts nothing. The character set holds both ASCII and full-width punctuation.
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000 and 1001, chosen in onClick, route the picker result to the front or
        // the back photo. A cancelled pick keeps the previous choice.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) { // 正面
            try {
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                if (medias.size() > 0) {
                    frontPath = medias.get(0).getPath();
                    // Clearing the URL marks the new photo as not yet uploaded, so the next submit
                    // uploads it instead of reusing the old remote copy.
                    frontUrl = null;
                    ImageLoader2.loadImage("file://" + frontPath, mIvFrontIdCard);
                }
            } catch (Exception e) {
                // If reading the result fails, the stack trace is printed and the previous path
                // and URL stay untouched.
                e.printStackTrace();
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            try {
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                if (medias.size() > 0) {
                    reversePath = medias.get(0).getPath();
                    reverseUrl = null;
                    ImageLoader2.loadImage("file://" + reversePath, mIvReverseIdCard);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnSubmit:
                // Only a form that passes every check starts the upload chain.
                if(checkInput()) {
                    uploadAndSubmit();
                }
                break;
            case R.id.iv_front_id_card:
                pickImage(1000);
                break;
            case R.id.iv_reverse_id_card:
                pickImage(1001);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 选择单张图片（需要存储和相机权限，没有时先请求）
     * @param requestCode
     */
    private void pickImage(int requestCode) {
        //动态申请读写和相机权限
        if(PermissionUtils2.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},100)){
            // The picker opens only when requestPermissions returns true. Otherwise this tap opens
            // nothing.
            BoxingConfig cameraConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG); // 单图
            // Single-image mode with a maximum of one and a camera entry using the given icon. The
            // request code is passed on so that onActivityResult can tell front from back.
            cameraConfig.needCamera(R.drawable.icon_album_camera).withMaxCount(1);
            Boxing.of(cameraConfig).withIntent(context, BoxingActivity.class).start(this, requestCode);
        }
    }

    private boolean checkInput() {
        String userName = mEditUserName.getText().toString(); // 姓名
        String identifyId = mEditIdCardNumber.getText().toString(); // 身份证

        if(TextUtils.isEmpty(userName)) {
            ImageLoaderHelper.showToast("请输入姓名");
            return false;
        } else if(TextUtils.isEmpty(identifyId)) {
            ImageLoaderHelper.showToast("请输入身份证号码");
            return false;
        } else if(TextUtils.isEmpty(frontPath) && TextUtils.isEmpty(frontUrl)) {
            ImageLoaderHelper.showToast("请选择身份证正面");
            return false;
        } else if(TextUtils.isEmpty(reversePath) && TextUtils.isEmpty(reverseUrl)) {
            ImageLoaderHelper.showToast("请选择身份证反面");
            return false;
        }

        return true;
    }

    /**
     * 验证通过上传图片等信息至服务器
     */
    private void uploadAndSubmit() {
        if(checkInput()) {
            progressDialog.show(context);
            // 如果正，反面任意一个为空，都执行上传逻辑
            if(TextUtils.isEmpty(frontUrl)) {
                OssUploader ossUploader = OssUploader.getInstance();
                ossUploader.setShowProgress(false);
                // The tag passed here comes back to IdCardUploadCallback and decides which URL it
                // fills.
                ossUploader.uploadImage(context, frontPath, "front", new IdCardUploadCallback());
            } else if(TextUtils.isEmpty(reverseUrl)) {
                OssUploader ossUploader = OssUploader.getInstance();
                ossUploader.setShowProgress(false);
                ossUploader.uploadImage(context, reversePath, "reverse", new IdCardUploadCallback());
            } else {
                submitAuth();
            }
        }
    }

    private void submitAuth() {
        String userName = mEditUserName.getText().toString(); // 姓名
        String identifyId = mEditIdCardNumber.getText().toString(); // 身份证

        Map<String, String> params = new HashMap<>();

        params.put("realName",userName);
        params.put("cardNumber",identifyId);
        // Both URLs are non-empty here. The reverse upload starts only after frontUrl is set, and
        // each call to submitAuth follows the setting of the last missing URL.
        params.put("idcardUrl",frontUrl);
        params.put("idcardBgUrl",reverseUrl);
        params.put("uid", UserPreferences.getUserId());

        ApiRequest.postWithParams("liveAuth/authAdd", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response candleSetting) {
                // Status 1 with no message opens the success page, and this screen closes.
                LiveAnchorAuthStatusActivity.start(context, 1, null); // 认证成功通用状态页
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                String mssage = e.getMessage();
                // The failure page opens with status 0 and the exception's message. This screen
                // stays open and keeps its uploaded URLs, so a retry posts again without
                // re-uploading.
                LiveAnchorAuthStatusActivity.start(context, 0, mssage); // 认证失败通用状态页
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                // Ends the dialog shown in uploadAndSubmit once the post completes.
                progressDialog.dismiss();
            }
        }, null);
    }

    /**
     * Serves both uploads and uses the tag to tell them apart. A successful front upload starts
     * the reverse upload with a fresh callback if the reverse URL is missing, and posts otherwise.
     * A successful reverse upload always posts.
     */
    private class IdCardUploadCallback implements OssUploader.UploadCallback{
        @Override
        public void onSuccess(String innerUrl, String tag) {
            String s = "图片url->" + innerUrl;
            String s2 = "图片tag->" + tag;

            try {
                if ("front".equals(tag)) {
                    // An empty URL is treated as a failed upload. The dialog closes and the chain
                    // stops without changing the stored URLs.
                    if(!TextUtils.isEmpty(innerUrl)) {
                        frontUrl = innerUrl;
                        // The reverse photo may already have a URL from an earlier attempt, in
                        // which case its upload is skipped.
                        if(TextUtils.isEmpty(reverseUrl)) {
                            OssUploader ossUploader = OssUploader.getInstance();
                            ossUploader.setShowProgress(false);
                            ossUploader.uploadImage(context, reversePath, "reverse", new IdCardUploadCallback());
                        } else {
                            submitAuth();
                        }
                    } else {
                        progressDialog.dismiss();
                        ImageLoaderHelper.showToast("身份证上传失败");
                        return;
                    }
                } else if("reverse".equals(tag)) {
                    if(!TextUtils.isEmpty(innerUrl)) {
                        reverseUrl = innerUrl;
                        submitAuth();
                    }else {
                        progressDialog.dismiss();
                        ImageLoaderHelper.showToast("身份证上传失败");
                        return;
                    }
                }
            } catch (Exception e) {
                // An exception from starting the next upload or from submitAuth ends the chain the
                // same way as an empty URL.
                progressDialog.dismiss();
                ImageLoaderHelper.showToast("身份证上传失败");
                String ss = "异常->" + e.getMessage();
                return;
            }
        }

        @Override
        public void onFailure(String error, String tag) {
            // A failed upload of either photo stops the chain. A URL already stored for the other
            // photo is kept and reused on the next submit.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ImageLoaderHelper.showToast("图片上传失败");
        }

        /**
         * Progress updates are not shown. The loading dialog stays as it is until the chain ends.
         */
        @Override
        public void onProgress(long currentSize, long totalSize, String tag) {

        }
    }
}
