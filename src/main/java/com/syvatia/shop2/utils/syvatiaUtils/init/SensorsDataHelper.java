/*
 * Wraps the Sensors Analytics SDK behind a process-wide singleton so the tracking classes send
 * events through one place. init must run first with the application context. It builds the
 * config, initialises the MdidSdk library, starts the SDK and registers the platform super
 * property through AppEvents. All other methods forward to the SDK's shared instance that init
 * starts.
 */
package com.syvatia.shop2.utils.syvatiaUtils.init;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.AppEvents;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策分析工具帮助类
 *
 */
public class SensorsDataHelper {

    private static String serverUrl = "https://sa.shop-data.example/sa?project=";

    /**
     * Holder idiom: the instance is created lazily on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private final static SensorsDataHelper INSTANCE = new SensorsDataHelper();
    }

    public static SensorsDataHelper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void init(Context applicationContext) {
        // The project query value is appended before the config is built, so the SDK receives the
        // full server address.
        serverUrl += "production";
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        //开启全部自动采集（启动、退出、点击、浏览页面）
        saConfigOptions.setAutoTrackEventType(15)
                //关闭 Log
                .enableLog(false)
                //开启 AppCrash 采集
                .enableTrackAppCrash()
                //开启可视化全埋点
                .enableVisualizedAutoTrack(true);

        // A failure here is only printed; the SDK is started afterwards regardless.
        try {
            JLibrary.InitEntry(applicationContext);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starting the SDK must come before trackPlatformType, which registers its super property
        // on this started shared instance.
        SensorsDataAPI.startWithConfigOptions(applicationContext, saConfigOptions);
        AppEvents.getInstance().trackPlatformType();
    }

    /**
     * Null properties selects the overload without custom fields; track follows the same rule.
     */
    public void trackInstall(String eventName,  JSONObject properties) {
        if (properties == null) {
            SensorsDataAPI.sharedInstance().trackInstallation(eventName);
        } else {
            SensorsDataAPI.sharedInstance().trackInstallation(eventName, properties);
        }
    }

    /**
     * Does nothing for a logged-out user, so the SDK keeps its anonymous identity; otherwise the
     * stored user id becomes the login id.
     */
    public void loginIfLoggedIn() {
        if (UserPreferences.isLoggedIn())
            SensorsDataAPI.sharedInstance().login(UserPreferences.getUserId());
    }



    public void trackFragmentViewScreen(){
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * Returns the SDK's anonymous id, not the id passed to login.
     */
    public String getDistinctId(){
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }

    public void track(String eventName, JSONObject properties) {
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName);
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }
    }

    public void registerSuperProperties(JSONObject superProperties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
    }

    public void login(String loginId) {
        SensorsDataAPI.sharedInstance().login(loginId);
    }

    public void enableHeatMap(){
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

}
