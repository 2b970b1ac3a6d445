package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Uploads an image and waits for its address, for callers on a background thread. The upload
 * itself is the shared utils.syvatiaUtils.upload.OssUploader, started on the main thread.
 */
public class OssUploader {
    private Context context;

    public OssUploader(Context context) {
        this.context = context;
    }

    /**
     * Returns the uploaded image's URL, or null when the upload failed or gave no answer within
     * two minutes. Must not be called on the main thread, which it waits for.
     */
    public String uploadImage(final String path) {
        final CountDownLatch done = new CountDownLatch(1);
        final String[] url = new String[1];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader.getInstance().uploadImage(context, path, "",
                        new com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String uploadUrl, String tag) {
                                url[0] = uploadUrl;
                                done.countDown();
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize, String tag) {
                            }

                            @Override
                            public void onFailure(String message, String tag) {
                                done.countDown();
                            }
                        });
            }
        });
        try {
            done.await(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            return null;
        }
        return url[0];
    }
}
