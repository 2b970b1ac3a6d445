/*
 * Names the file after the current time to the millisecond and writes it with BitmapUtil2. It then
 * broadcasts a scan request for that file URI so the media store lists it. An IOException from
 * writing propagates, and in that case no broadcast is sent.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.syvatia.shop2.utils.syvatiaUtils.image.BitmapUtil2;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves pictures where the gallery finds them: ImageSaver's folder, then a media scan.
 */
public class ImageSaveUtils {

    public static void saveToGallery(Context context, Bitmap bitmap) throws IOException {
        String filename = ImageSaver.imageDir + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".jpg";
        BitmapUtil2.saveBitmap(bitmap, filename);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filename)));
    }
}
