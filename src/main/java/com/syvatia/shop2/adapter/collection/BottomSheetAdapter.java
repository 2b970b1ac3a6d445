/*
 * Binds each string of a bottom-sheet grid to a row of item_setup_bottom, setting its text, a
 * colour chosen by the text, and a divider-style view_item that only the row at position 1 shows.
 */
package com.syvatia.shop2.adapter.collection;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;

import java.util.List;

public class BottomSheetAdapter extends BaseGridAdapter<String> {

    public BottomSheetAdapter(Context context, List<String> list) {
        super(context, R.layout.item_setup_bottom, list);
    }

    @Override
    protected void convert(CommonViewHolder holder, String s, int position) {
        holder.setText(R.id.textview, s);
        // Matching is exact on the whole string: only the entry "取消" gets color_0060CF, and every
        // other entry, including the empty string, gets color_333333.
        if (s.equals("取消")) {
            holder.setTextColor(R.id.textview, R.color.color_0060CF);
        } else {
            holder.setTextColor(R.id.textview, R.color.color_333333);
        }
        holder.setVisible(R.id.view_item, position == 1);
    }
}
