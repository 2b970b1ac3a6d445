/*
 * Compresses a batch of local images, then uploads them and reports the resulting URLs. upload
 * shows an optional loading dialog and runs compression synchronously on the caller's thread.
 * CompressDoneHandler collects each compressed path and starts a background upload thread once it
 * holds as many paths as there were originals. That thread uploads in order, hides the dialog,
 * then posts a success or failure notification to the listener through the given view.
 */
package com.syvatia.shop2.utils.imagecompress;

import android.content.Context;
import android.view.View;

import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.OssUploader;

import java.util.ArrayList;
import java.util.List;

//支持多图压缩上传

public class UploadManager {

    /**
     * Read only when a notification runs, not when upload is called, so a later setListener on
     * this singleton changes who is told.
     */
    UploadListener listener;
    /**
     * One dialog shared by every upload on the singleton.
     */
    LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    private UploadManager() {
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * The holder class creates the instance on first use, and the JVM makes that creation
     * thread-safe.
     */
    public static UploadManager getInstance() {
        return UploadManagerHolder.INSTANCE;
    }

    private static class UploadManagerHolder {
        private static final UploadManager INSTANCE = new UploadManager();
    }

    /**
     * The context and view must stay usable until the notification runs, since the upload thread
     * posts to the view; compression finishes before this returns.
     */
    public UploadManager upload(boolean isShowDialog, Context context, ArrayList<String> originImagePaths, View view) {
        if (isShowDialog) {
            loadingDialog.show(context);
        }
        this.compressAndUpload(context, originImagePaths, view);
        return this;
    }

    /**
     * A fresh list per call keeps each batch's completion count separate.
     */
    private UploadManager compressAndUpload(Context context, ArrayList<String> originImagePaths, View view) {
        final ArrayList<String> compressImagePaths = new ArrayList();
        compressImagePaths.clear();
        ImageCompressor
                .getInstance()
                .compressImages(context,originImagePaths, new CompressDoneHandler(this,compressImagePaths,originImagePaths,context,view)
                );
        return this;
    }


    /**
     * 多张图片压缩完成后的结果接收处理,主要用来确保所有的图片都压缩完成
     */
    class CompressDoneHandler implements ImageCompressor.CompressCallback{

        /**
         * These references outlive the compression call and are read later by the upload thread.
         */
        final UploadManager uploadManager;
        final ArrayList compressImagePaths;
        final ArrayList originImagePaths;
        final Context context;
        final View view;


        CompressDoneHandler(UploadManager tthis, ArrayList compressImagePaths,ArrayList originImagePaths,Context context,View view) {
            this.uploadManager = tthis;
            this.compressImagePaths = compressImagePaths;
            this.originImagePaths = originImagePaths;
            this.context = context;
            this.view = view;
        }

        //多张图片处理计数
        public void onCompressed(String compressedPath) {
            //压缩完成计数
            compressImagePaths.add(compressedPath);
            //全部压缩完成
            if (compressImagePaths.size() == originImagePaths.size()){
                // With 3 originals, the third callback makes the size 3 and starts the upload; if
                // a path yields no callback, the size never matches and neither upload nor
                // notification happens.
                Logger.logError("cdd","压缩成功");
                //进入上传
                UploadTask task = new UploadTask(this);
                // The upload runs off the caller's thread because compression callbacks arrive on
                // it.
                new Thread(task).start();

            }
        }


        class UploadTask implements Runnable{

            final CompressDoneHandler compressDoneHandler;

            UploadTask(CompressDoneHandler compressDoneHandler){
                this.compressDoneHandler = compressDoneHandler;
            }


            @Override
            public void run() {
                // 上传服务
                OssUploader ossUploader = new OssUploader(compressDoneHandler.context);
                // An upload thread only starts after at least one path was added, so a null url
                // after the loop can only mean a failed upload.
                List<UploadResult> results = new ArrayList<>();
                String url = null;
                for (Object compressImagePath : compressDoneHandler.compressImagePaths) {
                    //返回上传的url
                    url = ossUploader.uploadImage((String) compressImagePath);
                    // Stops at the first failed image; results gathered so far are not reported.
                    if (url == null) {
                        break;
                    }
                    //每张图片成功,拼装成list
                    UploadResult uploadResult = new UploadResult();
                    //本次上传的图片地址
                    String originImagePath = (String) compressImagePath;
                    //本次上传图片的url
                    uploadResult.url = url;
                    // Results follow callback order and keep only the returned URL.
                    results.add(uploadResult);
                }
                //关闭进度条
                compressDoneHandler.uploadManager.hideLoadingDelayed(compressDoneHandler.view);
                //失败
                if(url == null){
                    Logger.logError("cdd","单张上传失败");
                    // Both posts use the same 200 ms delay as the dismissal, which is queued
                    // first, so the dialog closes before the listener hears back on the view's
                    // thread.
                    compressDoneHandler.view.postDelayed(new UploadFailureNotifier(this),200);
                }else{
                    //拼装成功,通知调用方
                    compressDoneHandler.view.postDelayed(new UploadSuccessNotifier(this,results),200);
                }

            }

            class UploadFailureNotifier implements  Runnable{
                
                final UploadTask uploadTask;


                UploadFailureNotifier(UploadTask uploadTask) {
                    this.uploadTask = uploadTask;
                }

                @Override
                public void run() {
                    // A null listener silently drops the outcome.
                    UploadListener l = uploadTask.compressDoneHandler.uploadManager.listener;
                    if(l != null) {
                        l.onFailure();
                    }
                }
            }
            class UploadSuccessNotifier implements  Runnable{
                final UploadTask uploadTask;
                final List<UploadResult> results;

                UploadSuccessNotifier(UploadTask uploadTask, List<UploadResult> results) {
                    this.uploadTask = uploadTask;
                    this.results = results;
                }

                @Override
                public void run() {
                    UploadListener l = uploadTask.compressDoneHandler.uploadManager.listener;
                    if(l != null) {
                        l.onSuccess(results);
                    }
                }
            }


        }




    }

    /**
     * Dismissal goes through the view's message queue so it runs on that view's thread.
     */
    private void hideLoadingDelayed(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 200L);
    }


    /**
     * One of these methods is called once for each batch whose upload thread starts.
     */
    public interface UploadListener {
        void onSuccess(List<UploadResult> results);

        void onFailure();
    }

}
