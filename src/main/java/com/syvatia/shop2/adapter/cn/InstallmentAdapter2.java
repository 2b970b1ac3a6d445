/*
 * Binds installment cashback records to rows showing the period number, the returned status,
 * principal and cashback amounts, and the update time split into date and time fields, using the
 * recyclerview_anortize_item layout.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.MoneyBagIncome;

import java.util.List;

/**
 * @Description: 分期返现的适配器
 */
public class InstallmentAdapter2 extends BaseRecyclerAdapter<MoneyBagIncome.ItemGives> {

    public InstallmentAdapter2(Context context, List<MoneyBagIncome.ItemGives> data) {
        super(context, R.layout.recyclerview_anortize_item, data);
    }

    @Override
    protected void convert(BaseViewHolder hold, MoneyBagIncome.ItemGives item) {
        TextView num = (TextView) hold.getView(R.id.tv_periods);
        TextView date = (TextView) hold.getView(R.id.tv_date);
        TextView returns = (TextView) hold.getView(R.id.tv_return);
        TextView money1 = (TextView) hold.getView(R.id.tv_money1);
        TextView money2 = (TextView) hold.getView(R.id.tv_money2);
        TextView time = (TextView) hold.getView(R.id.tv_time);
        num.setText("第" + item.installmentNum + "期");
        // Status 0 shows the not-returned label; any other value shows the returned label.
        returns.setText((item.status == 0 ? "未返" : "已返"));
        money1.setText("¥" + item.benjinMoney);
        money2.setText("¥" + item.fanxinMoney);
        String dateTime = item.giveUpdateTime;
        Log.e("dkljfkd",dateTime);
        // Splits on single spaces. A value with one space gives date then time; a value with no
        // space clears both fields; pieces after the second are ignored. A null value throws here.
        String[] times = dateTime.split(" ");
        if(times.length >= 2){
            date.setText(times[0]);
            time.setText(times[1]);
        } else {
            date.setText("");
            time.setText("");
        }
    }
}
