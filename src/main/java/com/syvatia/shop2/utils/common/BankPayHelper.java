/*
 * Fetches a payment parameter from the server for a source id and starts the payment SDK with it.
 * Callers construct it with an Activity context and a pay type, then call startPayment; the
 * asynchronous callback parses the JSON reply and, when param is non-empty, calls startUnionPay in
 * mode "00".
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;

import com.syvatia.shop2.net.callback.RawStringCallback;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生 银联支付接口
 */

public class BankPayHelper {
    private Context context;
    private int payType;
    public BankPayHelper(Context pContext, int pType){
        context = pContext;
        payType = pType;
        LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    }
    //支付入口参数
    public void startPayment(String source){
        String sUrl = null;
        Map map = new HashMap<String, String>();
        // Types 2 and 22 give the same URL; any other type leaves sUrl null when it reaches
        // OkHttpUtils.post.
        if(payType == 2) {
            sUrl = AppConstants.baseUrl + "bankpay/v2/payment";
        }else if(payType == 22){
            sUrl = AppConstants.baseUrl + "bankpay/v2/payment";
        }
        Logger.logError("utils.Bankpay",source);
        map.put("sourceId",source);
        map.put("ordername","订单");
        BaseRequest requestBuilder2 = OkHttpUtils.post(sUrl);
        requestBuilder2.params(map);
        //----
        PostRequest roomRequest2 = (PostRequest) requestBuilder2;
        roomRequest2.execute(new RawStringCallback() {
            @Override
            public void onSuccess(String tN, Call call, Response response) {
                try {
                    JSONObject jsonO = new JSONObject(tN);
                    // getString throws JSONException if status or param is missing; the catch only
                    // prints it, so no payment starts.
                    String status = jsonO.getString("status");
                    String param = jsonO.getString("param");
                    if(param == null || param.length() == 0){
                        return;
                    }
                    // A non-Activity context throws ClassCastException here, which the
                    // JSONException handler does not catch.
                    startUnionPay((Activity)context,param,"00");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void startUnionPay(Activity activity,String tN,String severMode){
        // Launches the SDK's PayActivity from activity, passing tN and severMode.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tN, severMode);
    }
}
