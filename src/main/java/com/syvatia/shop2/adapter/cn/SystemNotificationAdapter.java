/*
 * Shows system notifications as a list of single text rows. getView inflates
 * listview_message_system_notification only when no recycled view is given and caches its content
 * TextView in a NotificationHolder tag. On every call it sets that view to the current
 * notification's message content.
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
import com.syvatia.shop2.model.cn.SystemNotification;

import java.util.List;

public class SystemNotificationAdapter extends BaseAdapter
{
    Context context;
    private List<SystemNotification.SystemNotifications> notifications;

    public SystemNotificationAdapter(Context context,
            List<SystemNotification.SystemNotifications> notifications)
    {
        super();
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list shows nothing.
        int count = notifications == null? 0:notifications.size();
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * TargetApi only silences lint API-level checks and changes nothing at run time.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD) @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        NotificationHolder holder = null;
        if (convertView == null) {
            // With a null parent, the row root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_message_system_notification,null);
            holder = new NotificationHolder();
            holder.content = (TextView) convertView
                    .findViewById(R.id.message_system_notification_listItem_content);
            convertView.setTag(holder);
        } else {
            holder = (NotificationHolder) convertView.getTag();
        }

        holder.content.setText(notifications.get(position).getMessageContent());

        return convertView;
    }

    /**
     * Holds the one TextView a row needs, so recycled rows skip findViewById.
     */
    public static class NotificationHolder
    {
        public TextView content;
    }
}
