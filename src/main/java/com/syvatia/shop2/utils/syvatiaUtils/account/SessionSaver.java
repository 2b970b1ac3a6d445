/*
 * Persists a logged-in user's session into the private "shareData" preferences and then tells
 * SensorsDataHelper which user is logged in. Most fields come straight from the Login bean,
 * alongside fixed values: a constant channelId, userType "1", userLoading true and
 * noLoginRedPacket false.
 */
package com.syvatia.shop2.utils.syvatiaUtils.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

/**
 * Description: 登录会话保存器
 */
public class SessionSaver {
    public static void saveLoginSession(Context context, Login bean){
        SharedPreferences mySharedPreferences = context.getSharedPreferences("shareData", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("channelId", "11510000000000");
        editor.putString("userId", bean.userId);
        editor.putString("longToken", bean.apiToken);
        editor.putString("userName", bean.nickName);
        editor.putString("usersn", bean.userSn);
        editor.putBoolean("userLoading", true);
        editor.putString("is_vip", bean.grade);
        editor.putString("userAccount", bean.loginPhone);
        editor.putString("is_auth", bean.auth);
        editor.putString("headImgUrl", bean.headImgUrl);
        // Stored with putInt, so readers must use getInt for this key.
        editor.putInt("parentUserSn", bean.parentUserSn);//父亲编号
        editor.putString("openId",bean.openId);
        editor.putString("userType","1");
        editor.putString("cpStatus",bean.cpStatus);
        editor.putString("country", bean.countryCode);
        editor.putBoolean("noLoginRedPacket", false);//登录成功后是否领取过登录红包
        // commit writes synchronously, so the values are stored before the analytics login below
        // runs.
        editor.commit();///提交修改
        SensorsDataHelper.getInstance().login(bean.userId);
    }
}
