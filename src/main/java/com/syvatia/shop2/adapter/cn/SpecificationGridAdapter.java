/*
 * Adapter for a grid of specification values. Each cell is a TextView whose selected state is true
 * only at selectedPosition. setSelectedPosition only stores the index, so the caller must call
 * notifyDataSetChanged for the grid to redraw.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;

import java.util.List;

/**
 * Grid of a goods specification's values (colours or sizes); the selected one is shown selected.
 */
public class SpecificationGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> values;
    /**
     * -1 means nothing is selected, because no position matches it.
     */
    private int selectedPosition = -1;

    public SpecificationGridAdapter(Context context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return values == null ? 0 : values.size();
    }

    @Override
    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are reused. Text and selection are set again on every bind, so a recycled cell
        // never keeps an old selection.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specification_grid, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.specification_text);
        text.setText(getItem(position));
        text.setSelected(position == selectedPosition);
        return convertView;
    }
}
