/*
 * View holder for BaseGridAdapter rows. It attaches itself to the row as the row's tag, caches
 * child views by id the first time each is looked up, and offers setters that return the holder so
 * calls can be chained.
 */
package com.syvatia.shop2.adapter.cn.listAdapterHelper;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseGridAdapter: kept in the row view's tag, finds and caches its views by id.
 */
public class CommonViewHolder {

    /**
     * Cache keyed by view id that lives as long as the row, so each id is looked up once per row.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // Setting the tag here lets BaseGridAdapter recover the holder from a recycled row.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is absent from the row stores null, so the next call searches again.
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the actual view, or a
        // ClassCastException follows at the assignment.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public CommonViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * false means GONE, which also frees the view's space; use setVisibility for INVISIBLE.
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
