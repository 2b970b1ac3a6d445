/*
 * Initializes the shared OkHttpUtils client with the Application and sets 60-second connect, read
 * and write timeouts on it.
 */
package com.syvatia.shop2.net;

import android.app.Application;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppPackageUtils;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class OkHttpConfig {

    /**
     * The setup call with the application runs before getInstance() is used. Both branches set the same
     * three 60000 ms (60 s) values.
     */
    public static void init(Application application) {
        com.lzy.okhttputils.OkHttpUtils.init(application);
        // When AppPackageUtils.isMainApp() is false, the client also turns on the library's debug
        // logging under the OkHttpUtils tag. It also adds a ChuckInterceptor, which records HTTP
        // traffic for inspection. When isMainApp() is true, only the timeouts are set.
        if (!AppPackageUtils.isMainApp()) {
            com.lzy.okhttputils.OkHttpUtils client = com.lzy.okhttputils.OkHttpUtils.getInstance();
            client.debug("OkHttpUtils");
            client.addInterceptor(new ChuckInterceptor(ImageLoaderApplication.getAppContext()));
            client.setConnectTimeout(60000);
            client.setReadTimeOut(60000);
            client.setWriteTimeOut(60000);
        } else {
            com.lzy.okhttputils.OkHttpUtils client = com.lzy.okhttputils.OkHttpUtils.getInstance();
            client.setConnectTimeout(60000);
            client.setReadTimeOut(60000);
            client.setWriteTimeOut(60000);
        }

    }

}
