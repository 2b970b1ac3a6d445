package com.syvatia.shop2.activity.cn;

import android.view.View;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.syvatiaBean.order.OrderPay;

/**
 * The row button's handler is attached when its row is clicked and runs on that same click, so
 * the row's first tap chooses it; later taps on the button use the listener installed.
 */
class PayModeBinder implements BaseRecyclerAdapter.OnItemClickListener {
    final PayInfoCallback payInfoCallback;
    final OrderPay response1;

    PayModeBinder(PayInfoCallback payInfoCallback, OrderPay response) {
        this.payInfoCallback = payInfoCallback;
        this.response1 = response;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        itemView.findViewById(R.id.order_pay_mode_bt).setOnClickListener(new PayModeClickListener(this, position));
        itemView.findViewById(R.id.order_pay_mode_bt).performClick();
    }
}
