/*
 * Lists message groups by date: each row shows a TrafficAdvisory's time above a nested
 * Home_todaylistview of that date's entries. On every getView the nested list gets a new
 * TrafficAdvisoryAdapter built from the item's getData(). Edge fading and overscroll glow are
 * turned off for the inner list.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.model.cn.TrafficAdvisory;

import java.util.List;

public class MessageDateAdapter3 extends BaseAdapter {
    Context context;
    private List<TrafficAdvisory> items;

    public static class MessageDateViewHolder {
        public TextView dateText;
        public Home_todaylistview listView;
    }

    public MessageDateAdapter3(Context context, List<TrafficAdvisory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageDateViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.listview_message_date, null);
            holder = new MessageDateViewHolder();
            holder.dateText = (TextView) view.findViewById(R.id.message_pullRefresh_list_date);
            holder.listView = (Home_todaylistview) view.findViewById(R.id.message_listView_item_list);
            view.setTag(holder);
        } else {
            holder = (MessageDateViewHolder) view.getTag();
        }
        holder.dateText.setText(items.get(position).getTime());
        holder.listView.setVerticalFadingEdgeEnabled(false);
        holder.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A fresh adapter per bind replaces whatever the recycled row's inner list showed before,
        // so the inner list is refilled each time the row is bound.
        TrafficAdvisoryAdapter adapter = new TrafficAdvisoryAdapter(context,items.get(position).getData());
        holder.listView.setAdapter(adapter);
        return view;
    }
}
