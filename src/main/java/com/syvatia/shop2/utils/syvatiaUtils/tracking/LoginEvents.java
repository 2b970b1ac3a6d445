/*
 * Records analytics events for the authentication flow through SensorsDataHelper. These are a
 * verification-code request tagged with the service type, plus register and login button clicks
 * sent without custom properties. A lazily created singleton with no state of its own.
 */
package com.syvatia.shop2.utils.syvatiaUtils.tracking;

import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证（登录，注册）登录数据埋点
 *
 */
public class LoginEvents {
    private static class InstanceHolder {
        private final static LoginEvents INSTANCE = new LoginEvents();
    }

    public static LoginEvents getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 点击获取验证码时会触发
     * 认证（登录、注册）
     * 当前服务行为类型（注册、找回密码、修改绑定手机号、认证管理设置支付密码短信验证码）
     * @param currentServiceType
     */
    public void trackGetCode(String  currentServiceType) {
        try {
            JSONObject properties = new JSONObject();
            // The service type is passed through unchanged; if it is null, JSONObject.put removes
            // the key, so the event goes out without service_type.
            properties.put("service_type", currentServiceType);
            SensorsDataHelper.getInstance().track("GetCode", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册按钮（注册、找回密码、修改绑定手机号、认证管理设置支付密码）的单击
     * 认证（登录、注册）
     */
    public void trackRegisterClick() {
        // Null properties select the SDK call without custom fields.
        SensorsDataHelper.getInstance().track("RegisterButtonClick", null);
    }

    /**
     * 立即登录按钮（登录、注册）的单击
     * 认证（登录、注册）
     */
    public void trackLoginClick() {
        SensorsDataHelper.getInstance().track("LoginButtonClick", null);
    }


}
