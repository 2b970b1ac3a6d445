/*
 * Shows the details of one supplier application, whose id arrives in the intent extra
 * "SupplierForDetailsAid". onCreate binds the views, then loadDetails sends a GET with that id and
 * fills the image, name and description from the reply. Two buttons open SupplierConsentDialog for
 * the same application, one with type "1" and one with type "2". storeName is set only when the
 * reply arrives, so a dialog opened earlier receives null for it.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.SupplierConsentDialog;
import com.syvatia.shop2.model.cn.RetailerManagement;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SupplierForDetailsActivity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.supplier_for_details_mv)
    MyImageView supplierForDetailsMv;
    @Bind(R.id.supplier_for_details_desing)
    TextView supplierForDetailsDesing;
    @Bind(R.id.supplier_for_details_tv)
    TextView supplierForDetailsTv;
    @Bind(R.id.supplier_for_details_bt)
    Button supplierForDetailsBt;
    @Bind(R.id.supplier_for_details_isbt)
    Button supplierForDetailsIsbt;
    @Bind(R.id.information_management_ll)
    LinearLayout informationManagementLl;

    public SharedPreferences sharedPreferences;

    /**
     * Taken from the intent and sent as applyId. It is null when the extra is absent.
     */
    public String supplierAid;
    /**
     * Stays null until loadDetails' reply arrives, and is then passed to each consent dialog.
     */
    public String storeName;
    public String type;
    SupplierConsentDialog applyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_for_details);
        // Must follow setContentView, since the annotated fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        supplierAid = getIntent().getStringExtra("SupplierForDetailsAid");
        title.setText("详细资料");

        // Started before the title-bar views can be used by the user, so the reply normally fills
        // the page before a button is tapped. The call does not block.
        loadDetails();

        sharedPreferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", "");
    }

    private void loadDetails() {
        // The id goes as the query parameter applyId on a GET to baseUrl plus
        // "userCompanyTrusted/detail".
        String url = AppConstants.baseUrl + "userCompanyTrusted/detail";
        Map<String, String> params = new HashMap<>();
        params.put("applyId", supplierAid);
        Logger.logError("FDfdgfff", params);
        // OkHttpUtils.get returns the request as BaseRequest, so it is cast back to GetRequest to
        // reach execute.
        BaseRequest request = OkHttpUtils.get(url);
        request.params(params);
        ((GetRequest) request).execute(new DialogApiBeanCallback<RetailerManagement>(context, RetailerManagement.class) {
            @Override
            public void onSuccess(RetailerManagement object, Call call, Response response) {
                // The name is kept in a field as well as shown, because the button handlers pass
                // it to the dialog.
                storeName = object.storeName;
                ImageLoader2.loadImage(object.userImage, supplierForDetailsMv);
                supplierForDetailsDesing.setText(object.storeName);
                supplierForDetailsTv.setText(object.applyDesc);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.supplier_for_details_bt, R.id.supplier_for_details_isbt})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the three ids registered in the binder reach here. Tracking after the switch runs
        // for each of them, including back.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.supplier_for_details_bt:
                // The two buttons differ only in this type string given to the dialog. A new
                // dialog is built on every tap.
                type = "1";
                applyDialog = new SupplierConsentDialog(context, true, supplierAid, storeName, type);
                applyDialog.show();
                break;
            case R.id.supplier_for_details_isbt:
                type = "2";
                applyDialog = new SupplierConsentDialog(context, true, supplierAid, storeName, type);
                applyDialog.show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
