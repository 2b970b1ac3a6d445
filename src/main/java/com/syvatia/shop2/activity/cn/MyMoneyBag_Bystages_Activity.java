/*
 * Shows a user's installment cash-back totals and list, and opens a detail screen for a tapped
 * entry. onCreate binds the views and sends one POST request. Its success callback fills the three
 * totals and replaces walletItems with the server list, and only then builds the RecyclerView. The
 * adapter and the click listener share walletItems, so a tap reads the same entry that the row
 * shows.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.InstallmentAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.MoneyBagAging;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分期返现
 */

public class MyMoneyBag_Bystages_Activity extends ActivityBase {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tv_money1)
    TextView tvMoney1;

    @Bind(R.id.tv_money2)
    TextView tvMoney2;

    @Bind(R.id.tv_money3)
    TextView tvMoney3;

    /**
     * Replaced, not filled, by the response; it starts empty so it is never null before the
     * request returns.
     */
    List<MoneyBagAging.WalletRecActItemVos> walletItems = new ArrayList<>();

    InstallmentAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mymoney_bystages);

        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        initTitleBar("分期返现");

        loadCashBackList();
    }

    /**
     * Sends userId to the cash-back list endpoint; DialogApiListCallback parses the body into a
     * list of MoneyBagAging.
     */
    private void loadCashBackList() {
        BaseRequest postRequest = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v4/getRechargeCashBackList");
        postRequest.params("userId", ImageLoaderApplication.getUid());

        ((PostRequest) postRequest).execute(new DialogApiListCallback<MoneyBagAging>(context, MoneyBagAging.class) {
            @Override public void onSuccess(List<MoneyBagAging> moneybagAgings, Call call, Response response) {
                // Only the first element of the response list is read, both for the row list and
                // for the three totals.
                walletItems = moneybagAgings.get(0).WalletRecActItemVos;
                tvMoney1.setText("¥" + moneybagAgings.get(0).hastotalBackMoney);
                tvMoney2.setText("¥" + moneybagAgings.get(0).hasRechargeGiveMoney);
                tvMoney3.setText("¥" + moneybagAgings.get(0).hasGiveMoney);
                // The list is set up here, after the data arrives, so each successful response
                // creates a fresh adapter over the new walletItems.
                initRecyclerView();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        recyclerView.setLayoutManager(new LinearLayoutManager(context));// 创建一个线性布局管理器
        adapter = new InstallmentAdapter(context, walletItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // position indexes walletItems directly, the same list instance handed to the adapter.
            @Override public void onItemClick(View itemView, final int position) {
                // Forwards twelve fields of the tapped entry to the amortize screen, each under an
                // extra key spelled like the field.
                Intent intent = new Intent(context, MyMoneyBag_Amortize_Activity.class);
                intent.putExtra("recActId",walletItems.get(position).recActId);
                intent.putExtra("walletItemId", walletItems.get(position).walletItemId);
                intent.putExtra("rechargeMoney", walletItems.get(position).rechargeMoney);
                intent.putExtra("givesMoney", walletItems.get(position).givesMoney);
                intent.putExtra("createTime", walletItems.get(position).createTime);
                intent.putExtra("payId",  walletItems.get(position).payId);
                intent.putExtra("incomePaymethodStr", walletItems.get(position).incomePaymethodStr);
                intent.putExtra("installmentStatusStr", walletItems.get(position).installmentStatusStr);
                intent.putExtra("conditionObjectStr", walletItems.get(position).conditionObjectStr);
                intent.putExtra("installmentTypeStr", walletItems.get(position).installmentTypeStr);
                intent.putExtra("installmentInterval", walletItems.get(position).installmentInterval);
                intent.putExtra("installmentType", walletItems.get(position).installmentType);
                startActivity(intent);
            }
        });
    }
}
