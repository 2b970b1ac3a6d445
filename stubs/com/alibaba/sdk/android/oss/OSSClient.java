// Working replacement for the object-storage (OSS) client: an upload copies the file into a local store,
// <store>/<bucket>/<object key>, where the server stand-in can serve it under its base URL. The store is the
// system property "oss.store.dir" (the server stand-in names one when it runs in the same process), or else the
// app's files dir + "/oss".
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class OSSClient {
    public static final String STORE_DIR_PROPERTY = "oss.store.dir";
    private final File storeDir;
    private final String endpoint;

    /**
     * The credential provider and configuration are ignored here, unlike the SDK's client, which
     * signs each request with the credentials and applies the configured timeouts, concurrency and
     * retries.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String dir = System.getProperty(STORE_DIR_PROPERTY);
        this.storeDir = dir != null ? new File(dir) : new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
    }

    /**
     * This returns nothing and gives no handle, unlike the SDK's asyncPutObject, which returns an
     * OSSAsyncTask that can cancel or wait for the upload; here each call starts its own thread.
     */
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                putObject(request, completedCallback);
            }
        }, "oss-put").start();
    }

    private void putObject(PutObjectRequest request,
                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        String requestId = UUID.randomUUID().toString();
        File source = new File(request.getUploadFilePath());
        File target = new File(new File(storeDir, request.getBucketName()), request.getObjectKey());
        byte[] md5;
        try {
            md5 = copy(request, source, target);
        } catch (IOException e) {
            completedCallback.onFailure(request, new ClientException("upload failed: " + e.getMessage(), e), null);
            return;
        }
        String declared = request.getContentMD5();
        if (declared != null && !declared.equals(Base64.encodeToString(md5, Base64.NO_WRAP))) {
            target.delete();
            completedCallback.onFailure(request, null, new ServiceException("InvalidDigest",
                    "The Content-MD5 you specified is not valid.", requestId, endpoint, "InvalidDigest"));
            return;
        }
        completedCallback.onSuccess(request, new PutObjectResult("\"" + toHex(md5) + "\"", requestId));
    }

    /** Copies source to target, reporting progress; returns the MD5 of the bytes copied. */
    private static byte[] copy(PutObjectRequest request, File source, File target) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = source.length();
        long done = 0;
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    digest.update(buffer, 0, read);
                    done += read;
                    if (progress != null) {
                        progress.onProgress(request, done, total);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return digest.digest();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
