/*
 * Runs a full-screen photo capture screen on the android.hardware.Camera API with a SurfaceView
 * preview. initViews wires the buttons, opens the camera, sets 9:16 sizes and starts the preview.
 * The surface callbacks then restart the preview on changes and release the camera when the
 * surface goes away. The shutter, flash toggle, ratio popup and front/back switch all act on the
 * shared camera field. Any reopen goes through releaseCamera first. A taken picture is written
 * under DCIM/Camera, handed to FunImageEditActivity as a one-item "imageList" extra, and the host
 * activity is closed.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunImageEditActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.dialog.RatioDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends Fragment
        implements SurfaceHolder.Callback {

    private View rootView;
    private Camera camera;
    private RatioDialog ratioPopup;

    private View closeView;
    private View takePictureView;
    private ImageView takePictureImage;
    private SurfaceView surfaceView;
    private View flashView;
    private ImageView flashImage;
    private View ratioView;
    private ImageView ratioImage;
    private ImageView switchCameraImage;
    private SurfaceHolder surfaceHolder;
    private Context context;

    /**
     * Reused every time the camera is reopened, whether by a ratio change or by initViews.
     * switchCamera flips it between back and front.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Only remembered here. takePicture applies it to the camera parameters right before each
     * shot.
     */
    private boolean flashOn = false;
    /**
     * Blocks a second shutter press until the picture callback fails or the camera is released.
     */
    private boolean takingPicture = false;

    private void initViews() {
        // Everything sits in one try block. The click listeners are attached before Camera.open,
        // so they still work if the open or the preview setup throws.
        try {
            closeView = rootView.findViewById(R.id.mCloseView);
            takePictureView = rootView.findViewById(R.id.mTakePicture);
            takePictureImage = (ImageView) rootView.findViewById(R.id.mIvTakePicture);
            surfaceView = (SurfaceView) rootView.findViewById(R.id.mSurfaceView);
            flashView = rootView.findViewById(R.id.mFlashView);
            flashImage = (ImageView) rootView.findViewById(R.id.switch_flash);
            ratioView = rootView.findViewById(R.id.mRatioView);
            ratioImage = (ImageView) rootView.findViewById(R.id.mIvRatio);
            switchCameraImage = (ImageView) rootView.findViewById(R.id.switch_camera);
            // The popup reports the chosen ratio position back to RatioItemClickListener.
            ratioPopup = new RatioDialog(context);
            ratioPopup.setRatioListener(new RatioItemClickListener());

            surfaceHolder = surfaceView.getHolder();
            // The surface callbacks below start, restart and end the preview as the surface lives
            // and dies.
            surfaceHolder.addCallback(this);
            closeView.setOnClickListener(new CameraClickListener());
            takePictureView.setOnClickListener(new CameraClickListener());
            flashView.setOnClickListener(new CameraClickListener());
            ratioView.setOnClickListener(new CameraClickListener());
            switchCameraImage.setOnClickListener(new CameraClickListener());
            // Opened before setPreviewRatio, because that method reads and writes
            // camera.getParameters().
            camera = Camera.open(cameraFacing);
            setPreviewRatio(9, 16);
            startPreview(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CameraClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Close ends the whole host activity, not just this fragment.
            if (v.getId() == R.id.mCloseView) {
                getActivity().finish();
            } else if (v.getId() == R.id.mFlashView) {
                toggleFlash();
            } else if (v.getId() == R.id.mRatioView) {
                // place the ratio popup centered below the ratio button
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int popupViewWidth = v.getMeasuredWidth();
                // Centers a 165dp-wide popup under the button. For example, with the button at
                // x=900, width 120 and 165dp = 495px, the result is 900 + 60 − 247 = 713.
                int popupX = location[0] + popupViewWidth / 2 - ScreenUtils.dp2px(context, 165.0F) / 2;
                // The popup's top sits at the button's bottom edge in screen coordinates, moved up
                // by the status bar height.
                int popupY = location[1] + v.getMeasuredHeight() - ScreenUtils.getStatusBarHeight(context);
                ratioPopup.show(popupX, popupY);
            } else if (v.getId() == R.id.switch_camera) {
                switchCamera();
            } else if (v.getId() == R.id.mTakePicture) {
                takePicture();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    private class RatioItemClickListener implements RatioDialog.OnRatioSelectedListener {
        @Override
        public void onRatioSelected(BaseDialog dialog, View view, int position) {
            dialog.cancel();
            // Any height set below is overwritten by setPreviewRatio whenever it finds a matching
            // preview size.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            int width = ScreenUtils.getScreenWidth(context);
            switch (position) {
                case 0:
                    ratioImage.setImageResource(R.mipmap.icon_ratio_3_4);
                    // For a 3:4 view on a 1080px-wide screen, this gives 1080 * 4 / 3 = 1440.
                    lp.height = width * 4 / 3;
                    // Each case releases the camera and opens it again before applying the new
                    // ratio, because a camera that is already held cannot be opened a second time.
                    releaseCamera();
                    camera = Camera.open(cameraFacing);
                    setPreviewRatio(3, 4);
                    startPreview(surfaceHolder);
                    break;
                case 1:
                    ratioImage.setImageResource(R.mipmap.icon_ratio_9_16);
                    // 9:16 lets the preview fill the parent's height unless a matching preview
                    // size sets an exact one.
                    lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    releaseCamera();
                    camera = Camera.open(cameraFacing);
                    setPreviewRatio(9, 16);
                    startPreview(surfaceHolder);
                    break;
                case 2:
                    ratioImage.setImageResource(R.mipmap.icon_ratio_1_1);
                    // 1:1 makes the preview as tall as the screen is wide.
                    lp.height = width;
                    releaseCamera();
                    camera = Camera.open(cameraFacing);
                    setPreviewRatio(1, 1);
                    startPreview(surfaceHolder);
                    break;
                default:
                    break;
            }
            // Applied after the switch, so position values 0 to 2 with their height changes are
            // laid out; any other position only dismisses the dialog.
            surfaceView.requestLayout();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears any preview callback before stopping, so no more frames are delivered to it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Resets the shutter guard, so the next camera can take a picture even if a capture
            // was in progress.
            takingPicture = false;
        }
    }

    public void toggleFlash() {
        try {
            // Only flips the flag and the icon's activated state. The camera sees the mode only in
            // takePicture.
            flashOn = !flashOn;
            flashImage.setActivated(flashOn);
        } catch (Exception e) {
            //ignore
        }
    }

    public void takePicture() {
        // camera is null after surfaceDestroyed or a failed open; the shutter then does nothing.
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        // Shrinks the shutter icon from 65dp to 45dp and back, as feedback for the shot.
        animateLayout(0, ScreenUtils.dp2px(context, 65.0F), ScreenUtils.dp2px(context, 45.0F));
        Camera.Parameters parameters = camera.getParameters();
        // The supported list is null when the camera has no flash, so the mode is then left
        // unchanged.
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
        // Only the JPEG callback is passed. Shutter and raw data are not requested.
        camera.takePicture(null, null, pictureCallback);
    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // Pictures go to the public DCIM/Camera folder, which is created if it is absent.
                File pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Camera");
                if (!pictureFile.exists()) {
                    pictureFile.mkdirs();
                }
                // The file is named after the current time in milliseconds, so two shots in the
                // same millisecond map to the same file.
                String fileName = System.currentTimeMillis() + ".jpg";
                File savedPhoto = new File(pictureFile, fileName);
                if (!savedPhoto.exists()) {
                    savedPhoto.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(savedPhoto);
                try {
                    fos.write(data);
                    fos.flush();
                } finally {
                    // Closed in finally, so the stream is released even when the write throws.
                    fos.close();
                }

                Uri photoUri = Uri.fromFile(savedPhoto);
                // Asks the media scanner to index the new file, so it shows up in gallery queries.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
                context.sendBroadcast(scanIntent);
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(savedPhoto.getAbsolutePath());
                Intent intent = new Intent(context, FunImageEditActivity.class);
                // The editor receives a list holding only the one saved path.
                intent.putExtra("imageList", imageList);
                context.startActivity(intent);
                // The capture screen closes once the editor has been started.
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
                takingPicture = false;
                // After takePicture the preview has stopped, so it is restarted here. Clearing
                // takingPicture lets the user try again.
                startPreview(surfaceHolder);
                Toast.makeText(context, "保存照片失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_fun_camera, container, false);
        context = getContext();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any exception thrown inside startPreview, for example when the open in initViews failed,
        // is only logged.
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // camera is null after surfaceDestroyed; there is nothing to restart then.
        if (camera == null) {
            return;
        }
        // The preview is stopped before setting the display again with the new surface.
        camera.stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here is what leaves camera null for the checks in takePicture and
        // surfaceChanged.
        releaseCamera();
    }

    /**
     * The two values give the wanted width:height ratio. A size matches when its height:width
     * equals that ratio exactly.
     */
    private void setPreviewRatio(int width, int height) {
        // Continuous picture focus is only chosen when the camera lists it. Otherwise the default
        // focus mode stays.
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        List<Camera.Size> previewSizesList = parameters.getSupportedPreviewSizes();
        Camera.Size previewSize = null;
        // The scan runs from the last entry toward the first and stops at the first match, so the
        // matching size with the highest index wins.
        for (int i = previewSizesList.size() - 1; i >= 0; i--) {
            Camera.Size size = previewSizesList.get(i);
            String previewSizeInfo = "预览尺寸[w:" + size.width + ", h:" + size.height + "]";
            // With (9, 16), a 1920x1080 size matches because 1080 * 16 = 17280 = 1920 * 9.
            if (size.height * height == size.width * width) {
                previewSize = size;
                break;
            }
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth(context);
            // On a 1080px-wide screen with a 1920x1080 preview, the height becomes 1080 * 1080 /
            // 1920 = 607.
            lp.height = lp.width * previewSize.height / previewSize.width;
            surfaceView.requestLayout();
        }

        // keeps the matching size with the lowest index
        List<Camera.Size> pictureSizesList = parameters.getSupportedPictureSizes();
        Camera.Size pictureSize = null;
        for (int i = pictureSizesList.size() - 1; i >= 0; i--) {
            Camera.Size size = pictureSizesList.get(i);
            if (size.height * height == size.width * width) {
                pictureSize = size;
            }
        }
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // All focus, preview and picture choices are committed in this one call. When no size
        // matches, the camera keeps its current preview and picture sizes.
        camera.setParameters(parameters);
    }

    public void switchCamera() {
        // The current camera must be released before the other facing can be opened.
        releaseCamera();
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // Only the preview is restarted. setPreviewRatio is not called for the newly opened
        // camera.
        startPreview(surfaceHolder);
    }

    public void startPreview(SurfaceHolder holder) {
        try {
            // The display must be attached before startPreview. Any exception, including a null
            // camera, is caught and logged.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step 0 runs from start to end and, on reaching end, starts step 1 from end back to start,
     * lasting 300ms each way.
     */
    private void animateLayout(final int step, final int start, final int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) takePictureImage.getLayoutParams();
                params.width = currentValue;
                params.height = currentValue;
                takePictureImage.requestLayout();
                // Only step 0 triggers the return pass, so the animation runs exactly one
                // shrink-and-grow cycle per call.
                if (step == 0 && currentValue == end) {
                    animateLayout(1, end, start);
                }
            }
        });
        animator.start();
    }


}
