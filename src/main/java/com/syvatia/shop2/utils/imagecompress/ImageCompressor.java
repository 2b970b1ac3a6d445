package com.syvatia.shop2.utils.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.syvatia.shop2.utils.common.Logger;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

//支持多图压缩工具
//支持压缩目录

public class ImageCompressor {

    /**
     * DIRECTORY_PICTURES is appended without a separator. The same string is later compared with a
     * path segment to detect images that were already compressed.
     */
    String compressDirName = "com.syvatia.shop2/load/compress" + Environment.DIRECTORY_PICTURES;
    /**
     * Resolved once, when the singleton is created, and shared by every later call.
     */
    private String picturesPath = Environment.getExternalStoragePublicDirectory(compressDirName).getAbsolutePath();

    private ImageCompressor() {
    }

    /**
     * The holder class builds the instance lazily on first use, and class initialisation keeps
     * that thread-safe.
     */
    public static ImageCompressor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ImageCompressor INSTANCE = new ImageCompressor();
    }

    public void compressImages(Context context, ArrayList<String> paths, CompressCallback onCompressDoneHandler) {
        Logger.logError("cdd", "kk---onStart");
        Compressor luBanHelper = new Compressor(context);
        luBanHelper.setMaxWidth(640);
        luBanHelper.setMaxHeight(480);
        luBanHelper.setQuality(75);
        luBanHelper.setCompressFormat(Bitmap.CompressFormat.JPEG);
        luBanHelper.setDestinationDirectoryPath(picturesPath);
        // Runs synchronously on the caller's thread, giving one callback per path in list order. A
        // missing file gives no callback, so callbacks can number fewer than paths. On an
        // IOException the original path is passed back instead.
        for (String imagePath : paths) {
            String[] str = imagePath.split("/");
            //复用
            if (str.length > 2
                    && imagePath.contains(picturesPath)
                    && str[str.length - 2].equals(compressDirName)) {
                // A null handler is allowed; results are then dropped.
                if (onCompressDoneHandler != null) {
                    onCompressDoneHandler.onCompressed(imagePath);
                }
                continue;
            }
            //压缩
            try {
                Logger.logError("cdd", "kk---kkkkkk" + imagePath);
                File oldFile = new File(imagePath);
                if (oldFile.exists()) {
                    File newFile = luBanHelper.compressToFile(oldFile);
                    if (onCompressDoneHandler != null) {
                        onCompressDoneHandler.onCompressed(newFile.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                // The original path is passed back uncompressed. The loop goes on with the next path.
                e.printStackTrace();
                if (onCompressDoneHandler != null) {
                    onCompressDoneHandler.onCompressed(imagePath);
                }
            }
        }
    }


    public interface CompressCallback {
        void onCompressed(String compressedPath);
    }
}
