// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): saves a bitmap to a file.
package com.aliyun.common.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static boolean generateFileFromBitmap(Bitmap bitmap, String path, String format) throws IOException {
        Bitmap.CompressFormat compressFormat = "png".equalsIgnoreCase(format)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = new FileOutputStream(path);
        try {
            return bitmap.compress(compressFormat, 100, out);
        } finally {
            out.close();
        }
    }
}
