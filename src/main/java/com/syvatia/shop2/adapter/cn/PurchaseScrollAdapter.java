package com.syvatia.shop2.adapter.cn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvatia.shop2.customview.cn.Purchase_ScrollListItem;

/**
 * Provides an always-empty list adapter. Its static scrollItem lets any code stop one shared
 * scrolling item.
 */
public class PurchaseScrollAdapter extends BaseAdapter {
    /**
     * Static, so a single reference is shared by the whole process and stays set until it is
     * reassigned.
     */
    public static Purchase_ScrollListItem scrollItem;
    public static void stopScroll() {
        // Does nothing until some code has assigned scrollItem.
        if (scrollItem != null) {
            scrollItem.stop();
        }
    }

    @Override
    public int getCount() {
        // Always empty, so getView is never asked for rows.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

}
