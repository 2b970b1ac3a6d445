/*
 * Shows shipping information for one order. onCreate binds the views with initViews and then calls
 * loadLogistics. loadLogistics posts the intent's "orderId" extra and the stored "userAccount" to
 * the logistics endpoint. The callback fills the header from the first returned record. It then
 * either binds that record's tracking steps to a LogisticsAdapter or swaps to the no-logistics
 * layout. The copy-number text gets its click action only after a successful load, and the click
 * opens an in-app web page for the tracking number.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.LogisticsAdapter;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.MyLogistcsInformation;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * onClick finishes the screen when the clicked view's id is logistics_information_back. For any
 * other id it only records the click.
 */
public class Orders_Management_Logistics_InformationActivity extends ActivityBase implements View.OnClickListener{
    private Home_todaylistview detailListView;

    public MyImageView productImage;
    private LinearLayout logisticsLayout;
    private LinearLayout noLogisticsLayout;
    private TextView orderIdText;
    private TextView logisticsNoText;
    private TextView companyText;
    private TextView phoneText;
    private TextView productCountText;
    private LogisticsAdapter logisticsAdapter;
    private TextView copyNumberText;

    public Orders_Management_Logistics_InformationActivity() {
        new LoadingDialogHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_information);
        initViews();


        loadLogistics();
    }
    private void     loadLogistics(){
        Map<String, String> params = new HashMap<>();
        params.put("orderId",getIntent().getStringExtra("orderId"));
        Logger.logError("xx",getIntent().getStringExtra("orderId"));
        SharedPreferences sharedPreferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // The account is read from the "shareData" preferences and sent as loginphone, as an empty
        // string when nothing is stored.
        params.put("loginphone", sharedPreferences.getString("userAccount",""));

        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + ("order/showlogistics"));
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<MyLogistcsInformation>(context, MyLogistcsInformation.class) {
            @Override
            public void onSuccess(final List<MyLogistcsInformation> myLogistcsInformations, Call call, Response response) {


                Logger.logError("xx",response.toString());
                // Every field shown is taken from the first record in the list; any further
                // records are not read.
                orderIdText.setText("订单编号: " + myLogistcsInformations.get(0).getOrderId());

                logisticsNoText.setText("物流单号: " + myLogistcsInformations.get(0).getTrackingno());
                phoneText.setText("物流电话: " + myLogistcsInformations.get(0).getPhone());
               // An empty carrier name hides the carrier line instead of showing an empty label.
               if (myLogistcsInformations.get(0).getDeliverycorp().equals("")){
               companyText.setVisibility(View.GONE);
               }else {
                   companyText.setText("物流名称: " + myLogistcsInformations.get(0).getDeliverycorp());
               }
                ImageLoader2.loadImage(myLogistcsInformations.get(0).imgSrc,productImage);
                // Joins the number, the unit and a fixed suffix. For example, productNum 2 with
                // unit "件" gives "2件商品".
                productCountText.setText(myLogistcsInformations.get(0).productNum+myLogistcsInformations.get(0).productUint+"商品");
                //产品数目

                if (myLogistcsInformations.get(0).getLogistics().size()>0){
                    logisticsAdapter = new LogisticsAdapter( Orders_Management_Logistics_InformationActivity.this, myLogistcsInformations.get(0).getLogistics());
                    detailListView.setAdapter(logisticsAdapter);
                }else {
                    logisticsLayout.setVisibility(View.GONE);//线性布局隐藏
                    noLogisticsLayout.setVisibility(View.VISIBLE);//无物流信息显示
                }
                // The listener is attached inside the callback, so the text does nothing until the
                // load succeeds. The record list is captured so the click can reuse its tracking
                // number.
                copyNumberText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(Orders_Management_Logistics_InformationActivity.this.context, Home_webActivity.class);
                        intent.putExtra("html", "https://m.kuaidi100.com/result.jsp?nu=" + myLogistcsInformations.get(0).getTrackingno());
                        intent.putExtra("sign", "1");
                        intent.putExtra("title", " ");
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        });




    }
    /**
     * Must run before loadLogistics, because the request callback writes into these view fields.
     */
    private void initViews() {
        orderIdText = (TextView) findViewById(R.id.orderId_text);
        logisticsNoText = (TextView) findViewById(R.id.logistics_text);
        companyText = (TextView) findViewById(R.id.company_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        detailListView = (Home_todaylistview) findViewById(R.id.detail_list_view);
        logisticsLayout = (LinearLayout) findViewById(R.id.layout_logistics);
        noLogisticsLayout = (LinearLayout) findViewById(R.id.layout_no_logistics);
        productImage = (MyImageView) findViewById(R.id.logistics_information_img);
        productCountText = (TextView) findViewById(R.id.logistics_information_text);
        copyNumberText = (TextView) findViewById(R.id.show_number_copy);

    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.logistics_information_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
