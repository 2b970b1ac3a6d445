/*
 * Base class for list and grid adapters. Subclasses pass a row layout and data, and implement
 * convert. getView inflates a row only when no recycled one is given, creating a CommonViewHolder
 * that stores itself in the row's tag. For a recycled row, the holder is read back from that tag.
 */
package com.syvatia.shop2.adapter.cn.listAdapterHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter that inflates one row layout and binds each item through convert.
 */
public abstract class BaseGridAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mData;
    protected int mLayoutResId;

    public BaseGridAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.mLayoutResId = layoutResId;
        // A null list becomes an empty one, so getCount returns 0.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Called on every bind, so it must set every view whose state can differ between items.
     */
    protected abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(mLayoutResId, parent, false);
            holder = new CommonViewHolder(convertView);
        } else {
            // The tag was set by the CommonViewHolder constructor when this adapter inflated the
            // row.
            holder = (CommonViewHolder) convertView.getTag();
        }
        // The position is passed as well, so subclasses can bind by index.
        convert(holder, getItem(position), position);
        return convertView;
    }
}
