/*
 * Downloads an image over HTTP into a time-stamped file under a folder on external storage. It
 * then passes that file to the image compressor and returns the file named in the compression
 * callback. It also checks whether a package is installed.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.syvatia.shop2.utils.imagecompress.ImageCompressor;
import com.syvatia.shop2.utils.syvatiaUtils.image.BitmapUtil2;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareImageUtils{
    public static String SHARE_FILE_PREFIX = "iv_share_"; // 分享文件前缀

    public static String generateShareFileName() {
        // Names look like iv_share_<millis>.jpg, so two calls within the same millisecond produce
        // the same name.
        return SHARE_FILE_PREFIX + String.valueOf(System.currentTimeMillis())
                + ".jpg";
    }

    /**
     * 下载图片到分享目录并压缩，返回压缩回调给出的文件，下载失败返回 null
     */
    public static final File downloadImageToShare(final Context context, final String imageUrlString) {
        File downloadHeadFile =null;
        boolean isDown = true;
        try {
            // Each call creates the folder if needed and returns a new file path inside it.
            File file = getShareDir();
            downloadHeadFile=file;
            URL url = new URL(imageUrlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream iis = null;
            try {
                iis = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(iis);

                BitmapUtil2.saveBitmap(bitmap, file.getPath());
            } finally {
                if (iis != null) {
                    iis.close();
                }
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, makes the method return null.
            isDown = false;
            e.printStackTrace();
        }

        if (isDown) {
            // A one-element array lets the anonymous callback store the compressed file for the
            // return below.
            final   File[] img = new File[1];
            ArrayList<String> list = new ArrayList<String>();
            list.add(downloadHeadFile.getAbsolutePath());
            ImageCompressor.getInstance(). compressImages(context, list, new ImageCompressor.CompressCallback() {
                @Override
                public void onCompressed(String s) {
                    img[0] =new File(s);
                }
            });
            return img[0];
        }

        return null;
    }
    // 校验手机上是否安装了指定的软件
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            // Linear scan over every installed package, looking for an exact name match.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    public static File getShareDir() {
        // The folder sits at the root of external storage rather than in app-private storage.
        File file = new File(Environment.getExternalStorageDirectory(), "com.syvatia.shop2/load");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(file, generateShareFileName());
        String message = "=======\u4fdd\u5b58\u8def\u5f84===="+file1.getAbsolutePath();
        return file1;
    }
}
