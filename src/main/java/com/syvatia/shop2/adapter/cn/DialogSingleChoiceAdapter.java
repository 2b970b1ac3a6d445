/*
 * Lists plain strings in a bottom dialog as rows in a single-choice list, with a check image on
 * the chosen row. The row layout and the per-row binding in convert go through BaseGridAdapter.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;

import java.util.List;

public class DialogSingleChoiceAdapter extends BaseGridAdapter<String> {

    /**
     * -1 leaves every row unchecked.
     */
    int selectedPosition = -1;

    public DialogSingleChoiceAdapter(Context context, List<String> items) {
        super(context, R.layout.dialog_bottom_item_check, items);
    }

    @Override
    protected void convert(CommonViewHolder holder, String str, int pos) {
        holder.setText(R.id.textview, str);
        // INVISIBLE rather than GONE keeps the space of the check image, so rows line up whether
        // or not they are checked.
        holder.setVisibility(R.id.check_image, pos == selectedPosition ? View.VISIBLE:View.INVISIBLE);
    }

    public void setSelectedPosition(int position) {

        selectedPosition = position;
        // Refreshes the list right away, so the check image moves without the caller doing
        // anything more.
        super.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
