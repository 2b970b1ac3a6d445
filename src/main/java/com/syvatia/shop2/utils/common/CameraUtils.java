/*
 * Helpers for the legacy android.hardware.Camera API. They probe whether camera 0 can be opened,
 * open it, set preview rotation from the screen orientation, open this app's settings page, and
 * choose a preview size. The size pickers share one order of preference: the preferred 1920x1080
 * if the camera lists it, else a size picked by closeness to the screen or by largest diagonal
 * with 4:3 sizes skipped. findMaxPreviewSize is the last fallback.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {


    /**
     * 优先选用的预览尺寸
     */
    static int PREVIEW_WIDTH = 1920;
    /**
     * These are static but not final and are package-visible, so changing them changes which size
     * both pickers return first.
     */
    static int PREVIEW_HEIGHT = 1080;

    /**
     * 检查设备是否有摄像头按钮
     */
    public static boolean hasCameraFeature(Context context) {
        // Reports whether the device declares the camera system feature, without opening any
        // camera.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 摄像头是否可用
     *
     * @return
     */
    public static boolean openCameraCheck() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Opening throws when the camera is busy or cannot be accessed. setDisplayOrientation
            // is in the same try, so a failure there also gives false.
            mCamera = Camera.open(0);
            mCamera.setDisplayOrientation(90);
        } catch (Exception e) {
            isCanUse = false;
        }
        // Releases the probe camera whenever open succeeded, so the check does not leave camera 0
        // held.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        return isCanUse;
    }

    /**
     * 检测是否支持自动对焦
     *
     * @param mParameters
     * @return
     */
    public static boolean supportsAutoFocus(Camera.Parameters mParameters) {
        try {
            List<String> focusModes = mParameters.getSupportedFocusModes();
            // A null parameters object or a null mode list throws and is caught below, giving
            // false.
            return focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 通过打开摄像头查看是否禁用了相机
     */
    public static Camera openCamera() {
        Camera c = null;
        try {
            // Returns null when opening fails. A non-null camera belongs to the caller, who has to
            // release it.
            c = Camera.open(0);
        } catch (Exception e) {

        }
        return c;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // Between them, the two branches cover every SDK level. From level 9 up, this opens the
        // system details page for this package.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * 设置摄像头旋转角度
     */
    public static void setCameraOrientation(Context context, Camera c) {
        Configuration config = context.getResources().getConfiguration();
        // Landscape gets 180 and portrait gets 90. Any other configuration value leaves the
        // rotation unchanged.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            c.setDisplayOrientation(180);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            c.setDisplayOrientation(90);
        }
    }

    /**
     * 筛选宽高最接近现有屏幕的预览比例，（选择小的顺序）
     */
    public static Point  findClosestPreviewSize(List<Camera.Size> sizes, Point screenPixel) {
       //选定和宽度和高度都是最大的，没有就取更接近的
        List<Camera.Size> smallGood = new ArrayList<>();
        int previewWidth   = 0;
        int previewHeight  = 0;

        // 取小的顺序的最佳尺寸
        for(int i = 0;i < sizes.size(); i++) {
            // The preferred size is returned as soon as the loop reaches it, even if other
            // candidates were collected earlier.
            if (sizes.get(i).width == PREVIEW_WIDTH&&sizes.get(i).height == PREVIEW_HEIGHT){
                previewWidth   = PREVIEW_WIDTH;
                previewHeight  = PREVIEW_HEIGHT;
              return new Point(previewWidth,  previewHeight);
            }
           // Keeps only sizes at least as large as the screen in both width and height.
           if (sizes.get(i).width >=screenPixel.x&&sizes.get(i).height >=screenPixel.y ){
                smallGood.add(sizes.get(i));
            }
        }

        // 是否小的顺序中有最小值
        if(smallGood.size() > 0){
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < smallGood.size(); i++) {
                // The score is the sum of the width gap and the height gap. For a 1200x700 screen,
                // 1280x720 scores 80+20=100 and 2560x1440 scores 1360+740=2100, so 1280x720 is
                // kept.
                int sum3 = Math.abs(smallGood.get(i).width  - screenPixel.x )+ Math.abs(smallGood.get(i).height  - screenPixel.y);
                float ratio=0;
                ratio = (float) smallGood.get(i).height/ smallGood.get(i).width;
                String message = "ratio = "+ratio;
                // Sizes whose height/width is exactly 0.75 (4:3, such as 1440x1080) are never
                // chosen. Strict less-than keeps the first of equal scores.
                if (sum3 < min&& ratio!=0.75) {
                    previewWidth =smallGood.get(i).width;
                    previewHeight =smallGood.get(i).height;
                    min = sum3;
                }
            }

            // Both values are still zero only when every candidate was 4:3.
            if (previewWidth > 0 && previewHeight > 0) {
                return new Point(previewWidth,  previewHeight);
            }

            // 上面的逻辑走不通取最大尺寸
            return findMaxPreviewSize(sizes);
        }

       // Reached when no listed size covers the screen, which includes an empty list.
       return findMaxPreviewSize(sizes);
    }

    /**
     * 从相机支持分辨率中计算出最大最合适的尺寸
     * @param resolutionList
     * @param bigWidth
     * @return
     */
    public static  Point findLargestPreviewSize(List<Camera.Size> resolutionList,
                                                Point bigWidth) {
        int previewWidth   = 0;
        int previewHeight  = 0;
        int sum = 0;
        for (int i = 0; i < resolutionList.size(); i++) {
            if (resolutionList.get(i).width == PREVIEW_WIDTH&&resolutionList.get(i).height == PREVIEW_HEIGHT){
                previewWidth   = PREVIEW_WIDTH;
                previewHeight  = PREVIEW_HEIGHT;
                return new Point(previewWidth,  previewHeight);
            }
            int width = resolutionList.get(i).width;
            int height = resolutionList.get(i).height;
            // Squared diagonal. For example, 1280x720 gives 2156800 and 2560x1440 gives 8627200,
            // so 2560x1440 wins.
            int sum2 = Math.abs(width*width) +Math.abs(height*height) ;
            float ratio=0;
            ratio = (float) resolutionList.get(i).height/ resolutionList.get(i).width;
            String s = width+":"+height+":"+ratio;
            // Because the test is >=, the last of several equal-diagonal sizes wins. 4:3 sizes are
            // skipped, as in findClosestPreviewSize.
            if (sum2 >= sum&& ratio!=0.75) {
                previewWidth = width;
                previewHeight = height;
                sum = sum2;
            }
        }

        if (previewWidth > 0 && previewHeight > 0) {
            return new Point(previewWidth,  previewHeight);
        }

        // Reached only when the list is empty or holds nothing but 4:3 sizes.
        return findMaxPreviewSize(resolutionList);
    }

    /**
     * 设备支持的最大宽和最大高
     */
    public static  Point findMaxPreviewSize(List<Camera.Size> resolutionList) {
        // Picks the listed size with the largest width, taking the larger height on ties.
        // An empty list gives (0, 0).
        int previewWidth = 0;
        int previewHeight = 0;

        for (int i = 0; i < resolutionList.size(); i++) {
            // For example, 1920x1080 followed by 1920x1440 ends with 1920x1440.
            if (previewWidth < resolutionList.get(i).width
                    || (previewWidth == resolutionList.get(i).width && previewHeight < resolutionList.get(i).height)) {
                previewWidth = resolutionList.get(i).width;
                previewHeight = resolutionList.get(i).height;
            }
        }


        return new Point(previewWidth, previewHeight);
    }

}
