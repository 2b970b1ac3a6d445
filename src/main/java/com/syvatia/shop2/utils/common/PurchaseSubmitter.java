/*
 * Sends one POST to purchase/v3/addPurchase carrying the user id from ImageLoaderApplication, plus
 * the caller's supplier, product JSON and order type. On success, the first returned
 * SpecificationState becomes a single MyOrderPurchaseProudct that lists its purchase product ids,
 * with useTicket "Y" and an empty remark and ticket id. That list is serialized with Gson and
 * passed to My_orderActivity together with a kind string mapped from orderPresell. The same value
 * therefore picks both the server's order type and the order screen's mode.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.model.cn.MyOrderPurchaseProudct;
import com.syvatia.shop2.model.cn.SpecificationState;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Buys products at once: adds them as a purchase of one supplier and opens the order page for it.
 */
public class PurchaseSubmitter {

    /**
     * productList is the JSON array of products; orderPresell "2" is a presale, "3" a whole batch,
     * "4" a seckill and "6" a sample order, any other value a normal order.
     */
    public static void submitPurchase(final Context context, final String orderPresell, String productList, String supplierId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", ImageLoaderApplication.getUid());
        params.put("supplierId", supplierId);
        // The product JSON goes under the lower-case key productlist.
        params.put("productlist", productList);
        params.put("orderPresell", orderPresell);
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "purchase/v3/addPurchase");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<SpecificationState>(context, SpecificationState.class) {
            @Override
            public void onSuccess(List<SpecificationState> states, Call call, Response response) {
                // Only the first state is read; any further entries in the answer are ignored.
                SpecificationState state = states.get(0);
                MyOrderPurchaseProudct order = new MyOrderPurchaseProudct();
                order.purchaseid = state.purchaseId;
                order.userTicketId = "";
                order.useTicket = "Y";
                order.remark = "";
                order.purchaseProudct = new ArrayList<>();
                // Each returned purchase product contributes only its purchaseProductId;
                // quantities and prices are not copied.
                for (SpecificationState.PurchaseProductsBean product : state.purchaseProducts) {
                    MyOrderPurchaseProudct.PurchaseProudctItem item = new MyOrderPurchaseProudct.PurchaseProudctItem();
                    item.purchaseProductid = product.purchaseProductId;
                    order.purchaseProudct.add(item);
                }
                List<MyOrderPurchaseProudct> orders = new ArrayList<>();
                orders.add(order);
                // For example, orderPresell "4" opens the order screen as "buy_Now", while "5" or
                // null opens it as "Now".
                String kind;
                if ("2".equals(orderPresell)) {
                    kind = "Prl";
                } else if ("3".equals(orderPresell)) {
                    kind = "wholeSale";
                } else if ("4".equals(orderPresell)) {
                    kind = "buy_Now";
                } else if ("6".equals(orderPresell)) {
                    kind = "sample";
                } else {
                    kind = "Now";
                }
                Intent intent = new Intent(context, My_orderActivity.class);
                // The screen receives a one-element JSON array under orders_json.
                intent.putExtra("orders_json", new Gson().toJson(orders));
                intent.putExtra("kind", kind);
                context.startActivity(intent);
            }
        });
    }
}
