/*
 * Lets a screen get an image from the album or the camera, shows it at once and uploads it in the
 * background, reporting each step as UpLoadFinishEvent posts on the default EventBus.
 * showPhotoDialog calls pickFromAlbum or takeCamera; each stores photoType, and takeCamera also
 * stores the path it gets back in photoPath. onActivityResult then finds the image path, posts
 * TAKE_PHOTO_OK, and starts a thread that uploads through OssUploader and posts UPLOAD_FAIL or
 * UPLOAD_SUCCESS. photoPath and photoType live in fields that survive re-creation through the
 * saved-state Bundle. Subclasses receive every event in onEventMainThread.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.ListDialog;
import com.syvatia.shop2.model.cn.UpLoadFinishEvent;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.OssUploader;
import com.syvatia.shop2.utils.common.PhotoPicker;

import de.greenrobot.event.EventBus;

/**
 * 功 能 :拍照
 */
public abstract class TakePhotoActivity extends ActivityBase {
    public static final String TAG = TakePhotoActivity.class.getName();
    /**
     * Set only by takeCamera and by state restore in onCreate; the 1280 branch of onActivityResult
     * reads it, since that branch uses no path from the Intent.
     */
    private   String photoPath;
    /**
     * Caller's tag for the current request; stored here because the result comes back later in
     * onActivityResult, and it is copied into every event posted for that request.
     */
    private int photoType;

    public void takeCamera(int photoType) {
        this.photoType=photoType;
        PhotoPicker picker = new PhotoPicker(TakePhotoActivity.this);
        photoPath = picker.takePhoto();
    }

    public void pickFromAlbum(int photoType) {
        this.photoType=photoType;
        PhotoPicker picker = new PhotoPicker(TakePhotoActivity.this);
        picker.pickImage();
    }

    //显示照片多选dialog
    public ListDialog showPhotoDialog(final int photoType) {
        // Position 0 picks from the album and 1 takes a photo; position 2 ("取消") matches neither
        // branch and starts nothing.
        return ListDialog.show(context, new
                String[]{"选择现有照片", "拍照", "取消"}, new BaseBottomDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String string) {
                if (position == 0) {// 从相册选择
                    pickFromAlbum(photoType);
                } else if (position == 1) {// 拍照
                    takeCamera(photoType);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every branch below runs only for RESULT_OK, so a cancelled pick or capture posts no
        // event and leaves photoType and photoPath as they were.
        if (resultCode == RESULT_OK) {
            // For request code 1244 the path comes from the Intent's data Uri through
            // PhotoPicker.getPath; a null Intent posts nothing.
            if (requestCode == 1244) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    String  path = PhotoPicker.getPath(this, uri);
                    //提前显示图片
                    EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                            .TAKE_PHOTO_OK, path,photoType));
                    // photoType is copied into a final local, so the upload events carry the type
                    // this result arrived with even if another request changes the field first.
                    final int type = photoType;
                    // The upload runs off the main thread; the events are posted from this worker
                    // thread, and subscribers get them through onEventMainThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OssUploader ossUploader = new OssUploader(TakePhotoActivity.this);
                            String imgAttachment = ossUploader.uploadImage(path);

                            //图片上传完成
                            if (imgAttachment == null) {
                                Logger.logValue(TAG, "上传失败");
                                EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                                        .UPLOAD_FAIL, null,type));
                            } else {
                                Logger.logError(TAG, imgAttachment);
                                EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                                        .UPLOAD_SUCCESS, imgAttachment,type));
                            }
                        }
                    }).start();
                    Logger.logError("qiso", "4444444");
                }
            } else if (requestCode == 1240) {
                // For request code 1240 the path is read from the whole Intent through
                // PhotoPicker.getPathFromIntent; the rest matches the 1244 branch.
                if (intent != null) {
                    String path = PhotoPicker.getPathFromIntent(this,intent);
                    //提前显示图片
                    EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                            .TAKE_PHOTO_OK, path, photoType));
                    final int type = photoType;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OssUploader ossUploader = new OssUploader(TakePhotoActivity.this);
                            String imgAttachment = ossUploader.uploadImage(path);
                            if (imgAttachment == null) {
                                Logger.logValue(TAG, "上传失败");
                                EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                                        .UPLOAD_FAIL, imgAttachment,type));
                            } else {
                                Logger.logValue(TAG, imgAttachment);
                                EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                                        .UPLOAD_SUCCESS, imgAttachment,type));
                            }
                        }
                    }).start();
                    Logger.logError("qiso", "66666666");
                }
            } else if (requestCode == 1280) {
                // No Intent data is used here: the path comes from the photoPath field that
                // takeCamera filled, or that onCreate restored after re-creation.
                EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                        .TAKE_PHOTO_OK, photoPath, photoType));

                final int type = photoType;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OssUploader ossUploader = new OssUploader(TakePhotoActivity.this);
                        // Reads the photoPath field when the thread runs, not a copy taken before
                        // start, unlike the type.
                        String imgAttachment = ossUploader.uploadImage(photoPath);
                        //图片上传完成
                        if (imgAttachment == null) {
                            Logger.logValue(TAG, "上传失败");
                            EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                                    .UPLOAD_FAIL, null, type));
                        } else {
                            Logger.logValue(TAG, imgAttachment);
                            EventBus.getDefault().post(new UpLoadFinishEvent(UpLoadFinishEvent
                                    .UPLOAD_SUCCESS, imgAttachment,type));
                        }

                    }
                }).start();
                Logger.logError(TAG, "888888");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending request so a result arriving after the activity was re-created
        // still knows its path and type; with no saved key, getInt falls back to the current field
        // value, which starts at 0.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            photoType = savedInstanceState.getInt("photoType", photoType);
        }
        // Subscription starts here and ends in onDestroy; the abstract onEventMainThread
        // guarantees every subclass has a handler for these events.
        EventBus.getDefault().register(this);

    }
    public abstract void onEventMainThread(UpLoadFinishEvent event);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must match the keys read back in onCreate, or a camera result after re-creation would
        // lose its path.
        outState.putString("photoPath", photoPath);
        outState.putInt("photoType", photoType);
    }
    @Override
    protected synchronized void onDestroy() {
        // Unregisters before the superclass teardown so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showImage(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, one sixteenth of the pixels: a 4000x3000 photo
        // becomes 1000x750, enough for a preview and far less memory.
        options.inSampleSize = 4;
        // decodeFile returns null for a missing or unreadable file, which leaves the ImageView
        // with no image.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
    }

}
