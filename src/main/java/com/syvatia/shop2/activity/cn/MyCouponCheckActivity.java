/*
 * Lists the tickets that launch hands over. The list travels as a Serializable Intent extra under
 * "json_array_string", and onCreate reads it back and gives it to a TicketListAdapter in a
 * vertical RecyclerView. The right button, labelled with the usage rules, opens MoneyBagActivity
 * with "MoneyBag" set to "3".
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.TicketListAdapter;
import com.syvatia.shop2.model.cn.Cart;
import com.syvatia.shop2.utils.common.Logger;

import java.util.ArrayList;

/**
 * 我的优惠券查看
 */
public class MyCouponCheckActivity extends ActivityBase {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    /**
     * The initial empty list is replaced in onCreate by whatever the extra holds, which is null if
     * the extra was never put.
     */
    ArrayList<Cart.Ticket> ticketList=new ArrayList<>();
    /**
     * The ArrayList goes in as a Serializable, so each Cart.Ticket must also be serializable for
     * the extra to reach the new activity.
     */
    public static void launch(Context context, ArrayList<Cart.Ticket> ticketList) {
        Intent intent = new Intent(context, MyCouponCheckActivity.class);
        intent.putExtra("json_array_string", ticketList);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_tx_right)
    public void onClick() {
        Intent intent = new Intent(this, MoneyBagActivity.class);
        intent.putExtra("MoneyBag", "3");
        startActivity(intent);
    }

    /**
     * Reads the key launch writes; the cast is unchecked, so a caller that puts another list type
     * under this key only fails later, when elements are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_select);
        ButterKnife.bind(this);
        initTitleBar("查看优惠劵");
        btnTxRight.setVisibility(View.VISIBLE);
        btnTxRight.setText("使用规则");
        ticketList = (ArrayList<Cart.Ticket>) getIntent().getSerializableExtra("json_array_string");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Logs the received list at error level before it is shown.
        Logger.logError("ADsadasdsd", ticketList);
        recyclerView.setAdapter(new TicketListAdapter(context, ticketList));
    }
}
