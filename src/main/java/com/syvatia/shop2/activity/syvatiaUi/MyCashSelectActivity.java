/*
 * Shows the platform offers passed in the starting Intent and, for coupons, broadcasts the user's
 * choice. onCreate reads the IsFullReduction extra. The value "reduction" puts coupon beans into a
 * CashCouponAdapter that responds to taps; any other value shows full-reduction beans in a
 * ReductionCouponAdapter. Both branches read their list from the same extra key, so the caller
 * must pass the bean type that matches the flag. The right title button opens MoneyBagActivity
 * with MoneyBag set to "3".
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.CashCouponAdapter;
import com.syvatia.shop2.adapter.home.ReductionCouponAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.MoneyBagActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.cn.NewMyOrder;
import com.syvatia.shop2.model.cn.PlatformTicketModel;
import com.syvatia.shop2.utils.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * * 功能描述： 我的平台优惠券的使用界面
 **/
public class MyCashSelectActivity extends ActivityBase {
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Reached through the ViewBinder's debounced listener on the right title button, which
     * onCreate makes visible and labels with the usage-rules text.
     */
    @OnClick(R.id.btn_tx_right)
    public void onClick(){
        Intent intent = new Intent(MyCashSelectActivity.this, MoneyBagActivity.class);
        intent.putExtra("MoneyBag", "3");
        startActivity(intent);
    }
    /**
     * Public so the code that starts this screen can put the offer list under the same key that
     * onCreate reads in either branch.
     */
    public static String couponListKey = "MyCouponSelectActivity";
    public static String fullReductionKey = "IsFullReduction";          //标示是优惠券还是平台满减
    List<NewMyOrder.PlatformTickerListBean> platformTicketList;
    List<NewMyOrder.PlatformFullListBean> platformFullList;
    CashCouponAdapter ticketAdapter;
    /**
     * Set on each tap: "N" when the tapped coupon is already selected and "Y" otherwise, then sent
     * as isUse.
     */
    String useFlag;
    public String reductionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_select);
        ButterKnife.bind(this);
        btnTxRight.setVisibility(View.VISIBLE);
        btnTxRight.setText("使用规则");
        Bundle bundle = getIntent().getExtras();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        reductionType = getIntent().getStringExtra(fullReductionKey);
        // Only the exact string "reduction" selects the coupon branch; every other value shows the
        // full-reduction offers.
        if (reductionType.equals("reduction")) {
            initTitleBar("平台优惠");
            // The cast expects an ArrayList of coupon beans. The tap handler indexes this same
            // list, and the adapter is built from it, so a row position maps to the same coupon.
            platformTicketList = (ArrayList<NewMyOrder.PlatformTickerListBean>) getIntent().getSerializableExtra(couponListKey);
            Logger.logError("Asddasdsadasdassd", platformTicketList);
            ticketAdapter = new CashCouponAdapter(context, platformTicketList);
            recyclerView.setAdapter(ticketAdapter);
            PlatformTicketModel platformTicket = My_orderActivity.selectedPlatformTicket;
            if (platformTicket != null) {
                final int can_cancel_platformTicket=platformTicket.can_cancel_platformTicket;

            }
            // A tap toggles that coupon and reports it. For example, tapping row 2 whose coupon is
            // not selected sends UTickId set to that coupon's id, isUse "Y" and POS 2.
            ticketAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    NewMyOrder.PlatformTickerListBean platformTicket1=platformTicketList.get(postion);
                    if (platformTicket1.selectedFlag) {
                        useFlag = "N";
                    } else {
                        useFlag = "Y";
                    }
                    Intent intent = new Intent();
                    // The result reaches whichever receiver is registered for this action string;
                    // nothing is returned through setResult.
                    intent.setAction("update_MyOrder_activity");
                    Bundle bundle = new Bundle();
                    bundle.putString("UTickId", platformTicket1.id);
                    Logger.logError("Asddasdsadasdassd", platformTicket1.id);
                    bundle.putString("isUse", useFlag);
                    // CZC_CASH goes onto the Intent directly while the other values go into the
                    // Bundle merged by putExtras, so all of them arrive as extras of the same
                    // Intent.
                    intent.putExtra("CZC_CASH",true);
                    bundle.putInt("POS", postion);
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                    // The screen closes immediately after the broadcast, so it reports a single
                    // pick.
                    finish();
                }
            });
        } else {
            initTitleBar("平台满减");
            platformFullList = (ArrayList<NewMyOrder.PlatformFullListBean>) getIntent().getSerializableExtra(couponListKey);
            // This branch sets no item click listener, so full-reduction rows are only displayed.
            recyclerView.setAdapter(new ReductionCouponAdapter(context, platformFullList));
        }
    }
}
