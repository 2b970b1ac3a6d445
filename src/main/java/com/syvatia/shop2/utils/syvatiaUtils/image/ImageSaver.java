/*
 * Saves images into a fixed folder on external storage and asks the media scanner to index them.
 * The two download methods each run on a new thread: they fetch the URL, decode it into a Bitmap,
 * write it through BitmapUtil2 under a timestamped name and broadcast a scan request. One then
 * reports to an optional SaveCallback; the other shares the bitmap to the WeChat timeline or a
 * chat. copyFileToGallery instead copies a local file on the calling thread.
 */
package com.syvatia.shop2.utils.syvatiaUtils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaver {
    /**
     * Both paths are computed once, when the class loads.
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/syvatia/";
    public static String videoDir = Environment.getExternalStorageDirectory().getPath() + "/syvatia2/video/";

    public static void saveImageWithIndex(final Context context, final String url, final int index){
        // Same as saveImageWithCallback but with no callback, so failures are only printed.
        saveImageWithCallback(context, url, index, null);
    }

    public static void saveImageWithCallback(final Context context, final String url, final int index, final SaveCallback callback){
        new Thread(new Runnable() {
            Bitmap bitmap = null;
            @Override
            public void run() {
                // mkdir creates only the last folder, so the external storage root must already
                // exist.
                if(!new File(imageDir).exists()){
                    new File(imageDir).mkdir();
                }
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                    InputStream is = imageurl.openConnection().getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    } finally {
                        is.close();
                    }

                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date();
                    // The name is a 14-digit yyyyMMddHHmmss timestamp, then "_", the index and
                    // ".jpg"; index 2 gives <timestamp>_2.jpg in imageDir.
                    String filename = imageDir + sf.format(date)+"_"+index+".jpg";
                    BitmapUtil2.saveBitmap(bitmap, filename);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+filename)));
                    // Callbacks run on this background thread, not the UI thread. Only
                    // MalformedURLException and IOException lead to onFailed; any other exception
                    // ends the thread with no callback.
                    if(callback != null)callback.onSuccess();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if(callback != null)callback.onFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    if(callback != null)callback.onFailed();
                }
            }
        }).start();
    }

    public interface SaveCallback{
        void onSuccess();
        void onFailed();
    }

    public static void saveImageWithShare(final Context context, final String url, final boolean isTimeline){
        new Thread(new Runnable() {
            Bitmap bitmap = null;
            @Override
            public void run() {
                if(!new File(imageDir).exists()){
                    new File(imageDir).mkdir();
                }
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                    InputStream is = imageurl.openConnection().getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    } finally {
                        is.close();
                    }

                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date();
                    String filename = imageDir + sf.format(date)+"_"+".jpg";
                    BitmapUtil2.saveBitmap(bitmap, filename);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+filename)));
                    // Sharing happens after the file is written and uses the in-memory bitmap, not
                    // the saved file.
                    if(isTimeline){
                        WechatShare.getInstance().shareImageToTimeline(context, bitmap, "");
                    }else{
                        WechatShare.getInstance().shareImageToSession(context, bitmap, "");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public static void copyFileToGallery(Context context, String oldUrl) {
        FileInputStream inStream = null;
        OutputStream out = null;
        try {
            if(!new File(imageDir).exists()){
                new File(imageDir).mkdir();
            }

            File oldFile = new File(oldUrl);
            // The copy keeps the source's file name, so an existing file of that name in imageDir
            // is overwritten.
            String newUrl = imageDir + oldFile.getName();
            //读取旧路径资源（文件夹图片）
            inStream = new FileInputStream(oldFile);
            //创建新路径文件
            out = new FileOutputStream(newUrl);
            //输入输出流，内存作为中转
            final byte[] buffer = new byte[1024];
            int read = -1;
            // Copies in 1024-byte chunks; read returns -1 at end of file, and only the count
            // actually read is written.
            while ((read = inStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newUrl));
            context.sendBroadcast(intent);
            ImageLoaderHelper.showToast("保存成功!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(inStream != null)
                    inStream.close();
                if(out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
