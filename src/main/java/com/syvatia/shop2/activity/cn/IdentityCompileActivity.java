/*
 * Lets the user enter a name, ID number, validity dates and front and back ID photos, upload the
 * photos, and save everything to the server. onCreate loads any existing record through getData,
 * which fills the form and marks sides that already have remote images as uploaded. Tapping an
 * empty photo slot opens a gallery-or-camera chooser, and onActivityResult stores the chosen local
 * path in that slot's image tag. The upload button sends tagged local files to OssUploader, whose
 * callbacks replace the paths with URLs and set the uploaded flags. Saving requires both flags,
 * posts the form and returns the ID number to the caller.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.IdentityPhotoView;
import com.syvatia.shop2.customview.cn.ListDialog;
import com.syvatia.shop2.model.cn.IdentityData;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.PhotoPicker;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.UriUtil;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传身份证页面
 */
public class IdentityCompileActivity extends BaseActivity {
    @Bind(R.id.return_layout)
    ImageButton returnLayout;
    @Bind(R.id.affirmTv)
    TextView affirmTv;
    @Bind(R.id.uploadImage1)
    IdentityPhotoView uploadImage1;
    @Bind(R.id.uploadImage2)
    IdentityPhotoView uploadImage2;
    @Bind(R.id.uploadBtn)
    Button uploadBtn;

    /**
     * Paths sent on save. The upload button fills those not yet uploaded from the image tags, and each becomes the
     * uploaded URL once its upload succeeds. Values loaded in getData are kept as they come.
     */
    String frontImagePath = null;
    String backImagePath = null;
    //正面上传成功之后
    boolean frontUploaded = false;
    //反面上传成功之后
    boolean backUploaded = false;
    @Bind(R.id.idStartTimeTv)
    TextView idStartTimeTv;
    @Bind(R.id.idEndTimeTv)
    TextView idEndTimeTv;
    @Bind(R.id.agreeCheck)
    CheckBox agreeCheck;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.userNameEt)
    EditText userNameEt;
    @Bind(R.id.idEt)
    EditText idEt;
    /**
     * Set from the loaded record. The form is filled from it once, and later steps read the views
     * and path fields instead.
     */
    IdentityData identityData;
    LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_compile);
        // Binding must follow setContentView so the ids can be found, and must run before any
        // bound field is touched below.
        ButterKnife.bind(this);
        // Restores which photo slot was waiting for a result and where the camera was told to
        // write. The activity can be recreated while the gallery or camera is in front. Without
        // this, onActivityResult would have no slot id and a null camera path.
        if (savedInstanceState != null) {
            pendingViewId = savedInstanceState.getInt("pendingViewId");
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        Handler handler = new Handler(Looper.getMainLooper());

        // Placeholders shown while no photo is chosen; the delete buttons restore these same
        // images.
        uploadImage1.getImageView().setImageResource(R.drawable.ic_idcard_front);
        uploadImage2.getImageView().setImageResource(R.drawable.ic_idcard_back);

        //正面删除按钮
        uploadImage1.getDeleteBtn().setOnClickListener(view -> {
            uploadImage1.getImageView().setImageResource(R.drawable.ic_idcard_front);
            // Clearing the tag is what marks the slot empty. A later tap opens the chooser again,
            // and the upload button refuses to run until both tags are set.
            uploadImage1.getImageView().setTag(null);
            uploadImage1.getDeleteBtn().setVisibility(View.GONE);
            // Dropping the flag blocks saving until this side is uploaded again. frontImagePath
            // keeps its old value but is only sent while the flag is true.
            frontUploaded = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //反面删除按钮
        uploadImage2.getDeleteBtn().setOnClickListener(view -> {
            uploadImage2.getImageView().setImageResource(R.drawable.ic_idcard_back);
            uploadImage2.getImageView().setTag(null);
            uploadImage2.getDeleteBtn().setVisibility(View.GONE);
            backUploaded = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The fetch runs last so the listeners and placeholders are in place before server data
        // replaces them.
        getData();
    }

    /**
     * Posts with no parameters and fills the form from the IdentityData handed to onSuccess.
     */
    private void getData() {
        OkHttpUtils.post(ServerConfig.baseUrl + "order/editIdentityDatas")
                .execute(new DialogApiBeanCallback<IdentityData>(context, IdentityData.class) {
                    @Override
                    public void onSuccess(IdentityData data0, Call call, Response response) {
                        // A null record leaves the form blank, with both sides not uploaded.
                        if (data0 == null) {
                            return;
                        }
                        identityData = data0;
                        userNameEt.setText(identityData.name);
                        idEt.setText(identityData.identityCard);
                        idStartTimeTv.setText(identityData.beginTimes);
                        idEndTimeTv.setText(identityData.endTimes);
                        // Paths are copied even when empty. Only non-empty ones also set the tag,
                        // image, delete button and uploaded flag below.
                        frontImagePath = data0.identityImgFace;
                        backImagePath = data0.identityImgBack;
                        if (!TextUtils.isEmpty(data0.identityImgFace)) {
                            // A remote URL in the tag makes a tap on the slot open the viewer.
                            // Because the flag is already true, the upload button keeps this path
                            // instead of re-uploading it.
                            uploadImage1.getImageView().setTag(data0.identityImgFace);
                            ImageLoader2.loadImage(frontImagePath, uploadImage1.getImageView());
                            uploadImage1.getDeleteBtn().setVisibility(View.VISIBLE);
                            frontUploaded = true;
                        }
                        if (!TextUtils.isEmpty(data0.identityImgBack)) {
                            uploadImage2.getImageView().setTag(data0.identityImgBack);
                            ImageLoader2.loadImage(backImagePath, uploadImage2.getImageView());
                            uploadImage2.getDeleteBtn().setVisibility(View.VISIBLE);
                            backUploaded = true;
                        }
                    }
                });
    }

    /**
     * Single handler for seven views, switched by view id. Each exit records the click with
     * SensorsDataAutoTrackHelper exactly once: early returns call it themselves, and every break
     * reaches the call after the switch.
     */
    @OnClick({R.id.return_layout, R.id.affirmTv, R.id.uploadImage1, R.id.uploadImage2,
            R.id.uploadBtn, R.id.idStartTimeTv, R.id.idEndTimeTv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_layout: {
                //返回上一级
                finish();
                break;
            }
            // Checks run in order and stop at the first failure with a toast: agreement box, name,
            // ID number, its length, then both uploaded flags.
            case R.id.affirmTv: {
                //确定按钮
                if (!agreeCheck.isChecked()) {
                    ToastUtils.showToast("请同意身份证信息协议");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Name and ID number are trimmed. The dates are taken as displayed, in the form
                // the date picker writes them.
                String userName = userNameEt.getText().toString().trim();
                String idcard = idEt.getText().toString().trim();
                String beginTime = idStartTimeTv.getText().toString();
                String endTime = idEndTimeTv.getText().toString();

                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast("姓名不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtils.showToast("身份证号码不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Only lengths 15 and 18 pass; for example, a 17-character number is rejected. The
                // characters themselves are not checked here.
                if (idcard.length() != 15 && idcard.length() != 18) {
                    ToastUtils.showToast("填写的身份证号码不正确");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Logger.logError("dfsfdssdfsdfs1", frontUploaded);
                Logger.logError("dfsfdssdfsdfs2", frontUploaded);
                // Both sides must have reached a remote URL, either from getData or from an upload
                // on this screen. Merely having a photo chosen is not enough.
                if (!frontUploaded || !backUploaded) {
                    ToastUtils.showToast("请上传正反面图片");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String url = AppConstants.baseUrl + "order/saveIdentityDatas";
                Map<String, String> params = new HashMap<>();
                params.put("name", userName);
                params.put("identityCard", idcard);
                // Empty dates are left out of the request rather than sent blank.
                if (!TextUtils.isEmpty(beginTime)) {
                    params.put("beginTime", beginTime);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    params.put("endTime", endTime);
                }
                // Only non-empty image paths are added. With both flags true, they hold URLs
                // either from getData or from the upload callbacks.
                if (!TextUtils.isEmpty(frontImagePath) && frontUploaded) {
                    params.put("identityImgFace", frontImagePath);
                }
                if (!TextUtils.isEmpty(backImagePath) && backUploaded) {
                    params.put("identityImgBack", backImagePath);
                }
                Logger.logError("fdfdsdfsdfsdfsds", params);
                BaseRequest request = OkHttpUtils.post(url);
                request.params(params);
                ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
                    // On success, the ID number is read again from the input and returned to the
                    // caller under identity_id with RESULT_OK, and the screen closes.
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        ToastUtils.showToast("上传身份证成功");
                        Intent intent = new Intent();
                        intent.putExtra("identity_id", idEt.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
            }
            case R.id.uploadImage1: {
                // A set tag means the slot already shows a photo, so the tap opens it in
                // PhotoActivity. A null tag means the slot is empty and opens the chooser.
                Object tag = uploadImage1.getImageView().getTag();
                pendingViewId = view.getId();
                if (tag != null) {
                    String path = tag.toString();
                    if (!TextUtils.isEmpty(path)) {
                        // A local path, one without http in it, is converted with UriUtil.toUri
                        // before going to the viewer. Remote URLs are passed unchanged.
                        if (!path.contains("http")) {
                            path = UriUtil.toUri(path).toString();
                        }
                        // The viewer takes a list under list_img; here it always holds the one
                        // image.
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(path);
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("list_img", list);
                        startActivity(intent);
                    }
                } else {
                    // Remembers the slot so the gallery or camera result lands in it.
                    pendingViewId = view.getId();
                    showImageSourceDialog(view.getId());
                }
                break;
            }
            case R.id.uploadImage2: {
                Object tag = uploadImage2.getImageView().getTag();
                if (tag != null) {
                    String path = tag.toString();
                    if (!TextUtils.isEmpty(path)) {
                        if (!path.contains("http")) {
                            path = UriUtil.toUri(path).toString();
                        }
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(path);
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("list_img", list);
                        startActivity(intent);
                    }
                } else {
                    // Only the chooser branch needs the slot id, because onActivityResult is what
                    // reads it.
                    pendingViewId = view.getId();
                    showImageSourceDialog(view.getId());
                }
                break;
            }
            case R.id.uploadBtn: {
                //上传正反面图片，已是网络地址的不再上传
                if (uploadImage1.getImageView().getTag() == null
                        || uploadImage2.getImageView().getTag() == null) {
                    // Both slots need a tag, local or remote, before anything is uploaded.
                    ToastUtils.showToast("请上传正反面图片");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // These replace the paths of sides not yet uploaded with the tag values, local or
                // remote.
                frontImagePath = frontUploaded ? frontImagePath : uploadImage1.getImageView().getTag().toString();
                backImagePath = backUploaded ? backImagePath : uploadImage2.getImageView().getTag().toString();
                // A side counts as done when its path contains http. Example: a front loaded from
                // the server and a freshly picked back give a remote front and a local back. Only
                // the back is then uploaded through uploadImage, with the back view's id as a
                // string. Two local paths go through uploadIdentityImages.
                if (frontImagePath.contains("http") && backImagePath.contains("http")) {
                    ToastUtils.showToast("图片上传成功");
                } else if (frontImagePath.contains("http")) {
                    uploadImage(backImagePath, uploadImage2.getId() + "");
                } else if (backImagePath.contains("http")) {
                    uploadImage(frontImagePath, uploadImage1.getId() + "");
                } else {
                    uploadIdentityImages();
                }
                break;
            }
            case R.id.idStartTimeTv: {
                //有效期开始日期
                showDatePicker((TextView) view);
                break;
            }
            case R.id.idEndTimeTv: {
                //有效期结束日期
                showDatePicker((TextView) view);
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Uploads one file and, on success, stores its URL for the matching side. The callback parses
     * its filePath argument with parseIntSafe and compares it to the two view ids. The tag
     * comparison checks that the slot still shows the same file, so a photo deleted or replaced
     * during the upload is not marked uploaded.
     */
    private void uploadImage(String path, String id) {
        OssUploader.getInstance().uploadImage(context, path, id, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url, String filePath) {
                if (NumberUtils.parseIntSafe(filePath) == R.id.uploadImage1
                        && path.equals(uploadImage1.getImageView().getTag())) {
                    frontImagePath = url;
                    frontUploaded = true;
                } else if (NumberUtils.parseIntSafe(filePath) == R.id.uploadImage2
                        && path.equals(uploadImage2.getImageView().getTag())) {
                    backImagePath = url;
                    backUploaded = true;
                }
                // The success toast shows even when neither branch matched and no flag changed.
                ToastUtils.showToast("图片上传成功");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, String filePath) {

            }

            @Override
            public void onFailure(String message, String filePath) {
                // On failure, the path field keeps the local path and the flag stays false, so
                // pressing the upload button again retries.
                ToastUtils.showToast("图片上传失败");
            }
        });
    }

    /**
     * Uploads both local files one after the other, passing an empty id. Results are matched to
     * the slots by comparing the captured paths with the current tags.
     */
    private void uploadIdentityImages() {
        //先上传正面，成功后再上传反面
        final String front = frontImagePath, back = backImagePath;
        // front and back are captured as finals because the callbacks run later, after
        // frontImagePath or backImagePath may have changed.
        OssUploader.getInstance().uploadImage(context, front, "", new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url, String filePath) {
                if (front.equals(uploadImage1.getImageView().getTag())) {
                    frontImagePath = url;
                    frontUploaded = true;
                }
                // The back upload starts only after the front succeeds, and it runs even if the
                // front slot changed in the meantime. If the front fails, the back is not tried,
                // and both flags stay false until the button is pressed again.
                OssUploader.getInstance().uploadImage(context, back, "", new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String filePath) {
                        if (back.equals(uploadImage2.getImageView().getTag())) {
                            backImagePath = url;
                            backUploaded = true;
                        }
                        ToastUtils.showToast("图片上传成功");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, String filePath) {

                    }

                    @Override
                    public void onFailure(String message, String filePath) {
                        ToastUtils.showToast("图片上传失败");
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize, String filePath) {

            }

            @Override
            public void onFailure(String message, String filePath) {
                ToastUtils.showToast("图片上传失败");
            }
        });
    }

    /**
     * Id of the photo slot waiting for a gallery or camera result. It is saved in
     * onSaveInstanceState and looked up with findViewById in onActivityResult.
     */
    int pendingViewId;

    /**
     * Shows a three-item bottom list. Items are matched by their text: the first starts the
     * gallery picker, the second starts the camera, and the third runs neither branch.
     */
    protected void showImageSourceDialog(int viewId) {
        ListDialog dialog = new ListDialog(context);
        List<String> list = Arrays.asList("选择现有的照片", "拍照", "取消");
        dialog.updateItems(list);
        dialog.show();
        dialog.setListener(new BaseBottomDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                if (item.equals("选择现有的照片")) {
                    PhotoPicker photoPicker = new PhotoPicker(context);
                    photoPicker.pickImage();
                } else if (item.equals("拍照")) {
                    PhotoPicker photoPicker = new PhotoPicker(context);
                    // takePhoto returns the file path the camera result will be read from. It is
                    // kept here because the camera branch of onActivityResult does not read the
                    // returned intent.
                    cameraImagePath = photoPicker.takePhoto();
                }
            }
        });
    }

    private String cameraImagePath;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads back.
        outState.putInt("pendingViewId", pendingViewId);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored, leaving the slot and its tag unchanged. Each of the three
        // request codes fills the slot in pendingViewId the same way: decode a preview, store the
        // path as the tag, show the delete button. They differ only in where the path comes from.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1244) {
                if (intent != null) {
                    // Here the path is resolved from the result's data Uri through
                    // PhotoPicker.getPath.
                    Uri uri = intent.getData();
                    String path = PhotoPicker.getPath(context, uri); // 获取本地照片路径
                    IdentityPhotoView imageView = findViewById(pendingViewId);
                    loadLocalImage(imageView.getImageView(), path);
                    // The tag holds the local path. The upload button reads it, and the upload
                    // callbacks compare against it.
                    imageView.getImageView().setTag(path);
                    imageView.getDeleteBtn().setVisibility(View.VISIBLE);
                    Logger.logError("qiso", "本地相册回调4.4之后的");
                }
            } else if (requestCode == 1240) {
                if (intent != null) {
                    // Here PhotoPicker.getPathFromIntent resolves the path from the whole intent.
                    String path = PhotoPicker.getPathFromIntent(context, intent); // 获取本地照片路径
                    IdentityPhotoView imageView = findViewById(pendingViewId);
                    loadLocalImage(imageView.getImageView(), path);
                    imageView.getImageView().setTag(path);
                    imageView.getDeleteBtn().setVisibility(View.VISIBLE);
                    Logger.logError("qiso", "本地相册回调4.4之前");
                }
            } else if (requestCode == 1280) {
                // The camera result uses the path saved when the photo was requested, which
                // onCreate restores if the activity was recreated.
                IdentityPhotoView imageView = findViewById(pendingViewId);
                loadLocalImage(imageView.getImageView(), cameraImagePath);
                imageView.getImageView().setTag(cameraImagePath);
                imageView.getDeleteBtn().setVisibility(View.VISIBLE);
                Logger.logError("qiso", "拍照");
            }
        }
    }

    /**
     * 加载本地图片
     */
    protected void loadLocalImage(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes a quarter of the width and height. For example, a 4000x3000 photo
        // becomes a 1000x750 bitmap, one sixteenth of the pixels, which keeps previews small in
        // memory.
        options.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    /**
     * Opens a date wheel for one of the two validity fields and writes the picked date back into
     * that field.
     */
    private void showDatePicker(TextView textView2) {
        int color =context.getResources().getColor(R.color.text_red2)   ;
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setTitleTextColor(color);
        picker.setTopLineColor(color);
        picker.setSubmitTextColor(color);
        picker.setCancelTextColor(color);
        picker.setSubmitText("    确定");
        picker.setCancelText("取消    ");
        picker.setTopPadding(2);
        picker.setRangeStart(1900, 8, 29);
        picker.setRangeEnd(2111, 1, 11);
        // Example: the text 2020-03-05 splits into three parts and preselects 2020, 3, 5. Any
        // other number of parts falls back to 2017, 1, 1. The parts go through Integer.parseInt,
        // so they must be digits.
        String date = textView2.getText().toString();
        String[] dates = date.split("-");
        if (dates.length == 3) {
            picker.setSelectedItem(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));
        } else {
            picker.setSelectedItem(2017, 1, 1);
        }
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Written as year-month-day, the same form the split above parses when the picker
                // reopens. It is sent as beginTime or endTime on save, only if non-empty.
                textView2.setText(year + "-" + month + "-" + day);
            }
        });
        // While the wheels turn, the title shows the date being built. It takes the moved wheel's
        // item and the current selection of the other two wheels.
        picker.setOnWheelListener(new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }

            @Override
            public void onMonthWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String item) {
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

}
