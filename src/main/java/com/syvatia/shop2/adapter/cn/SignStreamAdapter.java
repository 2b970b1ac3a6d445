/*
 * Binds sign-in entries to a RecyclerView row layout supplied by the caller. Each SignStreamBean
 * shows its points total prefixed with "+" (a total of 5 shows "+5"), its day label, and one of
 * two images for whether that day is signed.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.SignStreamBean;
import com.syvatia.shop2.utils.common.Logger;

import java.util.List;

public class SignStreamAdapter extends BaseRecyclerAdapter<SignStreamBean> {

    public SignStreamAdapter(Context ct, int layoutResId, List<SignStreamBean> list) {
        super(ct, layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignStreamBean signStreamBean) {
        helper.setText(R.id.item_integral, "+" + signStreamBean.total);
        helper.setText(R.id.item_day, signStreamBean.dayCh);
        Logger.logError("dsadsasdsasd", signStreamBean.hasSign);
        // Only the string "0" counts as not signed, and any other value shows the signed image; a
        // null hasSign throws.
        if (signStreamBean.hasSign.equals("0")) {
            helper.setImageResource(R.id.item_ImageView, R.mipmap.no_signed_in);
        } else {
            helper.setImageResource(R.id.item_ImageView, R.mipmap.already_signed_in);

        }
    }
}
