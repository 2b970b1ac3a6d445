/*
 * Binds each full-reduction offer of an order to the coupon row layout, filling the same amount,
 * name and period fields as the cash coupons.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.NewMyOrder;

import java.util.List;

/**
 * Full-reduction offers of an order: value, condition, name and period of each.
 */
public class ReductionCouponAdapter extends BaseRecyclerAdapter<NewMyOrder.PlatformFullListBean> {

    public ReductionCouponAdapter(Context context, List<NewMyOrder.PlatformFullListBean> data) {
        // Shares item_cash_coupon_select with CashCouponAdapter, which is why convert hides that
        // layout's selection button.
        super(context, R.layout.item_cash_coupon_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewMyOrder.PlatformFullListBean item) {
        holder.setText(R.id.couponMoney, "¥" + item.couponMoney);
        // Example: conditionMoney 100 and couponMoney 10 give 满100减10.
        holder.setText(R.id.conditionMoney, "满" + item.conditionMoney + "减" + item.couponMoney);
        holder.setText(R.id.activityName, item.activityName);
        holder.setText(R.id.couponTime, item.startTime + " - " + item.endTime);
        holder.setVisible(R.id.order_pay_mode_bt, false); // the platform's reductions are listed, not chosen
    }
}
