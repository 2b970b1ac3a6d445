/*
 * Renders wallet transaction rows in a RecyclerView. Each item is either income or expense, chosen
 * by incexpType, which decides the icon, the sign before the amount and which type label becomes
 * the title. convert first stores the row's ImageView in the shared icon field, and then the two
 * icon helpers draw into it. The helpers therefore act on whichever row was bound last.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.List;

/**
 * Description:我的钱包的明细页面适配器
 */
public class MoneybagDetailAdapter extends BaseRecyclerAdapter<Moneybag.Item> {

    /**
     * Holds the icon of the row currently being bound. It is reassigned at the start of every
     * convert call.
     */
    ImageView icon;

    public MoneybagDetailAdapter(Context context, List<Moneybag.Item> data) {
        super(context, R.layout.recyclerview_mymoneydetail_item, data);
    }

    /**
     * This needs icon to be set by convert first. Expense type 1, and any value other than 0 and
     * 2, leave the icon empty.
     */
    public void setExpTypeIcon(int expType){
        switch (expType){
            case 0:
                icon.setImageResource(R.mipmap.transactiondetail_consumption_icon_nor);
                break;
            case 1:
                break;
            case 2:
                icon.setImageResource(R.mipmap.transactiondetail_deduction_icon_nor);
                break;
        }
    }

    /**
     * Income types 0 and 3 share the recharge icon. Values outside 0 to 6 leave the icon empty.
     */
    public void setIncomeTypeIcon(int inType){
        switch (inType){
            case 0:
                icon.setImageResource(R.mipmap.transactiondetai_recharge_icon_nor);
                break;
            case 1:
                icon.setImageResource(R.mipmap.transactiondetail_rechargegift_icon_nor);
                break;
            case 2:
                icon.setImageResource(R.mipmap.transactiondetail_refund_icon_nor);
                break;
            case 3:
                icon.setImageResource(R.mipmap.transactiondetai_recharge_icon_nor);
                break;
            case 4:
                icon.setImageResource(R.mipmap.transactiondetail_realcharge_icon_nor);
                break;
            case 5:
                icon.setImageResource(R.mipmap.transactiondetail_returnfreight_icon_nor);
                break;
            case 6:
                icon.setImageResource(R.mipmap.transactiondetail_rechargereturn_icon_nor);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Moneybag.Item item) {
        icon = (ImageView) holder.getView(R.id.detail_imv);
        // Clears the recycled view's previous image, so a type with no matching case shows nothing
        // rather than another row's icon.
        icon.setImageDrawable(null);
        String header = "";
        StringBuffer sign = new StringBuffer();
        // incexpType 0 means income, and every other value is treated as an expense.
        if (item.incexpType == 0) {
            setIncomeTypeIcon(item.incomeType);
            sign.append("+");
            header = item.incomeTypeStr;
        } else {
            setExpTypeIcon(item.expType);
            sign.append("-");
            header = item.expTypeStr;
        }
        // The amount text is the sign, then NumberUtils.formatPrice(money), then 元. The balance
        // line uses the same formatter on currentMoney.
        String valueStr=sign.append(NumberUtils.formatPrice(item.money)).append("元").toString();
        holder.setText(R.id.my_money_title, header);
        holder.setText(R.id.my_money_waste, valueStr);
        holder.setText(R.id.my_money_data, item.createTime);
        holder.setText(R.id.my_money_balance, "余额: "+NumberUtils.formatPrice(item.currentMoney)+"元");
    }

}
