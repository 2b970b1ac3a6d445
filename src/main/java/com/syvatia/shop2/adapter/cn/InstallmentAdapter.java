/*
 * Shows each installment record of a list as one RecyclerView row from recyclerview_bystages_item.
 * convert copies the record's fields into the row's text views, adding labels and currency signs.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.MoneyBagAging;

import java.util.List;

public class InstallmentAdapter extends BaseRecyclerAdapter<MoneyBagAging.WalletRecActItemVos> {

    public InstallmentAdapter(Context context, List<MoneyBagAging.WalletRecActItemVos> list) {
        super(context, R.layout.recyclerview_bystages_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyBagAging.WalletRecActItemVos data) {
        TextView havingMoneyTV = (TextView) helper.getView(R.id.lef_money);
        TextView giveMoneyTV = (TextView) helper.getView(R.id.give_money);
        TextView amortizeTV = (TextView) helper.getView(R.id.amortize);
        TextView benjinMoneyTV = (TextView) helper.getView(R.id.benjinMoney);

        TextView fanxianMoneyTV = (TextView) helper.getView(R.id.fanxianMoney);
        TextView dateTimeTV = (TextView) helper.getView(R.id.date_time);
        TextView periodsTV = (TextView) helper.getView(R.id.periods);
        havingMoneyTV.setText(data.rechargeMoney);
        giveMoneyTV.setText("赠送¥" + data.givesMoney);
        amortizeTV.setText("分期方式 - " + data.installmentTypeStr);
        periodsTV.setText("期数 - " + data.installmentNum + "期");
        benjinMoneyTV.setText("¥" + data.hasBenjinMoney);
        fanxianMoneyTV.setText("¥" + data.hasFanxianMoney);
        dateTimeTV.setText(data.createTime);
    }
}
