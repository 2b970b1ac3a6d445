/*
 * Drives search by picture using three stacked layers: a live camera preview, a recognition view
 * of the chosen image, and a panel of matching goods. An image path, either from the compression
 * callback onSuccess or from a gallery pick in onActivityResult, goes to processImage.
 * processImage shows the image, uploads it, and on upload success builds a goods view that loads
 * results and slides in. The suppressResult flag is shared between onCancel and the result
 * callbacks, so a result that arrives after the user cancels is dropped once. Whenever the image
 * layer is cleared, the camera preview is restarted.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.syvatia.shop2.customview.cn.CameraView;
import com.syvatia.shop2.customview.cn.RecognitionView;
import com.syvatia.shop2.customview.cn.SearchPictureGoodView;
import com.syvatia.shop2.utils.common.FileUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PhotoPicker;
import com.syvatia.shop2.utils.cn.downloadcore.ResourceUtil;
import com.syvatia.shop2.utils.imagecompress.CompressListener;
import com.syvatia.shop2.utils.imagecompress.UploadManager;
import com.syvatia.shop2.utils.imagecompress.UploadResult;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends ActivityBase implements CompressListener, RecognitionView.CancelListener {

    FrameLayout cameraLayout;
    FrameLayout imageLayout;
    FrameLayout searchPictureLayout;

    CameraView cameraView;
    /**
     * Set by onCancel; reset by close, load error, upload failure, or after one result has been
     * dropped.
     */
    private boolean suppressResult;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_picture_for_good);
        cameraLayout = (FrameLayout) findViewById(R.id.camera_layout);
        imageLayout = (FrameLayout) findViewById(R.id.image_layout);
        searchPictureLayout = (FrameLayout) findViewById(R.id.search_picture_layout);
        // The activity passes itself to the camera view, which calls back into openAlbum,
        // onSuccess and onFinish.
        cameraView = new CameraView(context, this);
        cameraLayout.addView(cameraView);
    }

    @Override
    public void openAlbum() {
        // The picked image comes back through onActivityResult with code 1244 or 1240.
        new PhotoPicker(this).pickImage();
    }

    @Override
    public void onSuccess(String compressImgPath) {

        // Compressed camera captures go through the same upload and search path as gallery picks.
        processImage(compressImgPath);
    }

    @Override
    public void onActivityResult(int requestId, int resultCode, Intent intent) {
        super.onActivityResult(requestId, resultCode, intent);
        // Cancelled picks are ignored. Code 1244 resolves the path from the
        // data URI, and 1240 resolves it with getPathFromIntent.
        if (resultCode == RESULT_OK) {
            if (requestId == 1244) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    String uriStr = PhotoPicker.getPath(this, uri);
                    processImage(uriStr);
                    Logger.logError("qiso", "4444444");
                }
            } else if (requestId == 1240) {

                if (intent != null) {
                    String uriStr = PhotoPicker.getPathFromIntent(this, intent);
                    processImage(uriStr);
                    Logger.logError("qiso", "66666666");
                }
            }
        }
    }

    private void processImage(String path) {
        // Removes any earlier recognition view so that only the current image is shown.
        imageLayout.removeAllViews();

        final RecognitionView rv = new RecognitionView(context, this);
        rv.setImagePath(path);
        imageLayout.addView(rv);

        ArrayList<String> files = new ArrayList<>();
        files.add(path);



        UploadManager uploadManager = UploadManager.getInstance();
        // Only one path is placed in the list, so the listener reads only the first upload result.
        uploadManager.upload(false, context, files, imageLayout);
        uploadManager.setListener(new UploadManager.UploadListener() {
            @Override
            public void onSuccess(List<UploadResult> uploadResults) {
                Logger.logError("open", uploadResults.get(0).url);

                searchPictureLayout.removeAllViews();
                final SearchPictureGoodView searchView = new SearchPictureGoodView(context, uploadResults.get(0).url);
                searchView.loadGoods(false);
                searchView.setListener(new SearchPictureGoodView.SearchListener() {
                    @Override
                    public void onDataLoaded() {
                        // If the user cancelled while the goods were loading, this result is
                        // discarded and the flag is cleared, so the next search displays normally.
                        if (!suppressResult) {
                            Logger.logError("open", "1111");
                            searchPictureLayout.addView(searchView);
                            // Slides the panel up from 100 pixels below its final position over
                            // 100 ms.
                            TranslateAnimation anim = new TranslateAnimation(0f, 0f, 100f, 0f);
                            anim.setDuration(100);
                            searchView.startAnimation(anim);
                        } else {
                            Logger.logError("open", "pppp");
                            suppressResult = false;
                        }
                    }

                    @Override
                    public void onClose() {
                        // Closing resets all three layers to the live preview state and clears any
                        // pending cancel.
                        suppressResult = false;

                        searchPictureLayout.removeAllViews();
                        imageLayout.removeAllViews();

                        if (cameraView != null) {
                            cameraView.startPreview();
                        }
                    }

                    @Override
                    public void onLoadError() {
                        suppressResult = false;
                    }
                });
            }

            @Override
            public void onFailure() {
                // On failure the user sees a toast, the image layer is cleared and the preview is
                // restarted so another picture can be taken.
                ImageLoaderHelper.showToast("识别失败,请检查您的网络设置或系统存储权限是否开启");
                suppressResult = false;

                imageLayout.removeAllViews();
                if (cameraView != null) {
                    cameraView.startPreview();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        if (cameraLayout != null) {
            cameraLayout.removeAllViews();
        }
        if (imageLayout != null) {
            imageLayout.removeAllViews();
        }
        if (searchPictureLayout != null) {
            searchPictureLayout.removeAllViews();
        }
        // Deletes the cache directory and the external download directory on every destroy, so
        // nothing stored there outlives this screen.
        FileUtils.deleteFile(ResourceUtil.getCacheDirPath());
        FileUtils.deleteFile(ResourceUtil.getExternalDownloadDir());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from restarting the preview is swallowed, so onResume itself never throws
        // because of it.
        try {
            if (cameraView != null) {
                cameraView.startPreview();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onFinish() {
        onBackPressed();
    }

    @Override
    public void onCancel() {
        // Marks any search still in flight to be dropped when its data arrives, then returns to
        // the preview.
        suppressResult = true;

        imageLayout.removeAllViews();
        if (cameraView != null) {
            cameraView.startPreview();
        }
    }
}
