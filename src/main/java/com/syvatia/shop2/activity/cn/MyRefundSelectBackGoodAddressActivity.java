/*
 * Lets the user agree to a refund by showing the default return address and the refund's products,
 * then sending the agreement with an optional remark. onCreate reads the refund id and starts
 * loadConsignees, which picks the default address. Only when one exists does it chain into
 * loadDeliveryDetail, which fills the screen through showDeliveryDetail and closes the shared
 * loading dialog. The submit button runs submitRefund, which needs defaultConsignee from the first
 * request; after a successful send it posts a ReFundEvent and closes the page. If no default
 * address is found, a non-cancelable dialog closes the page instead.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.adapter.cn.SaveRefundDeliveryDetailAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.LoadingDialog;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.model.cn.RefundConsignees;
import com.syvatia.shop2.model.cn.SaveRefundDeliveryDetailModel;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 退款-选择退货地址
 */

public class MyRefundSelectBackGoodAddressActivity extends ActivityBase {

    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.remarkTv)
    EditText remarkTv;
    @Bind(R.id.orderId_tv)
    TextView orderIdTv;
    @Bind(R.id.statueTv)
    TextView statueTv;
    @Bind(R.id.orderIdLayout)
    LinearLayout orderIdLayout;
    @Bind(R.id.listView)
    Home_todaylistview listView;
    @Bind(R.id.totalTv)
    TextView totalTv;
    @Bind(R.id.sumbitBtn)
    Button sumbitBtn;
    /**
     * Id of the refund being handled, read from the "refundId" extra set by start and sent with
     * both the detail request and the agree request.
     */
    String refundId;
    List<RefundConsignees.RefundConsigne> consignees;
    /**
     * Return address marked as default. It is null until loadConsignees finds one, and
     * submitRefund does nothing while it is null.
     */
    RefundConsignees.RefundConsigne defaultConsignee;
    /**
     * Shared by both load requests: shown in loadConsignees and closed by its onError, by
     * showNoAddressDialog, or by onAfter of loadDeliveryDetail.
     */
    LoadingDialog loadingDialog;


    /**
     * Entry point for other screens; the id is stored under "refundId", the same key onCreate
     * reads.
     */
    public static void start(Context context, String refundId) {
        Intent intent = new Intent(context, MyRefundSelectBackGoodAddressActivity.class);
        intent.putExtra("refundId", refundId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_back_good_address);
        // Binding must come before any field use, since the loaded data is written into these
        // views.
        ButterKnife.bind(this);
        refundId = getIntent().getStringExtra("refundId");
        initTitleBar("选择退货地址");
        // The dialog must be created before loadConsignees runs, because that method
        // shows it at once.
        loadingDialog = new LoadingDialog(context).createProgressDialog();
        loadConsignees();
    }

    private void loadConsignees() {
        // On the success path the dialog stays open across both requests and is closed only in
        // loadDeliveryDetail's onAfter.
        loadingDialog.show();
        com.lzy.okhttputils.OkHttpUtils.get(ServerConfig.baseUrl + "v_3_2/refund/refundConsignees")
                .execute(new ApiBeanCallback<RefundConsignees>(RefundConsignees.class) {
                    // No default return address: tell the user and close the page
                    public void showNoAddressDialog() {
                        loadingDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("温馨提示");
                        builder.setMessage("请到PC后台设置默认退货地址");
                        // Not cancelable, so the only way out is the OK button, which also
                        // finishes the activity; the page never stays open without an address.
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MyRefundSelectBackGoodAddressActivity.this.finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        builder.show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(RefundConsignees refundConsignees, Call call, Response response) {
                        // A null response, a null list and an empty list all lead to the
                        // no-address dialog.
                        consignees = refundConsignees == null ? null : refundConsignees.refundConsignees;
                        if (refundConsignees == null || consignees == null || consignees.isEmpty()) {
                            showNoAddressDialog();
                            return;
                        }
                        consignees = consignees;
                        // Each entry with isDefault "1" overwrites the previous one, so if several
                        // are marked, the last one in the list is used.
                        for (RefundConsignees.RefundConsigne consigne : consignees) {
                            if (consigne.isDefault.equals("1")) {
                                defaultConsignee = consigne;
                            }
                        }
                        if (defaultConsignee == null) {
                            showNoAddressDialog();
                        } else {
                            // The delivery detail is requested only once a default address exists,
                            // because showDeliveryDetail reads its fields.
                            loadDeliveryDetail(refundId);
                        }
                    }
                });
    }

    /**
     * Loads the order id, product count, refund fee and product list for the refund id s.
     */
    private void loadDeliveryDetail(String s) {
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(ServerConfig.baseUrl + "v_3_2/refund/saveRefundDeliveryDetail");
        request.params("refundId", s);
        ((GetRequest) request).execute(new DialogApiBeanCallback<SaveRefundDeliveryDetailModel>(context, SaveRefundDeliveryDetailModel.class) {

                    @Override
                    public void onAfter(SaveRefundDeliveryDetailModel o, Exception e) {
                        super.onAfter(o, e);
                        // The isShowing check keeps an already closed dialog from being dismissed
                        // again.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(final SaveRefundDeliveryDetailModel o, Call call, Response response) {
                        // A null body leaves the screen unfilled, with no message from this
                        // callback.
                        if (o != null) {
                            showDeliveryDetail(o);
                        }
                    }
                });
    }

    @OnClick(R.id.sumbitBtn)
    public void onClick() {
        submitRefund(refundId);
    }

    private void submitRefund(String refundId) {
        // A tap before the addresses have loaded, or after the no-address dialog appeared, sends
        // nothing.
        if (defaultConsignee == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("refundId", refundId);
        map.put("refundConsigneeId", defaultConsignee.refundConsigneeId);
        // The remark is sent as typed, including an empty string when the field is left blank.
        map.put("refundDesc", remarkTv.getText().toString());

        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(ServerConfig.baseUrl + "v_3_2/refund/agree");
        request.params(map);
        ((GetRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        ToastUtils.show("提交成功");
                        // Subscribers on the default EventBus receive ReFundEvent(1, null) before
                        // this page closes.
                        EventBus.getDefault().post(new ReFundEvent(1, null));
                        finish();
                    }
                });
    }

    private void showDeliveryDetail(SaveRefundDeliveryDetailModel o) {
        StringBuffer buffer = new StringBuffer();
        // The city is skipped when it equals the province: province "A" with city "A" gives "A"
        // followed by the county, not "AA". Address parts are joined without separators, and the
        // recipient and phone each go on their own line.
        buffer.append(defaultConsignee.refundProvince)
                .append(defaultConsignee.refundCity.equals(defaultConsignee.refundProvince) ? "" : defaultConsignee.refundCity)
                .append(defaultConsignee.refundCounty)
                .append(defaultConsignee.refundAddressDetail)
                .append(defaultConsignee.refundCompany)
                .append("\n收件人 :" + defaultConsignee.refundName)
                .append("\n联系电话:" + defaultConsignee.refundMobile);
        addressTv.setText(buffer.toString());
        orderIdTv.setText("订单编号：" + o.orderId);
        // productSize fills the %d slot and refundFee is inserted as text after the currency sign.
        totalTv.setText(String.format("共退 %d 件，退款合计：¥%s（含运费）", o.productSize, o.refundFee));
        // The refunded products are shown as rows built by SaveRefundDeliveryDetailAdapter.
        listView.setAdapter(new SaveRefundDeliveryDetailAdapter(context, o.refundProducts));

    }
}
