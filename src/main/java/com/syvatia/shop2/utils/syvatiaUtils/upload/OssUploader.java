/*
 * Uploads one local image or video to Alibaba Cloud OSS and reports progress, success and failure
 * through an UploadCallback. Images first pass through PictureCompressor. Both kinds then go to
 * prepareAndUpload, which gets an OSSClient from OssAuthManager, and then to putFileToOss, which
 * builds a dated object key and starts an asynchronous put. Every SDK outcome, and every failure
 * found in putFileToOss, is wrapped in a UiHandlerBean and posted to UploadHandler, so the
 * caller's callback runs on that handler's looper. One lazily created instance holds the loading
 * dialog, context, callback and date folder for all uploads.
 */
package com.syvatia.shop2.utils.syvatiaUtils.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syvatia.shop2.utils.common.FileUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.oss.ossImpl.OssAuthManager;
import com.syvatia.shop2.utils.syvatiaUtils.oss.ossImpl.UiHandlerBean;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** 阿里云OSS上传工具类 */

public class OssUploader {
    /**
     * Shared by all uploads. Each success or failure path below dismisses it: compress error, auth
     * error, empty file, SDK result and caught exception.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private boolean showProgress = true;
    /**
     * Formatted once in the constructor as yyyyMMdd, so every object key carries the date the
     * singleton was created, not the date of each upload.
     */
    private String dateFolder;
    private OssAuthManager ossClientProvider;
    /**
     * Held weakly so the uploader does not keep an Activity alive. get() can return null if the
     * context is collected before compression or the loading dialog uses it.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    /**
     * Built with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that first calls getInstance.
     */
    private UploadHandler uploadHandler;
    private UploadCallback callback;

    private OssUploader() {
        ossClientProvider = new OssAuthManager();
        uploadHandler = new UploadHandler();
        dateFolder = new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Uses the holder idiom: INSTANCE is created when UploaderHolder is first touched, which the
     * JVM does once and thread-safely.
     */
    public static OssUploader getInstance() {
        return UploaderHolder.INSTANCE;
    }

    public interface UploadCallback {
        void onSuccess(String uploadUrl, String tag);

        void onProgress(long currentSize, long totalSize, String tag);

        void onFailure(String message, String tag);
    }

    /**
     * Returns this so it can be chained before an upload call. The flag stays set for later
     * uploads because the instance is shared.
     */
    public OssUploader setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * The callback must be non-null, because even the empty-path failure calls it directly. It is
     * stored before the check for that reason. Type 0 marks an image when the key is built.
     */
    public void uploadImage(Context context, String filePath, String tag, UploadCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        uploadHandler.setCallback(callback);
        if (context != null && !TextUtils.isEmpty(filePath)) {
            compressAndUpload(filePath, tag, 0);
        } else {
            this.callback.onFailure("上传文件路径不能为空", tag);
            Logger.logError("PutObject", "上传路径不能为空");
        }
    }

    /**
     * Works like uploadImage but skips compression and passes type 1, so the key goes under video/
     * and keeps the file's extension.
     */
    public void uploadVideo(Context context, String filePath, String tag, UploadCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        uploadHandler.setCallback(callback);
        if (context != null && !TextUtils.isEmpty(filePath)) {
            prepareAndUpload(filePath, tag, 1);
        } else {
            this.callback.onFailure("上传文件路径不能为空", tag);
            Logger.logError("PutObject", "上传路径不能为空");
        }
    }

    /**
     * Wraps the single path in a list because PictureCompressor works on lists, then uploads the
     * first path it returns. The type is passed through unchanged.
     */
    private void compressAndUpload(String localPath, String tag, int type) {
        if (showProgress) {
            loadingHelper.show(contextRef.get());
        }
        List<String> list = new ArrayList<>();
        list.add(localPath);
        PictureCompressor.getInstance().compress(contextRef.get(), list, new PictureCompressor.CompressCallback() {
            @Override
            public void onSuccess(List<String> list) {
                String compressedPath = list.get(0);
                prepareAndUpload(compressedPath, tag, type);
            }

            @Override
            public void onError(String msg) {
                loadingHelper.dismiss();
                callback.onFailure(msg, tag);
            }
        });
    }

    /**
     * If OssAuthManager reports cached settings, the client is built at once. Otherwise attach
     * waits for onAuthReady before building it. The bucket and head URL are read from the same
     * manager after the client exists.
     */
    private void prepareAndUpload(String path, String tag, int type) {
        if (showProgress) {
            loadingHelper.show(contextRef.get());
        }
        if (ossClientProvider.isCacheEnabled()) {
            final OSSClient ossClient = ossClientProvider.createClient();
            putFileToOss(ossClient, ossClientProvider.getBucket(), ossClientProvider.getHeadUrl(), path, tag, type);
            Logger.logError("upload", "isSaveOssSharePreferences");
        } else {
            ossClientProvider.attach(new OssAuthManager.AuthCallback() {
                @Override
                public void onAuthReady() {
                    Logger.logError("upload", "nonono");
                    final OSSClient ossClient = ossClientProvider.createClient();
                    putFileToOss(ossClient, ossClientProvider.getBucket(), ossClientProvider.getHeadUrl(), path, tag, type);
                }

                @Override
                public void onError() {
                    loadingHelper.dismiss();
                    callback.onFailure("读取ossClient参数接口出错", tag);
                }
            });
        }
    }

    /**
     * Rejects missing or empty files before any network work, then derives the key, attaches an
     * MD5 and starts the async put. SDK results arrive on SDK threads and are forwarded as handler
     * messages rather than calling the callback directly.
     */
    private void putFileToOss(OSSClient ossClient, String bucketName, String headUrl, String filePath, final String tag, int fileType) {
        try {
            long fileSize = FileUtils.getFileSize(filePath);
            // A size of 0 or less counts as unusable. The user sees a toast, and the caller
            // receives the same text as a failure.
            if (fileSize <= 0) {
                loadingHelper.dismiss();
                ImageLoaderHelper.showToast("您上传的文件存在问题，请选择其他有效文件");
                sendFailure("您上传的文件存在问题，请选择其他有效文件", tag);
                return;
            }

            String realFilePath;
            if (fileType == 0) {
                //图片
                String suffix = ".jpg";
                String filename = UUID.randomUUID().toString() + suffix; // 生成随机的文件名
                // Images get a fixed .jpg suffix whatever the local name is, for example
                // image/<yyyyMMdd>/<uuid>.jpg.
                realFilePath = "image/" + dateFolder + "/" + filename;
            } else if (fileType == 1) {
                //视频
                int dotIndex = filePath.lastIndexOf(".");
                // The extension comes from the last dot in the whole path. /sdcard/a.mp4 gives
                // .mp4 and a key like video/<yyyyMMdd>/qcVideo_<uuid>.mp4; with no dot, the key
                // has no extension.
                String suffix = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
                String filename = "qcVideo_" + UUID.randomUUID().toString() + suffix;
                realFilePath = "video/" + dateFolder + "/" + filename;
            } else {
                //其他文件
                String filename = "otherFile_" + UUID.randomUUID().toString();
                realFilePath = "otherFile/" + dateFolder + "/" + filename;
            }

            // 构造初始的上传请求
            Logger.logError("PutObject", "本地路径:" + filePath);
            Logger.logError("PutObject", "服务的路径:" + realFilePath);
            // The request uploads straight from the local file path into the bucket under
            // realFilePath.
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, realFilePath, filePath);
            //ContentMd5 校验要使用
            String ContentMd5 = BinaryUtil.calculateBase64Md5(filePath);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("application/octet-stream");
            metadata.setContentMD5(ContentMd5);
            putObjectRequest.setMetadata(metadata);
            putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Runs on an SDK thread, so progress is packed into a bundle with messageType
                    // 1 and posted to the handler, which calls onProgress on its own thread.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    UiHandlerBean message = new UiHandlerBean();
                    message.messageType = 1;
                    message.currentSize = currentSize;
                    message.totalSize = totalSize;
                    message.tag = tag;

                    bundle.putSerializable("keyMessage", message);
                    msg.setData(bundle);
                    if (uploadHandler != null) {
                        uploadHandler.sendMessage(msg);
                    }
                }
            });

            // 异步上传时可以设置进度回调
            ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    loadingHelper.dismiss();
                    Log.e("PutObject", "UploadSuccess");
                    Log.e("ETag", result.getETag());
                    Log.e("RequestId", result.getRequestId());

                    // The public URL is the configured head URL plus the key, for example headUrl
                    // + "/image/<yyyyMMdd>/<uuid>.jpg".
                    String uploadUrl = headUrl + "/" + realFilePath; //完成后的URL

                    Log.e("uploadUrl", uploadUrl);
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    UiHandlerBean message = new UiHandlerBean();
                    // Type 2 carries both the URL and the MD5, but UploadHandler passes only the
                    // URL and tag to onSuccess.
                    message.messageType = 2;
                    message.resultUrl = uploadUrl;
                    message.contentMD5 = ContentMd5;
                    message.tag = tag;

                    bundle.putSerializable("keyMessage", message);
                    msg.setData(bundle);
                    if (uploadHandler != null) {
                        uploadHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    loadingHelper.dismiss();
                    // If both exceptions are present, the service text wins because it is checked
                    // second. If neither is present, the failure carries an empty message.
                    String errorMsg = "";
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        errorMsg = clientExcepion.getMessage();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        errorMsg = "阿里服务异常";
                    }

                    sendFailure(errorMsg, tag);
                }
            });
        } catch (Exception e) {
            // Catches anything thrown while building or starting the request, such as the MD5
            // read, and reports it the same way as an SDK failure.
            e.printStackTrace();
            loadingHelper.dismiss();
            sendFailure(e.getMessage(), tag);
        }
    }

    /**
     * Posts a type 3 message, so onFailure runs on the handler's thread even when the failure was
     * detected on an SDK thread.
     */
    private void sendFailure(String errorMsg, String tag) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        UiHandlerBean message = new UiHandlerBean();
        message.messageType = 3;
        message.errorMessage = errorMsg;
        message.tag = tag;
        bundle.putSerializable("keyMessage", message);
        msg.setData(bundle);
        uploadHandler.sendMessage(msg);
    }

    /**
     * Static, so it holds no reference to the uploader. It dispatches on messageType (1 progress,
     * 2 success, 3 failure) to the callback set last, and ignores messages without a bundle or
     * bean.
     */
    private static class UploadHandler extends Handler {
        private UploadCallback callback;

        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.getData() == null) return;

            UiHandlerBean message = (UiHandlerBean) msg.getData().getSerializable("keyMessage");

            if (message == null) return;

            switch (message.messageType) {
                case 1:
                    callback.onProgress(message.currentSize, message.totalSize, message.tag);
                    break;

                case 2:
                    callback.onSuccess(message.resultUrl, message.tag);
                    break;

                case 3:
                    callback.onFailure(message.errorMessage, message.tag);
                    break;

                default:
                    break;
            }
        }

        /**
         * Replaced by each upload call, so queued messages from an earlier upload reach the newest
         * callback.
         */
        private void setCallback(UploadCallback callback) {
            this.callback = callback;
        }
    }


    private static class UploaderHolder {
        private static final OssUploader INSTANCE = new OssUploader();
    }

}
