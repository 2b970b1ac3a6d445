/*
 * Displays its own copy of a RecentContact list. Each row is a padded TextView built from the
 * session title, a summary of its last message, and its unread count when that is above zero.
 * setContacts replaces the whole list. updateUnreadCount stores a total and redraws.
 */
package com.syvatia.shop2.im.adapter.recent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.session.helper.RecentMessageHelper;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the recent-session list: the session's name, its last message and its unread count.
 */
public class RecentContactAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecentContact> contacts = new ArrayList<>();
    private int totalUnread;

    public RecentContactAdapter(Context context) {
        this.context = context;
    }

    public void setContacts(List<RecentContact> recents) {
        contacts.clear();
        // Copies the references into this adapter's own list, so later changes to the caller's
        // list do not show until setContacts runs again.
        contacts.addAll(recents);
        notifyDataSetChanged();
    }

    public void updateUnreadCount(int unreadCount) {
        totalUnread = unreadCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public RecentContact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp converted to pixels; for example, 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        RecentContact recent = contacts.get(position);
        String line = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType())
                + "\n" + RecentMessageHelper.descOfMsg(recent);
        // A count of 3 appends "  (3)" after the last-message summary; a count of zero appends
        // nothing.
        if (recent.getUnreadCount() > 0) {
            line += "  (" + recent.getUnreadCount() + ")";
        }
        view.setText(line);
        return view;
    }
}
