package com.syvatia.shop2.utils.syvatiaUtils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil2 {

    /**
     * Writes the bitmap as a JPEG to filename, making the parent folder when missing.
     */
    public static void saveBitmap(Bitmap bitmap, String filename) throws IOException {
        File file = new File(filename);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Scales the frame to the screen width (cutHeight high), cuts the centred part whose
     * width/height is ratio, saves it to outputPath and returns it, or null when saving fails.
     * The source bitmap is not recycled.
     */
    public static Bitmap cropAndSave(Context context, Bitmap bitmap, float ratio, int cutHeight, String outputPath) {
        int width = ScreenUtils.getScreenWidth(context);
        if (width <= 0 || cutHeight <= 0) {
            width = bitmap.getWidth();
            cutHeight = bitmap.getHeight();
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, cutHeight, true);
        int cropWidth = width;
        int cropHeight = (int) (width / ratio);
        if (cropHeight > cutHeight) {
            cropHeight = cutHeight;
            cropWidth = (int) (cutHeight * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(scaled, (width - cropWidth) / 2, (cutHeight - cropHeight) / 2, cropWidth, cropHeight);
        try {
            saveBitmap(cropped, outputPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return cropped;
    }

    /**
     * Draws the view as it is laid out now and saves the picture to path.
     */
    public static void saveViewBitmap(String path, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            saveBitmap(bitmap, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
