/*
 * Decides whether a user already has an associated inviter and then opens the inviter-binding
 * screen. checkNewUser runs first: it asks the server whether the phone and country belong to a
 * new user and hands the raw reply string on as isnew. checkInviterAndBind then fetches the first
 * page of the introduction list and launches BindingInviterActivity, passing 1 when that page
 * holds entries and 0 otherwise, with every other argument forwarded unchanged.
 */
package com.syvatia.shop2.utils.syvatiaUtils.account;

import android.content.Context;

import com.syvatia.shop2.activity.syvatiaUi.login.BindingInviterActivity;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.common.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 检查关联人情况,并跳转绑定界面
 */
public class InviterChecker {
    public void checkInviterAndBind(final Context context, final int type, final String thirdPartyInviterCode,
                                      final String thirdPartyPlatform, final String phone, final String country, final String isnew){

            Map<String, String> params = new HashMap();
            params.put("callType","android");
            // Fixed query of type 1, page 1, size 20; only whether this page is empty matters, so
            // a single entry is enough for the flag to be 1.
            params.put("type","1");
            params.put("pageCount",String.valueOf(1));
            Logger.logError("dsadsadsa","dsadsadsa");
            params.put("pageSize","20");
            ApiRequest.getWithParams("introduction/list", params, new DialogApiListCallback<InviterItemBean>(context, InviterItemBean.class) {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A failed list request still opens the binding screen, treated the same as
                    // having no entries.
                    BindingInviterActivity.launch(context,type,0,thirdPartyInviterCode,thirdPartyPlatform,phone,country,isnew);
                }

                @Override
                public void onSuccess(List<InviterItemBean> response, Call call, Response response2) {
                    // For example, a page of 3 items launches with 1; an empty page launches with
                    // 0.
                    if(response.size()>0){
                        BindingInviterActivity.launch(context,type,1,thirdPartyInviterCode,thirdPartyPlatform,phone,country,isnew);
                    }else{
                        BindingInviterActivity.launch(context,type,0,thirdPartyInviterCode,thirdPartyPlatform,phone,country,isnew);
                    }
                }
            }, null);
    }

    /**
     * context:上下文
     */
    public void checkNewUser(final Context context, final int type, final String thirdPartyInviterCode,
                                  final String thirdPartyPlatform, final String phone, final String country){


        Map<String, String> params = new HashMap();
        params.put("loginPhone",phone);
        params.put("countryCode",country);

        ApiRequest.getWithParams("user/getIfNewUser", params, new DialogApiStringCallback(context) {

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                    // The reply body is passed through unparsed as isnew.
                    checkInviterAndBind(context,type,thirdPartyInviterCode,thirdPartyPlatform,phone,country,response);
            }
        }, null);
    }
}
