/*
 * Holds what a market search returned for one app (package name, newest version code and name,
 * display name and icon) behind plain getters and setters that store each value as given, with no
 * checks.
 */
package com.syvatia.shop2.model.cn;

import android.graphics.drawable.Drawable;

/**
 * 从应用市场搜索获取应用所需信息
 */

public class AppInfoMarkets {
    private String PackageName;
    /**
     * An int, so it reads 0 until set, whereas the String fields and the icon read null.
     */
    private int    VersionCode;//市场最新APP版本号
    private String VersionName;//市场最新APP版本名字
    private String AppName; //应用名字
    private Drawable AppIcon; //图标

    public Drawable getAppIcon() {
        return AppIcon;
    }

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setAppIcon(Drawable appIcon) {
        AppIcon = appIcon;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
