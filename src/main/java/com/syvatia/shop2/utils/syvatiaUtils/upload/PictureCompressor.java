/*
 * Shrinks images to JPEGs of at most 640×480 at quality 75, writes them to a fixed folder under
 * public external storage, and hands the resulting paths to a CompressCallback. Files already in
 * that folder, and paths whose file is missing, are passed through unchanged. Compression runs
 * synchronously on the calling thread, and the shared instance reuses one result list across
 * calls.
 */
package com.syvatia.shop2.utils.syvatiaUtils.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.syvatia.shop2.utils.common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import id.zelory.compressor.Compressor;

/**
 * @Description: 图片压缩
 */

public class PictureCompressor {

    /**
     * The same list object is passed to onSuccess and cleared at the start of each compress call,
     * so a caller holding it sees it emptied by the next call.
     */
    private List<String> compressedPaths = new ArrayList<>();

    private String outputDir;
    /**
     * DIRECTORY_PICTURES is "Pictures" and no separator is added, so this becomes
     * "com.syvatia.shop2/load/compressPictures". The folder check in compress relies on that exact
     * name.
     */
    private String relativeDir = "com.syvatia.shop2/load/compress" + Environment.DIRECTORY_PICTURES;

    public PictureCompressor() {
        // The name resolves relative to the top of shared storage, and the folder is not created
        // here.
        File publicDir = Environment.getExternalStoragePublicDirectory(relativeDir);
        outputDir = publicDir.getAbsolutePath();
    }

    public static PictureCompressor getInstance() {
        return CompressorHolder.INSTANCE;
    }

    private static class CompressorHolder {
        private static final PictureCompressor INSTANCE = new PictureCompressor();
    }

    public interface CompressCallback {
        void onSuccess(List<String> list);

        void onError(String msg);
    }

    public void compress(Context context,List<String> filePaths, CompressCallback callback) {
        Logger.logError("cdd", "kk---onStart");
        compressedPaths.clear();
        int count = 0;
        Compressor compressor = new Compressor(context);
        compressor.setMaxWidth(640);
        compressor.setMaxHeight(480);
        compressor.setQuality(75);
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
        compressor.setDestinationDirectoryPath(outputDir);
        for (String path : filePaths) {
            // For /storage/emulated/0/com.syvatia.shop2/load/compressPictures/a.jpg, the two
            // segments before the file name join to load/compressPictures, which marks an earlier
            // output. Paths with three or fewer segments skip the check.
            String[] split = path.split("/");
            StringBuilder stringBuilder = new StringBuilder();
            if (split.length > 3) {
                stringBuilder.append(split[split.length - 3]).append("/").append(split[split.length - 2]);
            }
            // 当前文件已在压缩目录中,不需要再压缩
            if (split.length > 3 && stringBuilder.toString().contains("load/compressPictures")) {
                count++;
                compressedPaths.add(path);
                Logger.logError("cdd", "压缩过不需要压缩====" + path);

                // onSuccess fires once, when count reaches the input size, and only if at least
                // one path was collected. An empty input list never calls back.
                if (count == filePaths.size()) {
                    if (callback != null) {
                        if (compressedPaths.size() > 0) {
                            callback.onSuccess(compressedPaths);
                        }
                    }
                }
            } else {
                count++;
                try {
                    Logger.logError("cdd", "kk---kkkkkk" + path);
                    File compressedFile = new File(path);
                    if (compressedFile.exists()) {
                        compressedFile = compressor.compressToFile(compressedFile,
                                Integer.toHexString(path.hashCode()) + "_" + compressedFile.getName());
                        compressedPaths.add(compressedFile.getAbsolutePath());
                        Logger.logError("cdd", "kk---压缩后" + compressedFile.getAbsolutePath());
                    } else {
                        compressedPaths.add(path);
                    }
                    if (count == filePaths.size()) {
                        if (callback != null) {
                            if (compressedPaths.size() > 0) {
                                callback.onSuccess(compressedPaths);
                            }
                        }
                    }
                } catch (Exception exception) {
                    Logger.logError("cdd", "压缩图片失败");
                    if (callback != null) {
                        callback.onError("压缩图片失败");
                    }
                }
            }
        }
    }
}
