/*
 * Shows the supplier's income and expenditure totals as two figures and a two-slice ring chart.
 * onCreate sizes the ring, initViews lays out the summary area with empty labels, and loadTotals
 * posts the stored supplier id. On a response it fills the labels, calls drawPieChart and only
 * then reveals the summary layout. The income and expenditure fields carry the parsed amounts from
 * the response into the chart, and any exception while reading the response ends in a busy-message
 * toast instead of a finished summary.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.customview.cn.PieGraph;
import com.syvatia.shop2.model.cn.IncomeTotal;
import com.syvatia.shop2.model.cn.PieSlice;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收支查询
 */
public class Income_Expenditure_QueryActivity extends ActivityBase implements View.OnClickListener {
    private Context context = this;

    protected RelativeLayout summaryLayout;
    /**
     * The pie graph
     */
    private PieGraph pieGraph;
    private TextView incomeText;
    private TextView expenditureText;
    /**
     * The view representing a slice in the pie chart
     */
    private PieSlice pieSlice;
    private double income;
    private double expenditure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_expenditure_query);
        pieGraph = (PieGraph) findViewById(R.id.graph);
        // Converts 30 dp to pixels for the ring thickness; with density 2.0 the ring is 60 px
        // thick.
        final float scale = getResources().getDisplayMetrics().density;
        pieGraph.setThickness((int) (30f * scale));
        pieSlice = new PieSlice();
        initViews();
        loadTotals();
    }

    private void loadTotals() {
        Map<String, String> params = new HashMap<>();
        // The supplier id is read from the "shareData" preferences under "userId"; if it was never
        // stored, an empty string is sent as supplierId.
        SharedPreferences sp=getSharedPreferences("shareData", Context.MODE_PRIVATE);
        Logger.logError("devtag", "" + sp.getString("userId",""));
        params.put("supplierId", sp.getString("userId",""));
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "incomeQuery/getIncomeQueryTotalPrice");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<IncomeTotal>(mContext,IncomeTotal.class) {
            @Override
            public void onSuccess(List<IncomeTotal>dates, Call call, Response response) {
                try {
                    // Only the first record is used: income is total minus pay and expenditure is
                    // pay, so totalPrice "150" and pay "50" give 100.00 and 50.00. An empty list
                    // or a missing or non-numeric field throws here and lands in the catch below.
                    income=Double.valueOf(dates.get(0).getTotalPrice())-Double.valueOf(dates.get(0).getPay());
                    expenditure=Double.valueOf(dates.get(0).getPay());
                    // The pattern keeps exactly two decimals and at least one integer digit, so
                    // 0.5 shows as 0.50.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    incomeText.setText("收入：" + df.format(income));
                    expenditureText.setText("支出：" + df.format(expenditure));
                    drawPieChart(income,expenditure);
                    summaryLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "系统繁忙,请稍后再试");
                }

            }
        });
    }

 

    private void initViews() {
        summaryLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        incomeText = (TextView) findViewById(R.id.income_expenditure_query_num1);
        expenditureText = (TextView) findViewById(R.id.income_expenditure_query_num2);
        incomeText.setText("收入：");
        expenditureText.setText("支出：");
        // The cast requires the summary layout's parent to be a LinearLayout; the layout gets a
        // quarter of the screen height and the full screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) summaryLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(context) / 4;
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        summaryLayout.setLayoutParams(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.income_expenditure_query_back:
                finish();
                break;
            case R.id.income_expenditure_query_record:
                Intent intent = new Intent(context, Income_Expenditure_Query_Transaction_RecordsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after the switch, so every click is reported, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @param income
     *         收入
     * @param expenditure
     *         支出
     */
    private void drawPieChart(double income,  double expenditure) {
        // Adds the expenditure slice, then the income slice, each sized as a percentage of income
        // + expenditure, which equals the server's total price. With income 100 and expenditure
        // 50, 50/150 rounds half-up to 0.33 and becomes 33, and 100/150 rounds to 0.67 and becomes
        // 67. A zero or negative amount skips the division and makes its slice white, so two zero
        // amounts never divide by zero. A zero total with a positive amount gives an infinite
        // ratio, which the BigDecimal constructor rejects with an exception caught in loadTotals.
        DecimalFormat d = new DecimalFormat("######0.00");
        pieSlice = new PieSlice();
        if (expenditure > 0) {
            pieSlice.setColor(Color.parseColor("#ff3460"));         //饼状图各部分颜色
            float expenditurePercent = new BigDecimal((expenditure / (income + expenditure))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100;
            Log.e("f1", "" + expenditurePercent);
            pieSlice.setValue(expenditurePercent);                                 //各部分所占比例
        } else {
            pieSlice.setColor(Color.parseColor("#ffffff"));
        }

        // The first slice carries the fixed label and the second carries the formatted total, e.g.
        // "￥150.00"; their sizes are 26 dp and 24 dp in pixels.
        pieSlice.setTitle("总资产（元）");                       //饼状图外部字体
        pieSlice.setSize(ScreenUtils.dp2px(context, 26));
        pieGraph.addSlice(pieSlice);
        pieSlice = new PieSlice();
        if (income > 0) {
            pieSlice.setColor(Color.parseColor("#0076ff"));
            float incomePercent = new BigDecimal((income / (income + expenditure))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100;
            Log.e("f2", "" + incomePercent);
            pieSlice.setValue(incomePercent);
        } else {
            pieSlice.setColor(Color.parseColor("#ffffff"));
        }
        pieSlice.setTitle("￥" + d.format(income + expenditure));
        pieSlice.setSize(ScreenUtils.dp2px(context, 24));
        pieGraph.addSlice(pieSlice);

    }
}
