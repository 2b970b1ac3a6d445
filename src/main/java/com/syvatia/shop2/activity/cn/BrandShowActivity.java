/*
 * Shows, in a RecyclerView under the company name, the brands of one company or supplier chosen by
 * intent extras. onCreate binds the views and sends one request; there is no refresh or paging. On
 * success, the response's brands list and companyName fill the screen. A null body or a null
 * brands list shows a toast instead. The return button finishes the activity.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.BrandFollowAdapter;
import com.syvatia.shop2.model.cn.BusinessHome;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 品牌列表
 */
public class BrandShowActivity extends ActivityBase {

    @Bind(R.id.image_return)
    ImageButton imageReturn;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.companyName)
    TextView companyName;

    /**
     * Null until a response with brands arrives. It is set only once, in the success callback.
     */
    List<BusinessHome.Brands> brands;
    BrandFollowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandshow);
        ButterKnife.bind(this);
        loadBrands();
    }

    private void loadBrands() {
        // Either extra may be missing from the intent and then reads as null.
        String id = getIntent().getStringExtra("Kind_Id");
        String ifBrand = getIntent().getStringExtra("Kind_IfBrand");

        Map<String, String> headers = new HashMap<>();

        String url;
        // For example, Kind_IfBrand "companyId" calls showBrandInfo2 with supplierId set to the
        // id. Any other value, including a missing extra, calls showBrandInfo with brandCompanyId.
        if ("companyId".equals(ifBrand)) {
            url = AppConstants.baseUrl + "found/showBrandInfo2";
            headers.put("supplierId", id);
        } else {
            url = AppConstants.baseUrl + "found/showBrandInfo";
            headers.put("brandCompanyId", id);
        }

        BaseRequest request = OkHttpUtils.post(url);
        request.params(headers);
        ((PostRequest) request).execute(new DialogApiBeanCallback<BusinessHome>(context, BusinessHome.class) {
            @Override
            public void onSuccess(BusinessHome bf, Call call, Response response) {
                // An empty but non-null brands list passes this check and shows an empty list
                // rather than the toast.
                if (bf != null && bf.brands != null) {
                    brands = bf.brands;
                    companyName.setText(bf.companyName);
                    initRecyclerView();
                } else {
                    ToastUtils.showToast("没有数据");
                }
            }
        });
    }

    /**
     * Called only from the success callback, so the adapter is built once the brands list is known
     * to be non-null.
     */
    private void initRecyclerView() {
        LinearLayoutManager lmm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lmm);
        recyclerView.setHasFixedSize(true);
        adapter = new BrandFollowAdapter(context, R.layout.recyclerview_brandshow_item, brands);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.image_return})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                finish();
                break;
        }
        // Reports the click to the Sensors Data SDK for every clicked view, after the switch has
        // handled it, including after finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
