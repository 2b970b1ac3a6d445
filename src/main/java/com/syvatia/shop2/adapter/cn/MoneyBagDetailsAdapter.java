/*
 * Binds the installments of a money-bag plan into a recycler list, one row per
 * MoneyBagDetails.ItemGives, using the row layout passed to BaseRecyclerAdapter. convert fills the
 * period number, the returned status, two amounts, and a date and time taken from giveUpdateTime.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.MoneyBagDetails;

import java.util.List;

public class MoneyBagDetailsAdapter extends BaseRecyclerAdapter<MoneyBagDetails.ItemGives> {
    public MoneyBagDetailsAdapter(Context context, List<MoneyBagDetails.ItemGives> data) {
        super(context, R.layout.recyclerview_twoanortize_item, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, MoneyBagDetails.ItemGives given) {
        TextView tv_periods = (TextView) holder.getView(R.id.tv_periods);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_return = (TextView) holder.getView(R.id.tv_return);
        TextView tv_money1 = (TextView) holder.getView(R.id.tv_money1);
        TextView tv_money2 = (TextView) holder.getView(R.id.tv_money2);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        // installmentNum 3 shows as "第3期".
        tv_periods.setText("第" + given.installmentNum + "期");
        // Only status 0 shows "未返"; every other value shows "已返".
        tv_return.setText(given.status == 0?"未返":"已返");
        tv_money1.setText("¥" + given.benjinMoney);
        tv_money2.setText("¥" + given.fanxinMoney);
        String time = given.giveUpdateTime;
        Log.e("dkljfkd",time);
        // The timestamp is split at spaces, so "A B" shows A as the date and B as the time. A
        // value with no space gives a single part, and both fields are left blank.
        String[] datetimes = time.split(" ");
        if (datetimes.length >= 2) {
            tv_date.setText(datetimes[0]);
            tv_time.setText(datetimes[1]);
        }else {
            tv_date.setText("");
            tv_time.setText("");
        }


    }
}
