/*
 * Opens the customer-service chat when the media and phone permissions are granted, and also posts
 * a CenterMessageUpdateEvent(true) on the default EventBus. Otherwise it only requests those
 * permissions, with request code 111 and a rationale message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.permission;

import android.app.Activity;

import com.syvatia.shop2.chat.ChatLauncher;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.model.syvatiaBean.event.CenterMessageUpdateEvent;
import com.syvatia.shop2.utils.permission.PermissionUtils2;

import de.greenrobot.event.EventBus;

public class PermissionHelper {

    public static void checkCustomerServicePermission(Activity mAct, CommodityProductDetails detail){
        if(PermissionUtils2.hasPermissions(mAct, PermissionUtils2.mediaAndPhonePermissions)){
            ChatLauncher.openChat(mAct);
            EventBus.getDefault().post(new CenterMessageUpdateEvent(true));
        }else{
            PermissionUtils2.requestPermissions(mAct,"为了正常使用客服功能，请允许使用相应权限!", 111, PermissionUtils2.mediaAndPhonePermissions);
        }
    }

}
