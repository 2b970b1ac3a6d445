/*
 * Starts two server-backed payments. payWallet posts a pay id to the wallet endpoint and parses
 * the raw JSON itself, opening WalletDefeatedActivity when status is not "0"; payOrder posts a
 * source id with paymentType 2 and gets its string through DialogApiBeanCallback. A non-empty
 * result goes to startUnionPay, which launches the SDK's PayActivity in mode "00", using the
 * stored context cast to Activity.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvatia.shop2.activity.cn.WalletDefeatedActivity;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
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

public class UnionPayHelper {
    /**
     * Must be an Activity for the startUnionPay calls in both callbacks; another context throws
     * ClassCastException there.
     */
    private Context context;
    public UnionPayHelper(Context pContext, LoadingDialogHelper pDialog){
        context = pContext;
    }
    public UnionPayHelper(Context pContext){
        context = pContext;
        new LoadingDialogHelper();
    }
    //餘額支付
    public void payWallet(final String payId){
        String sUrl = null;
        Map map = new HashMap<String, String>();
        sUrl = AppConstants.baseUrl + "bankpay/v3/paymentWallet";
        Logger.logError("utils.Bankpay",payId);
        map.put("payId",payId);
        BaseRequest requestBuilder2 = OkHttpUtils.post(sUrl);
        requestBuilder2.params(map);
        //----
        PostRequest roomRequest2 = (PostRequest) requestBuilder2;
        roomRequest2.execute(new RawStringCallback() {
            @Override
            public void onSuccess(String tN, Call call, Response response) {
                try {
                    JSONObject jsonO = new JSONObject(tN);
                    // getString throws JSONException when status is missing, and the catch only
                    // prints it, so no screen opens.
                    String status = jsonO.getString("status");
                    // A missing param reads as empty, so a failed status still opens the
                    // failure page.
                    String param = jsonO.optString("param");
                    // Any status other than "0", such as "1", opens the failure screen and stops.
                    if(!status.equals("0")){
                        //支付失败
                        Intent intent = new Intent(context, WalletDefeatedActivity.class);
                        context.startActivity(intent);
                        return;
                    }

                    Logger.logError("utils.Bankpay",param);
                    // A success reply without param, e.g. {"status":"0"}, ends without starting
                    // payment.
                    if(param == null || param.length() == 0){
                        return;
                    }
                    // The ClassCastException from a non-Activity context is not caught by the
                    // JSONException handler.
                    startUnionPay((Activity)context,param,"00");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //銀行支付
    public void payOrder(final String sourceId){
        String sUrl = null;
        Map map = new HashMap<String, String>();
        sUrl = AppConstants.baseUrl + "agbank/payOrder";
        Logger.logError("utils.Bankpay",sourceId);
        map.put("sourceId",sourceId);
        // Sent as the string "2".
        map.put("paymentType",2+"");
        Logger.logError("ddfddfssfdfds",map);
        BaseRequest requestBuilder2 = OkHttpUtils.post(sUrl);
        requestBuilder2.params(map);
        PostRequest roomRequest2 = (PostRequest) requestBuilder2;
        roomRequest2.execute(new DialogApiBeanCallback<String>(context,String.class) {
            @Override
            public void onSuccess(String tN, Call call, Response response) {
                // A null or empty string ends the callback without payment.
                if (tN == null||tN.length() == 0){
                    return;
                }
                Logger.logError("ddfddfssfdfds",tN);
                startUnionPay((Activity)context,tN,"00");
            }
        });
    }

    public void startUnionPay(Activity activity,String tN,String severMode){
        // tN is the string from the server and severMode is "00" from both callers.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tN, severMode);
    }
}
