/*
 * Lets the user record how a refunded order is being shipped back by choosing a courier, entering
 * a tracking number and a remark, and submitting. launch passes the refund id in the intent, and
 * onCreate reads it before starting two loads. One load fills the courier spinner from a static
 * cached list or, when that list is empty, from the server. The other load fills the product list,
 * order id and refund total. The spinner selection is stored as an index into expressInfos, and
 * the commit handler validates it and the tracking number before sending them. A successful submit
 * posts a ReFundEvent with code 4 and closes the screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.adapter.cn.BottomDialogAdapter;
import com.syvatia.shop2.adapter.cn.RefundAfterSaleSupplierAdapterNew;
import com.syvatia.shop2.adapter.cn.SaveRefundDeliveryDetailAdapter;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.model.cn.ExpressInfoList;
import com.syvatia.shop2.model.cn.RefundProductList;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyRefundDeliverGoodsActivity extends ActivityBase {

    @Bind(R.id.spinner) AppCompatSpinner spinner;
    @Bind(R.id.msmNumEt) EditText msmNumEt;
    @Bind(R.id.moneyEt) EditText moneyEt;
    @Bind(R.id.remarkEt) EditText remarkEt;
    @Bind(R.id.commit_btn) Button commitBtn;
    @Bind(R.id.orderId_tv) TextView orderIdTv;
    @Bind(R.id.listView) Home_todaylistview listView;
    @Bind(R.id.totalTv) TextView totalTv;

    BottomDialogAdapter expressAdapter;
    String refundId;
    /**
     * Initialised once, when the class loads, from the adapter's cached list. A later fetch
     * reassigns only this static field, so later instances of this screen reuse the fetched list
     * and skip the network call.
     */
    static ArrayList<ExpressInfoList.ExpressInfo> expressInfos = RefundAfterSaleSupplierAdapterNew.cachedExpressInfos;
    /**
     * Position 0 is the placeholder entry, so the initial value means no courier has been chosen
     * yet.
     */
    int selectedExpressIndex = 0;

    /**
     * The refundId put here is the value onCreate reads back and later sends with both refund
     * requests.
     */
    public static void launch(Context context, String refundId) {
        Intent intent = new Intent(context, MyRefundDeliverGoodsActivity.class);
        intent.putExtra("refundId", refundId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrefund_deliver_goods);
        ButterKnife.bind(this);
        refundId = getIntent().getStringExtra("refundId");
        ImageLoaderApplication.initImageLoader();
        loadExpress();
        loadRefundProducts(refundId);
        initTitleBar("退货发货");
    }

    private void loadExpress() {
        // The list is fetched when it is null or empty; otherwise the cached list is shown without
        // a request.
        if (expressInfos == null || expressInfos.isEmpty()) {
            OkHttpUtils.get(ServerConfig.baseUrl + "v_3_2/express/expressInfos").execute(new DialogApiBeanCallback<ExpressInfoList>(context, ExpressInfoList.class) {
                @Override public void onSuccess(ExpressInfoList body, Call call, Response response) {
                    // With no body or no couriers, only a toast is shown, and initExpress is not
                    // called, so the spinner gets no adapter.
                    if (body == null || body.expressInfos.isEmpty()) {
                        ToastUtils.show("系统繁忙,请稍后再试");
                    } else {
                        // the first entry is a placeholder prompting the user to pick a courier
                        ArrayList<ExpressInfoList.ExpressInfo> expressInfos1 = new ArrayList<>();
                        // The placeholder has an empty expressId and shifts every courier by one:
                        // spinner position 1 is the first courier returned by the server.
                        ExpressInfoList.ExpressInfo header = new ExpressInfoList.ExpressInfo();
                        header.expressId = "";
                        header.expressCompany = "请选择快递公司";
                        expressInfos1.add(header);
                        expressInfos1.addAll(body.expressInfos);
                        expressInfos = expressInfos1;
                        initExpress();
                    }
                }
            });
        } else {
            initExpress();
        }
    }

    private void loadRefundProducts(String refundId) {
        BaseRequest request = OkHttpUtils.get(ServerConfig.baseUrl + "v_3_2/refund/refundProductList");
        request.params("refundId", refundId);
        ((GetRequest) request).execute(new DialogApiBeanCallback<RefundProductList>(context, RefundProductList.class) {
            @Override
            public void onSuccess(RefundProductList body, Call call, Response response) {
                listView.setAdapter(new SaveRefundDeliveryDetailAdapter(context, body.refundProducts));
                orderIdTv.setText("订单编号：" + body.orderId);
                // The total is refundFee plus freight. For example, "10" and "5" parse to 10.0 and
                // 5.0, and their sum of 15.0 is passed to formatPrice.
                String price = NumberUtils.formatPrice(NumberUtils.parseDoubleSafe(body.refundFee) + NumberUtils.parseDoubleSafe(body.freight));
                // The duties value only changes the label text; both branches show the same
                // refundFee-plus-freight amount.
                if(TextUtils.isEmpty(body.duties)){
                    totalTv.setText(String.format("共退 %s 件，退款合计：¥%s（含运费 退回运费）", body.productSize, "" + price));
                }else {
                    totalTv.setText(String.format("共退 %s 件，退款合计：¥%s（含运费 税费 退回运费）", body.productSize, "" + price));
                }
            }
        });
    }

    private void initExpress() {
        List<String> expressNames = new ArrayList<>();
        // Names are added in list order, so a spinner position is also the matching index into
        // expressInfos.
        for (ExpressInfoList.ExpressInfo info : expressInfos) {
            expressNames.add(info.expressCompany);
        }
        expressAdapter = new BottomDialogAdapter(context, expressNames);
        spinner.setAdapter(expressAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored for onClick to use; choosing the placeholder sets it back
                // to 0.
                selectedExpressIndex = position;
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @OnClick(R.id.commit_btn) public void onClick() {
        String msmNum = msmNumEt.getText().toString().trim();
        // Index 0 is the placeholder, so submitting without a real courier is rejected before the
        // tracking-number check.
        if (selectedExpressIndex == 0) {
            ToastUtils.show("请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(msmNum)) {
            ToastUtils.show("请填写快递单号");
            return;
        }

        String url = ServerConfig.baseUrl + "v_3_2/refund/saveRefundDelivery";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("refundId", refundId);
        // Because index 0 was rejected above, this is always a courier id from the server and
        // never the placeholder's empty id.
        parameters.put("expressId", expressInfos.get(selectedExpressIndex).expressId);
        parameters.put("deliveryId", msmNum);
        // Unlike the tracking number, the remark is sent untrimmed and may be empty.
        parameters.put("refundDeliveryDesc", remarkEt.getText().toString());
        BaseRequest request = OkHttpUtils.get(url);
        request.params(parameters);
        ((GetRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override public void onSuccess(String body, Call call, Response response) {
                ToastUtils.show("发货成功");
                // Subscribers are notified with code 4 before finish() closes the screen.
                EventBus.getDefault().post(new ReFundEvent(4, null));
                finish();
            }
        });
    }

}
