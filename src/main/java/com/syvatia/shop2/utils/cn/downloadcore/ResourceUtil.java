package com.syvatia.shop2.utils.cn.downloadcore;

import android.os.Environment;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.FileUtils;
import com.syvatia.shop2.utils.common.Logger;

import java.io.File;

public class ResourceUtil {
    // 创建目录
    public static boolean createDirectory(String path) {
        File f = new File(path);
        boolean created = false;
        Logger.logError("tttt",path);
        if (!f.exists()){
            created =  f.mkdirs();
            Logger.logError("tttt","fiodsafoksdf");
        }
        return created;
    }


    // internal
    /** The folder an update is downloaded to when external storage is missing or has no room. */
    public static String getInternalDownloadDir() {
        String path = ImageLoaderApplication.getAppContext().getFilesDir().getPath() + File.separator + "com.syvatia.shop2/load" + File.separator;
        return path;
    }

    public static boolean renameFile(String oldPath, String newName) {
        File f = new File(oldPath);
        String parent = f.getParent();
        String newPath = parent + File.separator + newName;
        File f2 = new File(newPath);
        return f.renameTo(f2);
    }

    public static String getCacheDirPath() {
        return ImageLoaderApplication.getAppContext().getCacheDir().getPath();
    }

    /** The folder an update is downloaded to when external storage has room. */
    public static String getExternalDownloadDir() {
        String rootPath = "";
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        rootPath = rootPath + File.separator + "com.syvatia.shop2/load" + File.separator;
        return rootPath;
    }

    /** Deletes the folder with the finished and the ".temp" downloads it holds, and makes it anew for the next download. */
    public static void clearDirectory(String path) {
        FileUtils.deleteFile(path);
        createDirectory(path);
    }
}
