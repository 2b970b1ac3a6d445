/*
 * Abstract base that lets a subclass collect a photo from the gallery or the camera, upload it,
 * and receive the outcome in onUploadResult. showPhotoChooser remembers the caller's request code
 * and offers a bottom list of choices. The picker's result arrives in onActivityResult (1244 or
 * 1240 for gallery picks, 1280 for the camera), which resolves a file path and calls uploadImage.
 * uploadImage hands the file to OssUploader and reports back with the remembered code. The
 * remaining helpers preview a downsampled bitmap and collect uploaded image references stored in
 * view tags.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.ListDialog;
import com.syvatia.shop2.utils.common.BtnChangeBaseActivity;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PhotoPicker;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CameraPhotoActivityBase extends BtnChangeBaseActivity {
    private String cameraPhotoPath;
    /**
     * The caller's own identifier, kept because onActivityResult only receives the picker's code;
     * a second showPhotoChooser call before a result arrives overwrites it.
     */
    private int requestCode;

    protected void showPhotoChooser(int requestCode) {
        this.requestCode = requestCode;
        ListDialog dialog = new ListDialog(this.context);
        // Choices are matched later by their text, so changing a label here requires changing the
        // equals checks; the cancel entry matches neither and does nothing.
        dialog.updateItems(Arrays.asList(new String[]{"选择现有的照片", "拍照", "取消"}));
        dialog.show();
        dialog.setListener(new BaseBottomDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String value) {
                if (value.equals("选择现有的照片")) {
                    new PhotoPicker(CameraPhotoActivityBase.this.context).pickImage();
                } else if (value.equals("拍照")) {
                    // The returned file path is kept for the 1280 result, which carries no usable
                    // data.
                    CameraPhotoActivityBase.this.cameraPhotoPath = new PhotoPicker(CameraPhotoActivityBase.this.context).takePhoto();
                }
            }
        });
    }

    private void uploadImage(int requestCode, String path) {
        // A failure reports an empty key and a success reports the callback's key, along with the
        // original local path.
        OssUploader.getInstance().uploadImage(this.context, path, "", new OssUploader.UploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize, String key) {
            }

            @Override
            public void onFailure(String key, String type) {
                CameraPhotoActivityBase.this.onUploadResult(requestCode, false, path, "");
            }

            @Override
            public void onSuccess(String key, String value) {
                CameraPhotoActivityBase.this.onUploadResult(requestCode, true, path, key);
            }
        });
    }

    /**
     * viewId receives the request code that was given to showPhotoChooser.
     */
    protected abstract void onUploadResult(int viewId, boolean success, String path, String key);

    @Override
    public void onActivityResult(final int id, int resultCode, final Intent data) {
        super.onActivityResult(id, resultCode, data);
        // Cancelled picks and photos upload nothing.
        if (resultCode == RESULT_OK) {
            String path;
            Uri uri;
            if (id == 1244) {
                if (data != null) {
                    uri = data.getData();
                    path = PhotoPicker.getPath(this.context, uri);
                    uploadImage(this.requestCode, path);
                    Logger.logError("qiso", "本地相册回调4.4之后的");
                }
            } else if (id == 1240) {
                if (data != null) {
                    path = PhotoPicker.getPathFromIntent(this.context, data);
                    uploadImage(this.requestCode, path);
                    Logger.logError("qiso", "本地相册回调4.4之前");
                }
            } else if (id == 1280) {
                // The camera case ignores the result intent and uploads the path saved when the
                // photo was started.
                uploadImage(this.requestCode, this.cameraPhotoPath);
                Logger.logError("qiso", "拍照");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper());
    }

    protected void showImage(ImageView imageView, String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // A sample size of 4 decodes a quarter of the width and height, so a 4000x3000 photo
        // becomes 1000x750, one sixteenth of the pixels.
        option.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, option));
    }

    /**
     * Tags are expected to hold Strings; an untagged view yields "0".
     */
    protected String getImageUrl(View view) {
        if (view.getTag() != null) {
            return (String) view.getTag();
        }
        return "0";
    }

    /**
     * Builds a JSON array with one {"imgUrl": tag} object per tagged view and skips untagged
     * views; for example, tags "a", none and "b" give [{"imgUrl":"a"},{"imgUrl":"b"}]. It returns
     * an empty string when no view is tagged or an exception occurs.
     */
    protected String getImageUrls(View[] views) {
        try {
            JSONArray jsonImgUrls = new JSONArray();
            for (View view : views) {
                if (view.getTag() != null) {
                    String url = (String) view.getTag();
                    JSONObject jsonImgUrl = new JSONObject();
                    jsonImgUrl.put("imgUrl", url);
                    jsonImgUrls.put(jsonImgUrl);
                }
            }
            if (jsonImgUrls.length() == 0) {
                return "";
            }
            return jsonImgUrls.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
