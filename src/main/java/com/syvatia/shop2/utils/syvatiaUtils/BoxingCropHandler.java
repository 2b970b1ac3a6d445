/*
 * Builds and launches the system crop screen for the Boxing image picker, then reports where the
 * cropped image was written. onStartCrop turns a BoxingCropOption into an intent through
 * createCropIntent and starts it from the given activity or from the fragment's host activity.
 * onCropFinish does not read the returned intent. On RESULT_OK it returns the destination held in
 * the BoxingManager singleton's crop option, and otherwise null, so the destination passed in and
 * the one read back must be the same config value.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingCropOption;

import java.io.File;

public class BoxingCropHandler implements IBoxingCrop {

    public Intent createCropIntent(int aspectX, int aspectY, int outputX, int outputY, boolean scale, Uri sourceUri, Uri destUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        // Non-positive aspect values fall back to 1, so an aspect of 0:3 is sent as 1:3.
        intent.putExtra("aspectX", aspectX <= 0 ? 1 : aspectX);
        intent.putExtra("aspectY", aspectY <= 0 ? 1 : aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", scale);
        intent.putExtra("scaleUpIfNeeded", true);
        // With return-data off and EXTRA_OUTPUT set, the cropped image is written to destUri
        // instead of being returned as a bitmap in the result extras.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            return BoxingManager.getInstance().getBoxingConfig().getCropOption().getDestination();
        }
        return null;
    }

    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropConfig, String path, int reqCode) {
        // The float aspect ratios are cast to int, so a fractional ratio such as 1.5 is sent as 1.
        // The source file path is turned into a URI by UriUtils2.
        Intent intent = createCropIntent((int) cropConfig.getAspectRatioX(), (int) cropConfig.getAspectRatioY(), cropConfig.getMaxWidth(), cropConfig.getMaxHeight(), true, UriUtils2.getFileUri(context, new File(path)), cropConfig.getDestination());
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above, read and write URI grant flags are added to the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // If the context is not an Activity and the fragment is null or detached, no crop screen
        // is started.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        } else if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().startActivityForResult(intent, reqCode);
        }
    }
}
