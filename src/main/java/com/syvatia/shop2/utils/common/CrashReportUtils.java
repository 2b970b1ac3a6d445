/*
 * Attaches the user's phone number to crash reports under the key userPhone, using a fixed
 * placeholder when it is null or empty.
 */
package com.syvatia.shop2.utils.common;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAppAgent;

/**
 * 上报APP的信息
 */
public class CrashReportUtils {

    /*****
     * 设置用户的手机号
     * @param phone
     */
    public static void setUserPhone(String phone){
        if(TextUtils.isEmpty(phone)){
            phone = "未知用户名";
        }
        NBSAppAgent.setUserCrashMessage("userPhone", phone);
    }
}
