/*
 * Fills each cell of a bottom dialog grid with one string from the list, giving the 取消 entry the
 * qc_home_top_listview colour and every other entry text_blue1.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;

import java.util.List;

/**
 * 底部弹窗的适配器
 */
public class BottomDialogAdapter extends BaseGridAdapter<String> {

    public BottomDialogAdapter(Context c, List<String> l) {
        super(c, R.layout.dialog_bottom_item, l);
    }

    @Override
    protected void convert(CommonViewHolder holder, String item, int position) {
        holder.setText(R.id.textview, item);
        // This is an exact match, so an entry with extra spaces or other text around 取消 gets the
        // blue colour.
        if (item.equals("取消")) {
            holder.setTextColor(R.id.textview, R.color.qc_home_top_listview);
        } else {
            holder.setTextColor(R.id.textview, R.color.text_blue1);
        }
    }
}
