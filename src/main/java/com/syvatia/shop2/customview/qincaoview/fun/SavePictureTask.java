/*
 * Background job that writes a captured bitmap as a JPEG into the app's SD-card directory and then
 * makes it visible to the gallery. On API 29 and up it copies the file into MediaStore on another
 * background thread; below that it runs a media scan. On success a toast is shown on the UI
 * thread; an IOException is only printed, with no toast.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;

import com.aliyun.common.utils.BitmapUtil;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;

class SavePictureTask implements Runnable {
    final Bitmap bitmap;
    final RecordListener listener;

    SavePictureTask(RecordListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The millisecond timestamp gives successive captures distinct file names.
        String path = Constants.SDCardConstants.getDir(this.listener.recordView.getContext().getApplicationContext()) + File.separator + System.currentTimeMillis() + "-photo.jpg";
        try {
            BitmapUtil.generateFileFromBitmap(this.bitmap, path, "jpg");
            if (Build.VERSION.SDK_INT >= 29) {
                ThreadUtils.runOnSubThread(new SaveToMediaStoreTask(this, path));
            } else {
                MediaScannerConnection.scanFile(this.listener.recordView.getContext().getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, null);
            }
            // The toast is posted right after the MediaStore copy is scheduled, without waiting
            // for that copy to finish.
            ThreadUtils.runOnUiThread(new ShowSavedToastTask(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
