/*
 * Each helper is fixed to one order (sourceId) and one card. sendPayCode must run first, since
 * only its success opens the dialog whose confirm calls pay with the entered code. Both requests
 * post to paths under AppConstants.baseUrl as it stands at call time. Failures are left to
 * DialogApiBeanCallback.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.syvatia.shop2.activity.cn.SinglePaymentSuccessfulActivity;
import com.syvatia.shop2.customview.cn.SafeBank_PayDialog;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 银行卡快捷支付: sends the SMS code for paying an order with a bound card, asks for it in
 * SafeBank_PayDialog and pays with it; a paid order opens SinglePaymentSuccessfulActivity.
 */
public class BankPayHelper2 {
    private Context context;
    private String sourceId;
    private String cardId;

    public BankPayHelper2(Context context, String sourceId, String cardId) {
        this.context = context;
        this.sourceId = sourceId;
        this.cardId = cardId;
    }

    /**
     * payAmount is only shown in the dialog, and the requests send no amount. fragmentManager must
     * still be able to show a dialog when the response arrives.
     */
    public void sendPayCode(final FragmentManager fragmentManager, final double payAmount) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("cardId", cardId);
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "bankpay/v3/sendPayCode");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Cancel does nothing, so the sent code goes unused and a retry needs another
                // sendPayCode.
                SafeBank_PayDialog.newInstance(payAmount).setPayCallback(new SafeBank_PayDialog.PayCallback() {
                    @Override
                    public void onConfirm(String code) {
                        pay(code);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(fragmentManager);
            }
        });
    }

    private void pay(String smsCode) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("cardId", cardId);
        map.put("smsCode", smsCode);
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "bankpay/v3/payment");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The stored context should be an Activity, since no NEW_TASK flag is added.
                Intent intent = new Intent(context, SinglePaymentSuccessfulActivity.class);
                intent.putExtra("sourceId", sourceId);
                context.startActivity(intent);
            }
        });
    }
}
