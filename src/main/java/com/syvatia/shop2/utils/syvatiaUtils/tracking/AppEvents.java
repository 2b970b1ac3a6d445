/*
 * Sends app-level analytics through SensorsDataHelper. These are a platform super property,
 * registered once during SDK initialisation and attached by the SDK to later events, and an
 * install event with a fixed download channel. The class is a lazily created singleton.
 */
package com.syvatia.shop2.utils.syvatiaUtils.tracking;

import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用数据埋点
 *
 */
public class AppEvents {
    private static class InstanceHolder {
        private final static AppEvents INSTANCE = new AppEvents();
    }

    public static AppEvents getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 通过全局注册属性来添加app 类型属性
     */
    public void trackPlatformType() {
        try {
            JSONObject properties = new JSONObject();
            // Registered as a super property rather than per event, so it only needs to be set
            // once after the SDK starts.
            properties.put("platform_type", "android");
            SensorsDataHelper.getInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 安装APP时触发
     * 事件触发时机
     * 应用安装时触发
     */
    public void trackAppInstall() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", "pro");
            SensorsDataHelper.getInstance().trackInstall("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
