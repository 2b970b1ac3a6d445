/*
 * Shows where a refund's money went. start puts the refund id into the Intent, and onCreate reads
 * it back, works out the user type, binds the views and fires one GET request. The success
 * callback fills three text views with the returned method, date and amount.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.adapter.cn.MyRefundMoneyGoAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.model.cn.WhereaboutsMoney;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyRefundMoneyGoActivity extends ActivityBase {

    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.dateTv)
    TextView dateTv;
    @Bind(R.id.moneyTv)
    TextView moneyTv;
    @Bind(R.id.listView)
    Home_todaylistview listView;
    /**
     * Comes from the Intent's "refundId" extra; getStringExtra gives null if the launcher did not
     * set it.
     */
    String refundId;
    /**
     * Set to 1 for a supplier account and 0 otherwise.
     */
    int userType;

    /** 钱款去向 */
    private void loadMoneyWhereabouts() {
        String requesUrl = ServerConfig.baseUrl + "v_3_2/refund/whereaboutsMoney";
        Map<String, String> params = new HashMap<String, String>();
        params.put("refundId", refundId);
        // Concatenation turns the int into decimal text, so the server receives "1" or "0".
        params.put("userType", userType + "");
        BaseRequest request = OkHttpUtils.get(requesUrl);
        request.params(params);
        ((GetRequest) request).execute(new DialogApiBeanCallback<WhereaboutsMoney>(context, WhereaboutsMoney.class) {

            @Override
            public void onSuccess(WhereaboutsMoney result, Call call, Response response) {
                // A null parsed result shows an error toast and leaves the three text views as
                // they were.
                if (result == null) {
                    ToastUtils.show("数据发生异常,请稍后再试");
                    return;
                }
                // refundMethod is slotted into the %s of a fixed label.
                nameTv.setText(String.format("退回%s余额", result.refundMethod));
                dateTv.setText(result.refundDate);
                // The fee's string form gets the yuan sign appended; for example, 12.5 is shown as
                // 12.5元.
                moneyTv.setText(result.refundFee + "元");
            }
        });
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MyRefundMoneyGoActivity.class);
        intent.putExtra("refundId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrefund_money_go);
        // Must come after setContentView so the bound views exist before the callback writes into
        // them.
        ButterKnife.bind(this);
        initTitleBar("钱款去向");
        refundId = getIntent().getStringExtra("refundId");
        userType = ImageLoaderApplication.isSupplier() ? 1 : 0;
        listView.setAdapter(new MyRefundMoneyGoAdapter());
        // Runs last, once refundId and userType are set, because both go into the query.
        loadMoneyWhereabouts();
    }

}
