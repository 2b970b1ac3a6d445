/*
 * Keeps one cache-directory manager per directory path and process, creating the directory on
 * first use and starting a background scan of it. getInstance and getNamedInstance resolve a
 * directory under the app's cache dir and funnel into getFileInstance, which looks up a static map
 * keyed by absolute path plus process id. A new manager builds a CacheSizeTracker, whose thread
 * records each file's size, the file count and each file's last-modified time.
 */
package com.syvatia.shop2.utils.syvatiaUtils.cache;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheManager {
    /**
     * A plain HashMap shared by all callers of getFileInstance; keys have the form absolute path +
     * "_" + pid.
     */
    private static Map<String, CacheManager> instances = new HashMap();
    private CacheManager(File cacheDir, long sizeLimit, int countLimit) {
        // Throws when the directory is missing and cannot be created, so getFileInstance stores
        // nothing in that case.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        } else {
            new CacheManager.CacheSizeTracker(cacheDir, sizeLimit, countLimit);
        }
    }
    public static CacheManager getInstance(Context ctx) {
        return getNamedInstance(ctx, "ACache");
    }
    public static CacheManager getNamedInstance(Context ctx, String name) {
        File dir = new File(ctx.getCacheDir(), name);
        // Every named instance gets a size limit of 50000000 and a count limit of
        // Integer.MAX_VALUE.
        return getFileInstance(dir, 50000000L, Integer.MAX_VALUE);
    }
    public static CacheManager getFileInstance(File cacheDir, long sizeLimit, int countLimit) {
        CacheManager manager = instances.get(cacheDir.getAbsoluteFile()+getProcessSuffix());
        if(manager == null) {
            manager = new CacheManager(cacheDir, sizeLimit, countLimit);
            instances.put(cacheDir.getAbsolutePath()+getProcessSuffix(), manager);
        }
        return manager;
    }
    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public class CacheSizeTracker {
        private final Map<File, Long> fileTimes;
        protected File cacheDir;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private CacheSizeTracker(File cacheDir, long maxSize, int maxFileCount) {
            this.fileTimes = Collections.synchronizedMap(new HashMap());
            this.cacheDir = cacheDir;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            this.calculateSizes();
        }

        // Counts the cached files and their total size in the background
        private void calculateSizes() {
            (new Thread(new Runnable() {
                public void run() {
                    File[] files = CacheSizeTracker.this.cacheDir.listFiles();
                    if(files!=null){
                        int size = 0;
                        int count = 0;

                        for(File file : files) {
                            size = (int)((long)size + CacheSizeTracker.this.getFileSize(file));
                            ++count;
                            CacheSizeTracker.this.fileTimes.put(file, Long.valueOf(file.lastModified()));
                        }

                        // Totals are set once, after the loop. Until the thread finishes they read
                        // 0, and they stay 0 if listFiles returns null.
                        CacheSizeTracker.this.totalSize.set((long)size);
                        CacheSizeTracker.this.fileCount.set(count);
                    }

                }
            })).start();
        }

        private long getFileSize(File f){
            return f.length();
        }
    }
}
