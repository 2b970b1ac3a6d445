/*
 * Backs a goods list with its own list of GoodsItem and tracks one selected position. The adapter
 * toggles that position itself, acting as the list's item-click listener. Callers change the rows
 * through getItems() and then call refresh, which drops a selection past the end. getView draws
 * each row as a padded TextView, grey when selected.
 */
package com.syvatia.shop2.im.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.im.ui.model.GoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of the goods picker; a tap selects one row (a second tap on it clears the choice).
 */
public class GoodsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final List<GoodsItem> items = new ArrayList<>();
    /**
     * -1 means nothing is selected.
     */
    private int selected = -1;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    public List<GoodsItem> getItems() {
        return items;
    }

    public boolean hasSelection() {
        // Also covers a list that shrank without refresh; for example, selected 3 with 2 items
        // gives false.
        return selected >= 0 && selected < items.size();
    }

    public GoodsItem getSelectedItem() {
        return hasSelection() ? items.get(selected) : null;
    }

    /**
     * Redraws the list after items changed; a choice that no longer exists is cleared.
     */
    public void refresh() {
        // Only an index past the end is cleared. If items were reordered, the same position stays
        // selected on whichever item now sits there.
        if (selected >= items.size()) {
            selected = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected row clears the selection. For example, with 2 selected, a tap on 2
        // gives -1 and a tap on 4 gives 4.
        selected = selected == position ? -1 : position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GoodsItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp converted to pixels; for example, 36 px at density 3.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        GoodsItem item = items.get(position);
        view.setText(item.goodsName + "\n¥" + item.price + "  " + item.wholesaleNum);
        // The background is set on every call so a reused view drops an old highlight.
        view.setBackgroundColor(position == selected ? Color.LTGRAY : Color.TRANSPARENT);
        return view;
    }
}
