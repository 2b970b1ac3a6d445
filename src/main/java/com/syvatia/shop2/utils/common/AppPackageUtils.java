/*
 * Returns true only when the running app's package name, read from ImageLoaderApplication's
 * context, equals the main package name.
 */
package com.syvatia.shop2.utils.common;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

public class AppPackageUtils {
    /****
     * 判断当前应用是否为主应用包名
     */
    public static boolean isMainApp()
    {
        String packageName= ImageLoaderApplication.getAppContext().getPackageName();
        if("com.syvatia.shop2".equals(packageName)){
            return true;
        }
        return false;
    }
}
