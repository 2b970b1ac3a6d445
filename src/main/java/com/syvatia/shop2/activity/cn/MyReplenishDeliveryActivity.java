/*
 * Form for recording a refund's return shipment: an express company chosen from a spinner, a
 * tracking number, an optional remark and up to three photos. onCreate binds the views and reads
 * the refundId extra. It then loads the company list into the spinner, either from a static cache
 * or from the expressInfos endpoint, and gives the image slots a shared click listener. The
 * spinner's position is kept in selectedExpressIndex, which submit uses as an index into
 * cachedExpressInfos. Submitting checks the company and tracking number and sends the data as GET
 * parameters to saveRefundDeliverySupplier. On success a non-cancelable dialog appears, and its
 * button posts a ReFundEvent and closes the screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.adapter.cn.BottomDialogAdapter;
import com.syvatia.shop2.adapter.cn.RefundAfterSaleSupplierAdapterNew;
import com.syvatia.shop2.customview.cn.CamearPhotoView;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.model.cn.ExpressInfoList;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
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

public class MyReplenishDeliveryActivity extends CameraPhotoActivityBase {
    @Bind(R.id.spinner)
    AppCompatSpinner spinner;
    @Bind(R.id.emsNumEt)
    EditText emsNumEt;
    @Bind(R.id.remarkEt)
    EditText remarkEt;
    @Bind(R.id.uploadImage1)
    CamearPhotoView uploadImage1;
    @Bind(R.id.uploadImage2)
    CamearPhotoView uploadImage2;
    @Bind(R.id.uploadImage3)
    CamearPhotoView uploadImage3;
    @Bind(R.id.sumbitBtn)
    Button sumbitBtn;

    private String getUploadedImageUrls() {
        return getImageUrls(new View[]{uploadImage1.getImageView(), uploadImage2.getImageView(),
                uploadImage3.getImageView()});
    }

    //退款申请id
    String refundId;
    /**
     * Stays -1 until the spinner reports a selection; onClick treats any negative value as no
     * company chosen.
     */
    int selectedExpressIndex = -1;

    /**
     * Static, so it is shared by every instance. It starts as the same list object as
     * RefundAfterSaleSupplierAdapterNew.cachedExpressInfos. A fetched list replaces it here only, not in
     * the adapter.
     */
    static ArrayList<ExpressInfoList.ExpressInfo> cachedExpressInfos = RefundAfterSaleSupplierAdapterNew.cachedExpressInfos;

    /**
     * Sends a request only when the cache is null or empty; otherwise fills the spinner at once
     * from the cached list.
     */
    private void getData() {
        if (cachedExpressInfos == null || cachedExpressInfos.isEmpty()) {
            OkHttpUtils.get(ServerConfig.baseUrl + "v_3_2/express/expressInfos")
                    .execute(new DialogApiBeanCallback<ExpressInfoList>(context, ExpressInfoList.class) {
                        @Override
                        public void onSuccess(ExpressInfoList expressInfoList, Call call, Response response) {
                            // A null or empty response shows a busy toast and leaves the spinner
                            // unfilled, so selectedExpressIndex stays -1 and submit keeps asking
                            // for a company.
                            if (expressInfoList == null || expressInfoList.expressInfos.isEmpty()) {
                                ToastUtils.show("系统繁忙,请稍后再试");
                                return;
                            }
                            ArrayList<ExpressInfoList.ExpressInfo> infos = new ArrayList<>();
                            // The placeholder at position 0 has an empty expressId, which onClick
                            // rejects. For example, a server list [A, B] becomes [placeholder, A,
                            // B], and picking position 2 sends B's id.
                            ExpressInfoList.ExpressInfo placeholder = new ExpressInfoList.ExpressInfo();
                            placeholder.expressId = "";
                            placeholder.expressCompany = "请选择快递公司";
                            infos.add(placeholder);
                            infos.addAll(expressInfoList.expressInfos);
                            // Stored before populateSpinner, so the spinner's positions and
                            // onClick's lookups use the same list.
                            cachedExpressInfos = infos;
                            populateSpinner(cachedExpressInfos);
                        }
                    });
        } else {
            populateSpinner(cachedExpressInfos);
        }
    }

    /**
     * Labels are added in list order, so a spinner position equals an index into the list passed
     * in.
     */
    private void populateSpinner(ArrayList<ExpressInfoList.ExpressInfo> infos) {
        List<String> options = new ArrayList<>();
        for (ExpressInfoList.ExpressInfo info : infos) {
            options.add(info.expressCompany);
        }
        BottomDialogAdapter adapter = new BottomDialogAdapter(context, options);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as-is; onNothingSelected leaves the previous index
                // unchanged.
                selectedExpressIndex = position;
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.sumbitBtn)
    public void onClick() {
        // Rejects both "no selection" and the placeholder, whose expressId is empty; this check
        // runs before the tracking-number check, so only one toast appears.
        if (selectedExpressIndex < 0 || TextUtils.isEmpty(cachedExpressInfos.get(selectedExpressIndex).expressId)) {
            ToastUtils.show("请选择快递公司");
            return;
        }

        String emsNum = emsNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(emsNum)) {
            ToastUtils.show("请填写快递单号");
            return;
        }

        String remark = remarkEt.getText().toString().trim();
        String imgs = getUploadedImageUrls();

        Map<String, String> data = new HashMap<>();
        data.put("refundId", refundId);//退款申请id
        // Looked up with the same index that passed the check above, so the id sent is never
        // empty.
        data.put("expressId", cachedExpressInfos.get(selectedExpressIndex).expressId);//选择的物流公司id
        data.put("deliveryId", emsNum);//物流单号
        // Remark and images are left out when empty; for example, a remark of only spaces trims to
        // "" and is not sent.
        if (!TextUtils.isEmpty(remark))
            data.put("refundDeliveryDesc", remark);//物流说明
        if (!TextUtils.isEmpty(imgs))
            data.put("refundImgs", imgs);//物流图片

        BaseRequest builder = OkHttpUtils.get(ServerConfig.baseUrl + "v_4_1/refund/saveRefundDeliverySupplier");
        builder.params(data);
        ((GetRequest) builder).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                // setCancelable(false) blocks closing the dialog with back or an outside tap, so
                // the screen only closes through the button.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyReplenishDeliveryActivity.this.context);
                alertDialog.setMessage("提交成功");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Subscribers receive the event before the dialog is dismissed and the
                        // activity finishes.
                        EventBus.getDefault().post(new ReFundEvent(120, null));
                        dialog.dismiss();
                        MyReplenishDeliveryActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                alertDialog.show();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_replenish_delivery);
        ButterKnife.bind(this);
        setTitle("补充收货信息");
        refundId = getIntent().getStringExtra("refundId");
        // Runs after bind because populateSpinner uses the bound spinner, and it runs
        // synchronously when the cache is already filled.
        getData();
        // One shared instance serves all three slots and tells them apart by view id, since the
        // binder wires only the submit button.
        ImageClickListener listener = new ImageClickListener();
        uploadImage1.setOnClickListener(listener);
        uploadImage2.setOnClickListener(listener);
        uploadImage3.setOnClickListener(listener);

    }

    class ImageClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The slot's own view id goes to showPhotoChooser so onUploadResult can find the slot again.
            showPhotoChooser(id);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * onCreate reads the same "refundId" key, and it goes out as the refundId parameter on submit.
     */
    public static void launch(Context context, String refundId) {
        Intent intent = new Intent(context, MyReplenishDeliveryActivity.class);
        intent.putExtra("refundId", refundId);
        context.startActivity(intent);
    }

    @Override
    protected void onUploadResult(int viewId, boolean success, String url, String fileName) {
        // viewId comes from showPhotoChooser, so the view found must be a CamearPhotoView.
        CamearPhotoView photoView = (CamearPhotoView) findViewById(viewId);
        // Shows the uploaded url in the slot's image view and keeps the file name on that view as
        // its tag.
        showImage(photoView.getImageView(), url);
        //noinspection ConstantConditions
        photoView.getImageView().setTag(fileName);
    }
}
