/*
 * Shows one order's shipping screen and sends its shipment details. onCreate binds the views, then
 * posts the intent's orderId to fetch the order, filling the header views and product list from
 * the first returned record and keeping its deliverId. Tapping the logistics row opens a picker
 * for result with request code 4, and the chosen value becomes the logistics label. The ship
 * button checks that a company was chosen and a tracking number typed, then submitDelivery posts
 * the displayed fields and deliverId as one JSON string. On success it calls
 * ActivityManager2.finishTop and opens the order list with sign 3.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.DeliverGoodsAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.model.cn.LogisticsDetail;
import com.syvatia.shop2.model.cn.SendDeliverData;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Orders_Management_Deliver_GoodsActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Anonymous callbacks below can't use this for the activity, so this stored reference is
     * passed to the adapter and intents.
     */
    private Context activityContext = this;
    private TextView orderNumberView, orderTimeView, consigneeView, phoneView, addressView, logisticsView;

    private EditText trackingNumberInput;
    private Home_todaylistview deliveryListView;
    private DeliverGoodsAdapter orderProductAdapter;

    /**
     * Set only by the load callback and read by submitDelivery, so it stays null until the order
     * load has succeeded.
     */
    private String deliverId;

    // 初始化参数
    private void initViews() {
        orderNumberView = (TextView) findViewById(R.id.deliver_goods_order_number);
        orderTimeView = (TextView) findViewById(R.id.deliver_goods_order_time);
        consigneeView = (TextView) findViewById(R.id.deliver_goods_order_user);
        phoneView = (TextView) findViewById(R.id.deliver_goods_order_phone);
        addressView = (TextView) findViewById(R.id.deliver_goods_order_address);
        logisticsView = (TextView) findViewById(R.id.deliver_goods_logistics);
        deliveryListView = (Home_todaylistview) findViewById(R.id.deliver_goods_listview);
        trackingNumberInput = (EditText) findViewById(R.id.deliver_goods_number);
    }

    //获取订单商品及收货信息
    private void loadOrderProducts() {
        Map<String, String> params = new HashMap<>();
        String id;
        // A missing orderId extra puts null into the request parameters.
        id = getIntent().getStringExtra("orderId");
        params.put("orderId", id);
        Logger.logError("id", getIntent().getStringExtra("orderId"));
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "order/getorderProducts");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<LogisticsDetail>(context, LogisticsDetail.class) {
            @Override
            public void onSuccess(List<LogisticsDetail> logisticsDetail, Call call, Response response) {
                Logger.logError("xx", response.toString());
                // Only the first record is used; the header text, product list and deliverId all
                // come from it.
                orderNumberView.setText(logisticsDetail.get(0).getOrderId());
                orderTimeView.setText(logisticsDetail.get(0).getOrderTime());
                consigneeView.setText(logisticsDetail.get(0).getConsignee());
                phoneView.setText(logisticsDetail.get(0).getMobile());
                // The four address parts are joined with no separator, so parts A, B, C, D show as
                // ABCD.
                addressView.setText(logisticsDetail.get(0).getProvince() + logisticsDetail.get(0).getCity() + logisticsDetail.get(0).getArea() + logisticsDetail.get(0).getStreet());
                orderProductAdapter = new DeliverGoodsAdapter(activityContext, logisticsDetail.get(0).getOrderProductlist());
                deliveryListView.setAdapter(orderProductAdapter);
                deliverId = logisticsDetail.get(0).getDeliverId();

            }
        });
    }

    //提交发货物流信息
    private void submitDelivery() {
        Map<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            // Values are read back from the views, so the request sends what the screen shows,
            // including the order number loaded from the server.
            object.put(SendDeliverData.Consignee, consigneeView.getText().toString());
            object.put(SendDeliverData.Deliverycorp, logisticsView.getText().toString());
            object.put(SendDeliverData.Orderdress, addressView.getText().toString());
            // org.json removes a key whose value is null, so before the load completes the JSON
            // has no deliverId entry.
            object.put(SendDeliverData.Orderdressid, deliverId);
            object.put(SendDeliverData.OrderId, orderNumberView.getText().toString());
            object.put(SendDeliverData.Phone, phoneView.getText().toString());
            object.put(SendDeliverData.Trackingno, trackingNumberInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole object travels as one string parameter named deliveryMess.
        params.put("deliveryMess", object.toString());
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "order/deliverylogistics");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<SendDeliverData>(context, SendDeliverData.class) {
            @Override
            public void onSuccess(List<SendDeliverData> orders_management, Call call, Response response) {
                // The status extra reads as 0 when absent; only status 1 passes 3 to finishTop,
                // any other value passes 2.
                if (getIntent().getIntExtra("status", 0) == 1) {
                    ActivityManager2.finishTop(3);
                } else {
                    ActivityManager2.finishTop(2);
                }
                Intent intent = new Intent(activityContext, Orders_Management_NewActivity.class);
                intent.putExtra("sign", 3);
                startActivity(intent);
            }
        });
    }

    //回传数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers null data when the picker closes without setting a result, so the label
        // then keeps its text.
        if (data != null) {
            String chose_value = data.getStringExtra("chose_value");
            // Only request code 4, the logistics picker, is handled, and resultCode is not
            // checked; a missing chose_value extra leaves the label empty.
            switch (requestCode) {
                case 4: {
                    logisticsView.setText(chose_value);
                }
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliver_goods_back:
                finish();
                break;
            case R.id.deliver_goods_logistics_layout:
                Intent intent = new Intent(activityContext, Orders_management_PopupWindowActivity.class);
                intent.putExtra("kind", "Orders_Management_Deliver_Goods_Logistics_Company");
                startActivityForResult(intent, 4);
                break;
            case R.id.deliver_goods_btn:
                // While the label still shows this prompt string, no company has been chosen.
                if (logisticsView.getText().toString().equals("请选择物流公司")) {
                    ImageLoaderHelper.showToast(activityContext, "您还没有选择物流公司");
                } else {
                    // Only the length is checked: 9 characters are rejected, 10 or more go
                    // through.
                    if (trackingNumberInput.getText().length() < 10) {
                        ImageLoaderHelper.showToast(activityContext, "请输入正确的快递单号");
                    } else {
                        submitDelivery();
                    }
                }
                break;
        }
        // Tracking runs after every click, including ids that hit no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders__management__deliver__goods);
        initViews();
        // Runs after initViews because the load callback writes into those views.
        loadOrderProducts();
    }
}
