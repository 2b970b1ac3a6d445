package com.syvatia.shop2.service.cn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.syvatia.shop2.model.cn.MoneyBagEdit;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.UrlConfig;
import com.syvatia.shop2.utils.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app context, the "shareData" preferences with the logged-in user's
 * fields, and the server's base URL.
 */
public class ImageLoaderApplication extends Application {

    /**
     * Names the base URL ("https://.../controller/app/"): read at start from the system property,
     * else from the preference that setBaseUrl stores.
     */
    public static final String BASE_URL_SETTING = "shop2.baseUrl";

    private static ImageLoaderApplication instance;

    /** Where local files live: a path under it is a local image, not a server path. */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    /** Screens that a later screen finishes all at once. */
    public static List<Activity> activityList = new ArrayList<>();

    /** The wallet top-up being paid, shown again on the success screen. */
    public static MoneyBagEdit moneyBagEdit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String baseUrl = System.getProperty(BASE_URL_SETTING);
        if (baseUrl == null) {
            baseUrl = getSharedPreferences().getString(BASE_URL_SETTING, null);
        }
        if (baseUrl != null) {
            applyBaseUrl(baseUrl);
        }
    }

    public static Context getAppContext() {
        return instance;
    }

    public static SharedPreferences getSharedPreferences() {
        return instance.getSharedPreferences("shareData", Context.MODE_PRIVATE);
    }

    public static String getUid() {
        return getSharedPreferences().getString("userId", "");
    }

    public static String getLoginPhone() {
        return getSharedPreferences().getString("userAccount", "");
    }

    public static String getChannelId() {
        return getSharedPreferences().getString("channelId", "");
    }

    /** userType "0" or "3" marks a supplier ("1" a store), as the mine tab reads it. */
    public static boolean isSupplier() {
        String userType = getSharedPreferences().getString("userType", "");
        return "0".equals(userType) || "3".equals(userType);
    }

    public static void initImageLoader() {
        Glide.get(instance);
    }

    public static String getBaseUrl() {
        return AppConstants.baseUrl;
    }

    /** Applies the URL now and keeps it for the next start. */
    public static void setBaseUrl(String baseUrl) {
        getSharedPreferences().edit().putString(BASE_URL_SETTING, baseUrl).commit();
        applyBaseUrl(baseUrl);
    }

    private static void applyBaseUrl(String baseUrl) {
        String root = baseUrl.replace(UrlConfig.controllerPath, "");
        AppConstants.baseUrl = baseUrl;
        AppConstants.BASE_URL = baseUrl;
        AppConstants.BaseUrlCN = baseUrl;
        AppConstants.hostUrl = baseUrl;
        AppConstants.requestHost = baseUrl;
        AppConstants.h5Url = root + AppConstants.H5_PATH;
        UrlConfig.baseUrl = baseUrl;
        UrlConfig.relativeBaseUrl = root;
        ServerConfig.baseUrl = baseUrl;
    }
}
