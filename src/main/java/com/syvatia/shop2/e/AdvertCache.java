/*
 * Caches the startup advert's media file locally. StartFetchThread posts to "index/start"; on
 * success, getCachedFilePath decides whether a download is needed, and if so DownloadThread
 * fetches the URL into that path. File names come from buildFileName, which hashes version and
 * URL. A null path means the advert is not cacheable, is already cached, or hit an error.
 */
package com.syvatia.shop2.e;

import android.text.TextUtils;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.model.syvatiaBean.homeBean.AdvertistingBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.FileCallback;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**为启动广告视频提供缓存
*/
public class AdvertCache {
    /**
     * Built once at class load, so the application context must already be available when
     * AdvertCache is first touched.
     */
    public static final String VIDEO_CACHE_DIR = ImageLoaderApplication.getAppContext().getCacheDir().toString() + "/" + "videos";

    /**
     * 得到需要下载的缓存文件路径，已缓存或无需缓存时返回null
     *
     * @param ad 广告信息bean
     * @return localUri
     */
    public static String getCachedFilePath(AdvertistingBean ad) {
        try {
            if (ad == null) return null;
            // Only show type 2 adverts are cached; any other type returns null and nothing is
            // downloaded.
            if (ad.getShowType() != 2) return null;
            if (TextUtils.isEmpty(ad.getUrl())) return null;
            //得到缓存文件名
            String fileName = buildFileName(ad);
            if (TextUtils.isEmpty(fileName)) return null;
            String dir = VIDEO_CACHE_DIR;
            File directory = new File(dir);//文件下载路径
            File file = new File(directory, fileName);
            // A path is returned only when the directory or the file is missing. If the file
            // already exists, the method falls through to null, meaning it is already cached.
            if (!directory.exists() || !file.exists()) {
                if (directory.exists()) {
                    // File.delete only succeeds on an empty directory, so an existing folder
                    // holding other cached files stays. mkdirs then makes sure the folder exists
                    // before the path is returned.
                    directory.delete();
                }
                directory.mkdirs();
                return dir + "/" + fileName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**构建文件名称
     * @param ad 广告信息bean
     * @return loadpath
     */
    public static String buildFileName(AdvertistingBean ad) {
        try {
            // The same guards as getCachedFilePath, so the method is safe to call directly with
            // any bean.
            if (ad == null || ad.getShowType() != 2 || TextUtils.isEmpty(ad.getUrl())) {
                return null;
            }
            // A null or empty version becomes "", so the hash input is then just "-" followed by
            // the URL.
            String extension = !TextUtils.isEmpty(ad.getVersion()) ? ad.getVersion() : "";
            //根据原url获取后缀名
            String extName = FormatUtils.getExtension(ad.getUrl());
            // Hashing version and URL together means a new version or a new URL normally yields a
            // different file name, which forces a fresh download.
            String version = FormatUtils.toHashString((extension + "-" + ad.getUrl()).getBytes(), 16);
            //版本与url一起参与计算，保留原扩展名
            String fileName = version + "." + extName;
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static class StartFetchThread extends Thread {
        @Override
        public void run() {
            super.run();

            ApiRequest.postWithoutParams("index/start",
                    new ApiBeanCallback<AdvertistingBean>(AdvertistingBean.class) {
                        @Override
                        public void onSuccess(AdvertistingBean data, Call call, Response response) {
                            String uri = getCachedFilePath(data);
                            // An empty path means nothing needs downloading, so no thread is
                            // started.
                            if (!TextUtils.isEmpty(uri)) {
                                new DownloadThread(uri, data).start();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception error) {
                        }
                    }, null);

        }
    }

    /**子线程下载
    */
    public static class DownloadThread extends Thread {
        private String filePath;
        private AdvertistingBean bean;

        public DownloadThread(String filePath, AdvertistingBean bean) {
            super();
            this.filePath = filePath;
            this.bean = bean;
        }

        @Override
        public void run() {
            super.run();
            // The target path is split into folder and name because FileCallback takes them
            // separately when writing the response body.
            File file=new File(filePath);
            String parentPath=file.getParent();
            String fileName=file.getName();


            ApiRequest.getWithCallback(bean.getUrl(), new FileCallback(parentPath,fileName) {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                }

                @Override
                public void onError(Call call, Response response, Exception error) {
                    super.onError(call, response, error);
                }
            },null);
        }
    }
}
