/*
 * Chains two POST requests through OkHttpUtils. chooseExpress fetches the express companies and
 * shows the dialog only when that list is non-empty. The dialog's deliver listener then runs the
 * private deliver request with the picked company's id and the typed number. Both requests use
 * DialogApiBeanCallback bound to the context given at construction, and the dialog is shown
 * through the stored FragmentManager. The caller's DeliverCallback is invoked only from the
 * send-goods request's onSuccess.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.syvatia.shop2.customview.cn.DeliverGoodsDialog;
import com.syvatia.shop2.model.cn.ExpressInfoList;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Ships an order: loads the express companies, lets the supplier pick one and type the tracking
 * number in DeliverGoodsDialog, and sends both to the server.
 */
public class DeliverGoodsHelper {
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * Invoked from deliver's success handler, right after the success toast.
     */
    public interface DeliverCallback {
        void onSuccess();
    }

    public DeliverGoodsHelper(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * message is shown in the dialog and may be null.
     */
    public void chooseExpress(final String orderId, final String message, final DeliverCallback callback) {
        PostRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "v_3_2/express/expressInfos");
        request.execute(new DialogApiBeanCallback<ExpressInfoList>(context, ExpressInfoList.class) {
            @Override
            public void onSuccess(ExpressInfoList bean, Call call, Response response) {
                // A missing or empty list stops here with a busy toast, so no dialog opens and the
                // callback is never reached.
                if (bean == null || bean.expressInfos.isEmpty()) {
                    ToastUtils.show("系统繁忙,请稍后再试");
                    return;
                }
                // Slot 0 is the prompt that the dialog refuses to ship with.
                ArrayList<ExpressInfoList.ExpressInfo> infos = new ArrayList<>();
                ExpressInfoList.ExpressInfo prompt = new ExpressInfoList.ExpressInfo();
                prompt.expressId = "";
                prompt.expressCompany = "请选择快递公司";
                infos.add(prompt);
                // The server's companies follow the prompt, so dialog position n maps to
                // bean.expressInfos index n-1; for example, position 1 is the server's first
                // company.
                infos.addAll(bean.expressInfos);
                DeliverGoodsDialog dialog = DeliverGoodsDialog.newInstance(infos, message);
                dialog.setOnDeliverListener(new DeliverGoodsDialog.OnDeliverListener() {
                    @Override
                    public void onDeliver(ExpressInfoList.ExpressInfo express, int selectedPosition, String expressNo) {
                        // express is the chosen entry itself, so its expressId is sent directly
                        // and selectedPosition goes unused.
                        deliver(orderId, express.expressId, expressNo, callback);
                    }
                });
                dialog.show(fragmentManager, "");
            }
        });
    }

    private void deliver(String orderId, String expressId, String expressNo, final DeliverCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("expressId", expressId);
        // The typed tracking number is sent under the key deliveryId, not under a key named after
        // expressNo.
        params.put("deliveryId", expressNo);
        PostRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "v_3_2/order/sendGoods");
        request.params(params);
        request.execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String bean, Call call, Response response) {
                ToastUtils.show("发货成功");
                // callback is called without a null check, so chooseExpress needs a non-null one.
                callback.onSuccess();
            }
        });
    }
}
