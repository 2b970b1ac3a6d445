package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server whether an order was paid when the payment page is left, then opens the order
 * list on the awaiting-delivery tab (sign 2) when paid, else on the unpaid tab (sign 1), and
 * closes the payment page.
 */
public class PaymentQueryHelper {
    /**
     * Must be an Activity, since it is finished after the answer.
     */
    private Context context;

    public PaymentQueryHelper(Context context) {
        this.context = context;
    }

    /**
     * paymentType is sent as given, e.g. "2" for UnionPay.
     */
    public void queryOrder(String sourceId, String paymentType) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("paymentType", paymentType);
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "agbank/queryOrder");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String payStatus, Call call, Response response) {
                Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                intent.putExtra("kind", "Franchisee");
                intent.putExtra("sign", "1".equals(payStatus) ? 2 : 1);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }
}
