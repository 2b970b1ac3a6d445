/*
 * Shows top-up amount choices in a grid, one cell per MoneyTopup.MoneyItem, with the cell at
 * selectedPosition marked selected. An item flagged isOrther stands for a free "other amount"
 * entry. In mode 1 that entry is dropped from the count when it is last, and its text is hidden
 * when it is shown. Callers set the mode and the selection, then refresh the grid.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.MoneyTopup;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.List;

public class MoneyTopupAdapter extends BaseAdapter {

    List<MoneyTopup.MoneyItem> items;
    private TextView money;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first cell is selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private int mode = 0;
    public MoneyTopupAdapter(Context context, List<MoneyTopup.MoneyItem> list){
        inflater = LayoutInflater.from(context);
        items = list;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        int count = items.size();
        // In mode 1 a trailing isOrther item is left out: six items whose last is "other" give a
        // count of 5.
        if (mode == 1 && count > 0 && items.get(count - 1).isOrther) {
            count--;
        }
        return count;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MoneyTopup.MoneyItem moneyItem = items.get(i);
        // A new cell is inflated on every call and convertView is not reused. The money field ends
        // up holding only the most recently built cell's text view.
        view = inflater.inflate(R.layout.gridview_item_topup,null);
        money = (TextView) view.findViewById(R.id.money_tv);
        if(!moneyItem.isOrther){
            money.setText("¥" + NumberUtils.formatPrice(moneyItem.money));
        }else{
            if (mode == 1){
                money.setVisibility(View.GONE);
            }else {
                money.setText("其他金额");
            }

        }

        // The selected state is set on the text view, so how a selected cell looks comes from that
        // view's state-based drawables.
        money.setSelected(i == selectedPosition);
        return view;
    }

    public int getSelectedPosition(){

        return selectedPosition;
    }

}
