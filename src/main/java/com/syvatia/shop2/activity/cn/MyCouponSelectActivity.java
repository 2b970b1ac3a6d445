/*
 * Lets the user turn one merchant coupon on or off for an order. The caller passes the coupon list
 * as a Serializable extra under TICKET_LIST_EXTRA and an optional "pos" int, and
 * CouponsCashAdapter shows the list. Tapping a row broadcasts "update_MyOrder_activity" with the
 * coupon id, a Y/N flag opposite to the row's selectedFlag, the echoed pos and GYS_COUPON set to
 * true, then closes the screen. The right button opens MoneyBagActivity with "MoneyBag" set to
 * "3".
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.CouponsCashAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.cn.NewMyOrder;
import com.syvatia.shop2.utils.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券选择使用
 */
public class MyCouponSelectActivity extends ActivityBase {
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept from onCreate so the row click handler can read "pos" later.
     */
    Bundle extras;
    CouponsCashAdapter adapter;
    String useFlag;//Y使用 N不使用
    List<NewMyOrder.CompanyInfoDTOBean.TickerListBean> tickerList;
    /**
     * Key the caller must use when putting the coupon list in the Intent.
     */
    public static String TICKET_LIST_EXTRA="MyCouponSelectActivity";
    @OnClick(R.id.btn_tx_right)
    public void onClick() {
        Intent intent = new Intent(this, MoneyBagActivity.class);
        intent.putExtra("MoneyBag", "3");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_select);
        ButterKnife.bind(this);
        initTitleBar("商家优惠");
        btnTxRight.setVisibility(View.VISIBLE);
        btnTxRight.setText("使用规则");
        extras = getIntent().getExtras();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The same list object goes to the adapter, so a row position indexes straight into
        // tickerList.
        tickerList = (ArrayList<NewMyOrder.CompanyInfoDTOBean.TickerListBean>) getIntent().getSerializableExtra(TICKET_LIST_EXTRA);
        Logger.logError("Asddasdsadasdassd", tickerList);
        adapter = new CouponsCashAdapter(context, tickerList);
        recyclerView.setAdapter(adapter);
        if (My_orderActivity.selectedPlatformTicket != null) {
            if (My_orderActivity.selectedPlatformTicket.can_cancel_platformTicket == 1) {

            } else {

            }
        }
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewMyOrder.CompanyInfoDTOBean.TickerListBean bean = tickerList.get(position);
                // The flag toggles: a row already marked selected sends "N", and any other row
                // sends "Y".
                if (bean.selectedFlag) {
                    useFlag = "N";

                } else {
                    useFlag = "Y";

                }
                Intent intent = new Intent();
                intent.setAction("update_MyOrder_activity");
                Bundle b = new Bundle();
                b.putString("UTickId", bean.id);
                Logger.logError("Asddasdsadasdassd", bean.id);
                b.putString("isUse", useFlag);
                // GYS_COUPON is put on the Intent directly, and putExtras then merges the Bundle's
                // keys beside it, so the receiver reads all of them as extras of one Intent.
                intent.putExtra("GYS_COUPON", true);
                // Echoes the caller's "pos" back unchanged, or 0 when none was given.
                b.putInt("POS", extras.getInt("pos", 0));
                intent.putExtras(b);
                // Any receiver registered for this action gets the result, and finish closes the
                // screen, so each tap makes exactly one choice.
                sendBroadcast(intent);
                finish();
            }
        });

    }
}
