/*
 * Shows wallet transaction records in a recycler list through the shared BaseRecyclerAdapter,
 * which calls convert for each item with a holder for recyclerview_mymoney_item.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.List;

public class MoneybagAdapter extends BaseRecyclerAdapter<Moneybag.Item> {

    public MoneybagAdapter(Context context, List<Moneybag.Item> data) {
        super(context, R.layout.recyclerview_mymoney_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Moneybag.Item item) {

        String title = "";
        StringBuffer sb = new StringBuffer();

        // An incexpType of 0 is income, titled from incomeTypeStr with a plus sign; every other
        // value is treated as an expense, titled from expTypeStr with a minus sign.
        if (item.incexpType == 0) {   //收入
            title = item.incomeTypeStr;
            sb.append("+");
        } else {
            title = item.expTypeStr;
            sb.append("-");
        }
        // The amount line is the sign, then formatPrice(money), then the yuan unit.
        sb.append(NumberUtils.formatPrice(item.money)).append("元");

        holder.setText(R.id.my_money_title, title);
        holder.setText(R.id.my_money_waste, sb.toString());
        holder.setText(R.id.my_money_data, item.createTime);
        holder.setText(R.id.my_money_balance, "余额: " + NumberUtils.formatPrice(item.currentMoney) + "元");


    }
}
