package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.BankCardsBean;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<BankCardsBean> {

    public BankCardAdapter(Context context, List<BankCardsBean> mDatas) {
        super(context, R.layout.item_bank_cards, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardsBean item) {
        helper.setText(R.id.bankName, item.bankName);
        helper.setText(R.id.bankNumber, item.accNo);
        // Only "01" (debit) and "02" (credit) set the card kind. Any other value clears the text
        // in the view. A null cardType throws NullPointerException in the string switch.
        switch (item.cardType) {
            case "01":
                helper.setText(R.id.bankKind, "借记卡");
                break;
            case "02":
                helper.setText(R.id.bankKind, "信用卡");
                break;
            default:
                helper.setText(R.id.bankKind, "");
                break;
        }

        // The logo is loaded only when a URL is present. With null, the view keeps what it already
        // shows.
        if(item.payLogoUrl!=null){
            helper.setImageUrl(R.id.bankLog, item.payLogoUrl);
        }
    }
}
