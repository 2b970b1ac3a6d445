/*
 * Shows the details of one recharge-with-cashback entry that is paid back in installments.
 * onCreate fills the header straight from the Intent extras in getData, then posts recActId and
 * walletItemId to the server. The reply supplies the title and the list of payout records. The
 * list is set up only inside that reply's callback, so the recycler view has no adapter until the
 * response arrives.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.MoneyBagDetailsAdapter;
import com.syvatia.shop2.customview.cn.FullyLinearLayoutManager;
import com.syvatia.shop2.customview.cn.MyHoveringScrollView;
import com.syvatia.shop2.model.cn.MoneyBagDetails;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分期返现详情
 */
public class MyMoneyBag_Amortize_Activity extends ActivityBase {
    @Bind(R.id.by_stages)
    TextView byStages;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.top)
    FrameLayout Top;
    //支付方式
    @Bind(R.id.payment)
    TextView payMent;
    private MyHoveringScrollView hoverScrollView;

    /**
     * The server reply replaces this list rather than filling it, so it must be assigned before
     * initRecyclerView creates the adapter over it.
     */
    List<MoneyBagDetails.ItemGives> itemGives = new ArrayList<>();
    MoneyBagDetailsAdapter adapter;
    MoneyBagDetails.WalletRecActItemDetial itemDetail;
    @Bind(R.id.amortize_tv1)
    TextView amortizeTv1;
    @Bind(R.id.amortize_tv2)
    TextView amortizeTv2;
    @Bind(R.id.amortize_tv3)
    TextView amortizeTv3;
    @Bind(R.id.amortize_tv4)
    TextView amortizeTv4;
    @Bind(R.id.amortize_tv6)
    TextView amortizeTv6;
    @Bind(R.id.amortize_tv7)
    TextView amortizeTv7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney_newamortize);
        ButterKnife.bind(this);
        initTitleBar("分期返现详情");
        //得到活动ID。
        String recActId = getIntent().getStringExtra("recActId");
        String walletItemId = getIntent().getStringExtra("walletItemId");
        // The header fields come from the extras and need no network. The detail request follows
        // and completes asynchronously.
        getData();
        loadRechargeDetail(recActId,walletItemId);


    }


    /**
     * Runs inside the reply callback, after itemGives holds its final list, since the adapter is
     * built over whatever list itemGives points to at this moment.
     */
    private void initRecyclerView() {
        hoverScrollView = (MyHoveringScrollView) findViewById(R.id.view_hover);
        hoverScrollView.setTopView(R.id.top);


        recyclerView.setHasFixedSize(true);//当知道Adapter内容的改变不会影响RecyclerView宽高的时候,可以设置setHasFixedSize(true),可以提升RecyclerView的性能
        adapter = new MoneyBagDetailsAdapter(context, itemGives);
        // Vertical scrolling is turned off on the list, leaving scrolling to the enclosing hover
        // scroll view.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        //下划线
        byStages.getPaint().setFlags(byStages.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        byStages.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 分期返现接口
     */
    private void loadRechargeDetail(String recActId,String walletItemId) {

        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v4/getRechargeCashBackDetial")
                .params("recActId", recActId)
                .params("walletItemId", walletItemId)
                .execute(new DialogApiListCallback<MoneyBagDetails>(context, MoneyBagDetails.class) {
                    @Override
                    public void onSuccess(List<MoneyBagDetails> list, Call call, Response response) {
                        // An empty reply still builds the list over the empty itemGives and leaves
                        // the title text unchanged.
                        if (list.isEmpty()) {
                            initRecyclerView();
                            return;
                        }
                        //目的为了得到返回标题
                        itemDetail = list.get(0).walletRecActItemDetial;
                        amortizeTv1.setText(itemDetail.recActName);//标题
                        // Only the first element is used. Its itemGives list is reversed in place,
                        // so the adapter shows the records in the opposite order to the server's.
                        itemGives = list.get(0).itemGives;
                        Collections.reverse(itemGives);//倒序排列
                        initRecyclerView();
                    }
                });
    }

    private void getData(){
        String rechargeMoney = getIntent().getStringExtra("rechargeMoney");//充值金额
        String givesMoney = getIntent().getStringExtra("givesMoney");//返现
        String createTime = getIntent().getStringExtra("createTime");//返回时间
        String payId = getIntent().getStringExtra("payId");//充值流水号

        String IncomePaymethodStr =  getIntent().getStringExtra("incomePaymethodStr");//支付方式
        String InstallmentStatusStr =  getIntent().getStringExtra("installmentStatusStr");//返还状态
        String ConditionObjectStr =  getIntent().getStringExtra("conditionObjectStr");//返现条件

        String InstallmentTypeStr =  getIntent().getStringExtra("installmentTypeStr");
        String installmentInterval =  getIntent().getStringExtra("installmentInterval");//包含返现多少天
        String InstallmentType =  getIntent().getStringExtra("installmentType");
        // For example, rechargeMoney "100" and givesMoney "20" give "充100元赠送20元", meaning recharge
        // 100 yuan and get 20 yuan.
        amortizeTv2.setText("充" + rechargeMoney + "元赠送" + givesMoney + "元");
        amortizeTv3.setText(createTime);
        amortizeTv4.setText(payId);
        payMent.setText(IncomePaymethodStr);

        amortizeTv6.setText(InstallmentStatusStr);
        amortizeTv7.setText(ConditionObjectStr);

        // An installmentType of 0 shows installmentTypeStr followed by "返还一次" (returned once). Any
        // other value shows "按N天返还一次" with N taken from installmentInterval. For example, an
        // interval of "7" gives "按7天返还一次", returned once every 7 days.
        int type = NumberUtils.parseIntSafe(installmentInterval);
        int typeShe = NumberUtils.parseIntSafe(InstallmentType);
        if (typeShe == 0 ){
            byStages.setText(InstallmentTypeStr+"返还一次");
        }else {
            byStages.setText("按"+type+"天返还一次");
        }
    }


}
