/*
 * Shows trade reminders grouped by date: each row holds a date label and a nested
 * Home_todaylistview filled with that date's TradeRemind data. getView reuses the inflated row and
 * its DateHolder when the row is recycled. It then sets the date text and gives the nested list a
 * fresh TradeRemindAdapter on every call.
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
import com.syvatia.shop2.model.cn.TradeRemind;

import java.util.List;

public class MessageDateAdapter2 extends BaseAdapter
{
    Context context;
    private List<TradeRemind> items;
    
    public MessageDateAdapter2(Context context,
            List<TradeRemind> items)
    {
        super();
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount()
    {
        int count = 0;
        // A null list counts as empty.
        count = items == null? 0:items.size();
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD) @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        DateHolder holder=null;
        if (convertView == null)
        {
            // With a null parent, the row root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_message_date,
                    null);
            holder = new DateHolder();
            holder.date = (TextView)convertView.findViewById(
                    R.id.message_pullRefresh_list_date);
            holder.list = (Home_todaylistview) convertView.findViewById(
                    R.id.message_listView_item_list);
            convertView.setTag(holder);
        } else
        {
            holder = (DateHolder) convertView.getTag();
        }

        holder.date.setText(items.get(position).getTime());

        // Turns off the nested list's fading edges and overscroll effects, so neither is drawn
        // inside the row.
        holder.list.setVerticalFadingEdgeEnabled(false);
        holder.list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A new adapter on each bind makes a recycled row show the current date's reminders
        // instead of the previous ones.
        TradeRemindAdapter adapter = new
                TradeRemindAdapter(context,items.get(position).getData());
        holder.list.setAdapter(adapter);
        return convertView;
    }
    
    public static class DateHolder
    {
        public TextView date;
        public Home_todaylistview list;
    }
}
