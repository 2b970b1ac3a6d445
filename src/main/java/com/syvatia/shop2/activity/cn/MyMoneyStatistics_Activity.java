/*
 * Shows the wallet's balance, income and expense, plus a two-slice pie chart of expense against
 * income. onCreate binds the views, shows a loading dialog, sets the pie thickness and then calls
 * loadWallet. loadWallet posts the user id from ImageLoaderApplication.getUid() to the wallet
 * endpoint. Its success callback fills the three text views, copies income and expense into fields
 * and passes them to drawPieChart, while onAfter dismisses the dialog. drawPieChart adds the
 * expense slice and then the income slice to pieGraph.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.customview.cn.PieGraph;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.model.cn.PieSlice;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 钱包收支统计
 */

public class MyMoneyStatistics_Activity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;


    @Bind(R.id.balance_tv1)
    TextView balanceTv1;

    @Bind(R.id.balance_tv2)
    TextView balanceTv2;

    @Bind(R.id.balance_tv3)
    TextView balanceTv3;

    /**
     * Holds the last wallet response from the success callback; it is null until the first load
     * returns.
     */
    Moneybag moneybag;

    private PieGraph pieGraph;  //圆饼
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Copies of the response's income and expense totals; they are the inputs drawPieChart
     * receives.
     */
    private double incomeMoney, expMoney;


    /**
     * Refers to the slice most recently built in drawPieChart.
     */
    private PieSlice pieSlice;

    public void loadWallet() {
        PostRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/getWalletByUid");
        request.params("userId", ImageLoaderApplication.getUid());
        ((BaseRequest) request).execute(new DialogApiBeanCallback<Moneybag>(context, Moneybag.class) {
            @Override
            public void onSuccess(Moneybag moneybag, Call call, Response response) {
                MyMoneyStatistics_Activity.this.moneybag = moneybag;
                balanceTv1.setText(NumberUtils.formatPrice(moneybag.money));    //余额
                balanceTv2.setText(NumberUtils.formatPrice(moneybag.incomeMoney));    //收入
                balanceTv3.setText(NumberUtils.formatPrice(moneybag.expMoney));    //支出
                MyMoneyStatistics_Activity.this.incomeMoney = moneybag.incomeMoney;
                MyMoneyStatistics_Activity.this.expMoney = moneybag.expMoney;
                drawPieChart(incomeMoney, expMoney);
            }

            @Override
            public void onAfter(Moneybag moneybag, Exception e) {
                // The base callback's own onAfter runs first, then the loading dialog shown in
                // onCreate is dismissed.
                super.onAfter(moneybag, e);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * back_btn is the only view the binder routes here, so every call ends in finish before the
     * click is recorded for analytics.
     */
    @OnClick(R.id.back_btn)
    @SensorsDataInstrumented
    public void onClick(View view) {
        int TId = view.getId();
        if (TId == R.id.back_btn) {
            finish();//返回
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney_statistics);
        ButterKnife.bind(this);
        // Shown before the request starts; the request's onAfter dismisses it.
        loadingDialog.show(context);
        initTitleBar("收支统计");
        pieSlice=new PieSlice();
        pieGraph = (PieGraph) findViewById(R.id.graph_money);
        // The ring thickness is 30 dp converted to pixels: at density 2.0 this gives 60 px, which
        // the next line truncates to an int.
        float consumeRatio = MyMoneyStatistics_Activity.this.getResources().getDisplayMetrics().density * 30;
        //int消费的圆弧的厚度
        pieGraph.setThickness((int) consumeRatio);    //厚度
        //加载数据后画图表
        loadWallet();
    }


    /**
     * Each share is income or expense divided by their sum, rounded half-up to two decimals and
     * then multiplied by 100. For example, exp 1 and income 2 give 0.33 and 0.67, so slices of
     * about 33 and 67. A value of zero or below gets a white slice with no value set, so when both
     * are zero no division runs.
     */
    private void drawPieChart(double income, double exp) {
        DecimalFormat df = new DecimalFormat("######0.00");
        //支出
        pieSlice = new PieSlice();
        if (exp > 0) {
            pieSlice.setColor(Color.parseColor("#fe8534"));    //支出
            float expensePercent = new BigDecimal(exp / (exp + income)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100;
            Log.e("f1",expensePercent+"");
            pieSlice.setValue(expensePercent);    //支
        } else {
            pieSlice.setColor(Color.parseColor("#ffffff"));    //支出
        }
        // The expense slice goes in first, so it comes before the income slice in the graph.
        pieGraph.addSlice(pieSlice);

        //收入
        pieSlice = new PieSlice();
        if (income > 0) {
            pieSlice.setColor(Color.parseColor("#00de49"));        //收入
            float incomePercent = new BigDecimal(income / (exp + income)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100;
            Log.e("f2",incomePercent+"");
            pieSlice.setValue(incomePercent);    //收
        } else {
            pieSlice.setColor(Color.parseColor("#ffffff"));        //收入
        }
        pieGraph.addSlice(pieSlice);
    }




}
