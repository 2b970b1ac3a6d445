/*
 * Binds each platform coupon of an order to item_cash_coupon_select: amount, use condition,
 * activity name, validity period, and the selected state of its button.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.NewMyOrder;

import java.util.List;

/**
 * Platform coupons an order can use: value, condition, name and period of each, with a mark on the one in use.
 */
public class CashCouponAdapter extends BaseRecyclerAdapter<NewMyOrder.PlatformTickerListBean> {

    public CashCouponAdapter(Context context, List<NewMyOrder.PlatformTickerListBean> data) {
        super(context, R.layout.item_cash_coupon_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewMyOrder.PlatformTickerListBean item) {
        // Example: couponMoney 20 shows ¥20, and conditionMoney 100 shows 满100可用.
        holder.setText(R.id.couponMoney, "¥" + item.couponMoney);
        holder.setText(R.id.conditionMoney, "满" + item.conditionMoney + "可用");
        holder.setText(R.id.activityName, item.activityName);
        holder.setText(R.id.couponTime, item.startTime + " - " + item.endTime);
        // selectedFlag sets the view's selected state, so the mark follows the flag each time the
        // row is bound.
        holder.getView(R.id.order_pay_mode_bt).setSelected(item.selectedFlag);
    }
}
