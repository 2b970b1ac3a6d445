// Plain stand-in for the analytics SDK: not rebuilt, sends nothing; keeps one anonymous id.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Unlike the analytics SDK, tracking and login do nothing here, and the anonymous id is a new
 * random UUID on every run.
 */
public class SensorsDataAPI {
    private static SensorsDataAPI sInstance = new SensorsDataAPI();
    private final String anonymousId = UUID.randomUUID().toString();

    public static void startWithConfigOptions(Context context, SAConfigOptions saConfigOptions) {
    }

    public static SensorsDataAPI sharedInstance() {
        return sInstance;
    }

    public void trackInstallation(String eventName) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void login(String loginId) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void enableHeatMap() {
    }
}
