/*
 * Hosts a camera preview with capture, album and back buttons, and writes each captured photo to a
 * file under external storage. Construction inflates the layout, sizes the preview from the
 * screen's aspect ratio and opens the camera when the device has one. A capture tap sets
 * takingPicture, then either autofocuses first through AutoFocusHandler or shoots at once;
 * PictureHandler rotates and re-encodes the JPEG, and savePicture writes it and reports the path
 * to the CompressListener. The camera is stopped and released when the view is detached from the
 * window.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.CameraUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.imagecompress.CompressListener;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class CameraView extends FrameLayout {

    /**
     * Stays null when the device lacks a camera feature or openCamera returns null; the capture
     * tap then does nothing.
     */
    private Camera camera;
    private LiveCameraView previewView;
    /**
     * Blocks a second capture while one is in progress. It is cleared in savePicture, when
     * autoFocus throws, or when focusing does not succeed.
     */
    private boolean takingPicture;
    /**
     * Set only by the constructor that takes a CompressListener, which also creates the folder
     * when it is missing.
     */
    private File saveDir;
    /**
     * Receives onSuccess with the saved path, openAlbum and onFinish; each call is skipped while
     * this is null.
     */
    private CompressListener callback;

    private void setPictureDegreeZero(String path) {
        try {
            //将照片的方向角设置为0
            android.media.ExifInterface exifInterface = new android.media.ExifInterface(path);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "no");
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For 4:3 the height is width * 4 / 3, so a width of 1080 gives 1440.
     */
    private void setSurfaceViewSize(String aspectRatioName) {
        //根据屏幕比例设置预览控件的高度
        ViewGroup.LayoutParams previewParams = previewView.getLayoutParams();
        // 16:9 fills the parent, while any other name keeps the height the layout gave it.
        if (aspectRatioName.equals("16:9")) {
            previewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (aspectRatioName.equals("4:3")) {
            previewParams.height = (ScreenUtils.getScreenWidth()) * 4 / 3;
        }
        previewView.setLayoutParams(previewParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.logError("ll", "onDetachedFromWindow()");
        releaseCamera();
    }

    private void releaseCamera() {
        // Exceptions from stopping or releasing are swallowed, and the field keeps its reference
        // after release.
        try {
            if (camera != null) {
                Logger.logError("ll", "onDestroyCamera()");
                camera.stopPreview();
                camera.release();
            }
        } catch (Exception e) {

        }
    }

    private void initView(Context context) {
        View inflate = FrameLayout.inflate(context, R.layout.view_camera, this);
        previewView = (LiveCameraView) inflate.findViewById(R.id.cameraView);
        final ImageButton take_photo = (ImageButton) inflate.findViewById(R.id.takePhoto);
        final ImageButton take_picture = (ImageButton) inflate.findViewById(R.id.takePicture);
        final ImageButton back = (ImageButton) inflate.findViewById(R.id.camera_layout_back);
        // Arguments go in as (height, width), so the ratio tested is height over width: 2340/1080
        // is about 2.17 and gives 16:9, while 1440/1080 is about 1.33 and gives 4:3.
        setSurfaceViewSize(getAspectRatioName(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth()));
        // Without a camera feature, camera stays null and capture is a no-op, while the album and
        // back buttons still work.
        if (CameraUtils.hasCameraFeature(context)) {
            camera = CameraUtils.openCamera();
            if (null != camera) previewView.setCamera(camera);
        }
        take_photo.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Logger.logError("8888888", "click");
                // The flag is set before focusing, so repeated taps are ignored until savePicture
                // or a focus failure clears it.
                if (camera != null && !takingPicture) {
                    takingPicture = true;
                    // Devices without autofocus shoot at once, and PictureHandler then continues
                    // with the save.
                    if (CameraUtils.supportsAutoFocus(camera.getParameters())) {
                        try {
                            Logger.logError("8888888", "autoFocusCallback");
                            Camera.AutoFocusCallback autoFocusCallback = new AutoFocusHandler();
                            camera.autoFocus(autoFocusCallback);
                        } catch (Exception e) {
                            Logger.logError("8888888", "foucusFailed");
                            takingPicture = false;
                        }
                    } else {
                        Logger.logError("8888888", "nononmooFocus");
                        camera.takePicture(null, null, new PictureHandler());
                    }
                }
            }
        });
        // This button only signals openAlbum; it does not capture.
        take_picture.setOnClickListener(new SafeClickListener() {

            @Override
            protected void onSafeClick(View v) {
                if (callback != null) {
                    callback.openAlbum();
                }
            }

        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFinish();
                }
                // Reports the click to the Sensors Data tracker after the callback has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public CameraView(Context context, CompressListener callback) {
        super(context);
        this.callback = callback;
        initView(context);
        // mkdirs also creates any missing parent folders of com.syvatia.shop2/load.
        saveDir = new File(Environment.getExternalStorageDirectory(), "com.syvatia.shop2/load");
        if (!saveDir.exists()) saveDir.mkdirs();
    }

    /**
     * Leaves callback and saveDir unset; only the (Context, CompressListener) constructor assigns
     * them.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 重新启动预览
     */
    public void startPreview() {
        // savePicture stops the preview after a saved photo, so this must be called again before
        // the next capture.
        // Exceptions are ignored.
        try {
            if (camera != null) {
                camera.startPreview();
            }
        } catch (Exception e) {
        }
    }

    // 自动对焦成功后拍照
    private class AutoFocusHandler implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // On success the focus is cancelled before shooting. On failure the flag is cleared
            // and no picture is taken, so the user can tap again.
            if (success) {
                // 关闭自动对焦
                camera.cancelAutoFocus();
                // 拍照
                CameraView.this.camera.takePicture(null, null, new PictureHandler());
            } else {
                takingPicture = false;
            }
        }
    }

    public class PictureHandler implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // data holds the JPEG bytes from takePicture. They are decoded, rotated by the sensor
            // orientation and re-encoded at quality 100 before being saved.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Orientation is read for camera id 0; a value of 90, for example, turns a 4000x3000
            // frame into 3000x4000.
            Camera.getCameraInfo(0, cameraInfo);
            Bitmap bitmap1 = rotateBitmap(cameraInfo.orientation, bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte bt[] = baos.toByteArray();
            savePicture(bt);
        }
    }

    /**
     * The file name is the prefix plus the current millis, with no extension. The finally block
     * reports onSuccess with the path once the write went through, stops the preview and clears
     * takingPicture; when the write threw, it says so and shows the preview again instead.
     */
    private void savePicture(byte[] data) {
        long start = System.currentTimeMillis();
        String fileName = "Temp_camera_recognition" + String.valueOf(System.currentTimeMillis());
        File file = new File(saveDir, fileName);
        FileOutputStream stream = null;
        FileChannel channel = null;
        ByteBuffer buffer = null;
        boolean written = false;
        try {
            Logger.logError("path", "----");
            stream = new FileOutputStream(file);
            channel = stream.getChannel();
            // The buffer is sized exactly to the data, and flip sets the limit to the bytes put
            // and the position to 0, so write sends all of them. The call goes through Buffer so
            // that the build does not bind to the ByteBuffer.flip overload that only newer Java
            // runtimes have.
            buffer = ByteBuffer.allocate(data.length);
            buffer.put(data);
            ((Buffer) buffer).flip();
            channel.write(buffer);
            // written is set only after the write returns, and it decides which branch of the
            // finally block runs.
            written = true;
        } catch (IOException e) {
            Logger.logError("path", e.getMessage() + "----");
            ImageLoaderHelper.showToast("识别失败,请检查您的网络设置或系统存储权限是否开启");
        } finally {
            try {
                Logger.logError("path", "finally");
                // If a close throws IOException, the rest of this block is skipped, including the
                // callback and clearing takingPicture.
                if (stream != null) stream.close();
                if (channel != null) channel.close();
                if (buffer != null) ((Buffer) buffer).clear();
                if (callback != null && written) {
                    callback.onSuccess(file.getAbsolutePath());
                }
                camera.stopPreview();
                if (!written) startPreview();
                takingPicture = false;
            } catch (IOException e) {
                Logger.logError("path", e.getMessage() + "++++++");
            }
        }
        long end = System.currentTimeMillis();
        Logger.logError("path", "Write photo file took: " + (end - start) + "ms.");
    }

    /**
     * 将拍摄的照片扭转为正常方向
     */
    public Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotateBitmap = null;
        try {
            // Filtering smooths the rotated pixels. If createBitmap runs out of memory, the
            // unrotated source is returned instead.
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError o) {
        }
        if (rotateBitmap == null) {
            rotateBitmap = bitmap;
        }
        // createBitmap can return the source itself, for example at 0 degrees, so the source is
        // recycled only when a new bitmap was made.
        if (bitmap != rotateBitmap) {
            bitmap.recycle();
        }
        return rotateBitmap;
    }

    public String getAspectRatioName(int width, int height) {
        // The value approximates 4:3 read as height over width, as initView passes it.
        float ratio = 1.33f;// For 4:3
        if (isAspectRatio(width, height, ratio)) return "4:3";
        return "16:9";
    }

    public boolean isAspectRatio(int width, int height, float ratio) {
        // Given the 0.2 tolerance, any ratio from 1.13 to 1.53 counts as 4:3, while 16:9 (1.78)
        // gives a difference of 0.45 and fails. A height of 0 yields Infinity or NaN, which also
        // fails and so gives 16:9.
        float diff = ((float) width / height) - ratio;
        return Math.abs(diff) <= 0.20;// Allow a difference of up to 0.2
    }
}
