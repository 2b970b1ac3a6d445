package com.syvatia.shop2.utils.common;

import android.content.Context;

import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.model.cn.PayIsSuccess;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信支付: asks the server for the signed WeChat pay request of an order or a wallet payment and
 * sends it to the WeChat app; WeChat's answer arrives in wxapi.WXPayEntryActivity.
 */
public class WeixinPay {
    private Context context;
    private String money;

    /**
     * The dialog argument is ignored; the request shows its own loading dialog.
     */
    public WeixinPay(Context context, LoadingDialogHelper dialog) {
        this.context = context;
    }

    /**
     * For a wallet payment: money is the amount shown after paying; the pay id passed to
     * queryPayParams names the order, so orderId is not needed.
     */
    public WeixinPay(Context context, String money, String orderId, LoadingDialogHelper dialog) {
        this.context = context;
        this.money = money;
    }

    /**
     * Pays an order. params is the JSON body built by MyOrderpayActivity; the amount is kept for
     * WXPayEntryActivity, which reads kind and the order id from MyOrderpayActivity as well.
     */
    public void payAndNavigate(String params, String kind, String amount, String orderId) {
        MyOrderpayActivity.totalPayAmountCache = amount;
        ApiRequest.postJson("wxpay/v4/payment", params, new DialogApiBeanCallback<PayIsSuccess>(context, PayIsSuccess.class) {
            @Override
            public void onSuccess(PayIsSuccess data, Call call, Response response) {
                sendPayReq(data.payParam);
            }
        }, null);
    }

    /**
     * Pays a wallet payment by its pay id.
     */
    public void queryPayParams(String payId) {
        MyOrderpayActivity.totalPayAmountCache = money;
        Map<String, String> map = new HashMap<>();
        map.put("payId", payId);
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "wxpay/v3/paymentWallet");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiBeanCallback<PayIsSuccess>(context, PayIsSuccess.class) {
            @Override
            public void onSuccess(PayIsSuccess data, Call call, Response response) {
                sendPayReq(data.payParam);
            }
        });
    }

    /**
     * payParam is the JSON object of WeChat's pay request fields, as the server signed them.
     */
    private void sendPayReq(String payParam) {
        try {
            JSONObject json = new JSONObject(payParam);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, false);
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
