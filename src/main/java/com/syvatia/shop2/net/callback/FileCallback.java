/*
 * Saves a response body to disk as a File and reports download progress. parseNetworkResponse
 * hands the response to writeToFile, which treats url as a directory path and fileName as the name
 * inside it. writeToFile copies the body in 1 KB chunks and posts each running total to
 * downloadProgress through OkHttpUtils' delivery. Any failure during the copy is rethrown as it
 * is, after both streams are closed.
 */
package com.syvatia.shop2.net.callback;

import android.text.TextUtils;

import com.syvatia.shop2.utils.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 下载文件Callback
 */
public abstract class FileCallback extends com.lzy.okhttputils.callback.AbsCallback<File> {

    private String url;
    private String fileName;
    public FileCallback(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    private File writeToFile(Response response) throws IOException {
        File file = null;
        // With an empty url or fileName nothing is written and null becomes the result.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return file;
        }

        File dir = new File(url);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        file = new File(dir, fileName);
        if (!file.exists()) {
            // An existing file is kept here, but the FileOutputStream below truncates it, so old
            // content is replaced.
            file.createNewFile();
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        byte[] buf = new byte[1024];
            int len = 0;
            long sum = 0;
            try {
                inputStream = response.body().byteStream();

                final long total = response.body().contentLength();
                outputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                    outputStream.flush();
                    sum += len;
                    // A final copy of sum is captured so that each posted Runnable reports the
                    // total at its own chunk, not a later value.
                    final long current = sum;
                    // contentLength is -1 when the length is unknown, so progress then stays 0.
                    // With total 4096, after 2048 bytes progress is 0.5 and the log shows 50.
                    final float progress = total > 0 ? current * 1.0f / total : 0;
                    Logger.logDebug("FUN-QCS","进度->"+((int) (progress * 100)));
                    com.lzy.okhttputils.OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(current,total,progress,0);
                        }
                    });
                }
            } catch (Throwable t) {
                throw rethrow(t);
            } finally {
                // Close failures are only logged, so they never replace an exception already
                // thrown from the copy.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        com.lzy.okhttputils.utils.OkLogger.e(e);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        com.lzy.okhttputils.utils.OkLogger.e(e);
                    }
                }
            }

        return file;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        return writeToFile(response);
    }

    /**
     * 不包装地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original Throwable, checked or not,
        // leaves unchanged. The caller writes throw rethrow(t) only so that the statement ends the
        // flow under Java's type rules.
        throw (T) thrown;
    }

}
