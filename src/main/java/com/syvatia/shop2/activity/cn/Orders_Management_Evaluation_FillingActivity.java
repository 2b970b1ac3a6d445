/*
 * Lists an order's products for rating. onCreate binds the views and posts the intent's orderId;
 * the first returned record supplies the time and number and is handed whole to
 * EvaluationAdapter2. Both the back button and the hardware back key go through goBack. goBack
 * reads the static commentSubmitted flag of the report screen: if set, it clears the flag, calls
 * finishTop(2) and opens the order list with sign 5, otherwise it just finishes. After a
 * successful comment the report screen starts a new instance of this activity and sets the flag,
 * so leaving that instance returns to the list.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.EvaluationAdapter2;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.EvaluationList;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Orders_Management_Evaluation_FillingActivity extends ActivityBase implements View.OnClickListener{

    public static int sign = 0;

    private Context activityContext = this;
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    private TextView orderNumberView, orderTimeView;

    private ListView evaluationListView;
    private EvaluationAdapter2 evaluationAdapter;
    private EvaluationList evaluation;

    // 初始化参数
    private void initViews() {
        orderNumberView = (TextView) findViewById(R.id.evaluation_filling_number);
        orderTimeView = (TextView) findViewById(R.id.evaluation_filling_time);
        evaluationListView = (ListView) findViewById(R.id.evaluation_filling_listview);
    }

    private void loadProducts() {
        Map<String, String> params = new HashMap<>();
        // The report screen passes the same orderId when it relaunches this screen after a
        // comment.
        params.put("orderId", getIntent().getStringExtra("orderId"));

        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "order/getorderProductComment");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<EvaluationList>(context, EvaluationList.class) {
            @Override
            public void onSuccess(List<EvaluationList> list, Call call, Response response) {
                Logger.logError("1101", response.toString());
                // Only the first record is read; its time and number fill the header.
                orderTimeView.setText(list.get(0).getOrderTime());
                orderNumberView.setText(list.get(0).getOrderId());

                evaluation = new EvaluationList();
                evaluation = list.get(0);
                // The adapter gets the single record rather than the list, so the rows come from
                // inside that record.
                evaluationAdapter = new EvaluationAdapter2(activityContext, evaluation);
                evaluationListView.setAdapter(evaluationAdapter);
            }
        });
    }

    // 已提交评价时返回订单列表，否则直接关闭
    private void goBack() {
        // The flag is a static that the report screen sets after a successful submit; it is cleared
        // here, so it tells of that submit alone.
        if (Orders_Management_Evaluation_ReportActivity.commentSubmitted) {
            Orders_Management_Evaluation_ReportActivity.commentSubmitted = false;
            ActivityManager2.finishTop(2);
            Intent intent = new Intent(activityContext, Orders_Management_NewActivity.class);
            intent.putExtra("sign", 5);
            startActivity(intent);
        }else {
            finish();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        if (v.getId() == R.id.evaluation_filling_back) {
            goBack();
        }
        // Tracking runs for every click that reaches this listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_filling);
        initViews();
        ArrayList<EvaluationAdapter2> evaluationAdapterS = new ArrayList<>();
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is not called, so goBack alone decides whether the
        // screen closes; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
